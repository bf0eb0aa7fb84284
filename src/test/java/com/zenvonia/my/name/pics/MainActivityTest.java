/*
 * Robolectric tests that drive MainActivity through launch and layout, storage permissions, camera
 * capture and gallery picks. The capture and pick paths each end in a UCrop request and then the
 * Second_Lyt screen. start grants storage and launches the package's launcher activity. takePhoto
 * and cropAndShow are shared steps that check each started Intent in turn, since
 * getNextStartedActivity hands them out one at a time. Probe records which request code reached
 * onPermissionsGranted.
 */
package com.zenvonia.my.name.pics;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Order matters, because assertArrayEquals compares this array with the one MainActivity
     * requests: write first, then read.
     */
    static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    public static class Probe extends MainActivity {
        /**
         * -1 means onPermissionsGranted never ran; the tests compare it to the request code.
         */
        int granted = -1;

        @Override
        public void onPermissionsGranted(int requestCode) {
            // super keeps MainActivity's own handling, which the permission test shows recreates
            // the temp folder.
            super.onPermissionsGranted(requestCode);
            granted = requestCode;
        }
    }

    /** Stands in for the device's media provider, which Android asks to scan the camera's file:// output. */
    public static class MediaScanner extends InternalStorageContentProvider {
        @Override
        public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            // Answers any method by echoing the path back as a file Uri under EXTRA_STREAM; the
            // extras are ignored.
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }
    }

    static MainActivity start() {
        // Granted before launch, so onCreate finds nothing missing and asks for nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.zenvonia.my.name.pics");
        // Confirms that MainActivity is the package's launch target, rather than only constructing
        // it.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    static Intent cropAndShow(MainActivity activity, File file) {
        // This must be the next unread Intent, so callers invoke cropAndShow right after the step
        // that starts the crop.
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(Uri.fromFile(file), crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        // Input and output are the same file, so the crop overwrites it in place.
        assertEquals(Uri.fromFile(file), crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI));
        // Only the ratio is checked, so 3 by 4 passes; a missing extra defaults to 0 and gives NaN
        // or 0, which fails.
        assertEquals(0.75f, crop.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0) / crop.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0), 0);
        // Replays UCrop's success result with the output Uri; MainActivity must answer it by
        // starting Second_Lyt.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(file)));
        Intent shown = shadowOf(activity).getNextStartedActivity();
        assertEquals(Second_Lyt.class.getName(), shown.getComponent().getClassName());
        assertEquals(Uri.fromFile(file).toString(), shown.getStringExtra("ImageUri"));
        return shown;
    }

    @Test
    public void startShowsThreeButtonsInARowAtTheBottomAndMakesTheTempFolder() {
        MainActivity activity = start();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        // Positions scale as a design value times width over 480; on a 480-pixel-wide screen pre
        // starts at 20, camera at 200 and gallery at 350, and pre is 139 wide.
        assertEquals(20 * width / 480, activity.pre.getLeft());
        assertEquals(200 * width / 480, activity.camera.getLeft());
        assertEquals(350 * width / 480, activity.gallery.getLeft());
        assertEquals(139 * width / 480, activity.pre.getWidth());
        View row = (View) activity.pre.getParent();
        // The row's bottom equals its parent's height, so the row sits flush with the bottom.
        assertEquals(((View) row.getParent()).getHeight(), row.getBottom());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Name Pictures/temp").isDirectory());
    }

    @Test
    public void storagePermissionsAreAskedForAndARefusalShowsTheMessage() {
        // Storage is not granted here, so onCreate has to ask.
        Probe probe = Robolectric.setupActivity(Probe.class);
        File temp = new File(Environment.getExternalStorageDirectory(), "Name Pictures/temp");
        // Deleting proves the folder already existed and leaves only the later grant to recreate
        // it.
        assertTrue(temp.delete());
        PermissionsRequest request = shadowOf(probe).getLastRequestedPermission();
        assertArrayEquals(STORAGE, request.requestedPermissions);
        // First an empty answer, as from a cancelled dialog, then one with a refusal; neither may
        // reach onPermissionsGranted.
        probe.onRequestPermissionsResult(request.requestCode, STORAGE, new int[0]);
        probe.onRequestPermissionsResult(request.requestCode, STORAGE, new int[]{PERMISSION_GRANTED, PERMISSION_DENIED});
        assertEquals(-1, probe.granted);
        // The refusal shows the R.string.msg message.
        assertEquals(probe.getString(R.string.msg), ShadowToast.getTextOfLatestToast());
        probe.onRequestPermissionsResult(request.requestCode, STORAGE, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
        assertEquals(request.requestCode, probe.granted);
        assertTrue(temp.isDirectory());

        // With storage already granted, a new Probe asks for nothing and still gets
        // onPermissionsGranted with the same request code.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        probe = Robolectric.setupActivity(Probe.class);
        assertNull(shadowOf(probe).getLastRequestedPermission());
        assertEquals(request.requestCode, probe.granted);
    }

    static void takePhoto(Uri output, File temp) throws Exception {
        MainActivity activity = start();
        activity.camera.performClick();
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        assertEquals(output, camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // Writes through the content resolver as a camera app would, so the file Uri or provider
        // route is exercised.
        try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            // These bytes only need to be recognisable when read back from temp.
            out.write(STORAGE[0].getBytes());
        }
        assertArrayEquals(STORAGE[0].getBytes(), Files.readAllBytes(temp.toPath()));
        // No data comes back, so MainActivity must crop the file it chose itself.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        cropAndShow(activity, temp);
    }

    @Test
    public void cameraPhotoOnExternalStorageIsCroppedAndShown() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.buildContentProvider(MediaScanner.class).create(MediaStore.AUTHORITY);
        File temp = new File(Environment.getExternalStorageDirectory(), "Name Pictures/temp/MyNamePics");
        takePhoto(Uri.fromFile(temp), temp);
    }

    @Test
    public void cameraWithoutExternalStorageWritesThroughTheProvider() throws Exception {
        // The storage state is not set to mounted here, so the camera is expected to get
        // CONTENT_URI and the bytes land in filesDir/MyNamePics.
        takePhoto(InternalStorageContentProvider.CONTENT_URI, new File(RuntimeEnvironment.getApplication().getFilesDir(), "MyNamePics"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void galleryPickIsCopiedCroppedAndShownAndACancelDoesNothing() throws Exception {
        MainActivity activity = start();
        activity.gallery.performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
        // A cancelled pick starts nothing further.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Resolved against the working directory the tests run from.
        File picked = new File("src/main/res/drawable/pre.png").getAbsoluteFile();
        activity.gallery.performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        File temp = new File(activity.getFilesDir(), "MyNamePics");
        // The pick is copied byte for byte into filesDir/MyNamePics, which is the file the crop
        // then works on.
        assertArrayEquals(Files.readAllBytes(picked.toPath()), Files.readAllBytes(temp.toPath()));

        // Launches Second_Lyt with exactly the Intent that MainActivity produced.
        Second_Lyt second = Robolectric.buildActivity(Second_Lyt.class, cropAndShow(activity, temp)).setup().get();
        Drawable shown = ((ImageView) second.findViewById(R.id.image)).getDrawable();
        // 139 by 107 is the picked image's own size, since the replayed crop left the copied file
        // unchanged.
        assertEquals(139, shown.getIntrinsicWidth());
        assertEquals(107, shown.getIntrinsicHeight());
    }
}
