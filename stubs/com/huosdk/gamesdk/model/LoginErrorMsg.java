package com.huosdk.gamesdk.model;

/**
 * Stand-in for HuoSdk's login error (HuoSdk is not served by any registry).
 */
public class LoginErrorMsg {
    public int code;
    public String msg;

    public LoginErrorMsg(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
