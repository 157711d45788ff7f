package com.dralevex.sdk;

/**
 * Posted by MultiSDK.onLoginCancel; delivers the result to the game's listener, then to the debug
 * listener when one is set.
 */
class LoginCancelTask implements Runnable {
    final MultiSDK sdk;

    LoginCancelTask(MultiSDK sdk) {
        this.sdk = sdk;
    }

    @Override
    public void run() {
        // The game's listener must already be set; the debug listener is optional.
        sdk.sdkResultListener.onLoginCancel();
        if (sdk.debugListener != null) {
            sdk.debugListener.onLoginCancel();
        }
    }
}
