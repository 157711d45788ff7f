package com.dralevex.sdk;

import com.dralevex.sdk.beans.UserInfo;

/**
 * Posted by MultiSDK.onSwitchAccountSuccess; delivers the result to the game's listener, then to the debug
 * listener when one is set.
 */
class SwitchAccountSuccessTask implements Runnable {
    final MultiSDK sdk;
    final UserInfo userInfo;

    SwitchAccountSuccessTask(MultiSDK sdk, UserInfo userInfo) {
        this.sdk = sdk;
        this.userInfo = userInfo;
    }

    @Override
    public void run() {
        // The same UserInfo object goes to both listeners, the game's listener first.
        sdk.sdkResultListener.onSwitchAccountSuccess(userInfo);
        if (sdk.debugListener != null) {
            sdk.debugListener.onSwitchAccountSuccess(userInfo);
        }
    }
}
