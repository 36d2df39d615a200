// Stand-in for the ad network SDK, which is not served: it serves no ad.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

// With no ad in it, it takes no room.
public class AdView extends RelativeLayout {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }
}
