// Stand-in for the ad network SDK, which is not served: it serves no ad.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_320_50 = new AdSize();
}
