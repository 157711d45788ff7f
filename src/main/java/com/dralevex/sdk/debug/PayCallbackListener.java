/*
 * Only writes the server's answer to logcat under the tag MultiSDKDebug. Neither branch calls
 * MultiSDK, so this outcome is not passed on to the game.
 */
package com.dralevex.sdk.debug;

import android.util.Log;

import com.dralevex.sdk.interfaces.IHttpCallback;

import org.json.JSONObject;

/**
 * Logs the server's answer to the debug pay callback.
 */
class PayCallbackListener implements IHttpCallback {
    final DebugAdapter adapter;

    PayCallbackListener(DebugAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(JSONObject data) {
        Log.i("MultiSDKDebug", "pay callback accepted: " + data);
    }

    @Override
    public void onFailed(String msg) {
        Log.e("MultiSDKDebug", "pay callback refused: " + msg);
    }
}
