/*
 * Start screen whose three buttons are sized from the display; one opens PreActivity, the others
 * take a photo with the camera or pick one from the gallery. Both photo paths put the image in the
 * single file mFileTemp. They then run a 3:4 UCrop that reads and writes that same file. The crop
 * result starts Second_Lyt with the output URI as a string. mFileTemp must be set by createAppDir
 * before a camera or gallery result arrives.
 */
package com.zenvonia.my.name.pics;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MainActivity extends AbsRuntimePermission implements View.OnClickListener {

    /**
     * Request code passed to requestAppPermissions for both storage permissions.
     */
    private static final int REQUEST_PERMISSION = 10;
    /**
     * A single fixed name, so each new capture or pick overwrites the previous temp photo.
     */
    String TEMP_PHOTO_FILE_NAME = "MyNamePics";
    ImageView pre, camera, gallery;
    /**
     * Shared by the camera, gallery and crop steps; it is the crop's source and its destination.
     */
    private File mFileTemp;
    private Intent intent;

    /**
     * Request codes that onActivityResult switches on to tell a gallery pick from a camera
     * capture.
     */
    private static final int REQUEST_CODE_GALLERY = 0x1;
    private static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
    private static final int REQUEST_CODE_CROP_IMAGE = 0x3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        requestAppPermissions(new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        }, R.string.msg, REQUEST_PERMISSION);
        // This must run here because mFileTemp is set only by createAppDir, and both the camera
        // and gallery paths read it. It runs again once storage is granted.
        createAppDir();
        pre = findViewById(R.id.pre);
        camera = findViewById(R.id.camera);
        gallery = findViewById(R.id.gallery);

        pre.setOnClickListener(this);
        camera.setOnClickListener(this);
        gallery.setOnClickListener(this);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        // Sizes are scaled from a 480x800 reference layout
        //pre
        int bm = 40 * height / 800;
        // On a 1080x1920 screen the bottom margin is 40*1920/800 = 96, the pre button is
        // 139*1080/480 = 312 wide and 107*1920/800 = 256 high, and its left margin is 20*1080/480
        // = 45.
        int pre_wid = 139 * width / 480;
        int pre_hei = 107 * height / 800;
        int pre_margin = 20 * width / 480;
        RelativeLayout.LayoutParams prelp = new RelativeLayout.LayoutParams(pre_wid, pre_hei);
        prelp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        prelp.setMargins(pre_margin, 0, 0, bm);
        pre.setLayoutParams(prelp);

        //camera
        int cam_wid = 86 * width / 480;
        int cam_hei = 109 * height / 800;
        // All three buttons align to the parent's left edge, so each left margin is an absolute x
        // position. On 1080px the camera starts at 450, past pre's right edge at 45+312 = 357.
        int cam_margin = 200 * width / 480;
        RelativeLayout.LayoutParams camlp = new RelativeLayout.LayoutParams(cam_wid, cam_hei);
        camlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        camlp.setMargins(cam_margin, 0, 0, bm);
        camera.setLayoutParams(camlp);

        //Gallery
        int gal_wid = 82 * width / 480;
        int gal_hei = 114 * height / 800;
        // On 1080px the gallery starts at 350*1080/480 = 787 and is 184 wide, so it ends at 971,
        // inside the screen.
        int gal_margin = 350 * width / 480;
        RelativeLayout.LayoutParams gallp = new RelativeLayout.LayoutParams(gal_wid, gal_hei);
        gallp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        gallp.setMargins(gal_margin, 0, 0, bm);
        gallery.setLayoutParams(gallp);

    }

    @Override
    public void onPermissionsGranted(int requestCode) {
        // Recomputes mFileTemp now that storage is granted, so the external temp directory can be
        // created; requestCode is not checked.
        createAppDir();
    }

    @Override
    public void onClick(View v) {

        if (v == pre) {
            Intent i = new Intent(getApplicationContext(), PreActivity.class);
            startActivity(i);
        }
        if (v == camera) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            try {
                Uri mImageCaptureUri = null;
                String state = Environment.getExternalStorageState();
                if (Environment.MEDIA_MOUNTED.equals(state)) {
                    // The camera writes straight into mFileTemp, which the
                    // REQUEST_CODE_TAKE_PICTURE case then crops without copying.
                    mImageCaptureUri = Uri.fromFile(mFileTemp);
                } else {
                    // No external storage: let the camera write through the internal content provider
                    mImageCaptureUri = InternalStorageContentProvider.CONTENT_URI;
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
                intent.putExtra("return-data", true);
                startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
            } catch (ActivityNotFoundException e) {

            }
        }
        if (v == gallery) {
            // The pick returns a content URI in data.getData(), which the gallery case copies into
            // mFileTemp before cropping.
            intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_CODE_GALLERY);
        }
    }

    /**
     * Copies in chunks of up to 1024 bytes until read returns -1, writing only the bytes read. A
     * 2500-byte stream is written as 1024, 1024 and 452. Neither stream is closed here.
     */
    public static void copyStream(InputStream input, OutputStream output)
            throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results stop here, so nothing below runs for them.
        if (resultCode != RESULT_OK)
            return;
        // A finished crop carries the destination URI, which is mFileTemp, and Second_Lyt receives
        // it as the "ImageUri" string extra.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            final Uri resultUri = UCrop.getOutput(data);
            Intent i = new Intent(getApplicationContext(), Second_Lyt.class);
            i.putExtra("ImageUri", resultUri.toString());
            startActivity(i);
        } else if (resultCode == UCrop.RESULT_ERROR) {
            UCrop.getError(data);
        }

        switch (requestCode) {
            case REQUEST_CODE_GALLERY:
                try {

                    // Try-with-resources closes both streams before UCrop starts, so the copied
                    // file is complete when the crop reads it.
                    try (InputStream inputStream = getContentResolver().openInputStream(data.getData());
                         FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp)) {
                        copyStream(inputStream, fileOutputStream);
                    }
                    // The crop reads and writes mFileTemp at a fixed 3:4 ratio; its result returns
                    // to this method and is handled by the UCrop.REQUEST_CROP branch.
                    UCrop.of(Uri.fromFile(mFileTemp), Uri.fromFile(mFileTemp))
                            .withAspectRatio(3f, 4f)
                            .withMaxResultSize(android.R.attr.maxWidth, android.R.attr.maxHeight)
                            .start(this);
                } catch (Exception e) {
                    // Any failure in the copy or in starting the crop, such as missing data, is
                    // shown as a toast, and no crop starts.
                    Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
                }
                break;
            case REQUEST_CODE_TAKE_PICTURE:
                UCrop.of(Uri.fromFile(mFileTemp), Uri.fromFile(mFileTemp))
                        .withAspectRatio(3f, 4f)
                        .withMaxResultSize(android.R.attr.maxWidth, android.R.attr.maxHeight)
                        .start(this);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The temp directory is <external root>/<app_name>/temp. mkdirs runs whether or not storage is
     * mounted, and its result is ignored.
     */
    private void createAppDir() {
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/" + getString(R.string.app_name) + "/temp");
        myDir.mkdirs();
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            mFileTemp = new File(root + "/" + getString(R.string.app_name) + "/temp/", TEMP_PHOTO_FILE_NAME);
        } else {
            // Without mounted external storage, the temp photo lives in the app's internal files
            // directory.
            mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
        }
    }
}
