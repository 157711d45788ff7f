package com.dralevex.sdk;

/**
 * Posted by MultiSDK.onExitFailed; delivers the result to the game's listener, then to the debug
 * listener when one is set.
 */
class ExitFailedTask implements Runnable {
    final MultiSDK sdk;
    final String msg;

    ExitFailedTask(MultiSDK sdk, String msg) {
        this.sdk = sdk;
        this.msg = msg;
    }

    @Override
    public void run() {
        // The game's listener is used without a null check, so it must be set first. The debug
        // listener is optional.
        sdk.sdkResultListener.onExitFailed(msg);
        if (sdk.debugListener != null) {
            sdk.debugListener.onExitFailed(msg);
        }
    }
}
