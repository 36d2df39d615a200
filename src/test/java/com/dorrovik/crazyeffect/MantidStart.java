package com.dorrovik.crazyeffect;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dorrovik.crazyeffect.Cantista.Mantid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: starts the launcher activity on the Robolectric phone and writes
 * what its screen shows to target/mantid.png. Not one of the tests (mvn test leaves it out).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MantidStart {
    @Test
    public void start() throws Exception {
        Phone.reportGles2();
        Mantid mantid = Robolectric.buildActivity(Mantid.class).setup().get();
        View screen = mantid.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        File png = new File("target/mantid.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            assertTrue(shot.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("Mantid started; screen written to " + png.getAbsolutePath());
    }
}
