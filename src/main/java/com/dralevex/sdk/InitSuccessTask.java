package com.dralevex.sdk;

/**
 * Posted by MultiSDK.onInitSuccess; delivers the result to the game's listener, then to the debug
 * listener when one is set.
 */
class InitSuccessTask implements Runnable {
    final MultiSDK sdk;

    InitSuccessTask(MultiSDK sdk) {
        this.sdk = sdk;
    }

    @Override
    public void run() {
        // The game's listener must already be set; the debug listener is optional.
        sdk.sdkResultListener.onInitSuccess();
        if (sdk.debugListener != null) {
            sdk.debugListener.onInitSuccess();
        }
    }
}
