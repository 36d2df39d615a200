/*
 * Draws a bitmap at the canvas origin through a Paint and reports the width and height fields as
 * both its intrinsic and minimum size. Nothing here assigns bitmap, paint, width or height, so
 * code in the package has to set them before draw, setAlpha or setColorFilter runs, or those calls
 * hit null.
 */
package com.dorrovik.crazyeffect.CarzySnap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class PaintedBitmapDrawable extends Drawable {
    protected Bitmap bitmap;
    protected int height;
    protected Paint paint;
    protected int width;

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public void draw(Canvas canvas) {
        canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, this.paint);
    }

    public int getIntrinsicHeight() {
        return this.height;
    }

    public int getIntrinsicWidth() {
        return this.width;
    }

    public int getMinimumHeight() {
        return this.height;
    }

    public int getMinimumWidth() {
        return this.width;
    }

    /**
     * Reported as translucent whatever the bitmap holds, since setAlpha can change the paint's
     * alpha at any time.
     */
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }
}
