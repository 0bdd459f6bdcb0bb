/*
 * Shows interstitial and banner ads from the AdMob, Facebook and Chartboost SDKs, plus a store
 * rating link and an exit flow, for one host activity held in static state. init must run first:
 * it stores the activity and preloads the AdMob and Facebook interstitials, which the handler
 * later shows and then reloads. Most public show methods only post a message code to the shared
 * handler, so the ad appears when the handler's looper runs it; Chartboost calls go straight to
 * the SDK instead. Several show methods keep their own counter and use its parity to alternate
 * networks or skip every other request.
 */
package com.dallevel.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Libraries.CBLogging;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AdManager {
    /**
     * Set only by init; the interstitial constructors, the rating intent, finishing and the exit
     * dialog all use this rather than any Context passed to them.
     */
    static Activity mActivity;
    private static final String FBTAG = "FBtag";
    static InterstitialAd mFBinterstitialAd;
    static com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    public static int mShowAdFlag = 0, mShowNumber = 0;
    private static AdView adView;
    private static com.facebook.ads.AdView mFBadViewBanner;
    /**
     * Each of these counters belongs to one show method, starts at 0 and rises by one per call;
     * its parity picks the branch, so a call counts even when no ad was ready.
     */
    private static int mFlag = 0;//插屏广告标志位
    private static int mFull2 = 0;
    private static int mAdmob = 0;
    private static int mMBFB = 0;
    private static int mMBCB = 0;

    /**
     * Values for Message.what read by the handler's switch, so each must stay distinct.
     */
    public static final int SHOW_ADMOBFULL = 0;
    public static final int SHOW_FBFULL = 1;
    public static final int FINISH = 2;
    public static final int SHOW_MYDIALOG_EXIT = 3;
    public static final int SHOW_EXIT = 4;

    /**
     * mActivity must be assigned before the two loaders, because both build their ads from
     * mActivity, not from their argument.
     */
    public static void init(Activity activity) {
        mActivity = activity;
        initFBInterstitialAd(activity);//full
        initInterstitialAd(activity);//moblie
    }

    /**
     * Each call replaces the held Facebook ad with a new one that starts loading; the handler
     * calls this right after showing an ad.
     */
    public static void initFBInterstitialAd(Context context) {
        mFBinterstitialAd = new InterstitialAd(mActivity, "YOUR_FB_INTERSTITIAL_PLACEMENT_ID");
        AdSettings.addTestDevice("YOUR_FB_TEST_DEVICE_HASH");
        mFBinterstitialAd.loadAd();
    }

    /**
     * The same params place the banner inside its wrapper and the wrapper in the activity, so both
     * span the width and sit at the bottom over the existing content. Each call adds another
     * overlay.
     */
    public static void initFBAdBottom(Activity mA) {
        mFBadViewBanner = new com.facebook.ads.AdView(mA, "YOUR_FB_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        AdSettings.addTestDevice("YOUR_FB_BANNER_TEST_DEVICE_HASH");
        mFBadViewBanner.loadAd();
        RelativeLayout lyMain = new RelativeLayout(mA);
        RelativeLayout.LayoutParams relLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        relLayoutParams.setMargins(0, 0, 0, 0);
        lyMain.addView(mFBadViewBanner, relLayoutParams);
        mA.addContentView(lyMain, relLayoutParams);
    }

    /**
     * AdMob counterpart of the Facebook banner; size and unit id are set before loadAd, which the
     * SDK needs for the first load.
     */
    public static void initAdBottom(Activity mA) {
        adView = new AdView(mA);
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        adView.setAdUnitId("YOUR_ADMOB_BANNER_UNIT_ID");
        RelativeLayout lyMain = new RelativeLayout(mA);
        RelativeLayout.LayoutParams relLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        relLayoutParams.setMargins(0, 0, 0, 0);
        lyMain.addView(adView, relLayoutParams);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
        mA.addContentView(lyMain, relLayoutParams);
    }

    /**
     * Replaces the held reference, so an ad loaded earlier but never shown is dropped.
     */
    public static void initInterstitialAd(Context context) {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(mActivity);
        mInterstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    public static void showFullFB() {
        handler.sendEmptyMessage(SHOW_FBFULL);
    }

    /**
     * Runs on the caller's thread without going through the handler, using the "start" location.
     */
    public static void showFullCB() {
        Chartboost.showInterstitial("start");
    }

    /**
     * Forwards onCreate and onStart to Chartboost once here, right after starting the SDK.
     */
    public static void initCharboost(Activity mA) {
        Chartboost.startWithAppId(mA, "YOUR_CHARTBOOST_APP_ID",
                "YOUR_CHARTBOOST_APP_SIGNATURE");
        Chartboost.setLoggingLevel(CBLogging.Level.ALL);

        Chartboost.onCreate(mA);
        Chartboost.onStart(mA);
    }

    public static void gotoRate() {
        Uri uri = Uri.parse("market://details?id=com.eazyfunny.candystory");
        try {
            // Tries the Play Store app first. If no activity handles it, the catch retries with
            // any handler of the market URI; if none handles that either, nothing opens.
            Intent intent_1 = new Intent(Intent.ACTION_VIEW);
            intent_1.setPackage("com.android.vending");
            intent_1.setData(uri);
            mActivity.startActivity(intent_1);
        } catch (Exception e) {
            Intent intent_2 = new Intent(Intent.ACTION_VIEW);
            intent_2.setData(uri);
            try {
                mActivity.startActivity(intent_2);
            } catch (Exception e2) {
            }
        }
    }

    public static void showExit() {
        handler.sendEmptyMessage(SHOW_EXIT);
    }

    public static void finish() {
        handler.sendEmptyMessage(FINISH);
    }

    public static void showmyDialog() {
        handler.sendEmptyMessage(SHOW_MYDIALOG_EXIT);
    }

    /**
     * Calls 1, 3, 5 (mFlag 0, 2, 4) show Chartboost at once; calls 2 and 4 queue a Facebook show.
     * A 0 ms delay queues just like sendEmptyMessage.
     */
    public static void showAdCb() {
        if (mFlag % 2 == 0) {
            Chartboost.showInterstitial("full");
        } else {
            handler.sendEmptyMessageDelayed(SHOW_FBFULL, 0);
        }
        mFlag += 1;
    }

    /**
     * First call posts a Facebook show, second does nothing, third posts again.
     */
    public static void showFullFB2() {
        if (mFull2 % 2 == 0) {
            handler.sendEmptyMessageDelayed(SHOW_FBFULL, 0);
        }
        mFull2 += 1;
    }

    public static void showMobFullAd() {
        handler.sendEmptyMessageDelayed(SHOW_ADMOBFULL, 0);
    }

    /**
     * Same every-other-call pattern as showFullFB2, for AdMob.
     */
    public static void showMobFullAd2() {
        if (mAdmob % 2 == 0) {
            handler.sendEmptyMessageDelayed(SHOW_ADMOBFULL, 0);
        }
        mAdmob += 1;
    }

    /**
     * Starts with AdMob, then alternates with Facebook on each call.
     */
    public static void showMobAndFB() {
        if (mMBFB % 2 == 0) {
            handler.sendEmptyMessageDelayed(SHOW_ADMOBFULL, 0);
        } else {
            handler.sendEmptyMessageDelayed(SHOW_FBFULL, 0);
        }
        mMBFB += 1;
    }

    /**
     * The AdMob branch is queued, while the Chartboost branch runs right away on the caller's
     * thread.
     */
    public static void showMobAndCB() {
        if (mMBCB % 2 == 0) {
            handler.sendEmptyMessageDelayed(SHOW_ADMOBFULL, 0);
        } else {
            Chartboost.showInterstitial("full");
        }
        mMBCB += 1;
    }


    /**
     * The no-argument Handler binds to the looper of the thread that initializes AdManager, and
     * runs queued codes there in the order they were posted.
     */
    public static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {

                // This assumes init() has already run. A request made while no ad is loaded is
                // dropped, not retried; a shown ad is replaced by a new one for the next request.
                case SHOW_ADMOBFULL:
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        initInterstitialAd(mActivity);
                    }
                    break;
                case SHOW_FBFULL:
                    if (mFBinterstitialAd != null && mFBinterstitialAd.isAdLoaded()) {
                        mFBinterstitialAd.show();
                        // Reloading right after show means the next request finds a fresh ad
                        // loading.
                        initFBInterstitialAd(mActivity);
                    }
                    break;
                // Closes the activity and then ends the whole process, so any messages still queued
                // never run.
                case FINISH:
                    mActivity.finish();
                    System.exit(0);
                    break;
                // Both ask before quitting; "Yes" quits as finish() does.
                case SHOW_MYDIALOG_EXIT:
                case SHOW_EXIT:
                    new AlertDialog.Builder(mActivity)
                            .setMessage("Exit?")
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Posts FINISH instead of finishing here, so the click handler
                                    // returns before the activity closes.
                                    AdManager.finish();
                                }
                            })
                            .setNegativeButton("No", null)
                            .show();
                    break;
                // Unknown codes are ignored.
                default:
                    break;
            }
        }

    };

}
