package com.dralevex.sdk;

/**
 * Fixed facts about this build of the aggregation SDK.
 */
public class MultiConfigInfo {

    private static MultiConfigInfo instance;

    private MultiConfigInfo() {
    }

    public static MultiConfigInfo getInstance() {
        if (instance == null) {
            instance = new MultiConfigInfo();
        }
        return instance;
    }

    public String getMultiSDKVersion() {
        // A fixed string, not read from any config file.
        return "1.0.0";
    }
}
