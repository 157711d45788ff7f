package com.dralevex.sdk;

/**
 * Posted by MultiSDK.onSetRoleInfoFailed; delivers the result to the game's listener, then to the debug
 * listener when one is set.
 */
class SetRoleInfoFailedTask implements Runnable {
    final MultiSDK sdk;
    final String msg;

    SetRoleInfoFailedTask(MultiSDK sdk, String msg) {
        this.sdk = sdk;
        this.msg = msg;
    }

    @Override
    public void run() {
        // The game's listener must already be set; the debug listener is optional.
        sdk.sdkResultListener.onSetRoleInfoFailed(msg);
        if (sdk.debugListener != null) {
            sdk.debugListener.onSetRoleInfoFailed(msg);
        }
    }
}
