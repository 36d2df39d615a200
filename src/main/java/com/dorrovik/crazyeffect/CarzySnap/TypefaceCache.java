/*
 * Loads typefaces from assets by path and keeps them in a static map, so each path is read from
 * assets only once per process. A failed load returns null and is not cached, so a bad path is
 * retried on every call.
 */
package com.dorrovik.crazyeffect.CarzySnap;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public class TypefaceCache {
    private static HashMap<String, Typeface> typefaceCache = new HashMap<>();

    public static Typeface loadTypeface(String path, Context context) {
        Typeface typeface = typefaceCache.get(path);
        if (typeface != null) {
            return typeface;
        }
        try {
            typeface = Typeface.createFromAsset(context.getAssets(), path);
            typefaceCache.put(path, typeface);
            return typeface;
        } catch (Exception e) {
            return null;
        }
    }
}
