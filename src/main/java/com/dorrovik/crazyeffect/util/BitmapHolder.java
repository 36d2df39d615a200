package com.dorrovik.crazyeffect.util;

import android.graphics.Bitmap;

public class BitmapHolder {
    /**
     * The last picture the editor saved.
     */
    public static Bitmap finalBitmap;
}
