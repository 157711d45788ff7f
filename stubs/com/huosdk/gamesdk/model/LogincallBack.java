package com.huosdk.gamesdk.model;

/**
 * Stand-in for HuoSdk's login answer (HuoSdk is not served by any registry).
 */
public class LogincallBack {
    public String mem_id;
    public String user_token;

    public LogincallBack(String mem_id, String user_token) {
        this.mem_id = mem_id;
        this.user_token = user_token;
    }
}
