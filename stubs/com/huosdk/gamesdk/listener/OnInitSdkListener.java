package com.huosdk.gamesdk.listener;

/**
 * Stand-in for HuoSdk's init listener (HuoSdk is not served by any registry).
 */
public interface OnInitSdkListener {

    void initSuccess(String code, String msg);

    void initError(String code, String msg);
}
