/*
 * Bridges QuickSDK extend-function calls to the channel SDK for two ids. Function 120 shows the
 * channel's own splash screen and then resumes QuickSDK's splash. Function 105 asks the channel
 * for anti-addiction data: real-name status and age. The 105 answer arrives asynchronously in
 * FcmResultCallback, which caches realName, age and resumeGame on the adapter. sendExtendInfo then
 * passes a JSON summary to the optional game callback and writes the values into the current user
 * info before calling the plugin. The cached fields are shared by every request, so the latest
 * answer overwrites earlier ones.
 */
package com.quicksdk.apiadapter.game8u;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.dralevex.sdk.Game8USDK;
import com.dralevex.sdk.beans.FcmInfo;
import com.dralevex.sdk.interfaces.IFcmCallback;
import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.QuickSdkSplashActivity;
import com.quicksdk.apiadapter.IExtendAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class ExtendAdapter implements IExtendAdapter {
    /**
     * Copied once when the instance is built, so a tag set later by
     * ActivityAdapter.onApplicationInit does not reach this field.
     */
    String logTag = ActivityAdapter.logTag;

    /**
     * 缓存渠道回调的参数   玩家是否已实名认证
     */
    boolean adultChannel;

    /**
     * 缓存渠道回调的参数   玩家年龄
     */
    int ageChannel;


    /**
     * Constant true, so the checks on it always pass and only funcType decides the branch.
     */
    private static final boolean enabled = true;//是否启用扩展功能

    /**
     * Starts as true until a channel answer overwrites it, and is sent to the game as resumeGame.
     */
    boolean  resumeGame = true;


    /**
     * 启动渠道闪屏，闪屏结束后继续QuickSDK的闪屏流程
     */
    private void startChannelSplash(QuickSdkSplashActivity activity) {
        Log.d(logTag, "startChannelSplash");
        // The listener is registered before SplashActivity starts because the end of the channel
        // splash is reported through this static hook.
        SplashActivity.setSplashFinishListener(new SplashContinueListener(activity));

        activity.startActivity(new Intent(activity, SplashActivity.class));
    }


    /**
     * 将防沉迷信息回调给游戏，并写入用户信息后通过 Extend.callPlugin 通知插件
     */
    private void sendExtendInfo(Activity activity, BaseCallBack baseCallBack) {
        Log.d(logTag, "UserAdapter.getInstance().getUserInfo(activity)=========" + UserAdapter.getInstance().getUserInfo(activity));

        // With no logged-in user there is no uid to send. The cached answer stays, but neither the
        // game nor the plugin hears about it.
        if (UserAdapter.getInstance().getUserInfo(activity) == null) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        // Snapshot the cached values so the JSON and the user-info fields below report the same
        // answer.
        boolean isAdultChannel = adultChannel;
        int ageValue = ageChannel;
        boolean realResume = ExtendAdapter.getInstance().resumeGame;
        try {
            jsonObject.put("uid", UserAdapter.getInstance().getUserInfo(activity).getUID());
            jsonObject.put("age", ageValue);
            jsonObject.put("realName", isAdultChannel);
            jsonObject.put("resumeGame", realResume);
            jsonObject.put("other", "");
        } catch (JSONException e) {
        }

        Log.d(logTag, jsonObject.toString());
        if (baseCallBack != null) {
            baseCallBack.onSuccess(jsonObject);
        }

        UserAdapter.getInstance().getUserInfo(activity).setRealName(isAdultChannel ? "1" : "0");
        // Age is reduced to two buckets: 17 is stored as "0", and 18 or more as "18".
        UserAdapter.getInstance().getUserInfo(activity).setAge(ageValue >= 18 ? "18" : "0");
        // Runs after the user info is updated, so the plugin receives the new real-name and age
        // fields.
        Extend.getInstance().callPlugin(activity, 10086, UserAdapter.getInstance().getUserInfo(activity));

    }

    public ExtendAdapter() {
    }

    private static class AdapterHolder {
        static ExtendAdapter instance = new ExtendAdapter();

        private AdapterHolder() {
        }
    }

    public static ExtendAdapter getInstance() {
        return AdapterHolder.instance;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.quicksdk.apiadapter.IExtendAdapter#callFunction
     * (android.app.Activity, int)
     */
    @Override
    public String callFunction(Activity activity, int funcType) {
        // Logged for every id, including ids that are ignored.
        Log.d(logTag, "callFunction&&&&&&&&&&&&&&&&you use funcType===" + funcType);

        if (enabled) {
            // 120: 渠道闪屏，105: 防沉迷查询
            if (funcType == 120) {

                // Function 120 requires the caller to be a QuickSdkSplashActivity, otherwise the
                // cast throws.
                startChannelSplash((QuickSdkSplashActivity) activity);
            } else if (funcType == 105) {


                // No game callback is passed here, so the answer only updates the cache, the user
                // info and the plugin.
                requestFcm(activity, null);
            }
        }

        // Always returns an empty string; the outcomes of 120 and 105 arrive through the splash
        // flow and the cached fields, not through this value.
        return "";
    }

    /*
     * (non-Javadoc)
     *
     * @see com.quicksdk.apiadapter.IExtendAdapter#
     * callFunctionWithParams(android.app.Activity, int, java.lang.Object[])
     */
    @Override
    public void callFunctionWithParams(Activity activity, int funcType, Object... vars) {
        Log.d(logTag, "callFunctionWithParams&&&&&&&&&&&&&&&&you use funcType===" + funcType);

        if (enabled) {
            if (funcType == 105) {
                requestFcm(activity, null);
            }
        }
    }

    /**
     * @param activity     上下文参数
     * @param funcType     功能实现ID
     * @param baseCallBack 回调接口
     * @param vars         可变参数列表，不定个数不确定类型的参数
     * @see com.quicksdk.apiadapter.IExtendAdapter#
     * callFunctionWithParamsCallBack(android.app.Activity, int,
     * com.quicksdk.BaseCallBack, java.lang.Object[])
     */
    @Override
    public void callFunctionWithParamsCallBack(Activity activity, int funcType, BaseCallBack baseCallBack, Object... vars) {
        Log.d(logTag, "callFunctionWithParamsCallBack&&&&&&&&&&&&&&&&you use funcType===" + funcType);
        if (enabled) {
            if (funcType == 105) {
                requestFcm(activity, baseCallBack);
            }
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.quicksdk.apiadapter.IExtendAdapter#isFunctionSupported(int)
     */
    @Override
    public boolean isFunctionSupported(int funcType) {
        if (enabled) {
            if (funcType == 105) {
                return true;
            }
        }
        // Reached for any id other than 105, so 120 reports true and every other id reports false.
        return funcType == 120;
    }


    /**
     * 向渠道SDK请求防沉迷信息
     *
     * @param activity     上下文参数
     * @param baseCallBack 回调接口
     */
    private void requestFcm(final Activity activity, final BaseCallBack baseCallBack) {
        // The answer arrives asynchronously in FcmResultCallback, which caches it and notifies the
        // game.
        Game8USDK.getInstance().fcm(new FcmResultCallback(this, activity, baseCallBack), activity);
    }

    //缓存渠道返回的防沉迷参数
    public void setAdultChannel(boolean adultChannel) {
        this.adultChannel = adultChannel;
        Log.d(logTag, "adultChannel=======" + adultChannel);
    }

    /**
     * The next sendExtendInfo reports whatever value was set last, whether it came from here or
     * from the channel callback.
     */
    public void setAgeChannel(int ageChannel) {
        this.ageChannel = ageChannel;
        Log.d(logTag, "ageChannel=======" + ageChannel);
    }

    private static class SplashContinueListener implements SplashActivity.SplashFinishListener {
        private final QuickSdkSplashActivity splashActivity;

        SplashContinueListener(QuickSdkSplashActivity splashActivity) {
            this.splashActivity = splashActivity;
        }

        @Override
        public void splashFinish() {
            // Hands control back to QuickSDK's splash sequence once the channel splash is done.
            this.splashActivity.startSplash();
        }
    }

    /**
     * Receives the channel's anti-addiction result, caches it on the adapter, then reports it
     * through sendExtendInfo.
     */
    private static class FcmResultCallback implements IFcmCallback {
        final ExtendAdapter adapter;
        private final Activity activity;
        private final BaseCallBack baseCallBack;

        FcmResultCallback(ExtendAdapter adapter, Activity activity, BaseCallBack baseCallBack) {
            this.adapter = adapter;
            this.activity = activity;
            this.baseCallBack = baseCallBack;
        }

        @Override
        public void onSuccess(FcmInfo fcmInfo) {
            String uid = fcmInfo.getUid();
            boolean realName = fcmInfo.getRealName();
            int age = fcmInfo.getAge();
            boolean resumeGame = fcmInfo.getResumeGame();
            String other = fcmInfo.getExt();
            Log.d(adapter.logTag, "uid======" + uid);
            Log.d(adapter.logTag, "isRealName======" + realName);
            Log.d(adapter.logTag, "age======" + age);
            Log.d(adapter.logTag, "resumeGame======" + resumeGame);
            Log.d(adapter.logTag, "ext======" + other);
            // Caches the values before reporting, because sendExtendInfo reads these fields rather
            // than fcmInfo.
            adapter.adultChannel = realName;
            adapter.ageChannel = age;
            // Written through getInstance rather than adapter; these are the same object when
            // requestFcm was called on the singleton.
            ExtendAdapter.getInstance().resumeGame = resumeGame;
            adapter.sendExtendInfo(this.activity, this.baseCallBack);
        }
    }
}
