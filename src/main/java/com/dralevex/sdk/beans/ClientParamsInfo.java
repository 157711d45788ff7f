package com.dralevex.sdk.beans;

/**
 * The client params the game passes to init; they carry the app id.
 */
public class ClientParamsInfo {

    private String appid;

    public ClientParamsInfo(String clientParams) {
        // The whole client params string is kept as the app id, unparsed.
        this.appid = clientParams;
    }

    public String getAppid() {
        return appid;
    }
}
