package com.dralevex.sdk.interfaces;

import org.json.JSONObject;

/**
 * Receives a channel server answer on the main thread: its data when code is 0, otherwise its msg.
 */
public interface IHttpCallback {

    /**
     * data is never null; an answer without data gives an empty object.
     */
    void onSuccess(JSONObject data);

    void onFailed(String msg);
}
