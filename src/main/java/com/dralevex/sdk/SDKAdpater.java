/*
 * Bridges the game's MultiSDK calls to HuoSdkManager and reports the results back through
 * MultiSDK. init fetches the manager, starts its initialisation and registers one login and one
 * logout listener, so init must run first: sdkManager stays null until then, and the login and
 * logout results only arrive through those listeners. A successful login sends the member id and
 * token to MultiSdkChannel.sdkLogin, whose success callback hands a UserInfo to MultiSDK. pay and
 * setRoleInfo turn the game's beans into HuoSdk CustomPayParam and RoleInfo objects, filling
 * defaults where fields are null.
 */
package com.dralevex.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.huosdk.gamesdk.HuoSdkManager;
import com.huosdk.gamesdk.listener.OnInitSdkListener;
import com.huosdk.gamesdk.listener.OnLoginListener;
import com.huosdk.gamesdk.listener.OnLogoutListener;
import com.huosdk.gamesdk.listener.OnPaymentListener;
import com.huosdk.gamesdk.listener.SubmitRoleInfoCallBack;
import com.huosdk.gamesdk.model.CustomPayParam;
import com.huosdk.gamesdk.model.LoginErrorMsg;
import com.huosdk.gamesdk.model.LogincallBack;
import com.huosdk.gamesdk.model.PaymentCallbackInfo;
import com.huosdk.gamesdk.model.PaymentErrorMsg;
import com.huosdk.gamesdk.model.RoleInfo;
import com.dralevex.sdk.beans.FcmInfo;
import com.dralevex.sdk.beans.OrderInfo;
import com.dralevex.sdk.beans.UserInfo;
import com.dralevex.sdk.interfaces.IApiCallback;
import com.dralevex.sdk.interfaces.IFcmCallback;
import com.dralevex.sdk.utils.ChannelConfigInfo;
import com.dralevex.sdk.utils.SDKUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 此类做外部调用
 * 
 */
public class SDKAdpater {

    /**
     * Single shared instance, created on the first getInstance call and kept for the life of the
     * process.
     */
    private static SDKAdpater adpater;
    /**
     * Set by init. The payment toasts use this Activity, not the one passed to pay.
     */
    Activity mContext;
    private ChannelConfigInfo configInfo;

    /**
     * Becomes true only in the initSuccess callback and is never reset, so a failed or
     * still-pending init keeps login refusing.
     */
    private boolean isInit = false;
    public HuoSdkManager sdkManager;
    /**
     * Overwritten by every pay call, so they hold the values of the most recent order.
     */
    private String orderId, cpOredrId, ext;


    public static SDKAdpater getInstance() {
        if (adpater == null) {
            adpater = new SDKAdpater();
        }
        return adpater;
    }

    /**
     * 初始化接口
     * 
     * @param activity
     */
    public void init(final Activity activity) {
        Log.i("MultiSDK", "外部调用初始化====");
        mContext = activity;
        MultiSDK.getInstance().setIsSupportExitDialog(false);
        configInfo = SDKUtils.getChannelConfigInfo(activity);
        
        
        sdkManager = HuoSdkManager.getInstance();

        /**
         * 初始化SDK
         */
        sdkManager.initSdk(activity, new OnInitSdkListener(){

            @Override
            public void initSuccess(String code, String msg) {
                Log.i("MultiSDK", "initSdk=" + msg);
                MultiSDK.getInstance().onInitSuccess();
                isInit = true;
            }

            @Override
            public void initError(String code, String msg) {
                // The code and message are joined into one failure string, for example code "-1"
                // and msg "net" give "code=-1.msg=net".
                MultiSDK.getInstance().onInitFailed("code=" + code + ".msg=" + msg);
            }
        });
        
        // The listener captures the Activity given to init, and that Activity is what sdkLogin
        // receives, whatever Activity was later passed to login.
        sdkManager.addLoginListener(new OnLoginListener() {

            @Override
            public void loginSuccess(LogincallBack logincBack) {
                Log.i("MultiSDK", "登陆memId=" + logincBack.mem_id);
                // The channel login gets only these two keys, mem_id and user_token, taken from
                // the HuoSdk login result.
                Map<String, String> map = new HashMap<String, String>();
                map.put("mem_id", logincBack.mem_id);
                map.put("user_token", logincBack.user_token);
                sdkLogin(map,activity);
            }

            @Override
            public void loginError(LoginErrorMsg loginErrorMsg) {
                MultiSDK.getInstance().onLoginFailed(loginErrorMsg.msg);
                Log.i("MultiSDK", "登录失败");
            }
        });
        
        sdkManager.addLogoutListener(new OnLogoutListener() {

            @Override
            public void logoutSuccess(int type, String code, String msg) {
                // type 1：正常退出；type 2：切换账号；type 3：登陆过期
                Log.i("MultiSDK", "登出成功，类型type=" + type + " code=" + code + " msg=" + msg);

                // Types 1, 2 and 3 all end in onLogoutSuccess and differ only in the log line; any
                // other type is logged and nothing is reported.
                if (type == 1) {
                    MultiSDK.getInstance().onLogoutSuccess();
                    Log.i("MultiSDk", "正常退出成功");
                }
                if (type == 2) {
                    MultiSDK.getInstance().onLogoutSuccess();
                    Log.i("MultiSDk", "游戏此时可跳转到登陆页面，让用户进行切换账号");
                }
                if (type == 3) {
                    MultiSDK.getInstance().onLogoutSuccess();
                    Log.i("MultiSDk", "登陆过期退出成功");
                }
            }

            @Override
            public void logoutError(int type, String code, String msg) {

                Log.i("MultiSDK", "登出失败，类型type=" + type + " code=" + code + " msg=" + msg);

                if (type == 1) {
                    MultiSDK.getInstance().onLogoutFailed(msg);
                    Log.i("MultiSDk", "正常退出失败");
                }
                // A failed type 2 logout is reported through onLoginFailed, while types 1 and 3 go
                // to onLogoutFailed; other types are only logged.
                if (type == 2) {
                    MultiSDK.getInstance().onLoginFailed(msg);
                    Log.i("MultiSDk", "切换账号退出失败");
                }
                if (type == 3) {
                    MultiSDK.getInstance().onLogoutFailed(msg);
                    Log.i("MultiSDk", "登陆过期退出失败");
                }

            }
        });
        

    }

    /**
     * 登陆接口
     * 
     * @param activity
     */
    public void login(Activity activity) {
        Log.i("MultiSDK", "外部调用登录====");
        // Before initSuccess has set isInit, a login call fails at once.
        if (isInit) {
            // The login outcome is not returned here. It arrives later through the login listener
            // registered in init.
            sdkManager.showLogin(true);
        } else {
            MultiSDK.getInstance().onLoginFailed("SDK未初始化");
        }
    }

    /**
     * 创建订单
     * 
     * @param orderInfo
     * @param activity
     */
    public void pay(OrderInfo orderInfo, Activity activity) {
        // Rounds the yuan amount to two decimals: "9.999" becomes 999.9 after scaling, Math.round
        // gives 1000, and dividing gives 10.0. A null or non-numeric money string makes parseFloat
        // throw before any order is sent.
        float price = Math.round(Float.parseFloat(orderInfo.getMoney()) * 100) / 100.0F;// 价格
        String productName = orderInfo.getProductName(); // 购买道具名称
        String serverId = orderInfo.getServerId(); // 获取服务器id方法
        String serverName = orderInfo.getServerName(); // 获取服务器名称方法
        String roleId = orderInfo.getRoleId(); // 获取角色id方法

        orderId = orderInfo.getOrderId(); // 获取订单号方法 
        String productId = orderInfo.getProductId(); // 获取道具id方法
        // A null description is sent as "无" instead of null.
        String productDesc = "无";
        if (orderInfo.getProductDesc() != null) {
            productDesc = orderInfo.getProductDesc(); // 获取道具描述的方法
        }
        String roleName = orderInfo.getRoleName(); // 获取角色名称方法
        String roleLevel; // 获取角色等级的方法
        if (orderInfo.getRoleLevel() != null) {
            roleLevel = orderInfo.getRoleLevel();
        } else {
            // A null level becomes "0". A non-integer level makes Integer.valueOf below throw a
            // NumberFormatException.
            roleLevel = "0";
        }
        cpOredrId = orderInfo.getCpOrderId(); // 获取cp侧的订单号
        ext = orderInfo.getExtString(); // 获取cp侧的透传参数

        CustomPayParam customPayParam = new CustomPayParam();
        // The value from getOrderId fills cp_order_id; the CP order id read above is stored in a
        // field but not placed in the request.
        customPayParam.setCp_order_id(orderId); // 订单号
        customPayParam.setProduct_price(price); // 支付金额 单位元
        customPayParam.setProduct_id(productId); //产品ID
        customPayParam.setProduct_name(productName);// 产品名称
        customPayParam.setProduct_desc(productDesc);//产品描述
        // The product name is also sent as the currency unit name.
        customPayParam.setCurrency(productName);//购买物品的单位名称
        customPayParam.setExt(ext);
        RoleInfo sdkRoleInfo = new RoleInfo();
        sdkRoleInfo.setEvent(1);//事件类型
        sdkRoleInfo.setRole_id(roleId); //游戏角色ID
        sdkRoleInfo.setRole_level(Integer.valueOf(roleLevel));//玩家等级
        sdkRoleInfo.setRole_name(roleName);//玩家昵称
        // Pay always reports VIP level 0, unlike setRoleInfo, which uses the bean's VIP value.
        sdkRoleInfo.setRole_vip(0);//玩家VIP等级
        sdkRoleInfo.setServer_id(serverId); //游戏服ID
        sdkRoleInfo.setServer_name(serverName);//游戏服名称
        customPayParam.setRole(sdkRoleInfo);

        // The payment result is only shown as a long toast. MultiSDK gets no success or failure
        // call from this method.
        sdkManager.showPay(customPayParam, new OnPaymentListener(){

            @Override
            public void paymentSuccess(PaymentCallbackInfo callbackInfo) {

                Toast.makeText(mContext, "充值金额数："+callbackInfo.money+" 消息提示："+callbackInfo.msg,Toast.LENGTH_LONG).show();

            }

            @Override
            public void paymentError(PaymentErrorMsg errorMsg) {

                Toast.makeText(mContext, "充值失败：code:"+errorMsg.code + "  ErrorMsg:" +errorMsg.msg + "  预充值的金额："+ errorMsg.money,Toast.LENGTH_LONG).show();

            }

        });
    }

    /**
     * 切换账号
     * 
     * @param activity
     */
    public void switchAccount(Activity activity) {
        // Unlike login, there is no isInit check here. Before init, sdkManager is null and this
        // call throws a NullPointerException.
        sdkManager.switchAccount();
    }

    /**
     * 上传角色信息
     * 
     * @param roleInfo
     * @param loginType
     * @param activity
     */
    public void setRoleInfo(com.dralevex.sdk.beans.RoleInfo roleInfo, int loginType, Activity activity) {
        String serverId = roleInfo.getServerId(); // 获取服务器id方法
        String serverName = roleInfo.getServerName(); // 获取服务器名称方法
        String roleId = roleInfo.getRoleId(); // 获取角色id方法
        String roleName = roleInfo.getRoleName(); // 获取角色名称方法
        String roleLevel; // 获取角色等级的方法
        String roleVip = "0"; // 获取角色vip等级的方法
        if (roleInfo.getRoleLevel() != null) {
            roleLevel = roleInfo.getRoleLevel();
        } else {
            // A missing level is sent as 0, the same default pay uses.
            roleLevel = "0";
        }
        if (roleInfo.getVip() != null) {
            roleVip = roleInfo.getVip();
        }

        RoleInfo sdkRoleInfo = new RoleInfo();
        sdkRoleInfo.setEvent(1);//事件类型
        sdkRoleInfo.setRole_id(roleId); //游戏角色ID
        // Integer.parseInt throws when the level or VIP is not a plain integer string; a null VIP
        // is sent as 0.
        sdkRoleInfo.setRole_level(Integer.parseInt(roleLevel));//玩家等级
        sdkRoleInfo.setRole_name(roleName);//玩家昵称
        sdkRoleInfo.setRole_vip(Integer.parseInt(roleVip));//玩家VIP等级
        sdkRoleInfo.setServer_id(serverId); //游戏服ID
        sdkRoleInfo.setServer_name(serverName);//游戏服名称
        // The upload outcome goes to MultiSDK as onSetRoleInfoSuccess, or as onSetRoleInfoFailed
        // with the SDK's message.
        sdkManager.setRole(sdkRoleInfo, new SubmitRoleInfoCallBack() {
            @Override
            public void submitSuccess() {
                // 上传角色信息成功
                MultiSDK.getInstance().onSetRoleInfoSuccess();
            }

            @Override
            public void submitFail(String msg) {
                MultiSDK.getInstance().onSetRoleInfoFailed(msg);
            }
        });//上传游戏角色信息
        
    }

    public void logout(Activity activity) {
        // Only logs. Logout results reach MultiSDK solely through the logout listener registered
        // in init.
        Log.i("MultiSDK", "外部调用登出====");
    }

    /**
     * 显示浮动按钮
     * 
     * @param activity
     */
    public void showFloatWindow(Activity activity) {

    }

    /**
     * 隐藏浮动按钮
     * 
     * @param activity
     */
    public void hideFloatWindow(Activity activity) {

    }

    /**
     * 退出
     * 
     * @param activity
     */
    public void exit(final Activity activity) {
        Log.i("MultiSDK", "调用退出接口====");
        // The confirm button calls onExitSuccess before killProcess, because nothing runs after
        // the process is killed. Cancel has a null listener, so it only closes the dialog.
        new AlertDialog.Builder(activity).setTitle("退出").setMessage("是否退出游戏?").setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                MultiSDK.getInstance().onExitSuccess();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }).setNegativeButton("取消", null).show();
    }

    /**
     * 防沉迷
     * 
     * @param fcmCallback
     * @param activity
     */
    public void fcm(IFcmCallback fcmCallback, Activity activity) {
        FcmInfo fcmInfo = new FcmInfo();
        // Returns a fixed, synchronous result: age 0, not real-name verified, and the game may
        // resume.
        fcmInfo.setAge(0);
        fcmInfo.setExt("");
        fcmInfo.setRealName(false);
        fcmInfo.setResumeGame(true);
        // Needs a logged-in user. If MultiSDK's getUserInfo returns null, getUid throws a
        // NullPointerException and the callback is never called.
        fcmInfo.setUid(MultiSDK.getInstance().getUserInfo().getUid());
        fcmCallback.onSuccess(fcmInfo);
    }

    /**
     * 具体渠道扩展功能，当前渠道不支持
     * 
     * @param activity
     * @param type
     * @param data
     * @param callback
     */
    protected void extendFunction(Activity activity, int type, Object data, Object callback) {
        // Every extension request only shows a short "unsupported" toast; type, data and callback
        // are ignored.
        Toast.makeText(activity, "不支持该功能", Toast.LENGTH_SHORT).show();
    }
    
    
    private void sdkLogin(Map<String, String> map, Activity activity) {
        // Only the success path is handled here. The result object is cast to UserInfo, so a
        // channel success object of any other type throws a ClassCastException.
        MultiSdkChannel.getInstance().sdkLogin(map, activity, new IApiCallback() {

            @Override
            public void doSucess(Object obj) {
                // This is where a game login finally completes: MultiSDK gets the user returned by
                // the channel login, not the raw HuoSdk result.
                MultiSDK.getInstance().onLoginSuccess((UserInfo) obj);
            }
        });

    }
}
