/*
 * Robolectric tests of PreActivity, opened the way a user reaches it: MainActivity's pre button
 * starts it, and that Intent is launched. redrawn checks that a change invalidated the view and
 * clears that flag for the next check. It then draws the view into a square bitmap as wide as the
 * view and counts the pixels of one colour. Comparing those counts between steps shows whether the
 * name, font, size and colour reach the drawing.
 */
package com.zenvonia.my.name.pics;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreActivityTest {

    static PreActivity open() {
        MainActivity main = MainActivityTest.start();
        main.pre.performClick();
        return Robolectric.buildActivity(PreActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    static int redrawn(MyCustomView view, int color) {
        assertTrue(shadowOf(view).wasInvalidated());
        shadowOf(view).clearWasInvalidated();
        // A square of width by width; anything the view draws below that square is not counted.
        Bitmap drawn = Bitmap.createBitmap(view.width, view.width, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        int count = 0;
        for (int i = 0; i < view.width * view.width; i++) {
            // i walks the bitmap row by row: with width 100, i = 250 is column 50, row 2.
            count += drawn.getPixel(i % view.width, i / view.width) == color ? 1 : 0;
        }
        return count;
    }

    @Test
    public void choosingAThumbnailShowsItsPictureAndKeepsSizeAndColour() {
        PreActivity pre = open();
        LinearLayout thumbs = pre.findViewById(R.id.thumbs);
        // Expects one thumbnail per Constants.thumb_imageSrc entry.
        assertEquals(25, thumbs.getChildCount());
        assertEquals(Constants.imageSrc[0], pre.view.drawableId);
        pre.size.setProgress(40);
        // One press moves the colour to index 1, which must survive the picture change below.
        pre.findViewById(R.id.color).performClick();

        thumbs.getChildAt(7).performClick();
        assertEquals(1, pre.frame.getChildCount());
        assertSame(pre.view, pre.frame.getChildAt(0));
        assertEquals(Constants.imageSrc[7], pre.view.drawableId);
        assertEquals(Constants.font[7], pre.view.font);
        assertEquals(pre.view.width * Constants.x[7] / 600, pre.view.x);
        // Progress 40 must give a textSize of width*40/480, for example 48 on a 576-wide view.
        assertEquals(pre.view.width * 40 / 480, pre.view.textSize);
        assertEquals(PreActivity.colors[1], pre.view.color);
    }

    @Test
    public void nameFontSizeAndColourReachTheDrawnPicture() {
        PreActivity pre = open();
        MyCustomView view = pre.view;
        // Sets the invalidated flag so that the first redrawn call can record a baseline.
        view.invalidate();
        int before = redrawn(view, Color.BLACK);
        pre.name.setText("Ann");
        int named = redrawn(view, Color.BLACK);
        // Typing a name must change the drawing: fewer black pixels, but still some.
        assertTrue(named > 0 && named < before);

        // fontIndex is 0 after show(0), so one press selects Constants.font[1].
        pre.findViewById(R.id.font).performClick();
        assertEquals(Constants.font[1], view.font);
        int font = redrawn(view, Color.BLACK);
        assertNotEquals(named, font);
        pre.size.setProgress(60);
        // A larger size must paint more black.
        assertTrue(redrawn(view, Color.BLACK) > font);
        pre.findViewById(R.id.color).performClick();
        // The first colour press selects colors[1], white.
        assertTrue(redrawn(view, Color.WHITE) > 0);
    }
}
