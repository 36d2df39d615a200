/*
 * Lazily created single instance that supplies the fixed catalogue of filters. Each call to
 * getFilters builds a new list of 45 FilterItems. The first item uses the NORMAL type and the rest
 * use ACV types, and each is paired with a raw resource. List order matters: the adapter uses an
 * item's index as its position and id, so index 0 is the first row.
 */
package com.dorrovik.crazyeffect.filter;

import com.dorrovik.crazyeffect.FilterFactory;
import com.dorrovik.crazyeffect.R;

import java.util.ArrayList;
import java.util.List;

public class FilterRepository {
    /**
     * The constructor is private, so getInstance is the only way to obtain the object.
     */
    private FilterRepository() {
    }

    private static FilterRepository instance = null;

    /**
     * The outer null check skips locking once the instance exists. The check inside the lock means
     * that two threads which both saw null still create only one instance, because the second
     * thread finds it already set.
     */
    public static FilterRepository getInstance() {
        if (instance == null) {
            synchronized (FilterRepository.class) {
                if (instance == null) {
                    instance = new FilterRepository();
                }
            }
        }
        return instance;
    }

    /**
     * A fresh ArrayList is built on each call and the repository keeps no list, so a caller may
     * change its copy without affecting later calls.
     */
    public List<FilterItem> getFilters() {
        List<FilterItem> list = new ArrayList<>();
        // Each name string is the item's index plus one, and every default value is 0; for
        // example, "10" sits at index 9 and is ACV_cold_heart.
        list.add(new FilterItem("1", FilterFactory.FilterType.NORMAL, 0, R.raw.afterglow));
        // From here on, each entry pairs an ACV type with the raw resource of the same name.
        list.add(new FilterItem("2", FilterFactory.FilterType.ACV_alice_in_wonderland, 0, R.raw.alice_in_wonderland));
        list.add(new FilterItem("3", FilterFactory.FilterType.ACV_ambers, 0, R.raw.ambers));
        list.add(new FilterItem("4", FilterFactory.FilterType.ACV_august_march, 0, R.raw.august_march));
        list.add(new FilterItem("5", FilterFactory.FilterType.ACV_aurora, 0, R.raw.aurora));
        list.add(new FilterItem("6", FilterFactory.FilterType.ACV_blood_orange, 0, R.raw.blood_orange));
        list.add(new FilterItem("7", FilterFactory.FilterType.ACV_blue_poppies, 0, R.raw.blue_poppies));
        list.add(new FilterItem("8", FilterFactory.FilterType.ACV_carousel, 0, R.raw.carousel));
        list.add(new FilterItem("9", FilterFactory.FilterType.ACV_cold_desert, 0, R.raw.cold_desert));
        list.add(new FilterItem("10", FilterFactory.FilterType.ACV_cold_heart, 0, R.raw.cold_heart));
        list.add(new FilterItem("11", FilterFactory.FilterType.ACV_digital_film, 0, R.raw.digital_film));
        list.add(new FilterItem("12", FilterFactory.FilterType.ACV_documentary, 0, R.raw.documentary));
        list.add(new FilterItem("13", FilterFactory.FilterType.ACV_electric, 0, R.raw.electric));
        list.add(new FilterItem("14", FilterFactory.FilterType.ACV_ghosts_in_your_head, 0, R.raw.ghosts_in_your_head));
        list.add(new FilterItem("15", FilterFactory.FilterType.ACV_good_luck_charm, 0, R.raw.good_luck_charm));
        list.add(new FilterItem("16", FilterFactory.FilterType.ACV_green_envy, 0, R.raw.green_envy));
        list.add(new FilterItem("17", FilterFactory.FilterType.ACV_humming_bees, 0, R.raw.humming_bees));
        list.add(new FilterItem("18", FilterFactory.FilterType.ACV_hummingbirds, 0, R.raw.hummingbirds));
        list.add(new FilterItem("19", FilterFactory.FilterType.ACV_kiss_kiss, 0, R.raw.kiss_kiss));
        list.add(new FilterItem("20", FilterFactory.FilterType.ACV_left_hand_blues, 0, R.raw.left_hand_blues));
        list.add(new FilterItem("21", FilterFactory.FilterType.ACV_light_parades, 0, R.raw.light_parades));
        list.add(new FilterItem("22", FilterFactory.FilterType.ACV_lullabye, 0, R.raw.lullabye));
        list.add(new FilterItem("23", FilterFactory.FilterType.ACV_midnight_hour, 0, R.raw.midnight_hour));
        list.add(new FilterItem("24", FilterFactory.FilterType.ACV_moth_wings, 0, R.raw.moth_wings));
        list.add(new FilterItem("25", FilterFactory.FilterType.ACV_old_postcards, 0, R.raw.old_postcards));
        // old_postcards and old_postcards_ii are separate types and resources, and they appear as
        // two adjacent rows.
        list.add(new FilterItem("26", FilterFactory.FilterType.ACV_old_postcards_ii, 0, R.raw.old_postcards_ii));
        list.add(new FilterItem("27", FilterFactory.FilterType.ACV_peacock_feathers, 0, R.raw.peacock_feathers));
        list.add(new FilterItem("28", FilterFactory.FilterType.ACV_pistol, 0, R.raw.pistol));
        list.add(new FilterItem("29", FilterFactory.FilterType.ACV_ragdoll, 0, R.raw.ragdoll));
        list.add(new FilterItem("30", FilterFactory.FilterType.ACV_rivers_and_rain, 0, R.raw.rivers_and_rain));
        list.add(new FilterItem("31", FilterFactory.FilterType.ACV_rose_thorns_one, 0, R.raw.rose_thorns_one));
        list.add(new FilterItem("32", FilterFactory.FilterType.ACV_rose_thorns_two, 0, R.raw.rose_thorns_two));
        list.add(new FilterItem("33", FilterFactory.FilterType.ACV_set_you_free, 0, R.raw.set_you_free));
        list.add(new FilterItem("34", FilterFactory.FilterType.ACV_snow_white, 0, R.raw.snow_white));
        list.add(new FilterItem("35", FilterFactory.FilterType.ACV_sparks, 0, R.raw.sparks));
        list.add(new FilterItem("36", FilterFactory.FilterType.ACV_toes_in_the_ocean, 0, R.raw.toes_in_the_ocean));
        list.add(new FilterItem("37", FilterFactory.FilterType.ACV_twin_lungs, 0, R.raw.twin_lungs));
        list.add(new FilterItem("38", FilterFactory.FilterType.ACV_tz_curves_s, 0, R.raw.tz_curves_s));
        list.add(new FilterItem("39", FilterFactory.FilterType.ACV_wild_at_heart, 0, R.raw.wild_at_heart));
        list.add(new FilterItem("40", FilterFactory.FilterType.ACV_window_warmth, 0, R.raw.window_warmth));
        // Entries 41 to 45 (indexes 40 to 44) follow the same pattern; an entry appended here
        // becomes a new last row, since the adapter's count is the list size.
        list.add(new FilterItem("41", FilterFactory.FilterType.ACV_daisyspell, 0, R.raw.daisyspell));
        list.add(new FilterItem("42", FilterFactory.FilterType.ACV_goldvase, 0, R.raw.goldvase));
        list.add(new FilterItem("43", FilterFactory.FilterType.ACV_lemonpell, 0, R.raw.lemonpell));
        list.add(new FilterItem("44", FilterFactory.FilterType.ACV_oldpoppy, 0, R.raw.oldpoppy));
        list.add(new FilterItem("45", FilterFactory.FilterType.ACV_ivorybow, 0, R.raw.ivorybow));
        // The returned list always has 45 items in this exact order.
        return list;
    }
}
