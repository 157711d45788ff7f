package com.dralevex.sdk;

/**
 * Posted by MultiSDK.onLoginFailed; delivers the result to the game's listener, then to the debug
 * listener when one is set.
 */
class LoginFailedTask implements Runnable {
    final MultiSDK sdk;
    final String msg;

    LoginFailedTask(MultiSDK sdk, String msg) {
        this.sdk = sdk;
        this.msg = msg;
    }

    @Override
    public void run() {
        // The game's listener must already be set; the debug listener is called only when it is
        // set.
        sdk.sdkResultListener.onLoginFailed(msg);
        if (sdk.debugListener != null) {
            sdk.debugListener.onLoginFailed(msg);
        }
    }
}
