/*
 * Sits between MultiSDK and the loaded IChannel implementation: it holds the channel created by
 * initComponent and turns each call into a task posted to the main thread. Most entry points
 * silently do nothing while no channel is loaded. pay and setRoleInfo check the logged-in user and
 * the order on the calling thread instead. On the first failed check they show a toast and return;
 * otherwise they hand the work to ReflectFactory, which sends it to the server.
 */
package com.dralevex.sdk;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.dralevex.sdk.beans.OrderInfo;
import com.dralevex.sdk.beans.RoleInfo;
import com.dralevex.sdk.interfaces.IApiCallback;
import com.dralevex.sdk.interfaces.IChannel;
import com.dralevex.sdk.interfaces.IFcmCallback;
import com.dralevex.sdk.utils.StringUtils;

import java.util.Map;

public class MultiSdkChannel {

    private static MultiSdkChannel instance;
    /**
     * Null until initComponent runs. It stays null if ReflectFactory has no type-1 plugin
     * configured or the reflective construction fails.
     */
    IChannel channel;

    public static MultiSdkChannel getInstance() {
        if (instance == null) {
            instance = new MultiSdkChannel();
        }
        return instance;
    }

    public void destoryFloatWindow(final Activity activity) {
        if (channel != null) {
            MultiSDK.getInstance().runMainThread(new DestroyFloatWindowTask(this, activity));
        }
    }

    public void exit(final Activity activity) {
        if (channel != null) {
            MultiSDK.getInstance().runMainThread(new ExitTask(this, activity));
        }
    }

    public void extendFunction(final Activity activity, final int code, final Object data, final Object callBack) {
        if (channel != null) {
            MultiSDK.getInstance().runMainThread(new ExtendFunctionTask(this, activity, code, data, callBack));
        }
    }

    public void fcm(final IFcmCallback fcmCallback, final Activity activity) {
        if (channel != null) {
            MultiSDK.getInstance().runMainThread(new FcmTask(this, fcmCallback, activity));
        }
    }

    public void hideFloatWindow(final Activity activity) {
        if (channel != null) {
            MultiSDK.getInstance().runMainThread(new HideFloatWindowTask(this, activity));
        }
    }

    public void init(final Activity activity) {
        if (channel != null) {
            MultiSDK.getInstance().runMainThread(new InitTask(this, activity));
        }
    }

    public void initComponent() {
        // Type 1 resolves to whatever class ReflectFactory registered for that type, for example
        // the debug channel when the channel config is empty. That class is built with its
        // Activity constructor from MultiSDK's stored Activity.
        channel = (IChannel) ReflectFactory.getInstance().getChannelInterfaceObj(1);
        Log.i("MultiSDKChannel", "initComponent");
    }


    public void login(Activity activity) {
        MultiSDK.getInstance().runMainThread(new LoginTask(this, activity));
    }

    /**
     * 登出【执行消息】
     */
    public void logout(Activity activity) {
        if (channel != null) {
            MultiSDK.getInstance().runMainThread(new LogoutTask(this, activity));
        }
    }

    /**
     * 支付
     */
    public void pay(OrderInfo orderInfo, Activity activity) {
        if (channel != null) {
            // The checks run in this order and stop at the first failure, each one logging and
            // showing a toast: missing order, no logged-in uid, uid mismatch, empty money, then
            // money that is not a positive number.
            if (orderInfo == null) {
                Log.e("MultiSDK", "orderInfo is empty");
                Toast.makeText(activity, "支付参数不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            // The null test comes first so that getUid is never called on a missing UserInfo.
            if (MultiSDK.getInstance().getUserInfo() == null || StringUtils.isEmpty(MultiSDK.getInstance().getUserInfo().getUid())) {
                Log.e("MultiSDK", "uid is empty");
                Toast.makeText(activity, "用户必须登录才能支付", Toast.LENGTH_SHORT).show();
                return;
            }
            // equals is called on the session uid, so an order whose uid is null also fails here.
            if (!MultiSDK.getInstance().getUserInfo().getUid().equals(orderInfo.getUid())) {
                Log.e("MultiSDK", "uid is not match");
                Toast.makeText(activity, "uid不正确", Toast.LENGTH_SHORT).show();
                return;
            }
            if (StringUtils.isEmpty(orderInfo.getMoney())) {
                Log.e("MultiSDK", "money is empty");
                Toast.makeText(activity, "支付金额不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // For example, "6" parses to 6.0 and passes, "0" fails the greater-than-zero test,
                // and "abc" throws NumberFormatException and is rejected below.
                double money = Double.parseDouble(orderInfo.getMoney());
                if (money <= 0) {
                    Log.e("MultiSDK", "money <=0");
                    Toast.makeText(activity, "支付金额必须大于0", Toast.LENGTH_SHORT).show();
                    return;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                Log.e("MultiSDK", "money is not number");
                Toast.makeText(activity, "支付金额必须为数字", Toast.LENGTH_SHORT).show();
                return;
            }
            // Called directly, not through runMainThread, so order creation starts on whichever
            // thread called pay.
            ReflectFactory.getInstance().createOrder(orderInfo, channel, activity);
        }
    }

    public void sdkLogin(Map params, Activity activity, IApiCallback callback) {
        // Unlike most methods here, this does not depend on a loaded channel.
        ReflectFactory.getInstance().requestSdkLogin(params, activity, callback);
    }

    public void setRoleInfo(RoleInfo roleInfo, int dataType, Activity activity) {
        if (channel != null) {
            // Same login check as pay. It is needed because uploadRoleInfo reads the uid from
            // MultiSDK's UserInfo.
            if (MultiSDK.getInstance().getUserInfo() == null || StringUtils.isEmpty(MultiSDK.getInstance().getUserInfo().getUid())) {
                Log.e("MultiSDK", "uid is empty");
                Toast.makeText(activity, "用户必须登录才能上传角色", Toast.LENGTH_SHORT).show();
                return;
            }
            ReflectFactory.getInstance().uploadRoleInfo(roleInfo, dataType, channel, activity);
        }
    }

    public void showFloatWindow(final Activity activity) {
        if (channel != null) {
            MultiSDK.getInstance().runMainThread(new ShowFloatWindowTask(this, activity));
        }
    }

    public void switchAccount(Activity activity) {
        if (channel != null) {
            MultiSDK.getInstance().runMainThread(new SwitchAccountTask(this, activity));
        }
    }
}
