/*
 * Drives Mantid under Robolectric. Each test taps a menu view, answers the photo picker through
 * the shadow activity, then checks which screen starts next and what is left in Mantid's static
 * fields. currentBitmap and selectedOption are static, so they outlive a single test. start clears
 * the bitmap so that one test's pick cannot satisfy another test's checks.
 */
package com.dorrovik.crazyeffect.Cantista;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;

import com.dorrovik.crazyeffect.CarzySnap.MirrorEditingActivity;
import com.dorrovik.crazyeffect.Phone;
import com.dorrovik.crazyeffect.R;
import com.dorrovik.crazyeffect.filter.FilterActivity;
import com.dorrovik.crazyeffect.menu.MenuFragment;
import com.dorrovik.crazyeffect.menu.PhotoFrameFragment;
import com.dorrovik.crazyeffect.menu.PrivacyFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MantidTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    Mantid mantid;
    Intent permissionRequest;

    @Before
    public void start() {
        Phone.reportGles2();
        // Static state survives from one test to the next in the same JVM. Clearing it here is
        // what lets aCancelledPickOpensNothing expect null.
        Mantid.currentBitmap = null;
        mantid = Robolectric.buildActivity(Mantid.class).setup().get();
        // Robolectric grants no permissions by default, so startup sends a permission request.
        // Taking it off the started-activity queue here keeps it from being read as the result of
        // the first tap.
        permissionRequest = shadowOf(mantid).getNextStartedActivity();
    }

    private Intent tap(int id) {
        mantid.findViewById(id).performClick();
        // A click may post fragment transactions or activity starts to the main looper. Idling
        // runs them before the queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(mantid).getNextStartedActivity();
    }

    // Answers the photo picker the menu sent, and returns what the app started next
    private Intent pick(int resultCode) throws Exception {
        // Checks that the tap sent a get-content request for images, then feeds a result straight
        // back as if the picker had answered.
        ShadowActivity.IntentForResult request = shadowOf(mantid).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        assertEquals("image/*", request.intent.getType());
        // The data points at a real image file in the temporary folder, so the content resolver
        // can open it the way it would open a picked URI.
        Intent data = new Intent().setData(Uri.fromFile(Phone.photoFile(folder.getRoot(), "picked.png")));
        shadowOf(mantid).receiveResult(request.intent, resultCode, data);
        // Gives null when onActivityResult started nothing, as after a cancel.
        return shadowOf(mantid).getNextStartedActivity();
    }

    @Test
    public void startsWithTheMenuAndAsksForStorage() {
        assertTrue(mantid.getSupportFragmentManager().findFragmentById(R.id.MainContainer) instanceof MenuFragment);
        assertNotNull(mantid.findViewById(R.id.LL_PhotoEditor));
        // Shows that the storage check at startup ended in a request.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, permissionRequest.getAction());
    }

    @Test
    public void photoEditorPicksAPhotoForTheEditor() throws Exception {
        tap(R.id.LL_PhotoEditor);
        Intent next = pick(Activity.RESULT_OK);
        assertEquals(MirrorEditingActivity.class.getName(), next.getComponent().getClassName());
        // 40 is the width the test expects of the picked file. Seeing it shows the bitmap was
        // decoded from the returned URI.
        assertEquals(40, Mantid.currentBitmap.getWidth());
    }

    @Test
    public void photoFilterPicksAPhotoForTheFilterScreen() throws Exception {
        tap(R.id.LL_PhotoFilter);
        // Mantid routes only selectedOption 3 to FilterActivity, so reaching that screen shows the
        // filter entry set option 3.
        assertEquals(FilterActivity.class.getName(), pick(Activity.RESULT_OK).getComponent().getClassName());
    }

    @Test
    public void aCancelledPickOpensNothing() throws Exception {
        tap(R.id.LL_Gallary);
        // With RESULT_CANCELED, onActivityResult returns before decoding. So nothing starts and
        // currentBitmap stays null.
        assertNull(pick(Activity.RESULT_CANCELED));
        assertNull(Mantid.currentBitmap);
    }

    @Test
    public void photoFrameAndPrivacyShowTheirFragments() {
        tap(R.id.LL_PhotoFrame);
        assertTrue(mantid.getSupportFragmentManager().findFragmentById(R.id.MainContainer) instanceof PhotoFrameFragment);
        mantid.findViewById(R.id.choose_photo).performClick();
        assertEquals(1, Mantid.selectedOption);
        // The pending picker request shows choose_photo started a pick right after storing option
        // 1.
        assertNotNull(shadowOf(mantid).getNextStartedActivityForResult());

        // Pops the Photo Frame page so that the menu's privacy icon can be tapped again.
        mantid.getSupportFragmentManager().popBackStackImmediate();
        tap(R.id.iv_privecy);
        assertTrue(mantid.getSupportFragmentManager().findFragmentById(R.id.MainContainer) instanceof PrivacyFragment);
    }

    @Test
    public void shareAndRateSendTheStoreLink() {
        Intent chooser = tap(R.id.iv_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Only the package query in the text is checked, so the rest of the share wording can
        // change freely.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.dorrovik.crazyeffect"));

        Intent rate = tap(R.id.iv_reta);
        // Rating opens the store page directly with ACTION_VIEW, with no chooser in between.
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.dorrovik.crazyeffect", rate.getDataString());
    }

    @Test
    public void myWorkOpensTheSavedPicturesAndFinishesTheMenu() {
        assertEquals(Jentalmenata.class.getName(), tap(R.id.LL_Mywork).getComponent().getClassName());
        // The menu finishes itself on the way to My Work. That is why Jentalmenata's back starts a
        // new Mantid.
        assertTrue(mantid.isFinishing());
    }
}
