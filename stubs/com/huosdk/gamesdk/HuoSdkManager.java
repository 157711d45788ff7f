package com.huosdk.gamesdk;

import android.app.Activity;
import android.util.Log;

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

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for HuoSdk, the Gamedog channel's sign-in and billing SDK (not served by any registry,
 * and not rebuilt here). Init and role reports are accepted; payments answer unpaid unless a test's
 * own call to setPaymentSucceeds says otherwise. What a user does in HuoSdk's own screens is done
 * through the user* methods, by a test or by the host example acting as that user.
 */
public class HuoSdkManager {

    private static HuoSdkManager instance;

    private final List<OnLoginListener> loginListeners = new ArrayList<>();
    private final List<OnLogoutListener> logoutListeners = new ArrayList<>();
    private boolean paymentSucceeds = false;

    public static HuoSdkManager getInstance() {
        if (instance == null) {
            instance = new HuoSdkManager();
        }
        return instance;
    }

    public void initSdk(Activity activity, OnInitSdkListener listener) {
        listener.initSuccess("200", "init success");
    }

    public void addLoginListener(OnLoginListener listener) {
        loginListeners.add(listener);
    }

    public void addLogoutListener(OnLogoutListener listener) {
        logoutListeners.add(listener);
    }

    /**
     * Opens HuoSdk's login screen; the user answers through userLogin or userLoginFailed.
     */
    public void showLogin(boolean showLogin) {
        Log.i("HuoSdk", "login screen shown");
    }

    public void switchAccount() {
        userLogout(2, true);
    }

    public void showPay(CustomPayParam payParam, OnPaymentListener listener) {
        if (paymentSucceeds) {
            listener.paymentSuccess(new PaymentCallbackInfo(payParam.getProduct_price(), "支付成功"));
        } else {
            listener.paymentError(new PaymentErrorMsg(-1, payParam.getProduct_price(), "未支付"));
        }
    }

    public void setRole(RoleInfo roleInfo, SubmitRoleInfoCallBack callBack) {
        callBack.submitSuccess();
    }

    /**
     * Only a test's own call may make payments succeed.
     */
    public void setPaymentSucceeds(boolean paymentSucceeds) {
        this.paymentSucceeds = paymentSucceeds;
    }

    public void userLogin(String memId, String userToken) {
        for (OnLoginListener listener : loginListeners) {
            listener.loginSuccess(new LogincallBack(memId, userToken));
        }
    }

    public void userLoginFailed(int code, String msg) {
        for (OnLoginListener listener : loginListeners) {
            listener.loginError(new LoginErrorMsg(code, msg));
        }
    }

    /**
     * type 1: the user logged out, 2: switched account, 3: the login expired.
     */
    public void userLogout(int type, boolean success) {
        for (OnLogoutListener listener : logoutListeners) {
            if (success) {
                listener.logoutSuccess(type, "200", "logout success");
            } else {
                listener.logoutError(type, "-1", "logout failed");
            }
        }
    }
}
