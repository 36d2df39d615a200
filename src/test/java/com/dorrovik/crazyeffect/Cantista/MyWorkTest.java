/*
 * Checks the saved-pictures screens under Robolectric. Files are written into
 * RPMovieFXPhoto/Gallery on the emulated external storage. Then Jentalmenata or Prexissesta is
 * built and its views and started intents are inspected. The last test never creates the folder
 * and expects an empty grid.
 */
package com.dorrovik.crazyeffect.Cantista;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageView;

import com.dorrovik.crazyeffect.Phone;
import com.dorrovik.crazyeffect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MyWorkTest {
    /**
     * mkdirs returns false without error when the folder already exists, so every call in a test
     * gives the same folder.
     */
    private File gallery() {
        File dir = new File(Environment.getExternalStorageDirectory(), "RPMovieFXPhoto/Gallery");
        dir.mkdirs();
        return dir;
    }

    @Test
    public void theResultScreenShowsTheSavedPicture() throws Exception {
        File saved = Phone.photoFile(gallery(), "photox_1.jpg");
        Intent intent = new Intent().putExtra("FinalURI", saved.getPath());
        Prexissesta result = Robolectric.buildActivity(Prexissesta.class, intent).setup().get();
        ImageView image = (ImageView) result.findViewById(R.id.result_image);
        // Reading width 40 shows the image was decoded from the path passed in the extra.
        assertEquals(40, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void myWorkListsTheSavedPicturesAndOpensTheTappedOne() throws Exception {
        Phone.photoFile(gallery(), "photox_1.jpg");
        Phone.photoFile(gallery(), "photox_2.jpg");
        // This file is not a .jpg, so the filter must leave it out for the count to be 2.
        Phone.photoFile(gallery(), "notes.txt");
        Jentalmenata myWork = Robolectric.buildActivity(Jentalmenata.class).setup().get();
        GridView grid = (GridView) myWork.findViewById(R.id.saved_grid);
        assertEquals(2, grid.getAdapter().getCount());
        // listFiles gives no set order, so the test takes the expected file from the adapter
        // instead of assuming it is photox_2.
        File second = (File) grid.getAdapter().getItem(1);
        // Even with a null view, this reaches the click listener with position 1.
        grid.performItemClick(null, 1, 1);
        Intent open = shadowOf(myWork).getNextStartedActivity();
        assertEquals(Prexissesta.class.getName(), open.getComponent().getClassName());
        assertEquals(second.getPath(), open.getStringExtra("FinalURI"));
    }

    @Test
    public void withNoFolderTheListIsEmptyAndBackReturnsToTheMenu() {
        Jentalmenata myWork = Robolectric.buildActivity(Jentalmenata.class).setup().get();
        assertEquals(0, ((GridView) myWork.findViewById(R.id.saved_grid)).getAdapter().getCount());
        myWork.onBackPressed();
        // The menu is started anew, not returned to.
        assertEquals(Mantid.class.getName(), shadowOf(myWork).getNextStartedActivity().getComponent().getClassName());
        assertTrue(myWork.isFinishing());
    }
}
