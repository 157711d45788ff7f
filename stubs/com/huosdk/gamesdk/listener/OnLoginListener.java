package com.huosdk.gamesdk.listener;

import com.huosdk.gamesdk.model.LoginErrorMsg;
import com.huosdk.gamesdk.model.LogincallBack;

/**
 * Stand-in for HuoSdk's login listener (HuoSdk is not served by any registry).
 */
public interface OnLoginListener {

    void loginSuccess(LogincallBack logincBack);

    void loginError(LoginErrorMsg loginErrorMsg);
}
