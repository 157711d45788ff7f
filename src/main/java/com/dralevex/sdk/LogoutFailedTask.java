package com.dralevex.sdk;

/**
 * Posted by MultiSDK.onLogoutFailed; delivers the result to the game's listener, then to the debug
 * listener when one is set.
 */
class LogoutFailedTask implements Runnable {
    final MultiSDK sdk;
    final String msg;

    LogoutFailedTask(MultiSDK sdk, String msg) {
        this.sdk = sdk;
        this.msg = msg;
    }

    @Override
    public void run() {
        // The game's listener must already be set; the debug listener is optional.
        sdk.sdkResultListener.onLogoutFailed(msg);
        if (sdk.debugListener != null) {
            sdk.debugListener.onLogoutFailed(msg);
        }
    }
}
