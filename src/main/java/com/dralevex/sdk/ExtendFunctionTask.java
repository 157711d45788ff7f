/*
 * Carries one extendFunction call to the main thread, holding its arguments until run.
 */
package com.dralevex.sdk;

import android.app.Activity;

/**
 * Posted by MultiSdkChannel so that the channel's extendFunction runs on the main thread.
 */
class ExtendFunctionTask implements Runnable {
    final MultiSdkChannel sdkChannel;
    final Activity activity;
    final int code;
    final Object data;
    final Object callBack;

    ExtendFunctionTask(MultiSdkChannel sdkChannel, Activity activity, int code, Object data, Object callBack) {
        this.sdkChannel = sdkChannel;
        this.activity = activity;
        this.code = code;
        this.data = data;
        this.callBack = callBack;
    }

    @Override
    public void run() {
        // The channel is read from sdkChannel when the task runs, not when it is built; data and
        // callBack pass through untyped.
        sdkChannel.channel.extendFunction(activity, code, data, callBack);
    }
}
