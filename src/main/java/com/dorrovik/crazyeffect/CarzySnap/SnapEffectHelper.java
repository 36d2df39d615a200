package com.dorrovik.crazyeffect.CarzySnap;

import android.widget.ImageView;

public class SnapEffectHelper {
    /**
     * Sets the view up to show a bitmap filling its area.
     */
    public static void prepareImageView(ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }
}
