/*
 * Offers a single entry point that forwards each call unchanged to one of two singletons.
 * Lifecycle events, the listener, init and the exit-dialog flag go to MultiSDK, while login,
 * logout, pay, role, fcm, float window and exit go to MultiSdkChannel. It keeps no state of its
 * own besides its instance, so calls may come in any order those two allow.
 */
package com.dralevex.sdk;

import android.app.Activity;
import android.content.Intent;

import com.dralevex.sdk.beans.OrderInfo;
import com.dralevex.sdk.beans.RoleInfo;
import com.dralevex.sdk.interfaces.IFcmCallback;
import com.dralevex.sdk.interfaces.ISdkResultListener;

/**
 * The SDK's face to the channel adapters: lifecycle, listener and init go to MultiSDK, the
 * channel calls to MultiSdkChannel.
 */
public class Game8USDK {

    /**
     * Created lazily on the first getInstance call and reused afterwards.
     */
    private static Game8USDK instance;

    private Game8USDK() {
    }

    public static Game8USDK getInstance() {
        if (instance == null) {
            instance = new Game8USDK();
        }
        return instance;
    }

    public void init(String clientParams, Activity activity) {
        MultiSDK.getInstance().init(clientParams, activity);
    }

    public boolean isSupportExitDialog() {
        return MultiSDK.getInstance().getIsSupportExitDialog();
    }

    /**
     * The result tasks in this package call MultiSDK's sdkResultListener without a null check, so
     * a listener should be set before init, login or pay can report back.
     */
    public void setSDKListener(ISdkResultListener sdkResultListener) {
        MultiSDK.getInstance().setSDKListener(sdkResultListener);
    }

    /**
     * Results are forwarded as they are; MultiSDK posts them on as an ActivityResultTask to the
     * channel's activity listener.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        MultiSDK.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onCreate(Activity activity) {
        MultiSDK.getInstance().onCreate(activity);
    }

    public void onDestroy(Activity activity) {
        MultiSDK.getInstance().onDestroy(activity);
    }

    public void onNewIntent(Intent intent) {
        MultiSDK.getInstance().onNewIntent(intent);
    }

    public void onPause(Activity activity) {
        MultiSDK.getInstance().onPause(activity);
    }

    public void onRestart(Activity activity) {
        MultiSDK.getInstance().onRestart(activity);
    }

    public void onResume(Activity activity) {
        MultiSDK.getInstance().onResume(activity);
    }

    public void onStart(Activity activity) {
        MultiSDK.getInstance().onStart(activity);
    }

    public void onStop(Activity activity) {
        MultiSDK.getInstance().onStop(activity);
    }

    /**
     * Each channel call here returns void, so its outcome reaches the game later through the
     * listener set above, not through a return value.
     */
    public void login(Activity activity) {
        MultiSdkChannel.getInstance().login(activity);
    }

    public void logout(Activity activity) {
        MultiSdkChannel.getInstance().logout(activity);
    }

    public void pay(OrderInfo orderInfo, Activity activity) {
        MultiSdkChannel.getInstance().pay(orderInfo, activity);
    }

    /**
     * dataType is handed on untouched, ending up in the channel's setRoleInfo.
     */
    public void setRoleInfo(RoleInfo roleInfo, int dataType, Activity activity) {
        MultiSdkChannel.getInstance().setRoleInfo(roleInfo, dataType, activity);
    }

    public void fcm(IFcmCallback fcmCallback, Activity activity) {
        MultiSdkChannel.getInstance().fcm(fcmCallback, activity);
    }

    public void showFloatWindow(Activity activity) {
        MultiSdkChannel.getInstance().showFloatWindow(activity);
    }

    public void hideFloatWindow(Activity activity) {
        MultiSdkChannel.getInstance().hideFloatWindow(activity);
    }

    public void destoryFloatWindow(Activity activity) {
        MultiSdkChannel.getInstance().destoryFloatWindow(activity);
    }

    public void exit(Activity activity) {
        MultiSdkChannel.getInstance().exit(activity);
    }
}
