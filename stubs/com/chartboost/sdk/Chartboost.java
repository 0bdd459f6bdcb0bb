// Stand-in for the Chartboost SDK; reaches no network.
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.Libraries.CBLogging;

/**
 * Only logs start and show calls; the real SDK starts and displays ads.
 */
public class Chartboost {
    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        Log.i("Chartboost", "startWithAppId " + appId + " " + appSignature);
    }

    public static void setLoggingLevel(CBLogging.Level level) {
    }

    public static void onCreate(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void showInterstitial(String location) {
        Log.i("Chartboost", "showInterstitial " + location);
    }
}
