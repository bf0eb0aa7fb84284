/*
 * Screen where the user picks one of the preset pictures from a row of thumbnails and styles the
 * name drawn over it. onCreate builds one clickable thumbnail per Constants.thumb_imageSrc entry,
 * tagged with its index. It routes the text field, seek bar and font and colour buttons to this
 * activity, then shows picture 0. Each pick replaces the MyCustomView in the frame with a new one.
 * Later edits go to the current view and are followed by invalidate so it redraws.
 */
package com.zenvonia.my.name.pics;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * The preset pictures: thumbnails, the chosen one in a MyCustomView, and its text's name, font, size
 * and colour.
 */
public class PreActivity extends Activity implements View.OnClickListener, TextWatcher,
        SeekBar.OnSeekBarChangeListener {

    /**
     * Cycled by the colour button; colorIndex starts at 0, so black comes first, and the choice
     * survives picture changes.
     */
    static final int[] colors = {Color.BLACK, Color.WHITE, Color.RED, Color.BLUE, Color.rgb(0, 100, 0), Color.MAGENTA};

    EditText name;
    SeekBar size;
    FrameLayout frame;
    MyCustomView view;
    /**
     * show resets fontIndex to the picture's own index, so the font button cycles on from that
     * picture's font; only the colour button changes colorIndex.
     */
    int fontIndex, colorIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre);
        name = findViewById(R.id.name);
        size = findViewById(R.id.size);
        frame = findViewById(R.id.frame);
        LinearLayout thumbs = findViewById(R.id.thumbs);
        for (int i = 0; i < Constants.thumb_imageSrc.length; i++) {
            ImageView thumb = new ImageView(this);
            thumb.setImageResource(Constants.thumb_imageSrc[i]);
            // onClick unboxes this tag to choose the picture, so any clicked view other than the
            // font and colour buttons must carry an Integer tag.
            thumb.setTag(i);
            thumb.setOnClickListener(this);
            thumbs.addView(thumb);
        }
        name.addTextChangedListener(this);
        size.setOnSeekBarChangeListener(this);
        findViewById(R.id.font).setOnClickListener(this);
        findViewById(R.id.color).setOnClickListener(this);
        // Runs after the fields and listeners are set, because show reads name, size and
        // colorIndex.
        show(0);
    }

    /** Shows picture i with its own text line and font, keeping the name, size and colour. */
    void show(int i) {
        fontIndex = i;
        view = new MyCustomView(this, Constants.imageSrc[i], Constants.x[i], Constants.y[i],
                Constants.lx[i], Constants.ly[i], Constants.font[i]);
        // With an empty field updateText is skipped, so the new view keeps the text it was built
        // with; a typed name carries over to the new picture.
        if (name.length() > 0) {
            view.updateText(name.getText().toString());
        }
        view.updateSize(size.getProgress());
        view.updateColor(colors[colorIndex]);
        // Clearing first keeps exactly one MyCustomView in the frame, the same one that view
        // points to and the listeners update.
        frame.removeAllViews();
        frame.addView(view);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.font) {
            // After picture 7 is chosen, one press selects Constants.font[8], and the index wraps
            // to 0 past the end of the array.
            fontIndex = (fontIndex + 1) % Constants.font.length;
            view.updateFont(Constants.font[fontIndex]);
        } else if (v.getId() == R.id.color) {
            colorIndex = (colorIndex + 1) % colors.length;
            view.updateColor(colors[colorIndex]);
        } else {
            show((Integer) v.getTag());
            // show has just added a fresh view, so the invalidate below is skipped.
            return;
        }
        view.invalidate();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Unlike show, this also passes on an empty field, as an empty string.
        view.updateText(s.toString());
        view.invalidate();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Fires for setProgress calls as well as drags, so the size updates either way.
        view.updateSize(progress);
        view.invalidate();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
