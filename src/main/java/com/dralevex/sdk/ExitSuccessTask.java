package com.dralevex.sdk;

/**
 * Posted by MultiSDK.onExitSuccess; delivers the result to the game's listener, then to the debug
 * listener when one is set.
 */
class ExitSuccessTask implements Runnable {
    final MultiSDK sdk;

    ExitSuccessTask(MultiSDK sdk) {
        this.sdk = sdk;
    }

    @Override
    public void run() {
        // The game's listener must already be set; the debug listener is optional.
        sdk.sdkResultListener.onExitSuccess();
        if (sdk.debugListener != null) {
            sdk.debugListener.onExitSuccess();
        }
    }
}
