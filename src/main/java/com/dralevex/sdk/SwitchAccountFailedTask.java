package com.dralevex.sdk;

/**
 * Posted by MultiSDK.onSwitchAccountFailed; delivers the result to the game's listener, then to the debug
 * listener when one is set.
 */
class SwitchAccountFailedTask implements Runnable {
    final MultiSDK sdk;
    final String msg;

    SwitchAccountFailedTask(MultiSDK sdk, String msg) {
        this.sdk = sdk;
        this.msg = msg;
    }

    @Override
    public void run() {
        // The game's listener must already be set; the debug listener is optional.
        sdk.sdkResultListener.onSwitchAccountFailed(msg);
        if (sdk.debugListener != null) {
            sdk.debugListener.onSwitchAccountFailed(msg);
        }
    }
}
