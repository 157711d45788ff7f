package com.huosdk.gamesdk.listener;

/**
 * Stand-in for HuoSdk's role report callback (HuoSdk is not served by any registry).
 */
public interface SubmitRoleInfoCallBack {

    void submitSuccess();

    void submitFail(String msg);
}
