package com.huosdk.gamesdk.listener;

/**
 * Stand-in for HuoSdk's logout listener (HuoSdk is not served by any registry).
 */
public interface OnLogoutListener {

    void logoutSuccess(int type, String code, String msg);

    void logoutError(int type, String code, String msg);
}
