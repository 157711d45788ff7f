/*
 * Adapts QuickSDK's user calls to the channel SDK. login, logout and setGameRoleInfo call the
 * channel, whose results return through SdkAdapter's listener into loginSuccessed,
 * switchAccountSuccessed and the failure methods here. A channel login or switch success is stored
 * in userInfo and checked with Connect.login. Only Connect's answer reaches QuickSDK's login or
 * switch notifier, after the real-name and age flags go to ExtendAdapter. userInfo holds the
 * current account, and justLoggedIn marks that the next role report follows a login or switch.
 */
package com.quicksdk.apiadapter.game8u;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.dralevex.sdk.Game8USDK;
import com.dralevex.sdk.beans.RoleInfo;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IUserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.net.Connect;
import com.quicksdk.notifier.LoginNotifier;

/**
 * User接口适配<br>
 * 
 */
public class UserAdapter implements IUserAdapter {
	
	private static class AdapterHolder{
		static UserAdapter instance = new UserAdapter();
	}
	
	public static UserAdapter getInstance(){
		return AdapterHolder.instance;
	}
	
	/**
	 * Null until a channel login or account switch succeeds, and set back to null on logout or
	 * when Connect refuses or cancels the account.
	 */
	UserInfo userInfo = null;

	String logTag = ActivityAdapter.logTag;
	
	//是否刚刚登录,loginSuccessed以及switchAccountSuccessed时置为true,setGameRoleInfo用于区分角色信息状态后置为false
	boolean justLoggedIn;
	/**
	 * Returns the cached account, or null before a successful login, after logout, or after
	 * Connect fails or cancels.
	 */
	@Override
	public UserInfo getUserInfo(Activity activity) {
		
		return userInfo;
	}

	/**
	 * Only starts the channel login; the outcome arrives later through SdkAdapter's listener, and
	 * only a synchronous exception is turned into a failure here.
	 */
	@Override
	public void login(Activity activity) {
		Log.d(logTag, "login");
		try {
		
            Game8USDK.getInstance().login(activity);

		} catch (Exception e) {
			ExCollector.reportError(e, ExNode.LOGIN);
			loginFailed(e);
		}
	}
	
	/**
	 * justLoggedIn is set before Connect answers, so the next role report is type 3 even if
	 * Connect then fails. userInfo is built first so the callbacks below can update or clear it.
	 */
	public void loginSuccessed(Activity activity,String uid,String userName,String token){
		justLoggedIn=true;
		Log.d(logTag, "login successed");
		userInfo = new UserInfo();
		userInfo.setUID(uid);
		userInfo.setUserName(userName);
		userInfo.setToken(token);
        Connect.getInstance().login(activity, this.userInfo,
                new LoginNotifier() {
			
			@Override
			public void onSuccess(UserInfo loginInfo) {
				
				Log.d(logTag, "arg0.getUID()=======" + loginInfo.getUID());
				Log.d(logTag, "arg0.getUserName()=======" + loginInfo.getUserName());
				Log.d(logTag, "arg0.getRealName()=======" + loginInfo.getRealName());
				Log.d(logTag, "arg0.getAge()=======" + loginInfo.getAge());
				Log.d(logTag, "arg0.getExtra()=======" + loginInfo.getExtra());
				
				boolean realNameVerified = false;
				// Only the exact string "1" counts as verified real name; empty, null or any other
				// value leaves realNameVerified false.
				if(!TextUtils.isEmpty(loginInfo.getRealName()) && loginInfo.getRealName().equals("1")){
					realNameVerified=true;
				}
				
				// Example: getAge() "1" gives age 18, so the userInfo age becomes "18" and
				// ExtendAdapter gets 18; "0", empty or null give 0 and "0".
				int age = 0;
				if(!TextUtils.isEmpty(loginInfo.getAge()) && loginInfo.getAge().equals("1")){
					age = 18;
				}
				
				// These updates go to the cached userInfo, while the notifier receives Connect's
				// loginInfo.
				userInfo.setAge(age>=18?"18":"0");
				userInfo.setRealName(loginInfo.getRealName());
				ExtendAdapter.getInstance().setAdultChannel(realNameVerified);
				ExtendAdapter.getInstance().setAgeChannel(age);	
				
				if (QuickSDK.getInstance().getLoginNotifier()!=null){
					QuickSDK.getInstance().getLoginNotifier().onSuccess(loginInfo);
				}
			}
			
			// Clears the cached account. Both message and detail come from errorDetail, and
			// String.valueOf turns a null detail into "null".
			@Override
			public void onFailed(String message, String errorDetail) {
				userInfo = null;
				if (QuickSDK.getInstance().getLoginNotifier()!=null){
					QuickSDK.getInstance().getLoginNotifier().onFailed("登录失败:"+errorDetail, String.valueOf(errorDetail));
				}
			}

			@Override
			public void onCancel() {
				userInfo = null;
				if (QuickSDK.getInstance().getLoginNotifier()!=null){
					QuickSDK.getInstance().getLoginNotifier().onCancel();
				}
			}
		});	
		
	}
	
	/**
	 * Used when a channel call throws; passes the exception message, which may be null, with an
	 * empty detail.
	 */
	public void loginFailed(Throwable e){
		Log.e(logTag, "login failed");
		SdkAdapter.printThrowableInfo(e);
		if (QuickSDK.getInstance().getLoginNotifier()!=null){
			QuickSDK.getInstance().getLoginNotifier().onFailed(e.getMessage(),"");			
		}		
	}
	
	/**
	 * A null message becomes an empty string; nothing is sent if no login notifier is set.
	 */
	public void loginFailed(String msg){
		Log.e(logTag, "login failed content："+msg);
		if (QuickSDK.getInstance().getLoginNotifier()!=null){
			msg = (msg==null) ? "" : msg;
			QuickSDK.getInstance().getLoginNotifier().onFailed(msg,"");
		}
	}
	
	public void loginCanceled(){
		Log.d(logTag, "login canceled");
		if (QuickSDK.getInstance().getLoginNotifier()!=null){
			QuickSDK.getInstance().getLoginNotifier().onCancel();
		}
	}

	/**
	 * The result comes back through SdkAdapter's listener into logoutSuccessed or logoutFailed.
	 */
	@Override
	public void logout(Activity activity) {
		Log.d(logTag, "logout");
		try {
			Game8USDK.getInstance().logout(activity);

		} catch (Exception e) {
			ExCollector.reportError(e, ExNode.LOGOUT);
			logoutFailed(e);
		}
	}
	
	public void logoutSuccessed(){
		Log.d(logTag, "logout successed");
		// Cleared before notifying, so a logout handler that calls getUserInfo already gets null.
		userInfo = null;
		if (QuickSDK.getInstance().getLogoutNotifier()!=null){
			QuickSDK.getInstance().getLogoutNotifier().onSuccess();
		}
	}
	
	public void logoutFailed(Throwable e){
		Log.e(logTag, "logout failed");
		SdkAdapter.printThrowableInfo(e);
		if (QuickSDK.getInstance().getLogoutNotifier()!=null){
			QuickSDK.getInstance().getLogoutNotifier().onFailed(e.getMessage(),"");
		}
	}
	
	public void logoutFailed(String msg){
		Log.e(logTag, "logout failed content："+msg);
		if (QuickSDK.getInstance().getLogoutNotifier()!=null){
			msg = (msg==null)?"":msg;
			QuickSDK.getInstance().getLogoutNotifier().onFailed(msg,"");
		}

	}

	/**
	 * Caches the role with CheckGameRoleInfo, picks a report type, copies the role's fields into
	 * the channel's RoleInfo and submits it. A null gameRoleInfo throws at the first getter.
	 */
	@Override
	public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean isCreate) {
		Log.d(logTag, "setGameRoleInfo");

		//缓存角色信息
		CheckGameRoleInfo.setGameRoleInfo(gameRoleInfo);

		int typeRoleSubmitInfo;//上报类型
		// isCreate wins with type 2. Otherwise the first report after a login or switch is 3 and
		// clears justLoggedIn, and later ones are 4. Example: after login, two calls with isCreate
		// false give 3 then 4, while a call with isCreate true gives 2 and leaves the flag as it
		// was.
		if(isCreate){
			typeRoleSubmitInfo=2;
		}else if(justLoggedIn){
			typeRoleSubmitInfo=3;
			justLoggedIn=false;
		}else{
			typeRoleSubmitInfo=4;
		}
		RoleInfo data = new RoleInfo();
		String gameRoleID = gameRoleInfo.getGameRoleID();
		String gameRoleName = gameRoleInfo.getGameRoleName();
		String gameUserLevel = gameRoleInfo.getGameRoleLevel();
		String serverName = gameRoleInfo.getServerName();
		String serverID = gameRoleInfo.getServerID();
		String gameRoleCTime = gameRoleInfo.getRoleCreateTime();
		String gameRolePower = gameRoleInfo.getGameRolePower();
		String gameBalance = gameRoleInfo.getGameBalance();
		String vipLevel = gameRoleInfo.getVipLevel();
		String partyId = gameRoleInfo.getPartyId();
		String partyName = gameRoleInfo.getPartyName();
		String partyRoleId = gameRoleInfo.getPartyRoleId();
		String partyRoleName = gameRoleInfo.getPartyRoleName();
		String gender = gameRoleInfo.getGameRoleGender();
		String professionId = gameRoleInfo.getProfessionId();
		String profession = gameRoleInfo.getProfession();
		// An empty or null create time is replaced with the current time in whole seconds; for
		// example, 12,345,678 ms becomes "12345".
		if (TextUtils.isEmpty(gameRoleCTime)) {
			gameRoleCTime = System.currentTimeMillis() / 1000 + "";
		}
		// The level-up time is always the current time, not a value taken from the role.
		String gameRoleLevelUpTime = System.currentTimeMillis() / 1000 + "";

		data.setRoleId(gameRoleID);
		data.setRoleName(gameRoleName);
		data.setRoleLevel(gameUserLevel);
		data.setServerId(serverID);
		data.setServerName(serverName);
		data.setRoleCreateTime(gameRoleCTime);
		data.setFightValue(gameRolePower);
		data.setMoneyNum(gameBalance);
		data.setVip(vipLevel);
		data.setRoleLevelTime(gameRoleLevelUpTime);
		data.setPartyId(partyId);
		data.setPartyName(partyName);
		data.setPartyRoleId(partyRoleId);
		data.setPartyRoleName(partyRoleName);
		data.setGender(gender);
		data.setProfessionId(professionId);
		data.setProfession(profession);
		// The friend list and attach are always sent as empty JSON objects.
		data.setFriendList("{}");//空json
		data.setAttach("{}");//空json
		// 调用上报接口
		Game8USDK.getInstance().setRoleInfo(data,typeRoleSubmitInfo,activity);
	}

	/**
	 * Same flow as loginSuccessed, also setting justLoggedIn, but Connect's answer goes to
	 * QuickSDK's switch-account notifier.
	 */
	public void switchAccountSuccessed(Activity activity,String uid,String userName,String token){
		justLoggedIn=true;
		Log.d(logTag, "switchAccount successed");
		userInfo = new UserInfo();
		userInfo.setUID(uid);
		userInfo.setUserName(userName);
		userInfo.setToken(token);
		Connect.getInstance().login(activity, userInfo,
				new LoginNotifier() {

					@Override
					public void onSuccess(UserInfo loginInfo) {

						Log.d(logTag, "arg0.getUID()=======" + loginInfo.getUID());
						Log.d(logTag, "arg0.getUserName()=======" + loginInfo.getUserName());
						Log.d(logTag, "arg0.getRealName()=======" + loginInfo.getRealName());
						Log.d(logTag, "arg0.getAge()=======" + loginInfo.getAge());
						Log.d(logTag, "arg0.getExtra()=======" + loginInfo.getExtra());

						boolean realNameVerified = false;
						if(!TextUtils.isEmpty(loginInfo.getRealName()) && loginInfo.getRealName().equals("1")){
							realNameVerified=true;
						}

						int age = 0;
						if(!TextUtils.isEmpty(loginInfo.getAge()) && loginInfo.getAge().equals("1")){
							age = 18;
						}

						userInfo.setAge(age>=18?"18":"0");
						userInfo.setRealName(loginInfo.getRealName());
						ExtendAdapter.getInstance().setAdultChannel(realNameVerified);
						ExtendAdapter.getInstance().setAgeChannel(age);

						if (QuickSDK.getInstance().getSwitchAccountNotifier()!=null){
							QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(loginInfo);
						}
					}

					@Override
					public void onFailed(String message, String errorDetail) {
						// Clears the cached account, as the login path does on failure.
						userInfo = null;
						if (QuickSDK.getInstance().getSwitchAccountNotifier()!=null){
							QuickSDK.getInstance().getSwitchAccountNotifier().onFailed("登录失败:"+errorDetail, String.valueOf(errorDetail));
						}
					}
					@Override
					public void onCancel() {
						userInfo = null;
						if (QuickSDK.getInstance().getSwitchAccountNotifier()!=null){
							QuickSDK.getInstance().getSwitchAccountNotifier().onCancel();
						}
					}
				});

	}

	/**
	 * A null message becomes empty, and the detail is always empty.
	 */
	public void switchAccountFailed(String msg){
		Log.e(logTag, "switchAccount failed content："+msg);
		if (QuickSDK.getInstance().getSwitchAccountNotifier()!=null){
			msg=(msg==null)?"":msg;
			QuickSDK.getInstance().getSwitchAccountNotifier().onFailed(msg,"");
		}
	}

	public void switchAccountCanceled(){
		Log.d(logTag, "switchAccount canceled");
		if (QuickSDK.getInstance().getSwitchAccountNotifier()!=null){
			QuickSDK.getInstance().getSwitchAccountNotifier().onCancel();
		}

	}
}
