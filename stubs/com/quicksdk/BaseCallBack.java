package com.quicksdk;

/**
 * Stand-in for QuickSDK's callback type (QuickSDK is not served by any registry): the game's
 * callback for an extension call.
 */
public interface BaseCallBack {

    void onSuccess(Object... args);
}
