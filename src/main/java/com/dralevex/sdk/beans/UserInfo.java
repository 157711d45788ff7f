package com.dralevex.sdk.beans;

/**
 * The user the channel server answered a login with.
 */
public class UserInfo {

    private String uid;
    /**
     * Both values are null until set; the debug log then prints them as "null".
     */
    private String token;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
