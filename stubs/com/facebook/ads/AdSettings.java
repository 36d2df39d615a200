// Stand-in for the ad network SDK, which is not served: it serves no ad.
package com.facebook.ads;

public class AdSettings {
    public static void addTestDevice(String deviceIdHash) {
    }
}
