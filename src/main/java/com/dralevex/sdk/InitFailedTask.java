package com.dralevex.sdk;

/**
 * Posted by MultiSDK.onInitFailed; delivers the result to the game's listener, then to the debug
 * listener when one is set.
 */
class InitFailedTask implements Runnable {
    final MultiSDK sdk;
    final String msg;

    InitFailedTask(MultiSDK sdk, String msg) {
        this.sdk = sdk;
        this.msg = msg;
    }

    @Override
    public void run() {
        // The game's listener must already be set; the debug listener is called only when it is
        // not null.
        sdk.sdkResultListener.onInitFailed(msg);
        if (sdk.debugListener != null) {
            sdk.debugListener.onInitFailed(msg);
        }
    }
}
