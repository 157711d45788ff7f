/*
 * Each operation takes the calling Activity and returns nothing, so outcomes travel by callbacks.
 * fcm answers through its IFcmCallback.
 */
package com.dralevex.sdk.interfaces;

import android.app.Activity;

import com.dralevex.sdk.beans.OrderInfo;
import com.dralevex.sdk.beans.RoleInfo;

/**
 * One channel behind the aggregation SDK; MultiSdkChannel builds it by reflection and forwards to
 * it.
 */
public interface IChannel {

    void destoryFloatWindow(Activity activity);

    void exit(Activity activity);

    /**
     * data and callback are plain Objects, so their real types depend on funcType; DebugChannel
     * passes all four arguments to DebugAdapter.onDebugEvent.
     */
    void extendFunction(Activity activity, int funcType, Object data, Object callback);

    void fcm(IFcmCallback fcmCallback, Activity activity);

    void hideFloatWindow(Activity activity);

    void init(Activity activity);

    void login(Activity activity);

    void logout(Activity activity);

    void pay(OrderInfo orderInfo, Activity activity);

    /**
     * The meaning of the int type values is not defined in this interface.
     */
    void setRoleInfo(RoleInfo roleInfo, int type, Activity activity);

    void showFloatWindow(Activity activity);

    void switchAccount(Activity activity);
}
