package com.dralevex.sdk;

import android.app.Activity;

import com.dralevex.sdk.beans.UserInfo;
import com.dralevex.sdk.interfaces.IApiCallback;
import com.dralevex.sdk.interfaces.IHttpCallback;

import org.json.JSONObject;

/**
 * Turns the server's login answer into the current UserInfo and hands it to the channel's
 * callback; a refused login is reported as a login failure.
 */
class SdkLoginCallback implements IHttpCallback {
    final ReflectFactory factory;
    final IApiCallback callback;
    final Activity activity;

    SdkLoginCallback(ReflectFactory factory, IApiCallback callback, Activity activity) {
        this.factory = factory;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject data) {
        // optString gives an empty string for a missing uid or token, so the login still succeeds
        // with an empty value.
        UserInfo userInfo = new UserInfo();
        userInfo.setUid(data.optString("uid"));
        userInfo.setToken(data.optString("token"));
        // The user is stored before the callback, so code run by doSucess already sees the current
        // user.
        MultiSDK.getInstance().setUserInfo(userInfo);
        callback.doSucess(userInfo);
    }

    @Override
    public void onFailed(String msg) {
        // On failure the channel's callback is not called; MultiSDK reports the failure instead.
        MultiSDK.getInstance().onLoginFailed(msg);
    }
}
