package com.quicksdk.apiadapter;

import android.app.Activity;

/**
 * Stand-in for QuickSDK's SDK adapter type (QuickSDK is not served by any registry).
 */
public interface ISdkAdapter {

    void init(Activity activity);

    boolean isShowExitDialog();

    void exit(Activity activity);

    void checkUpdate(Activity activity);

    String getChannelSdkVersion();

    String getSdkSubVersion();
}
