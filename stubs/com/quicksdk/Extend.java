package com.quicksdk;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for QuickSDK's plugin dispatcher (QuickSDK is not served by any registry); no QuickSDK
 * plugins are loaded here, so a plugin call is only logged.
 */
public class Extend {

    private static Extend instance;

    public static Extend getInstance() {
        if (instance == null) {
            instance = new Extend();
        }
        return instance;
    }

    public void callPlugin(Activity activity, int pluginEvent, Object... args) {
        Log.i("QuickSDK", "callPlugin " + pluginEvent);
    }
}
