// Stand-in for the Google Mobile Ads SDK; reaches no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * loadAd marks loaded at once; show only logs and unloads.
 */
public class InterstitialAd {
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest adRequest) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        Log.i("AdMob", "show " + adUnitId);
        loaded = false;
    }
}
