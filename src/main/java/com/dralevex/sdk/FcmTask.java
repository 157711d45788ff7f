package com.dralevex.sdk;

import android.app.Activity;

import com.dralevex.sdk.interfaces.IFcmCallback;

/**
 * Posted by MultiSdkChannel so that the channel's fcm runs on the main thread.
 */
class FcmTask implements Runnable {
    final MultiSdkChannel sdkChannel;
    final IFcmCallback fcmCallback;
    final Activity activity;

    FcmTask(MultiSdkChannel sdkChannel, IFcmCallback fcmCallback, Activity activity) {
        this.sdkChannel = sdkChannel;
        this.fcmCallback = fcmCallback;
        this.activity = activity;
    }

    @Override
    public void run() {
        // The callback goes to the channel unchanged, and the channel alone reports the result
        // through it.
        sdkChannel.channel.fcm(fcmCallback, activity);
    }
}
