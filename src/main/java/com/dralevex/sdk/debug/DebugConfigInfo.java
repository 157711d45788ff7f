/*
 * A lazily created singleton with no state that builds debug server URLs by appending fixed paths,
 * and an appid query where needed, to one base address.
 */
package com.dralevex.sdk.debug;

/**
 * The debug agent and the channel server APIs it uses; the server runs on this machine.
 */
public class DebugConfigInfo {

    private static final String SERVER = "http://localhost:18980";

    private static DebugConfigInfo instance;

    private DebugConfigInfo() {
    }

    public static DebugConfigInfo getInstance() {
        if (instance == null) {
            instance = new DebugConfigInfo();
        }
        return instance;
    }

    public String getAgent() {
        return "debug";
    }

    public String getSdkLoginApi(String appid) {
        return SERVER + "/sdk/login?appid=" + appid;
    }

    public String getCreateOrderApi() {
        return SERVER + "/sdk/order";
    }

    public String getRoleInfoApi() {
        return SERVER + "/sdk/role";
    }

    public String getPayCallbackApi(String appId) {
        return SERVER + "/sdk/paycallback?appid=" + appId;
    }
}
