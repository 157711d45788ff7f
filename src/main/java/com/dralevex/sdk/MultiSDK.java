/*
 * Singleton that stores the host Activity, the parsed client parameters and the logged-in user,
 * forwards Android lifecycle events to one IActivityListener, and relays SDK results to one
 * ISdkResultListener. Whichever of init or onCreate runs first records the Activity and triggers
 * MultiSdkChannel.initComponent, so the channel object exists before other calls reach it. Result
 * methods such as onLoginSuccess do nothing until setSDKListener has supplied a listener. Each one
 * posts a task through runMainThread instead of calling the listener directly.
 */
package com.dralevex.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import com.dralevex.sdk.beans.ClientParamsInfo;
import com.dralevex.sdk.beans.UserInfo;
import com.dralevex.sdk.interfaces.IActivityListener;
import com.dralevex.sdk.interfaces.ISdkResultListener;

public class MultiSDK {

    /**
     * Set only by the first of init or onCreate to run. Later calls with another Activity leave it
     * unchanged, so getContext keeps returning that first Activity.
     */
    private Activity activity;
    private ClientParamsInfo clientParamsInfo;
    /**
     * Package-private, as is sdkResultListener. Each is null until its setter runs, and every
     * forwarding method checks for null first.
     */
    IActivityListener activityListener;
    ISdkResultListener sdkResultListener;
	private boolean isSupportExitDialog = false;
    /**
     * Changed only through setUserInfo within this class. MultiSdkChannel.pay and setRoleInfo
     * refuse to proceed while it is null or its uid is empty.
     */
    private UserInfo userInfo;

    private static MultiSDK instance;

    ISdkResultListener debugListener;
	
    /**
     * Bound to the main Looper when the singleton is built, so tasks posted through it run on the
     * UI thread no matter which thread posted them.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private MultiSDK() {
    }

    public ClientParamsInfo getClientParamsInfo() {
        return clientParamsInfo;
    }

    /**
     * Lazily creates the single instance on the first call. The private constructor keeps other
     * code from making a second one.
     */
    public static MultiSDK getInstance() {
        if (instance == null) {
            instance = new MultiSDK();
        }
        return instance;
    }

    public Activity getContext() {
        return activity;
    }
	
	public boolean getIsSupportExitDialog() {
		return isSupportExitDialog;
	}

    public String getSdkVerion() {
        return MultiConfigInfo.getInstance().getMultiSDKVersion();
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Unlike onCreate, this parses clientParams again on every call and replaces the previous
     * ClientParamsInfo. It also asks MultiSdkChannel to init every time, but the channel only
     * posts that work if initComponent produced a channel.
     */
    public void init(String clientParams, final Activity activity) {
        if (this.activity == null) {
            this.activity = activity;
            // Runs only while no Activity is stored yet. It loads the type-1 channel plugin
            // through ReflectFactory.
            MultiSdkChannel.getInstance().initComponent();
        }
        // Built before the channel init is posted, so the posted work sees the new values through
        // getClientParamsInfo.
        clientParamsInfo = new ClientParamsInfo(clientParams);
        MultiSdkChannel.getInstance().init(activity);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data){
        if (activityListener != null) {
            // Only this lifecycle event is posted to the main thread. The others call the listener
            // directly on the caller's thread.
            MultiSDK.getInstance().runMainThread(new ActivityResultTask(this, activity, requestCode, resultCode, data));
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (activityListener != null) {
            activityListener.onConfigurationChanged(newConfig);
        }
    }

    public void onCreate(Activity activity){
        if (this.activity == null) {
            this.activity = activity;
            MultiSdkChannel.getInstance().initComponent();
        }
		
        // Forwarded after the component setup above. A listener registered by the channel's
        // constructor, as GamedogChannel's does, therefore already receives this first onCreate.
        if (activityListener != null) {
            activityListener.onCreate(activity);
        }
    }

    public void onDestroy(Activity activity) {
        if (activityListener != null) {
            activityListener.onDestroy(activity);
        }
    }

    public void onExitFailed(String msg) {
        if (sdkResultListener != null) {
            MultiSDK.getInstance().runMainThread(new ExitFailedTask(this, msg));
        }
    }

    public void onExitSuccess() {
        if (sdkResultListener != null) {
            MultiSDK.getInstance().runMainThread(new ExitSuccessTask(this));
        }
    }

    public void onInitFailed(String msg) {
        if (sdkResultListener != null) {
            MultiSDK.getInstance().runMainThread(new InitFailedTask(this, msg));
        }
    }

    public void onInitSuccess() {
        if (sdkResultListener != null) {
            MultiSDK.getInstance().runMainThread(new InitSuccessTask(this));
        }
    }

    public void onLoginCancel() {
        if (sdkResultListener != null) {
            MultiSDK.getInstance().runMainThread(new LoginCancelTask(this));
        }
    }

    public void onLoginFailed(String msg) {
        if (sdkResultListener != null) {
            MultiSDK.getInstance().runMainThread(new LoginFailedTask(this, msg));
        }
    }

    /**
     * The UserInfo is only handed to the task here; this method leaves the stored userInfo field
     * as it is.
     */
    public void onLoginSuccess(UserInfo userInfo){
        if (sdkResultListener != null) {
            MultiSDK.getInstance().runMainThread(new LoginSuccessTask(this, userInfo));
        }
    }

    public void onLogoutFailed(String msg) {
        if (sdkResultListener != null) {
            MultiSDK.getInstance().runMainThread(new LogoutFailedTask(this, msg));
        }
    }

    public void onLogoutSuccess() {
        if (sdkResultListener != null) {
            MultiSDK.getInstance().runMainThread(new LogoutSuccessTask(this));
        }
    }

    public void onNewIntent(Intent intent) {
        if (activityListener != null) {
            activityListener.onNewIntent(intent);
        }
    }

    public void onPause(Activity activity) {
        if (activityListener != null) {
            activityListener.onPause(activity);
        }
    }

    public void onPayCancel(String msg) {
        if (sdkResultListener != null) {
            MultiSDK.getInstance().runMainThread(new PayCancelTask(this, msg));
        }
    }

    public void onPayFailed(String msg, String orderId) {
        if (sdkResultListener != null) {
            MultiSDK.getInstance().runMainThread(new PayFailedTask(this, msg, orderId));
        }
    }

    public void onPaySuccess(String msg, String orderId, String thirdData) {
        if (sdkResultListener != null) {
            MultiSDK.getInstance().runMainThread(new PaySuccessTask(this, msg, orderId, thirdData));
        }
    }

    public void onRestart(Activity activity) {
        if (activityListener != null) {
            activityListener.onRestart(activity);
        }
    }

    public void onResume(Activity activity) {
        if (activityListener != null) {
            activityListener.onResume(activity);
        }
    }

    public void onSetRoleInfoFailed(String msg) {
        if (sdkResultListener != null) {
            MultiSDK.getInstance().runMainThread(new SetRoleInfoFailedTask(this, msg));
        }
    }

    public void onSetRoleInfoSuccess() {
        if (sdkResultListener != null) {
            MultiSDK.getInstance().runMainThread(new SetRoleInfoSuccessTask(this));
        }
    }

    public void onStart(Activity activity) {
        if (activityListener != null) {
            activityListener.onStart(activity);
        }
    }

    public void onStop(Activity activity) {
        if (activityListener != null) {
            activityListener.onStop(activity);
        }
    }

    public void onSwitchAccountCancel() {
        if (sdkResultListener != null) {
            MultiSDK.getInstance().runMainThread(new SwitchAccountCancelTask(this));
        }
    }

    public void onSwitchAccountFailed(String msg) {
        if (sdkResultListener != null) {
            MultiSDK.getInstance().runMainThread(new SwitchAccountFailedTask(this, msg));
        }
    }

    public void onSwitchAccountSuccess(UserInfo userInfo) {
        if (sdkResultListener != null) {
            MultiSDK.getInstance().runMainThread(new SwitchAccountSuccessTask(this, userInfo));
        }
    }

    /**
     * Handler.post queues the runnable, so even a call made on the main thread returns before the
     * runnable runs. Results therefore arrive in posting order rather than synchronously.
     */
    public void runMainThread(Runnable runnable) {
        if (mainHandler != null) {
            mainHandler.post(runnable);
        } else if (activity != null) {
            activity.runOnUiThread(runnable);
        }
    }

    /**
     * Replaces any previous listener. Passing null stops all lifecycle forwarding.
     */
    public void setActivityListener(IActivityListener activityListener) {
        this.activityListener = activityListener;
    }

    public void setDebugListener(ISdkResultListener debugListener) {
        this.debugListener = debugListener;
    }

    public void setIsSupportExitDialog(boolean isSupportExitDialog) {
        this.isSupportExitDialog = isSupportExitDialog;
    }

    /**
     * Replaces any previous listener. Passing null turns every result method into a no-op.
     */
    public void setSDKListener(ISdkResultListener sdkResultListener) {
        this.sdkResultListener = sdkResultListener;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
