package com.quicksdk;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for QuickSDK's splash activity (QuickSDK is not served by any registry); the splash
 * sequence that startSplash continues belongs to the host and is only logged here.
 */
public class QuickSdkSplashActivity extends Activity {

    public void startSplash() {
        Log.i("QuickSDK", "startSplash");
    }
}
