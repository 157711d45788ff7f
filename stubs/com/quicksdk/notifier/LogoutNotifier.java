package com.quicksdk.notifier;

/**
 * Stand-in for QuickSDK's logout notifier (QuickSDK is not served by any registry); the game
 * implements it.
 */
public interface LogoutNotifier {

    void onSuccess();

    void onFailed(String message, String trace);
}
