/*
 * Implements IChannel by passing every operation, with its arguments unchanged, to the SDKAdpater
 * singleton, except destoryFloatWindow and switchAccount, whose bodies are empty. Its constructor
 * takes an Activity, which is the constructor form that ReflectFactory.getChannelInterfaceObj
 * looks up by reflection for plugin types other than 3. The constructor also hooks lifecycle
 * callbacks into MultiSDK.
 */
package com.dralevex.sdk;

import android.app.Activity;

import com.dralevex.sdk.beans.OrderInfo;
import com.dralevex.sdk.beans.RoleInfo;
import com.dralevex.sdk.interfaces.IChannel;
import com.dralevex.sdk.interfaces.IFcmCallback;

public class GamedogChannel implements IChannel {
    public GamedogChannel(Activity activity) {
        // MultiSDK keeps a single activityListener, so this replaces any listener set before it.
        // Until some listener is set, MultiSDK's lifecycle methods forward nothing.
        MultiSDK.getInstance().setActivityListener(new ActivityCallbackAdapter());
    }
    @Override
    public void destoryFloatWindow(Activity activity) {

    }

    @Override
    public void exit(Activity activity) {
        SDKAdpater.getInstance().exit(activity);
    }

    @Override
    public void extendFunction(Activity activity, int funcType, Object data, Object callback) {
        SDKAdpater.getInstance().extendFunction(activity,funcType,data,callback);
    }

    @Override
    public void fcm(IFcmCallback fcmCallback, Activity activity) {
        SDKAdpater.getInstance().fcm(fcmCallback, activity);

    }

    @Override
    public void hideFloatWindow(Activity activity) {
        SDKAdpater.getInstance().hideFloatWindow(activity);
    }

    @Override
    public void init(Activity activity) {
        SDKAdpater.getInstance().init(activity);
    }

    @Override
    public void login(Activity activity) {
        SDKAdpater.getInstance().login(activity);
    }

    @Override
    public void logout(Activity activity) {
        SDKAdpater.getInstance().logout(activity);
    }

    @Override
    public void pay(OrderInfo orderInfo, Activity activity) {
        SDKAdpater.getInstance().pay(orderInfo,activity);
    }

    @Override
    public void setRoleInfo(RoleInfo roleInfo, int type, Activity activity) {
        SDKAdpater.getInstance().setRoleInfo(roleInfo,type,activity);
    }

    @Override
    public void showFloatWindow(Activity activity) {
        SDKAdpater.getInstance().showFloatWindow(activity);
    }

    @Override
    public void switchAccount(Activity activity) {

    }
}
