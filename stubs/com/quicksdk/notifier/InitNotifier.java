package com.quicksdk.notifier;

/**
 * Stand-in for QuickSDK's init notifier (QuickSDK is not served by any registry); the game
 * implements it.
 */
public interface InitNotifier {

    void onSuccess();

    void onFailed(String message, String trace);
}
