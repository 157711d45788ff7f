package com.quicksdk.notifier;

/**
 * Stand-in for QuickSDK's pay notifier (QuickSDK is not served by any registry); the game
 * implements it.
 */
public interface PayNotifier {

    void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams);

    void onCancel(String cpOrderID);

    void onFailed(String cpOrderID, String message, String trace);
}
