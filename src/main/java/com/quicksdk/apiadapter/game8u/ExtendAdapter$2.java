package com.quicksdk.apiadapter.game8u;

import android.app.Activity;
import android.util.Log;

import com.dralevex.sdk.beans.FcmInfo;
import com.dralevex.sdk.interfaces.IFcmCallback;
import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the channel's anti-addiction result, caches it on the adapter, then reports it the same
 * way as sendExtendInfo.
 */
class ExtendAdapter$2 implements IFcmCallback {
    final ExtendAdapter adapter;
    private final Activity activity;
    private final BaseCallBack baseCallBack;

    ExtendAdapter$2(ExtendAdapter adapter, Activity activity, BaseCallBack baseCallBack) {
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
        // The cache is written even when no user is logged in, so a later query can still report
        // it.
        adapter.adultChannel = realName;
        adapter.ageChannel = age;
        ExtendAdapter.getInstance().resumeGame = resumeGame;
        Log.d(adapter.logTag, "UserAdapter.getInstance().getUserInfo(activity)=========" + UserAdapter.getInstance().getUserInfo(this.activity));
        // Without a logged-in user the game callback and plugin notification are both skipped.
        if(UserAdapter.getInstance().getUserInfo(this.activity) != null) {
            JSONObject jsonObject = new JSONObject();
            boolean isAdultChannel = adapter.adultChannel;
            int ageValue = adapter.ageChannel;
            boolean realResume = ExtendAdapter.getInstance().resumeGame;

            try {
                jsonObject.put("uid", UserAdapter.getInstance().getUserInfo(this.activity).getUID());
                jsonObject.put("age", ageValue);
                jsonObject.put("realName", isAdultChannel);
                jsonObject.put("resumeGame", realResume);
                // "other" is always sent empty, even though the channel supplies an ext value.
                jsonObject.put("other", "");
            } catch (JSONException e) {
            }

            String jsonData = jsonObject.toString();
            Log.d(adapter.logTag, jsonData);
            if(this.baseCallBack != null) {
                this.baseCallBack.onSuccess(jsonObject);
            }

            UserAdapter.getInstance().getUserInfo(this.activity).setRealName(isAdultChannel?"1":"0");
            // Anyone under 18 is stored as "0"; adults are stored as "18".
            UserAdapter.getInstance().getUserInfo(this.activity).setAge(ageValue >= 18?"18":"0");
            Extend.getInstance().callPlugin(this.activity, 10086, UserAdapter.getInstance().getUserInfo(this.activity));
        }

    }
}
