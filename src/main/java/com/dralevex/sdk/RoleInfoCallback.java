package com.dralevex.sdk;

import android.util.Log;

import com.dralevex.sdk.interfaces.IHttpCallback;

import org.json.JSONObject;

/**
 * Logs the server's answer to a role upload; the channel's role report does not wait for it.
 */
class RoleInfoCallback implements IHttpCallback {
    final ReflectFactory factory;

    RoleInfoCallback(ReflectFactory factory) {
        this.factory = factory;
    }

    @Override
    public void onSuccess(JSONObject data) {
        // Only logs the result. Neither outcome reaches the game's listener.
        Log.i("MultiSDK", "roleInfo uploaded");
    }

    @Override
    public void onFailed(String msg) {
        // A failed upload is only logged here and does not stop the channel's own role report.
        Log.e("MultiSDK", "roleInfo upload failed: " + msg);
    }
}
