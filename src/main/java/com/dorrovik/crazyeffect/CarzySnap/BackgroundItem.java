package com.dorrovik.crazyeffect.CarzySnap;

/**
 * A frame thumbnail and the border drawable it stands for, both fixed at construction.
 */
public class BackgroundItem {
    int iconResId;
    int drawableId;

    public BackgroundItem(int iconResId, int drawableId) {
        this.iconResId = iconResId;
        this.drawableId = drawableId;
    }

    public int getIconResId() {
        return this.iconResId;
    }

    public int getDrawableId() {
        return this.drawableId;
    }
}
