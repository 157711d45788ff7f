package com.dralevex.sdk.interfaces;

/**
 * Called with the UserInfo once the channel server has accepted a login.
 */
public interface IApiCallback {

    /**
     * doSucess keeps this spelling; obj arrives as Object and has to be cast to UserInfo.
     */
    void doSucess(Object obj);
}
