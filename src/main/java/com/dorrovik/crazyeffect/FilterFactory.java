/*
 * Turns a FilterType into a GPUImage filter. NORMAL gives a plain GPUImageFilter with no curve.
 * Every other constant gives a tone-curve filter, loaded from the raw resource named after the
 * constant minus its "ACV_" prefix.
 */
package com.dorrovik.crazyeffect;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;

/**
 * Builds the photo filters FilterRepository lists.
 */
public class FilterFactory {
    /**
     * Each ACV_ type reads the curve file in res/raw named by the rest of its name.
     */
    public enum FilterType {
        /**
         * NORMAL is the only constant without the ACV_ prefix, so createFilter checks for it
         * before stripping the prefix.
         */
        NORMAL,
        ACV_alice_in_wonderland, ACV_ambers, ACV_august_march, ACV_aurora, ACV_blood_orange,
        ACV_blue_poppies, ACV_carousel, ACV_cold_desert, ACV_cold_heart, ACV_digital_film,
        ACV_documentary, ACV_electric, ACV_ghosts_in_your_head, ACV_good_luck_charm, ACV_green_envy,
        ACV_humming_bees, ACV_hummingbirds, ACV_kiss_kiss, ACV_left_hand_blues, ACV_light_parades,
        ACV_lullabye, ACV_midnight_hour, ACV_moth_wings, ACV_old_postcards, ACV_old_postcards_ii,
        ACV_peacock_feathers, ACV_pistol, ACV_ragdoll, ACV_rivers_and_rain, ACV_rose_thorns_one,
        ACV_rose_thorns_two, ACV_set_you_free, ACV_snow_white, ACV_sparks, ACV_toes_in_the_ocean,
        ACV_twin_lungs, ACV_tz_curves_s, ACV_wild_at_heart, ACV_window_warmth, ACV_daisyspell,
        ACV_goldvase, ACV_lemonpell, ACV_oldpoppy, ACV_ivorybow
    }

    public static GPUImageFilter createFilter(Context context, FilterType type) {
        if (type == FilterType.NORMAL) {
            return new GPUImageFilter();
        }
        // substring(4) drops "ACV_", so for example ACV_cold_heart looks up raw/cold_heart.
        // getIdentifier gives 0 when no resource has that name, and openRawResource then throws
        // Resources.NotFoundException.
        int curveId = context.getResources().getIdentifier(type.name().substring(4), "raw", context.getPackageName());
        GPUImageToneCurveFilter filter = new GPUImageToneCurveFilter();
        // The raw stream is handed to the filter, which reads the curve data from it.
        filter.setFromCurveFileInputStream(context.getResources().openRawResource(curveId));
        return filter;
    }
}
