package com.dralevex.sdk.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The packaged channel config, a JSON object of string entries; text that is absent or not JSON
 * gives an empty config.
 */
public class ChannelConfigInfo {

    private JSONObject config;

    public ChannelConfigInfo(String configText) {
        try {
            // JSON array text or any other non-object text also ends in the empty config.
            config = new JSONObject(configText);
        } catch (JSONException e) {
            config = new JSONObject();
        }
    }

    public boolean contains(String key) {
        return config.has(key);
    }

    public String getString(String key) {
        // optString gives an empty string, not null, for a missing key; use contains to tell
        // missing from empty.
        return config.optString(key);
    }

    public boolean isEmpty() {
        return config.length() == 0;
    }
}
