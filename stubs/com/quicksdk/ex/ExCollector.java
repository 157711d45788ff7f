package com.quicksdk.ex;

import android.util.Log;

/**
 * Stand-in for QuickSDK's error collector (QuickSDK is not served by any registry); errors are
 * written to the log instead of QuickSDK's service.
 */
public class ExCollector {

    public static void reportError(Throwable throwable, ExNode node) {
        Log.e("QuickSDK", "error in " + node, throwable);
    }
}
