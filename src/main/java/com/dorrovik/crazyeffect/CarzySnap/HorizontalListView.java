package com.dorrovik.crazyeffect.CarzySnap;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The snap strip: an AdapterView that scrolls horizontally and reports taps to its
 * OnItemClickListener.
 */
public class HorizontalListView extends Gallery {
    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
