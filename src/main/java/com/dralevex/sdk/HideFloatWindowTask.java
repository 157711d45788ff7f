package com.dralevex.sdk;

import android.app.Activity;

/**
 * Posted by MultiSdkChannel so that the channel's hideFloatWindow runs on the main thread.
 */
class HideFloatWindowTask implements Runnable {
    final MultiSdkChannel sdkChannel;
    final Activity activity;

    HideFloatWindowTask(MultiSdkChannel sdkChannel, Activity activity) {
        this.sdkChannel = sdkChannel;
        this.activity = activity;
    }

    @Override
    public void run() {
        sdkChannel.channel.hideFloatWindow(activity);
    }
}
