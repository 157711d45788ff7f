/*
 * Drives the SDK's login, payment, share, role-report, real-name and exit flows through simple
 * Android dialogs whose buttons let the user pick each outcome, echoing results to the
 * DebugFloatLog panel. Building the adapter registers a DebugListenerAdapter bound to it with
 * MultiSDK, and onSdkInit then stores the activity and reports init success. A login name is kept
 * in the "debug_userinfo" preferences under "loginUser", so showLoginDialog skips its prompt once
 * a name is saved and logout removes it. Payment, role report, real-name and logout first check
 * that MultiSDK holds a user with a non-empty uid.
 */
package com.dralevex.sdk.debug;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dralevex.sdk.MultiSDK;
import com.dralevex.sdk.MultiSdkChannel;
import com.dralevex.sdk.beans.FcmInfo;
import com.dralevex.sdk.beans.OrderInfo;
import com.dralevex.sdk.beans.RoleInfo;
import com.dralevex.sdk.beans.ShareInfo;
import com.dralevex.sdk.interfaces.IApiCallback;
import com.dralevex.sdk.interfaces.IFcmCallback;
import com.dralevex.sdk.interfaces.IShareCallback;
import com.dralevex.sdk.utils.HttpUtils;
import com.dralevex.sdk.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class DebugAdapter {
	private static final String LOG_TAG = "MultiSDKDebug";
	private static DebugAdapter instance;
	private Activity activity;
	/**
	 * Last order passed to showPayDialog; it is stored before the login check, so it is set even
	 * when the payment is rejected.
	 */
	OrderInfo orderInfo;
	/**
	 * Most recently built pay or share dialog; each show overwrites it, so only the latest one is
	 * reachable here.
	 */
	AlertDialog dialog;
	private  int counter = 0;
	/**
	 * Creates the shared adapter on first call; later calls return that same object.
	 */
	protected static DebugAdapter getInstance()
	{
		if (instance == null)
			instance = new DebugAdapter();
		return instance;
	}


	public DebugAdapter()
	{
		// Registering in the constructor routes MultiSDK debug events to this instance through
		// DebugListenerAdapter as soon as it exists, before onSdkInit has run.
		MultiSDK.getInstance().setDebugListener(new DebugListenerAdapter(this));
	}

    /**
     * 显示分享对话框
     *
     * @param activity
     * @param shareInfo
     * @param shareCallback
     */
    @SuppressWarnings("deprecation")
	private void showShareDialog(Activity activity, ShareInfo shareInfo,
			final IShareCallback shareCallback) {

		LinearLayout buttonLayout = new LinearLayout(activity);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		buttonLayout.setPadding(20, 20, 20, 20);
		params.rightMargin = 500;
		buttonLayout.setLayoutParams(params);
		buttonLayout.setOrientation(LinearLayout.VERTICAL);

		TextView textView = new TextView(activity);
		textView.setText("分享");
		textView.setTextColor(Color.rgb(255, 255, 255));
		textView.setTextSize(16);
		textView.setGravity(Gravity.CENTER);
		textView.setPadding(0, 0, 0, 20);
		buttonLayout.addView(textView);

		Button successButton = new Button(activity);
		successButton.setText("分享成功");
		// Ids 101 and 102 let findViewById below find the buttons and let the one shared listener
		// tell them apart.
		successButton.setId(101);
		buttonLayout.addView(successButton);

		Button cancelButton = new Button(activity);
		cancelButton.setText("取消分享");
		cancelButton.setId(102);

		buttonLayout.addView(cancelButton);

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setView(buttonLayout);
		// Not cancelable, so the back key cannot close the dialog and it leaves only through its
		// buttons.
		builder.setCancelable(false);

		dialog = builder.create();

		// One listener serves both buttons; it receives this adapter, the share data and the
		// game's callback.
		ShareClickListener shareClickListener = new ShareClickListener(this, shareInfo, shareCallback);
		buttonLayout.findViewById(101).setOnClickListener(shareClickListener);
		buttonLayout.findViewById(102).setOnClickListener(shareClickListener);

		dialog.show();
	}

	/**
	 * Pay Callback 请求
	 * 
	 * @param orderInfo
	 */
	void debugPay(OrderInfo orderInfo) {

		// The order id goes in the form body; the target URL comes from DebugConfigInfo per app
		// id.
		Map<String, String> params = new HashMap<String, String>();

		params.put("cpOrderId", orderInfo.getCpOrderId());

		// The callback URL is chosen per app id of the order, so orders from different apps can
		// post to different endpoints.
		String payCallbackApi = DebugConfigInfo.getInstance().getPayCallbackApi(orderInfo.getAppId());


		// The server reply is handled by PayCallbackListener, which is given this adapter.
		HttpUtils.doPost(payCallbackApi, params, new PayCallbackListener(this));
	}

	/**
	 * 保存用户信息
	 * 
	 * @param loginContent
	 */
	void saveUserInfo(String loginContent, Activity context) {

		SharedPreferences sp = context.getSharedPreferences("debug_userinfo",
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString("loginUser", loginContent);

		// commit writes synchronously, so a getLoginUser call right after this sees the new name.
		editor.commit();
	}

	/**
	 * SDK 登录
	 * 
	 * @param loginDic
	 */
	void debugLogin(Map<String, String> loginDic, Activity activity,
			IApiCallback callback) {

		MultiSdkChannel.getInstance().sdkLogin(loginDic,activity,callback);

	}

    final String getLoginUser(Activity context) {
		SharedPreferences sp = context.getSharedPreferences("debug_userinfo",
				Context.MODE_PRIVATE);

		// Yields an empty string when nothing was saved; showLoginDialog tests for emptiness to
		// decide whether to prompt.
		String user = sp.getString("loginUser", "");
		if (StringUtils.isEmpty(user)) {
			user = "";
		}
		return user;
	}

	private void clearLoginUser(Activity activity) {

		SharedPreferences sp = activity.getSharedPreferences("debug_userinfo",
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		// Removing the key makes the next showLoginDialog ask for a name again.
		editor.remove("loginUser");

		editor.commit();
	}

	private void showUserCenterSuccess(Activity activity) {

		Toast.makeText(activity, "进入用户中心成功", Toast.LENGTH_SHORT).show();
		DebugFloatLog.setLogText("进入用户中心成功");
	}

	protected void destroyFloatWindow(Activity activity) {
		DebugFloatingWindow.getInstance().removeFloatWindow();
		DebugFloatLog.setLogText("销毁悬浮窗成功");
	}


    protected void onDebugEvent(Activity activity, int event, Object data, Object obj) {
		// Event 1 opens the share dialog and event 2 reports user-center success; any other code
		// is ignored.
		switch (event) {
		case 2:
			showUserCenterSuccess(activity);
			break;
		case 1:
			// Casts assume that for event 1 data is a ShareInfo and obj an IShareCallback;
			// anything else throws ClassCastException.
			showShareDialog(activity, (ShareInfo)data, (IShareCallback)obj);
			break;
		}
	}

	/**
	 * 显示支付对话框
	 * 
	 * @param orderInfo
	 * @param activity
	 */
	protected final void showPayDialog(OrderInfo orderInfo, Activity activity) {
		this.orderInfo = orderInfo;
		// Without a user or with an empty uid, only a toast is shown and no dialog appears.
		if (MultiSDK.getInstance().getUserInfo() == null
				|| StringUtils.isEmpty(MultiSDK.getInstance().getUserInfo()
						.getUid())) {
			Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show();
			return;
		}
		LinearLayout buttonLayout = new LinearLayout(activity);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		buttonLayout.setPadding(20, 20, 20, 20);
		params.rightMargin = 500;
		buttonLayout.setLayoutParams(params);
		buttonLayout.setOrientation(LinearLayout.VERTICAL);

		TextView textView = new TextView(activity);
		textView.setText("支付");
		textView.setTextColor(Color.rgb(255, 255, 255));
		textView.setTextSize(16);
		textView.setGravity(Gravity.CENTER);
		textView.setPadding(0, 0, 0, 20);
		buttonLayout.addView(textView);

		Button successButton = new Button(activity);
		successButton.setText("支付成功");
		successButton.setId(101);
		buttonLayout.addView(successButton);

		Button cancelButton = new Button(activity);
		cancelButton.setText("支付取消");
		cancelButton.setId(102);
		buttonLayout.addView(cancelButton);

		Button failButton = new Button(activity);
		failButton.setText("支付失败");
		// Ids 101, 102 and 103 map to success, cancel and failure for PayDialogClickListener.
		failButton.setId(103);
		buttonLayout.addView(failButton);

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setView(buttonLayout);
		builder.setCancelable(false);

		dialog = builder.create();

		// The listener gets the order directly as well as this adapter.
		PayDialogClickListener payDialogClickListener = new PayDialogClickListener(this, orderInfo);
		buttonLayout.findViewById(101).setOnClickListener(payDialogClickListener);
		buttonLayout.findViewById(102).setOnClickListener(payDialogClickListener);
		buttonLayout.findViewById(103).setOnClickListener(payDialogClickListener);

		dialog.show();
	}

	/**
	 * 上报
	 * 
	 * @param activity
	 * @param eventType
	 */
	protected final void reportRoleInfo(RoleInfo roleInfo, int eventType, Activity activity) {
		// Same login guard as payment, but the refusal goes to the float log instead of a toast.
		if (MultiSDK.getInstance().getUserInfo() == null
				|| StringUtils.isEmpty(MultiSDK.getInstance().getUserInfo()
						.getUid())) {
			DebugFloatLog.setLogText("用户没有登录");
			return;
		}
		String dataType = "";
		String roleId = roleInfo.getRoleId();
		String roleName = roleInfo.getRoleName();
		String roleLevel = roleInfo.getRoleLevel();
		String serverId = roleInfo.getServerId();
		String serverName = roleInfo.getServerName();
		String roleFightValue = roleInfo.getFightValue();
		String moneyNum = roleInfo.getMoneyNum();
		String vip = roleInfo.getVip();
		String roleCreateTime = roleInfo.getRoleCreateTime();
		String roleLevelTime = roleInfo.getRoleLevelTime();
		String partyId = roleInfo.getPartyId();
		String partyName = roleInfo.getPartyName();
		String partyRoleId = roleInfo.getPartyRoleId();
		String partyRoleName = roleInfo.getPartyRoleName();
		String gender = roleInfo.getGender();
		String professionId = roleInfo.getProfessionId();
		String profession = roleInfo.getProfession();
		String friendList = roleInfo.getFriendList();
		String attach = roleInfo.getAttach();

		final String reportInfo = "\nroleId =  " + roleId + "\nroleName = "
				+ roleName + "\nroleLevel =  " + roleLevel + "\nserverId =  "
				+ serverId + "\nserverName =  " + serverName
				+ "\nroleCreateTime = " + roleCreateTime + "\nfightValue = "
				+ roleFightValue + "\nmoneyNum =  " + moneyNum + "\nvip = "
				+ vip + "\nroleLevelTime =  " + roleLevelTime + "\npartyId = "
				+ partyId + "\npartyName =  " + partyName + "\npartyRoleId =  "
				+ partyRoleId + "\npartyRoleName =  " + partyRoleName
				+ "\ngender = " + gender + "\nprofessionId =  " + professionId
				+ "\nprofession = " + profession + "\nfriendList = " + friendList
				+ "\nattach = " + attach;

		// Event types 2, 3 and 4 name role creation, role login and level-up; any other value
		// leaves dataType empty, giving just "Description:".
		if (eventType == 2) {
			dataType = "创建角色";
		} else if (eventType == 3) {

			dataType = "登录角色";
		} else if (eventType == 4) {

			dataType = "角色升级";
		}
		final String roleEventType = "Description:" + dataType;
		// new Handler() binds to the calling thread's Looper, so this must run on a thread that
		// has one, normally the main thread.
		Handler handler = new Handler();
		Runnable runnable = new RoleReportTask(this, roleEventType, reportInfo);
		// RoleReportTask runs about 2000 ms later with the description and the field dump built
		// above.
		handler.postDelayed(runnable, 2000);// 2s后开始执行
		}


	/**
	 * 实名制回调
	 * 
	 * @param callback
	 */
	protected final void notifyFcmCallback(IFcmCallback callback, Activity activity) {
		if (MultiSDK.getInstance().getUserInfo() == null
				|| StringUtils.isEmpty(MultiSDK.getInstance().getUserInfo()
						.getUid())) {
			DebugFloatLog.setLogText("用户没有登录");
			return;
		}
		// Fixed values report an 18-year-old, real-name-verified user allowed to resume, with ext
		// "1_1", tied to the current uid.
		FcmInfo fcmInfo = new FcmInfo();
		fcmInfo.setUid(MultiSDK.getInstance().getUserInfo().getUid());
		fcmInfo.setAge(18);
		fcmInfo.setRealName(true);
		fcmInfo.setResumeGame(true);
		fcmInfo.setExt("1_1");
		// The game callback runs before the values are written to the float log.
		callback.onSuccess(fcmInfo);
		DebugFloatLog.setLogText("uid=" + fcmInfo.getUid() + "\n"
				+ "isRealName=" + fcmInfo.getRealName() + "\n" + "age="
				+ fcmInfo.getAge() + "\n" + "resumeGame="
				+ fcmInfo.getResumeGame());
	}

	protected final void showExitDialog(Activity activity){
		// Only the positive button has a handler; the negative one passes null, which just closes
		// the dialog.
		new AlertDialog.Builder(activity).setTitle("Debug退出框").setMessage("是否退出游戏?").setPositiveButton("确定",
				new ExitConfirmListener(this)).setNegativeButton("取消",null).show();
	}
	/**
	 * 隐藏悬浮窗
	 */
	protected void hideFloatWindow(Activity activity) {
		DebugFloatingWindow.getInstance().hideFloatBtn();
		DebugFloatLog.setLogText("隐藏悬浮窗成功");
	}

	/**
	 * 初始化
	 * 
	 */
	protected final void onSdkInit(Activity activity) {
		// Keeps the activity and enables the SDK exit dialog before announcing init success, so
		// both are in place when success is reported.
		this.activity = activity;
		MultiSDK.getInstance().setIsSupportExitDialog(true);
		MultiSDK.getInstance().onInitSuccess();
	}

	/**
	 * 显示登录界面
	 * 
	 * @param activity
	 */
	protected final void showLoginDialog(Activity activity) {
		// With a saved name, login skips the prompt and sends {"username": savedName} straight to
		// the channel login.
		if (!StringUtils.isEmpty(getLoginUser(activity))) {
			Map<String, String> loginDic = new HashMap<String, String>();
			loginDic.put("username", getLoginUser(activity));
			debugLogin(loginDic, activity,
					new LoginCallback(this, activity));
		} else {
			AlertDialog.Builder builder;
			final EditText usernameInput = new EditText(activity);
			// Id 1001 here versus 1002 in showAccountInputDialog tells the two input fields apart.
			usernameInput.setId(1001);
			builder = new AlertDialog.Builder(activity);
			builder.setTitle("请输入登录账号");
			builder.setIcon(android.R.drawable.ic_dialog_info);
			builder.setView(usernameInput);
			builder.setPositiveButton("确认",
					new UsernameLoginClickListener(this, usernameInput, activity));
			builder.setNegativeButton("取消", new LoginInputCancelListener(this));
			AlertDialog loginDialog = builder.create();
			loginDialog.show();
			// Touching outside no longer closes the prompt, but the back key still can since the
			// dialog stays cancelable.
			loginDialog.setCanceledOnTouchOutside(false);
		}
	}
    /**
     *登出
     * @param activity
     */
	protected final void logout(Activity activity) {
		if (MultiSDK.getInstance().getUserInfo() == null
				|| StringUtils.isEmpty(MultiSDK.getInstance().getUserInfo()
						.getUid())) {
			DebugFloatLog.setLogText("用户没有登录");
			return;
		}
		if (MultiSDK.getInstance().getUserInfo() != null) {
			// Clears the session, then the saved name, then reports logout and hides the float
			// window, so the next showLoginDialog prompts for a name.
			MultiSDK.getInstance().setUserInfo(null);
		}
		clearLoginUser(activity);
		MultiSDK.getInstance().onLogoutSuccess();
		hideFloatWindow(activity);
	}
    /**
     * 显示浮窗
     * @param activity
     */
	protected void showFloatWindow(Activity activity) {
		DebugFloatingWindow.getInstance().showFloatWindow(activity);
	}
    /**
     * 切换用户
     * @param activity
     */
	protected final void showAccountInputDialog(Activity activity) {
		// Unlike showLoginDialog this always prompts, ignoring any saved name, and hands the input
		// to SwitchAccountClickListener.
		AlertDialog.Builder builder;
		final EditText usernameInput = new EditText(activity);
		usernameInput.setId(1002);
		builder = new AlertDialog.Builder(activity);
		builder.setTitle("请输入登录账号");
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.setView(usernameInput);
		builder.setPositiveButton("确认",
				new SwitchAccountClickListener(this, usernameInput, activity)).setNegativeButton("取消",
				new AccountInputCancelListener(this));
		builder.create().show();
	}

}
