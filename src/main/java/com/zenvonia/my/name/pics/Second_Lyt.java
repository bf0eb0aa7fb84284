/*
 * Shows, in the layout's image view, the picture whose Uri arrives as the string extra "ImageUri",
 * parsed back into a Uri.
 */
package com.zenvonia.my.name.pics;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows the cropped image whose Uri MainActivity hands on as the string extra "ImageUri".
 */
public class Second_Lyt extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.second_lyt);
        ImageView image = findViewById(R.id.image);
        image.setImageURI(Uri.parse(getIntent().getStringExtra("ImageUri")));
    }
}
