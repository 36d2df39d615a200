/*
 * Builds the fixed catalogues that feed the pickers. getEffectItems returns 18 EffectItem entries,
 * each pairing a preview drawable with a display title. getFrameItems returns 23 BackgroundItem
 * entries, each pairing a frame icon with a border drawable. Each call allocates a new ArrayList,
 * so a caller may change its copy without affecting later calls. List order is the index the
 * adapters compare against their selection, so inserting or reordering entries changes which item
 * a stored index points to.
 */
package com.dorrovik.crazyeffect.CarzySnap;

import com.dorrovik.crazyeffect.R;

import java.util.ArrayList;

class EffectData {
    /**
     * Only the static methods are used, and the package-private constructor has no state to set.
     */
    EffectData() {
    }

    /**
     * Entry 0, "Original", is the row FilterAdapter highlights while its selection is left at "0".
     */
    public static ArrayList<EffectItem> getEffectItems() {
        ArrayList<EffectItem> arrayList = new ArrayList<>();
        arrayList.add(new EffectItem(R.drawable.effect_1, "Original"));
        arrayList.add(new EffectItem(R.drawable.effect_2, "Tropic"));
        arrayList.add(new EffectItem(R.drawable.effect_3, "Valencia"));
        arrayList.add(new EffectItem(R.drawable.effect_4, "Nashville"));
        arrayList.add(new EffectItem(R.drawable.effect_5, "B&W"));
        arrayList.add(new EffectItem(R.drawable.effect_6, "Lomo"));
        arrayList.add(new EffectItem(R.drawable.effect_7, "Autumn"));
        arrayList.add(new EffectItem(R.drawable.effect_8, "Fresh"));
        arrayList.add(new EffectItem(R.drawable.effect_9, "Elegance"));
        arrayList.add(new EffectItem(R.drawable.effect_10, "Mellow"));
        arrayList.add(new EffectItem(R.drawable.effect_11, "Time"));
        arrayList.add(new EffectItem(R.drawable.effect_12, "Earlybird"));
        arrayList.add(new EffectItem(R.drawable.effect_13, "Dark"));
        arrayList.add(new EffectItem(R.drawable.effect_14, "Retro"));
        arrayList.add(new EffectItem(R.drawable.effect_15, "Twilight"));
        arrayList.add(new EffectItem(R.drawable.effect_16, "Inkwell"));
        arrayList.add(new EffectItem(R.drawable.effect_17, "Rise"));
        arrayList.add(new EffectItem(R.drawable.effect_18, "Myth"));
        return arrayList;
    }

    /**
     * Entry 0 uses one drawable for both icon and border, and BorderAdapter never loads its icon
     * but shows a white "none" cell instead. The remaining entries pair fN with border_N for N
     * from 1 to 22, so each list index equals N.
     */
    public static ArrayList<BackgroundItem> getFrameItems() {
        ArrayList<BackgroundItem> arrayList = new ArrayList<>();
        arrayList.add(new BackgroundItem(R.drawable.f_icon_1, R.drawable.f_icon_1));
        arrayList.add(new BackgroundItem(R.drawable.f1, R.drawable.border_1));
        arrayList.add(new BackgroundItem(R.drawable.f2, R.drawable.border_2));
        arrayList.add(new BackgroundItem(R.drawable.f3, R.drawable.border_3));
        arrayList.add(new BackgroundItem(R.drawable.f4, R.drawable.border_4));
        arrayList.add(new BackgroundItem(R.drawable.f5, R.drawable.border_5));
        arrayList.add(new BackgroundItem(R.drawable.f6, R.drawable.border_6));
        arrayList.add(new BackgroundItem(R.drawable.f7, R.drawable.border_7));
        arrayList.add(new BackgroundItem(R.drawable.f8, R.drawable.border_8));
        arrayList.add(new BackgroundItem(R.drawable.f9, R.drawable.border_9));
        arrayList.add(new BackgroundItem(R.drawable.f10, R.drawable.border_10));
        arrayList.add(new BackgroundItem(R.drawable.f11, R.drawable.border_11));
        arrayList.add(new BackgroundItem(R.drawable.f12, R.drawable.border_12));
        arrayList.add(new BackgroundItem(R.drawable.f13, R.drawable.border_13));
        arrayList.add(new BackgroundItem(R.drawable.f14, R.drawable.border_14));
        arrayList.add(new BackgroundItem(R.drawable.f15, R.drawable.border_15));
        arrayList.add(new BackgroundItem(R.drawable.f16, R.drawable.border_16));
        arrayList.add(new BackgroundItem(R.drawable.f17, R.drawable.border_17));
        arrayList.add(new BackgroundItem(R.drawable.f18, R.drawable.border_18));
        arrayList.add(new BackgroundItem(R.drawable.f19, R.drawable.border_19));
        arrayList.add(new BackgroundItem(R.drawable.f20, R.drawable.border_20));
        arrayList.add(new BackgroundItem(R.drawable.f21, R.drawable.border_21));
        arrayList.add(new BackgroundItem(R.drawable.f22, R.drawable.border_22));
        return arrayList;
    }
}
