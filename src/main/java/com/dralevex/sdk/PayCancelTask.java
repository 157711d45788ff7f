package com.dralevex.sdk;

/**
 * Posted by MultiSDK.onPayCancel; delivers the result to the game's listener, then to the debug
 * listener when one is set.
 */
class PayCancelTask implements Runnable {
    final MultiSDK sdk;
    final String msg;

    PayCancelTask(MultiSDK sdk, String msg) {
        this.sdk = sdk;
        this.msg = msg;
    }

    @Override
    public void run() {
        // The game's listener must already be set; the debug listener is optional.
        sdk.sdkResultListener.onPayCancel(msg);
        if (sdk.debugListener != null) {
            sdk.debugListener.onPayCancel(msg);
        }
    }
}
