/*
 * Tests StickerView's gestures by drawing it into a 320x470 bitmap and reading pixels. The
 * sticker's left half is red and its right half blue, so the colour at a known point shows where
 * the sticker went, how big it is, or whether it flipped. Touches are raw MotionEvents sent
 * through dispatchTouchEvent at the handle positions from the class comment. A second view is
 * added after the sticker so that moving the sticker to the front shows as a change of child
 * index.
 */
package com.dorrovik.crazyeffect.CarzySnap.stickerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * On the default 320x470 screen a 300x200 sticker is shown at 70%: from (55, 165) to (265, 305),
 * left half red, right half blue. Handles: delete top-right, resize bottom-right, flip bottom-left,
 * to front top-left.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerViewTest {
    StickerView sticker;
    FrameLayout parent;
    boolean deleted;

    @Before
    public void place() {
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        // Blue fills the whole bitmap first, then a clip keeps the red to x 0-149, giving the two
        // halves.
        bitmap.eraseColor(Color.BLUE);
        Canvas canvas = new Canvas(bitmap);
        canvas.clipRect(0, 0, 150, 200);
        canvas.drawColor(Color.RED);
        parent = new FrameLayout(RuntimeEnvironment.getApplication());
        sticker = new StickerView(RuntimeEnvironment.getApplication());
        parent.addView(sticker);
        parent.addView(new View(RuntimeEnvironment.getApplication()));
        sticker.setBitmap(bitmap);
        sticker.setInEdit(false);
        sticker.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClicked() {
                deleted = true;
            }

            @Override
            public void onTouchEnded(StickerView stickerView) {
            }
        });
        // Without this first draw the handle tests would touch points where no handle has been
        // placed yet.
        shown();
    }

    // Draws the sticker, which also places its handles, and gives what it shows
    private Bitmap shown() {
        Bitmap screen = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
        sticker.draw(new Canvas(screen));
        return screen;
    }

    private void touch(int action, float x, float y) {
        sticker.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private void drag(float fromX, float fromY, float toX, float toY) {
        touch(MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(MotionEvent.ACTION_MOVE, toX, toY);
        touch(MotionEvent.ACTION_UP, toX, toY);
    }

    @Test
    public void aDragMovesTheSticker() {
        // Moves the sticker by (20, 10), so it now spans x 75-285 and y 175-315, with its colour
        // split at x 180.
        drag(160, 235, 180, 245);
        Bitmap screen = shown();
        // (60, 235) was red before the drag and is now left of the sticker, so it is transparent.
        assertEquals(0, Color.alpha(screen.getPixel(60, 235)));
        assertEquals(Color.RED, screen.getPixel(80, 245));
        assertEquals(Color.BLUE, screen.getPixel(280, 245));
    }

    private void fingers(int action, float gap) {
        // Two pointers sit on the row y 235: index 0 stays at x 160 and index 1 is gap pixels to
        // its right.
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        ids[1].id = 1;
        at[0].x = 160;
        at[1].x = 160 + gap;
        at[0].y = at[1].y = 235;
        sticker.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private int covered() {
        Bitmap screen = shown();
        int count = 0;
        for (int x = 0; x < 320; x++) {
            for (int y = 0; y < 470; y++) {
                // Counts fully opaque pixels. Only the opaque sticker fills pixels on the
                // transparent bitmap, so a smaller sticker gives a smaller count.
                count += Color.alpha(screen.getPixel(x, y)) == 255 ? 1 : 0;
            }
        }
        return count;
    }

    @Test
    public void aPinchShrinksTheSticker() {
        int before = covered();
        touch(MotionEvent.ACTION_DOWN, 160, 235);
        // Pointer index 1 goes down 150 px right of the first. The action carries that index in
        // its upper bits.
        fingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 150);
        // The gap closes from 140 to 30 in steps of 10, which makes twelve moves.
        for (float gap = 140; gap >= 30; gap -= 10) {
            fingers(MotionEvent.ACTION_MOVE, gap);
        }
        assertTrue(covered() < before);
    }

    @Test
    public void theResizeHandleScalesAboutTheCentre() {
        // Drags the resize handle outward by (21, 14). Scaling is about the centre (160, 235), so
        // the left and top edges move out as well.
        drag(265, 305, 286, 319);
        Bitmap screen = shown();
        // x 40 lay outside the sticker, which began at 55. Red there shows the left edge moved
        // outward, not only the right.
        assertEquals(Color.RED, screen.getPixel(40, 235));
        assertEquals(Color.BLUE, screen.getPixel(280, 310));
    }

    @Test
    public void theFlipHandleMirrorsTheSticker() {
        // A down on the flip handle alone flips the sticker; no up is needed.
        touch(MotionEvent.ACTION_DOWN, 55, 305);
        // (60, 235) was red, so blue there means the two halves swapped sides.
        assertEquals(Color.BLUE, shown().getPixel(60, 235));
    }

    @Test
    public void theDeleteHandleAsksTheListener() {
        // A single down on the top-right handle is enough to reach the listener.
        touch(MotionEvent.ACTION_DOWN, 265, 165);
        assertTrue(deleted);
    }

    @Test
    public void theTopLeftHandleBringsItToFront() {
        touch(MotionEvent.ACTION_DOWN, 55, 165);
        // The sticker was child 0 with a plain view after it. Being child 1 now means it moved to
        // the last, topmost slot.
        assertSame(sticker, parent.getChildAt(1));
    }
}
