package com.dralevex.sdk;

import android.app.Activity;

/**
 * Posted by MultiSdkChannel so that the channel's logout runs on the main thread.
 */
class LogoutTask implements Runnable {
    final MultiSdkChannel sdkChannel;
    final Activity activity;

    LogoutTask(MultiSdkChannel sdkChannel, Activity activity) {
        this.sdkChannel = sdkChannel;
        this.activity = activity;
    }

    @Override
    public void run() {
        // sdkChannel.channel is read when the task runs, on the main thread.
        sdkChannel.channel.logout(activity);
    }
}
