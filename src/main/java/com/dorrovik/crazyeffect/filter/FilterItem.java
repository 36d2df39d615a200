/*
 * Holds a filter type paired with a raw resource id; the repository creates these and the list
 * adapter reads the type.
 */
package com.dorrovik.crazyeffect.filter;

import com.dorrovik.crazyeffect.FilterFactory;

public class FilterItem {
    private FilterFactory.FilterType type;
    private int resId;

    public FilterItem(String name, FilterFactory.FilterType type, int defaultValue, int resId) {
        this.type = type;
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }

    public FilterFactory.FilterType getType() {
        return type;
    }
}
