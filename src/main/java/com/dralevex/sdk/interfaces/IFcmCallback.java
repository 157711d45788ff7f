package com.dralevex.sdk.interfaces;

import com.dralevex.sdk.beans.FcmInfo;

/**
 * Receives the channel's anti-addiction answer.
 */
public interface IFcmCallback {

    /**
     * Only success has a method; no failure path is declared.
     */
    void onSuccess(FcmInfo fcmInfo);
}
