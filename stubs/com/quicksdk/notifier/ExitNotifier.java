package com.quicksdk.notifier;

/**
 * Stand-in for QuickSDK's exit notifier (QuickSDK is not served by any registry); the game
 * implements it.
 */
public interface ExitNotifier {

    void onSuccess();

    void onFailed(String message, String trace);
}
