package com.quicksdk.utility;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for QuickSDK's packaged config (QuickSDK is not served by any registry): the host fills
 * it with setConfigValue, and absent keys read as null.
 */
public class AppConfig {

    private static AppConfig instance;

    private final Map<String, String> config = new HashMap<>();

    public static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public String getConfigValue(String key) {
        return config.get(key);
    }

    public void setConfigValue(String key, String value) {
        config.put(key, value);
    }

    public String getChannelType() {
        return getConfigValue("channel_type");
    }

    public String getProductCode() {
        return getConfigValue("product_code");
    }
}
