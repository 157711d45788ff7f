package com.dralevex.sdk;

import com.dralevex.sdk.beans.UserInfo;

/**
 * Posted by MultiSDK.onLoginSuccess; delivers the result to the game's listener, then to the debug
 * listener when one is set.
 */
class LoginSuccessTask implements Runnable {
    final MultiSDK sdk;
    final UserInfo userInfo;

    LoginSuccessTask(MultiSDK sdk, UserInfo userInfo) {
        this.sdk = sdk;
        this.userInfo = userInfo;
    }

    @Override
    public void run() {
        // The same UserInfo object goes to both listeners, the game's first.
        sdk.sdkResultListener.onLoginSuccess(userInfo);
        if (sdk.debugListener != null) {
            sdk.debugListener.onLoginSuccess(userInfo);
        }
    }
}
