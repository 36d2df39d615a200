/*
 * Pairs a drawable resource id with a display title for one effect, and FilterAdapter shows both
 * in each row.
 */
package com.dorrovik.crazyeffect.CarzySnap;

public class EffectItem {
    int resId;
    String title;

    public EffectItem(int resId, String title) {
        this.resId = resId;
        this.title = title;
    }

    public int getResId() {
        return this.resId;
    }

    public String getTitle() {
        return this.title;
    }
}
