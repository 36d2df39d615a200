/*
 * Keeps one static, mutable file name that any class can read or overwrite.
 */
package com.dorrovik.crazyeffect.CarzySnap.stickerview;

public class StickerDefaults {
    public static String stickerFileName = "";
}
