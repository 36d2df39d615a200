/*
 * Test helpers that set up a fake device through Robolectric. reportGles2 has to run before an
 * activity that needs GL is built. photo makes one fixed image in memory, and photoFile writes it
 * out as a PNG.
 */
package com.dorrovik.crazyeffect;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.robolectric.RuntimeEnvironment;


import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The phone's side of the tests: it reports OpenGL ES 2, as GPUImage needs, and holds photos to
 * pick.
 */
public class Phone {
    public static void reportGles2() {
        Context context = RuntimeEnvironment.getApplication();
        ConfigurationInfo info = new ConfigurationInfo();
        // reqGlEsVersion holds the major version in its upper 16 bits and the minor in its lower
        // 16, so 0x20000 means 2.0.
        info.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
    }

    public static Bitmap photo() {
        // 40 by 30 pixels, all one colour.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 140, 220));
        return bitmap;
    }

    public static File photoFile(File dir, String name) throws IOException {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
