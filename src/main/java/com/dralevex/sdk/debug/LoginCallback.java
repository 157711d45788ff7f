/*
 * On a successful login, stores the adapter's login user for the activity, then reports the result
 * to MultiSDK.
 */
package com.dralevex.sdk.debug;

import android.app.Activity;

import com.dralevex.sdk.MultiSDK;
import com.dralevex.sdk.beans.UserInfo;
import com.dralevex.sdk.interfaces.IApiCallback;

class LoginCallback implements IApiCallback {
    final DebugAdapter adapter;
    final Activity activity;

    LoginCallback(DebugAdapter adapter, Activity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public void doSucess(Object data) {
        adapter.saveUserInfo(adapter.getLoginUser(activity), activity);
        // data must be a UserInfo; any other type throws ClassCastException after the user info
        // has already been saved.
        MultiSDK.getInstance().onLoginSuccess((UserInfo) data);
    }
}
