package com.dralevex.sdk;

import android.app.Activity;

/**
 * Posted by MultiSdkChannel so that the channel's switchAccount runs on the main thread.
 */
class SwitchAccountTask implements Runnable {
    final MultiSdkChannel sdkChannel;
    final Activity activity;

    SwitchAccountTask(MultiSdkChannel sdkChannel, Activity activity) {
        this.sdkChannel = sdkChannel;
        this.activity = activity;
    }

    @Override
    public void run() {
        // The channel is read when the task runs, so a channel set after posting is the one
        // called.
        sdkChannel.channel.switchAccount(activity);
    }
}
