// Stand-in for the Facebook Audience Network SDK; reaches no network.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

/**
 * Draws nothing; loadAd only logs the placement ID.
 */
public class AdView extends View {
    private final String placementId;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public void loadAd() {
        Log.i("FacebookAds", "loadAd " + placementId);
    }
}
