/*
 * Each operation has its own outcome callbacks. Only login and switch account pass a UserInfo on
 * success, and pay reports an order id on both failure and success. Cancel exists only for login,
 * switch account and pay.
 */
package com.dralevex.sdk.interfaces;

import com.dralevex.sdk.beans.UserInfo;

/**
 * The results MultiSDK hands back to the game, on the main thread.
 */
public interface ISdkResultListener {

    void onInitSuccess();

    void onInitFailed(String message);

    void onExitSuccess();

    void onExitFailed(String message);

    void onLoginSuccess(UserInfo userInfo);

    void onLoginFailed(String message);

    void onLoginCancel();

    void onLogoutSuccess();

    void onLogoutFailed(String message);

    void onSwitchAccountSuccess(UserInfo userInfo);

    void onSwitchAccountFailed(String message);

    void onSwitchAccountCancel();

    void onPayCancel(String message);

    void onPayFailed(String orderId, String message);

    void onPaySuccess(String orderId, String extrInfo, String productId);

    void onSetRoleInfoSuccess();

    void onSetRoleInfoFailed(String message);
}
