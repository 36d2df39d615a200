/*
 * Keeps one bitmap in a static field so any code in the process can hand an image to another
 * screen without passing it through an Intent.
 */
package com.dorrovik.crazyeffect.CarzySnap;

import android.graphics.Bitmap;

public class SharedBitmap {
    public static Bitmap bitmap;
}
