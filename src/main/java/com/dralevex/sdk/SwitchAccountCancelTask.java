package com.dralevex.sdk;

/**
 * Posted by MultiSDK.onSwitchAccountCancel; delivers the result to the game's listener, then to the debug
 * listener when one is set.
 */
class SwitchAccountCancelTask implements Runnable {
    final MultiSDK sdk;

    SwitchAccountCancelTask(MultiSDK sdk) {
        this.sdk = sdk;
    }

    @Override
    public void run() {
        // The game's listener must already be set; the debug listener is optional.
        sdk.sdkResultListener.onSwitchAccountCancel();
        if (sdk.debugListener != null) {
            sdk.debugListener.onSwitchAccountCancel();
        }
    }
}
