/*
 * Runs AdManager under Robolectric against the logging stub SDKs, with MainActivity's onCreate
 * doing the setup before each test. Most checks read what the stubs logged: shown() clears the
 * log, runs one call, drains the main looper and joins the lines, so an empty string means nothing
 * was shown. Rotating calls are judged over two calls and compared as sets, and exit paths are
 * caught by a temporary SecurityManager that turns System.exit into an exception.
 */
package com.dallevel.manager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dallevel.manager.example.MainActivity;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * Each expected string is a stub's log tag and message joined by a space, as logs() builds
     * them.
     */
    private static final String ADMOB = "AdMob show YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    private static final String FB = "FacebookAds show YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
    private static final String CB_FULL = "Chartboost showInterstitial full";

    private MainActivity activity;

    @Before
    public void setUp() {
        // setup() runs onCreate, so every test starts with AdManager initialised for this
        // activity.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static List<String> logs() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            lines.add(item.tag + " " + item.msg);
        }
        return lines;
    }

    /** What the ad networks logged for one call, once the main looper has run its messages. */
    private static String shown(Runnable job) {
        // Clearing first keeps lines logged by setUp or an earlier call out of the result.
        ShadowLog.clear();
        job.run();
        // Without this, a show posted to the main thread would not have logged yet and the result
        // would be empty.
        shadowOf(Looper.getMainLooper()).idle();
        return String.join(",", logs());
    }

    private static boolean holds(View view, Class<?> type) {
        boolean found = type.isInstance(view);
        // Walks every descendant even after a match, so the result is true if the view or any
        // child at any depth is of the type.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found |= holds(((ViewGroup) view).getChildAt(i), type);
        }
        return found;
    }

    private static void assertExitAsked(Runnable job) {
        SecurityManager old = System.getSecurityManager();
        // checkPermission allows everything so that installing and later restoring the old manager
        // is not refused; only checkExit throws.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            shown(job);
            // The AssertionError from fail is not a SecurityException, so it gets past the catch
            // and fails the test.
            fail("exit was not asked for");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(old);
        }
    }

    private static void assertShowsInTurn(Runnable job, String first, String second) {
        // For showFullFB2, one call logs FB and the other logs nothing, in either order; two equal
        // results make a one-element set and fail.
        assertEquals(new HashSet<>(Arrays.asList(first, second)), new HashSet<>(Arrays.asList(shown(job), shown(job))));
    }

    @Test
    public void initMakesAndLoadsBothInterstitialsForTheActivity() {
        assertSame(activity, AdManager.mActivity);
        // The stubs set loaded as soon as loadAd runs, so these prove init called loadAd.
        assertTrue(AdManager.mInterstitialAd.isLoaded());
        assertTrue(AdManager.mFBinterstitialAd.isAdLoaded());
    }

    @Test
    public void bannersAreInTheContentViewAndLoaded() {
        View content = activity.findViewById(android.R.id.content);
        assertTrue(holds(content, com.google.android.gms.ads.AdView.class));
        assertTrue(holds(content, com.facebook.ads.AdView.class));
        // These lines come from setUp's onCreate, since no shown() call has cleared the log yet.
        assertTrue(logs().contains("AdMob loadAd YOUR_ADMOB_BANNER_UNIT_ID"));
        assertTrue(logs().contains("FacebookAds loadAd YOUR_FB_BANNER_PLACEMENT_ID"));
    }

    @Test
    public void chartboostStartsWithAppIdAndSignature() {
        assertTrue(logs().contains("Chartboost startWithAppId YOUR_CHARTBOOST_APP_ID YOUR_CHARTBOOST_APP_SIGNATURE"));
    }

    @Test
    public void showNowReachesEachNetworkEachTime() {
        // The stub show clears its loaded flag, so the second pass succeeds only if AdManager
        // loads the ad again.
        for (int i = 0; i < 2; i++) {
            assertEquals(ADMOB, shown(AdManager::showMobFullAd));
            assertEquals(FB, shown(AdManager::showFullFB));
        }
        assertEquals("Chartboost showInterstitial start", shown(AdManager::showFullCB));
    }

    @Test
    public void rotationsSwitchOrSkipOnEachCall() {
        assertShowsInTurn(AdManager::showAdCb, CB_FULL, FB);
        assertShowsInTurn(AdManager::showMobAndFB, ADMOB, FB);
        assertShowsInTurn(AdManager::showMobAndCB, ADMOB, CB_FULL);
        assertShowsInTurn(AdManager::showFullFB2, FB, "");
        assertShowsInTurn(AdManager::showMobFullAd2, ADMOB, "");
    }

    @Test
    public void requestsWithoutALoadedAdAreDropped() {
        // A null Facebook ad and an AdMob ad that was never loaded must give no log line and no
        // exception.
        AdManager.mFBinterstitialAd = null;
        assertEquals("", shown(AdManager::showFullFB));
        AdManager.mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(activity);
        assertEquals("", shown(AdManager::showMobFullAd));
    }

    @Test
    public void gotoRateOpensTheStorePage() {
        AdManager.gotoRate();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("com.android.vending", intent.getPackage());
        assertTrue(intent.getData().toString().startsWith("market://details?id="));
        // With checkActivities on, startActivity throws when no activity resolves the intent, so
        // the test passes only if gotoRate keeps that exception in.
        shadowOf(activity.getApplication()).checkActivities(true);
        AdManager.gotoRate();
    }

    @Test
    public void finishEndsTheActivityAndAsksForExit() {
        assertExitAsked(AdManager::finish);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitPromptsAskBeforeQuitting() {
        shown(AdManager::showmyDialog);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Going through shown() drains the looper so the click's dismissal takes effect.
        shown(() -> dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick());
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        shown(AdManager::showExit);
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(dialog, exit);
        assertTrue(exit.isShowing());
        // The positive button must end the activity and call exit with status 0.
        assertExitAsked(() -> exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick());
        assertTrue(activity.isFinishing());
    }
}
