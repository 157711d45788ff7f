/*
 * Bridges the channel SDK's lifecycle and callbacks to QuickSDK. init registers one listener with
 * the channel SDK and then starts the channel init, whose result returns through that listener.
 * The listener forwards login, logout, switch and pay results to UserAdapter or PayAdapter, and
 * init and exit results to this class; exit failures and role-report results are only logged. The
 * supportExitDialog flag ties init, isShowExitDialog and exit together.
 */
package com.quicksdk.apiadapter.game8u;

import android.app.Activity;
import android.util.Log;

import com.dralevex.sdk.Game8USDK;
import com.dralevex.sdk.beans.UserInfo;
import com.dralevex.sdk.interfaces.ISdkResultListener;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.utility.AppConfig;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * SDK生命周期管理
 * 用于实现SDK关于生命周期的接口，比如初始化，退出等。
 */
public class SdkAdapter implements ISdkAdapter {

	/**
	 * Shares ActivityAdapter's tag, as UserAdapter does, so all adapter log lines appear under one
	 * tag.
	 */
	static String logTag = ActivityAdapter.logTag;

    /**
     * Read from the channel SDK when the singleton is built. init then overwrites it with true, so
     * this value decides exit's path only before init runs.
     */
    private boolean supportExitDialog = Game8USDK.getInstance().isSupportExitDialog();

    private static class AdapterHolder{
		static SdkAdapter instance = new SdkAdapter();		
	}
	public static SdkAdapter getInstance(){
		return AdapterHolder.instance;
	}
	
	/**
	 * Logs the full stack trace at error level between begin and end markers; the Throwable
	 * failure handlers here and in UserAdapter use it.
	 */
	public static void printThrowableInfo(Throwable e){
		Log.e(logTag, "====printThrowableInfo begin====");
		StringWriter writer = new StringWriter();
		e.printStackTrace(new PrintWriter(writer));
		Log.e(logTag, writer.toString());
		Log.e(logTag, "====printThrowableInfo end====");
	}

	/**
	 * 初始化SDK所需要的一些关键参数写在这个方法里面
	 * @param activity
	 */
	@Override
	public void init(Activity activity) {
		Log.d(logTag, "init");
		try {
			// Final copy so the listener callbacks, which may run long after init returns, can
			// pass the activity to UserAdapter and the float-window calls.
			final Activity gameActivity = activity;
            String appid = AppConfig.getInstance().getConfigValue("appid");

            Log.d(logTag, "appid======" + appid);
            // Set to true whatever the channel reports, so exit hands over to the channel's exit
            // flow; the next log line prints the channel's own value for comparison.
            supportExitDialog = true;
            Log.d(logTag, "Game8USDK.getInstance().isSupportExitDialog()====" + Game8USDK.getInstance().isSupportExitDialog());
            // The listener is set before the channel init call below, because init's outcome is
            // delivered through onInitSuccess or onInitFailed here.
            Game8USDK.getInstance().setSDKListener(new ISdkResultListener() {

                @Override
                public void onInitSuccess() {
                    initSuccessed();
                }

                @Override
                public void onInitFailed(String message) {
                    initFailed("errMsg=" + message);
                }

                @Override
                public void onExitSuccess() {
                    exitSuccessed();
                }

                @Override
                public void onExitFailed(String message) {
                    // Only logged: the QuickSDK exit notifier gets no call when the channel
                    // reports an exit failure.
                    Log.d(logTag, "onExitFailed() errMsg=" + message);
                }

                // The channel uid is used as both uid and user name. UserAdapter then checks the
                // account with Connect, and the float window is shown at once without waiting for
                // that check.
                @Override
                public void onLoginSuccess(UserInfo userInfo) {
                    // 登录成功
                    String uid = userInfo.getUid();
                    // userName也取uid
                    String userName = userInfo.getUid();
                    String token = userInfo.getToken();

                    Log.d(logTag, "uid======" + uid);
                    Log.d(logTag, "userName======" + userName);
                    UserAdapter.getInstance().loginSuccessed(gameActivity, uid, userName, token);
                    //显示悬浮窗
                    Game8USDK.getInstance().showFloatWindow(gameActivity);
                }

                @Override
                public void onLoginFailed(String message) {
                    // 登录失败
                    UserAdapter.getInstance().loginFailed("errMsg=" + message);
                }

                @Override
                public void onLoginCancel() {
                    // 登录取消
                    UserAdapter.getInstance().loginCanceled();
                }

                // UserAdapter clears its cached account and notifies the game before the float
                // window is hidden.
                @Override
                public void onLogoutSuccess() {
                    UserAdapter.getInstance().logoutSuccessed();
                    Game8USDK.getInstance().hideFloatWindow(gameActivity);
                }

                @Override
                public void onLogoutFailed(String message) {
                    UserAdapter.getInstance().logoutFailed("errMsg=" + message);
                }

                @Override
                public void onSwitchAccountSuccess(UserInfo userInfo) {
                    Log.d(logTag, "onSwitchAccountSuccess()");
                    // 切换账号成功
                    Log.i("MultiSDK", "切换账号成功，uid:" + userInfo.getUid());
                    String uid = userInfo.getUid();
                    // userName也取uid
                    String userName = userInfo.getUid();
                    String token = userInfo.getToken();

                    Log.d(logTag, "uid======" + uid);
                    Log.d(logTag, "userName======" + userName);
                    UserAdapter.getInstance().switchAccountSuccessed(gameActivity, uid, userName, token);
                    Game8USDK.getInstance().showFloatWindow(gameActivity);
                }

                @Override
                public void onSwitchAccountFailed(String message) {
                    UserAdapter.getInstance().switchAccountFailed("errMsg=" + message);
                }

                @Override
                public void onSwitchAccountCancel() {
                    //切换账号时取消
                    UserAdapter.getInstance().switchAccountCanceled();
                }

                // Pay callbacks pass on only the outcome; the cancel message, order id, extra info
                // and product id are dropped.
                @Override
                public void onPayCancel(String message) {
                    Log.d(logTag, "onPayCancel()");
                    PayAdapter.getInstance().payCanceled();
                }

                @Override
                public void onPayFailed(String orderId, String message) {
                    Log.d(logTag, "onPayFailed()");
                    PayAdapter.getInstance().payFailed("errMsg=" + message);
                }

                @Override
                public void onPaySuccess(String orderId, String extrInfo, String productId) {
                    Log.d(logTag, "onPaySuccess()");
                    PayAdapter.getInstance().paySuccessed();
                }

                @Override
                public void onSetRoleInfoSuccess() {
                    Log.d(logTag, "角色上报成功");
                }

                @Override
                public void onSetRoleInfoFailed(String message) {
                    Log.d(logTag, "errMsg=" + message);
                }


            });
            // Exceptions thrown while setting up or starting init land in the catch below; later
            // failures arrive through onInitFailed.
            Game8USDK.getInstance().init(appid,gameActivity);
		}
		catch (Exception e) {
			// The error is recorded under the INIT node, then reported to the game as an init
			// failure with the exception message.
			ExCollector.reportError(e, ExNode.INIT);
			initFailed(e);
		}
	}

	public void initSuccessed(){
		Log.d(logTag, "init successed");
		if (QuickSDK.getInstance().getInitNotifier()!=null){
			QuickSDK.getInstance().getInitNotifier().onSuccess();
		}
	}
	
	public void initFailed(Throwable e){
		Log.e(logTag, "init failed");
		printThrowableInfo(e);
		if (QuickSDK.getInstance().getInitNotifier()!=null){
			QuickSDK.getInstance().getInitNotifier().onFailed(e.getMessage(),"");
		}
	}
	
	/**
	 * A null message becomes an empty string before reaching the notifier; nothing is sent if no
	 * notifier is set.
	 */
	public void initFailed(String msg){
		Log.e(logTag, "init failed:" + msg);
		if (QuickSDK.getInstance().getInitNotifier()!=null){
			msg = (msg==null) ? "" : msg;
			QuickSDK.getInstance().getInitNotifier().onFailed(msg,"");
		}
	}

	/**
	 * 是否使用渠道的退出框
	 */
    @Override
    public boolean isShowExitDialog() {
        // Before init this is the channel's own answer; after init it is always true.
        return supportExitDialog;
    }
    /**
	 * 支持渠道退出框时调用渠道退出，否则直接回调退出成功
	 */
	@Override
	public void exit(Activity activity) {
		Log.d(logTag, "exit");
		try {
		    // With the channel dialog, success arrives later via onExitSuccess and exitSuccessed;
		    // without it, success is reported at once.
		    if (supportExitDialog) {
		        Game8USDK.getInstance().exit(activity);
            } else {
	            exitSuccessed();
            }
		}
		catch (Exception e) {
			ExCollector.reportError(e, ExNode.EXIT);
			exitFailed(e);
		}
	}

	public void exitSuccessed(){
		Log.d(logTag, "exit successed");
		if (QuickSDK.getInstance().getExitNotifier()!=null){
			QuickSDK.getInstance().getExitNotifier().onSuccess();
		}
	}
	
	public void exitFailed(Throwable e){
		Log.e(logTag, "exit failed");
		printThrowableInfo(e);
		if (QuickSDK.getInstance().getExitNotifier()!=null){
			QuickSDK.getInstance().getExitNotifier().onFailed(e.getMessage(),"");
		}
	}

	public void exitFailed(String msg){
		Log.e(logTag, "exit failed :" + msg);
		if (QuickSDK.getInstance().getExitNotifier()!=null){
			msg = (msg==null) ? "" : msg;
			QuickSDK.getInstance().getExitNotifier().onFailed(msg,"");
		}
	}

	@Override
	public void checkUpdate(Activity activity) {

	}
	
	@Override
	public String getChannelSdkVersion() {
		return "2.0.0";
	}

	@Override
	public String getSdkSubVersion() {
		return "3";
	}
}
