package com.dralevex.sdk.debug;

import android.app.Activity;

import com.dralevex.sdk.beans.OrderInfo;
import com.dralevex.sdk.beans.RoleInfo;
import com.dralevex.sdk.interfaces.IChannel;
import com.dralevex.sdk.interfaces.IFcmCallback;

/**
 * The channel used when no channel config is packaged: every call is answered by DebugAdapter's
 * dialogs, float button and log panel.
 */
public class DebugChannel implements IChannel {

    /**
     * ReflectFactory builds channels through a constructor with a single Activity parameter.
     */
    public DebugChannel(Activity activity) {
    }

    @Override
    public void destoryFloatWindow(Activity activity) {
        // destoryFloatWindow keeps the interface's spelling; the adapter method is spelled
        // destroyFloatWindow.
        DebugAdapter.getInstance().destroyFloatWindow(activity);
    }

    @Override
    public void exit(Activity activity) {
        DebugAdapter.getInstance().showExitDialog(activity);
    }

    @Override
    public void extendFunction(Activity activity, int funcType, Object data, Object callback) {
        // funcType, data and callback go to the adapter unchecked; their meaning is decided there.
        DebugAdapter.getInstance().onDebugEvent(activity, funcType, data, callback);
    }

    @Override
    public void fcm(IFcmCallback fcmCallback, Activity activity) {
        // The anti-addiction answer comes from the adapter rather than from a channel SDK.
        DebugAdapter.getInstance().notifyFcmCallback(fcmCallback, activity);
    }

    @Override
    public void hideFloatWindow(Activity activity) {
        DebugAdapter.getInstance().hideFloatWindow(activity);
    }

    /**
     * The log panel is built before the init result, since the debug listener writes that result
     * to it.
     */
    @Override
    public void init(Activity activity) {
        DebugFloatLog.getInstance().showPopupWindow();
        // Each init call starts another ShakeDetector, each registering its own sensor listener.
        new ShakeDetector().start(activity);
        DebugAdapter.getInstance().onSdkInit(activity);
    }

    @Override
    public void login(Activity activity) {
        DebugAdapter.getInstance().showLoginDialog(activity);
    }

    @Override
    public void logout(Activity activity) {
        DebugAdapter.getInstance().logout(activity);
    }

    @Override
    public void pay(OrderInfo orderInfo, Activity activity) {
        DebugAdapter.getInstance().showPayDialog(orderInfo, activity);
    }

    @Override
    public void setRoleInfo(RoleInfo roleInfo, int type, Activity activity) {
        // type is passed through unchanged; the adapter decides how the report is labelled.
        DebugAdapter.getInstance().reportRoleInfo(roleInfo, type, activity);
    }

    @Override
    public void showFloatWindow(Activity activity) {
        DebugAdapter.getInstance().showFloatWindow(activity);
    }

    @Override
    public void switchAccount(Activity activity) {
        DebugAdapter.getInstance().showAccountInputDialog(activity);
    }
}
