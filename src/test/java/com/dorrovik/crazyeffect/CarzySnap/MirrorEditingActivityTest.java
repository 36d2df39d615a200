/*
 * Tests the mirror editor under Robolectric, with a test photo placed in Mantid.currentBitmap
 * before the activity is built. The tests act as a user would: picking snaps from the horizontal
 * strip, opening the filter and frame tabs, flipping, saving, and adding a sticker through
 * StickerActivity. Each test then reads back the fragment in fl_editor, view state, started
 * intents or written files. The main looper is idled after actions so that posted fragment work
 * and layout finish before the checks run.
 */
package com.dorrovik.crazyeffect.CarzySnap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrovik.crazyeffect.Cantista.Mantid;
import com.dorrovik.crazyeffect.Cantista.Prexissesta;
import com.dorrovik.crazyeffect.CarzySnap.mirror.MirrorFiveFragment;
import com.dorrovik.crazyeffect.CarzySnap.mirror.MirrorFragment1;
import com.dorrovik.crazyeffect.CarzySnap.mirror.MirrorFragment10;
import com.dorrovik.crazyeffect.CarzySnap.mirror.MirrorFragment12;
import com.dorrovik.crazyeffect.CarzySnap.mirror.MirrorFragment13;
import com.dorrovik.crazyeffect.CarzySnap.mirror.MirrorFragment14;
import com.dorrovik.crazyeffect.CarzySnap.mirror.MirrorFragment2;
import com.dorrovik.crazyeffect.CarzySnap.mirror.MirrorFragment3;
import com.dorrovik.crazyeffect.CarzySnap.mirror.MirrorFragment4;
import com.dorrovik.crazyeffect.CarzySnap.mirror.MirrorFragment5;
import com.dorrovik.crazyeffect.CarzySnap.mirror.MirrorFragment6;
import com.dorrovik.crazyeffect.CarzySnap.mirror.MirrorSixFragment;
import com.dorrovik.crazyeffect.CarzySnap.mirror.MirrorTwoFragment;
import com.dorrovik.crazyeffect.CarzySnap.stickerview.StickerView;
import com.dorrovik.crazyeffect.Phone;
import com.dorrovik.crazyeffect.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class MirrorEditingActivityTest {
    MirrorEditingActivity editor;

    @Before
    public void open() {
        Phone.reportGles2();
        // Set before buildActivity, because the first mirror fragment must show this bitmap when
        // the editor opens.
        Mantid.currentBitmap = Phone.photo();
        editor = Robolectric.buildActivity(MirrorEditingActivity.class).setup().get();
        // Runs work posted during setup so that the first fragment is attached before any test
        // looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The editor's fragments live in the platform android.app fragment manager, so the lookup goes
     * through getFragmentManager.
     */
    private android.app.Fragment shown() {
        return editor.getFragmentManager().findFragmentById(R.id.fl_editor);
    }

    /**
     * Sends a down and an up 50 ms apart at one point, so whichever child is under that point gets
     * the tap. It is used for RecyclerView rows, which have no per-row performClick here.
     */
    private void tapAt(View view, float x, float y) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView openTab(int tab, int list) {
        editor.findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView shownList = (RecyclerView) editor.findViewById(list);
        // A tab that fails to reveal its list fails here, before any row is touched.
        assertEquals(View.VISIBLE, shownList.getVisibility());
        return shownList;
    }

    @Test
    public void opensWithMirrorOneShowingThePhoto() {
        assertTrue(shown() instanceof MirrorFragment1);
        View image = editor.findViewById(R.id.fl_editor).findViewById(R.id.iv_Image1);
        assertNotNull(((android.widget.ImageView) image).getDrawable());
    }

    @Test
    public void eachSnapShowsItsMirror() {
        // The snaps do not follow the numbers in the class names: entry i of this array is the
        // fragment snap i must show.
        Class<?>[] expected = {MirrorFragment1.class, MirrorFragment2.class, MirrorFragment12.class, MirrorFragment13.class,
                MirrorFragment5.class, MirrorFragment6.class, MirrorSixFragment.class, MirrorFiveFragment.class,
                MirrorTwoFragment.class, MirrorFragment10.class, MirrorFragment3.class, MirrorFragment4.class, MirrorFragment14.class};
        HorizontalListView snaps = (HorizontalListView) editor.findViewById(R.id.snap_effecthorizo);
        assertEquals(13, snaps.getAdapter().getCount());
        Class<?>[] shownClasses = new Class<?>[13];
        for (int i = 0; i < 13; i++) {
            snaps.performItemClick(null, i, i);
            shadowOf(Looper.getMainLooper()).idle();
            // Each snap click is followed by idling, so shown() reads the fragment that replaced
            // the previous one.
            shownClasses[i] = shown().getClass();
        }
        assertArrayEquals(expected, shownClasses);
    }

    @Test
    public void aMirrorGivenAnotherPictureRecyclesNoneStillShown() throws Exception {
        HorizontalListView snaps = (HorizontalListView) editor.findViewById(R.id.snap_effecthorizo);
        int given = 0;
        for (int i = 0; i < 13; i++) {
            snaps.performItemClick(null, i, i);
            shadowOf(Looper.getMainLooper()).idle();
            Bitmap other = Phone.photo();
            // Found by reflection, so the test needs no per-class setter name. Each public method
            // starting with setBitmap gets the new picture and then null. Neither the shared photo
            // nor the new picture may end up recycled.
            for (Method set : shown().getClass().getMethods()) {
                if (set.getName().startsWith("setBitmap")) {
                    set.invoke(shown(), other);
                    set.invoke(shown(), (Object) null);
                    given++;
                }
            }
            assertFalse(Mantid.currentBitmap.isRecycled());
            assertFalse(other.isRecycled());
        }
        // Thirteen snaps and thirteen calls means exactly one setter per mirror. A mirror with
        // none or with two changes the count.
        assertEquals(13, given);
    }

    @Test
    public void aMaskAtAnotherSizeLeavesTheTouchViewAsItWas() {
        MaskScrollImageViewTouch touch = (MaskScrollImageViewTouch) editor.findViewById(R.id.mainTouchView);
        Matrix before = new Matrix(touch.getImageMatrix());
        // Asks for a mask at twice the view's size. The matrix comparison checks that building it
        // leaves the view's own image matrix as it was.
        touch.createMaskedBitmap(touch.getWidth() * 2, touch.getHeight() * 2);
        assertEquals(before, touch.getImageMatrix());
    }

    @Test
    public void theFilterTabShowsTheFilterStrip() {
        RecyclerView filters = openTab(R.id.iv_filter, R.id.recyclefilter);
        assertEquals(18, filters.getAdapter().getItemCount());
        // A child count above zero shows rows were laid out, not just counted by the adapter.
        assertTrue(filters.getChildCount() > 0);
    }

    @Test
    public void aFrameTapSetsTheBorderAndTheFirstClearsIt() {
        RecyclerView frames = openTab(R.id.frame, R.id.recyclerSnapFrame);
        RelativeLayout border = (RelativeLayout) editor.findViewById(R.id.borderRelative);

        // Index 0 is the entry that clears the border, so child 2 is the second frame, border_2.
        View second = frames.getChildAt(2);
        // Taps the centre of that child, in the list's own coordinates.
        tapAt(frames, second.getX() + second.getWidth() / 2f, second.getY() + second.getHeight() / 2f);
        Drawable frame = border.getBackground();
        assertNotNull(frame);
        assertEquals(R.drawable.border_2, shadowOf(frame).getCreatedFromResId());

        // (5, 5) lands on the first child, which sets the transparent background rather than
        // leaving none.
        tapAt(frames, 5, 5);
        assertEquals(R.drawable.transparent_background, shadowOf(border.getBackground()).getCreatedFromResId());
    }

    @Test
    public void flipTurnsThePictureAndBack() {
        View picture = editor.findViewById(R.id.finalsave_layout);
        editor.findViewById(R.id.fliplay).performClick();
        // Each flip adds 180 to rotationY instead of toggling it, so two flips read 360, not 0.
        assertEquals(180f, picture.getRotationY(), 0f);
        editor.findViewById(R.id.fliplay).performClick();
        assertEquals(360f, picture.getRotationY(), 0f);
    }

    @Test
    public void saveWritesAJpegAndOpensIt() throws Exception {
        editor.findViewById(R.id.save_btn).performClick();
        Intent result = shadowOf(editor).getNextStartedActivity();
        assertEquals(Prexissesta.class.getName(), result.getComponent().getClassName());
        File saved = new File(result.getStringExtra("FinalURI"));
        assertEquals("Gallery", saved.getParentFile().getName());
        // The saved file lands in RPMovieFXPhoto/Gallery, the folder Jentalmenata lists.
        assertEquals("RPMovieFXPhoto", saved.getParentFile().getParentFile().getName());
        byte[] start = new byte[2];
        try (FileInputStream in = new FileInputStream(saved)) {
            assertEquals(2, in.read(start));
        }
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the save wrote JPEG data and not only a
        // .jpg name.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, start);
    }

    @Test
    public void aSaveThatCannotWriteTakesItsDialogDown() throws Exception {
        File gallery = new File(Environment.getExternalStorageDirectory(), "RPMovieFXPhoto/Gallery");
        gallery.getParentFile().mkdirs();
        // createNewFile returns true only if it made the file. A plain file where the Gallery
        // folder belongs leaves the save unable to write there.
        assertTrue(gallery.createNewFile());
        editor.findViewById(R.id.save_btn).performClick();
        // The dialog the save showed must be dismissed, and no result screen may start.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void aStickerFromThePickerLandsOnThePicture() {
        editor.findViewById(R.id.stickerlay).performClick();
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        // The picker's result comes back under this request code, which is matched with the same
        // request intent below.
        assertEquals(12, request.requestCode);
        assertEquals(StickerActivity.class.getName(), request.intent.getComponent().getClassName());

        StickerActivity picker = Robolectric.buildActivity(StickerActivity.class, request.intent).setup().get();
        GridView grid = (GridView) picker.findViewById(R.id.imggriddy);
        assertEquals(3, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertTrue(picker.isFinishing());

        RelativeLayout border = (RelativeLayout) editor.findViewById(R.id.borderRelative);
        int before = border.getChildCount();
        // The result is delivered with null data, yet a StickerView must still appear as the
        // border layout's new last child.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertEquals(before + 1, border.getChildCount());
        assertTrue(border.getChildAt(before) instanceof StickerView);
    }

    @Test
    public void typefaceCacheKeepsNoFailedLoad() {
        assertNull(TypefaceCache.loadTypeface("fonts/missing.ttf", editor));
        // The second call must also give null, showing that nothing from the failed first load was
        // kept.
        assertNull(TypefaceCache.loadTypeface("fonts/missing.ttf", editor));
    }
}
