// Stand-in for the Facebook Audience Network SDK; reaches no network.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

/**
 * loadAd marks loaded at once; show only logs and clears it.
 */
public class InterstitialAd {
    private final String placementId;
    private boolean adLoaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void loadAd() {
        adLoaded = true;
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }

    public void show() {
        Log.i("FacebookAds", "show " + placementId);
        adLoaded = false;
    }
}
