package com.dralevex.sdk;

/**
 * Posted by MultiSDK.onSetRoleInfoSuccess; delivers the result to the game's listener, then to the debug
 * listener when one is set.
 */
class SetRoleInfoSuccessTask implements Runnable {
    final MultiSDK sdk;

    SetRoleInfoSuccessTask(MultiSDK sdk) {
        this.sdk = sdk;
    }

    @Override
    public void run() {
        // The game's listener must already be set; the debug listener is optional.
        sdk.sdkResultListener.onSetRoleInfoSuccess();
        if (sdk.debugListener != null) {
            sdk.debugListener.onSetRoleInfoSuccess();
        }
    }
}
