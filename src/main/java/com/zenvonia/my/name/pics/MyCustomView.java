/*
 * Custom view that draws a bitmap scaled to a width-by-width square and writes a string along a
 * straight line from (x,y) to (lx,ly) over it. The update methods only store the new text, font,
 * size or colour; none calls invalidate, so the changes show on the next onDraw.
 */
package com.zenvonia.my.name.pics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.View;

public class MyCustomView extends View {

    int x, y, textSize, width, height, drawableId,ly,lx;
    String font;
    Context context;
    int color = Color.BLACK;
    private final Bitmap bm;
    private String text = "Your Name Here";

    public MyCustomView(Context context, int drawableId, int x, int y, int lx, int ly, String font) {
        super(context);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        width = dm.widthPixels;
        height = dm.heightPixels;

        // Text path coordinates are given for a 600px wide image
        this.x = width * x / 600;
        // y is scaled by width, not height, because the bitmap is width by width. On a 720px
        // screen x = 221 becomes 265.
        this.y = width * y / 600;

        this.lx = width *lx/600;
        this.ly = width *ly/600;

        // Text size uses a 480-unit scale: 25 gives 56px on a 1080px screen, and updateSize(40)
        // gives 90px.
        this.textSize = width * 25 / 480;
        this.drawableId = drawableId;
        this.context = context;
        this.font = font;
        this.bm = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), drawableId), width, width, false);
    }

    public void updateFont(String f) {
        font = f;
    }

    public void updateSize(int i) {
        textSize = width * i / 480;
    }

    public void updateColor(int c) {
        color = c;
    }

    public void updateText(String t) {
        text = t;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(bm, 0, 0, null);
        Paint p = new Paint();
        p.setTextSize(textSize);
        p.setStyle(Paint.Style.FILL);
        p.setFakeBoldText(true);
        p.setColor(color);
        // The typeface is loaded from assets on every draw, so font must name an asset file.
        p.setTypeface(Typeface.createFromAsset(context.getAssets(), font));
        Path textPath  = new Path();
        textPath.moveTo(x, y);
        textPath.lineTo(lx, ly);
        canvas.drawTextOnPath(text, textPath, 0, 0, p);

    }
}
