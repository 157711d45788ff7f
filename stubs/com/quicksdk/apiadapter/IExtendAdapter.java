package com.quicksdk.apiadapter;

import android.app.Activity;

import com.quicksdk.BaseCallBack;

/**
 * Stand-in for QuickSDK's extension adapter type (QuickSDK is not served by any registry).
 */
public interface IExtendAdapter {

    String callFunction(Activity activity, int funcType);

    void callFunctionWithParams(Activity activity, int funcType, Object... vars);

    void callFunctionWithParamsCallBack(Activity activity, int funcType, BaseCallBack baseCallBack, Object... vars);

    boolean isFunctionSupported(int funcType);
}
