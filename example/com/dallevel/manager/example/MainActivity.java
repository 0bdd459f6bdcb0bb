/*
 * Sets up all of AdManager's ads when the activity is created: AdManager.init runs first, then the
 * AdMob and Facebook banners and Chartboost are set up for this activity.
 */
package com.dallevel.manager.example;

import android.app.Activity;
import android.os.Bundle;

import com.dallevel.manager.AdManager;

/** Plays an app's part: its activity sets AdManager up as it starts. */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdManager.init(this);
        AdManager.initAdBottom(this);
        AdManager.initFBAdBottom(this);
        AdManager.initCharboost(this);
    }
}
