/*
 * Robolectric tests of the filter code. The first builds a filter for each FilterFactory type and
 * reads GPUImageToneCurveFilter's private control-point fields by reflection, to check that the
 * tone-curve types are all different. The second puts the test photo in place, opens
 * FilterActivity and checks the list size. It then checks that tapping one row gives the
 * GPUImageView a new tone-curve filter.
 */
package com.dorrovik.crazyeffect.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.PointF;
import android.os.Looper;
import android.widget.ListView;

import com.dorrovik.crazyeffect.Cantista.Mantid;
import com.dorrovik.crazyeffect.FilterFactory;
import com.dorrovik.crazyeffect.Phone;
import com.dorrovik.crazyeffect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;

@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {
    @Test
    public void normalIsPlainAndEachCurveTypeReadsItsFile() {
        Context context = RuntimeEnvironment.getApplication();
        assertSame(GPUImageFilter.class, FilterFactory.createFilter(context, FilterFactory.FilterType.NORMAL).getClass());
        // every curve type reads its own file: no two give the same four curves
        Set<String> curves = new HashSet<>();
        for (FilterFactory.FilterType type : FilterFactory.FilterType.values()) {
            if (type != FilterFactory.FilterType.NORMAL) {
                GPUImageToneCurveFilter filter = (GPUImageToneCurveFilter) FilterFactory.createFilter(context, type);
                // The four curve arrays are joined into one string per type, so the set below
                // counts each different set of curves once.
                String points = "";
                for (String field : new String[]{"rgbCompositeControlPoints", "redControlPoints", "greenControlPoints", "blueControlPoints"}) {
                    points += Arrays.toString((PointF[]) ReflectionHelpers.getField(filter, field));
                }
                curves.add(points);
            }
        }
        // Two types that read the same curves would give the same string, and the set would hold
        // fewer than 44 entries.
        assertEquals(44, curves.size());
    }

    @Test
    public void theScreenListsTheFiltersAndATapPutsThatOneOnThePhoto() {
        // GLES2 is reported before the activity is built, so the GPUImage views find the version
        // they need at setup.
        Phone.reportGles2();
        Mantid.currentBitmap = Phone.photo();
        FilterActivity screen = Robolectric.buildActivity(FilterActivity.class).setup().get();
        // Running the main looper's queued tasks here lets work posted during setup finish before
        // the views are read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) screen.findViewById(R.id.filter_list);
        assertEquals(45, list.getAdapter().getCount());
        GPUImageView photo = (GPUImageView) screen.findViewById(R.id.filter_image);
        GPUImageFilter before = photo.getFilter();

        // Position and id are both 7, and the adapter's selected index is expected to follow the
        // position.
        list.performItemClick(null, 7, 7);
        assertEquals(7, screen.adapter.getSelected());
        // The filter captured before the tap makes this check mean that the tap put in a new
        // filter object.
        assertNotSame(before, photo.getFilter());
        assertTrue(photo.getFilter() instanceof GPUImageToneCurveFilter);
    }
}
