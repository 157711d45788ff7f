package com.dralevex.sdk.interfaces;

/**
 * Receives the outcome of a channel share.
 */
public interface IShareCallback {

    /**
     * Neither method carries a reason, so failures cannot be told apart.
     */
    void onSuccess();

    void onFailed();
}
