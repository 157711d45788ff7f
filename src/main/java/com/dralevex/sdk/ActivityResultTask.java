package com.dralevex.sdk;

import android.app.Activity;
import android.content.Intent;

/**
 * Posted by MultiSDK.onActivityResult; hands the result to the channel's activity listener on the
 * main thread.
 */
class ActivityResultTask implements Runnable {
    final MultiSDK sdk;
    final Activity activity;
    final int requestCode;
    final int resultCode;
    final Intent data;

    ActivityResultTask(MultiSDK sdk, Activity activity, int requestCode, int resultCode, Intent data) {
        this.sdk = sdk;
        this.activity = activity;
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public void run() {
        // activityListener is read when the task runs, not when it is posted.
        sdk.activityListener.onActivityResult(activity, requestCode, resultCode, data);
    }
}
