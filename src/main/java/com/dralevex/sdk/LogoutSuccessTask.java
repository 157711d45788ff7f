package com.dralevex.sdk;

/**
 * Posted by MultiSDK.onLogoutSuccess; delivers the result to the game's listener, then to the debug
 * listener when one is set.
 */
class LogoutSuccessTask implements Runnable {
    final MultiSDK sdk;

    LogoutSuccessTask(MultiSDK sdk) {
        this.sdk = sdk;
    }

    @Override
    public void run() {
        // The game's listener must already be set; the debug listener is optional.
        sdk.sdkResultListener.onLogoutSuccess();
        if (sdk.debugListener != null) {
            sdk.debugListener.onLogoutSuccess();
        }
    }
}
