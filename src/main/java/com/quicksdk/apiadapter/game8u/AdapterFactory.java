/*
 * Hands the QuickSDK framework this channel's adapters. Each adt method returns the shared
 * singleton of the matching adapter, so every caller gets the same object, and state held in one
 * of them is seen by all callers, such as PayAdapter's atPay flag that ActivityAdapter.onResume
 * clears.
 */
package com.quicksdk.apiadapter.game8u;

import com.quicksdk.apiadapter.IActivityAdapter;
import com.quicksdk.apiadapter.IAdapterFactory;
import com.quicksdk.apiadapter.IExtendAdapter;
import com.quicksdk.apiadapter.IPayAdapter;
import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.apiadapter.IUserAdapter;

public class AdapterFactory implements IAdapterFactory{
    /**
     * 与Activity生命周期相关的接口都由Activity Adapter实现。
     *
     * @Title: adtActivity
     */
    @Override
    public IActivityAdapter adtActivity() {
        // Same instance that ActivityAdapter.getInstance returns elsewhere, so lifecycle calls and
        // direct calls act on one object.
        return ActivityAdapter.getInstance();
    }

    /**
     * SDK未定义但渠道需要的扩展接口,由Extend Adapter实现
     */
    @Override
    public IExtendAdapter adtExtend(){
        return ExtendAdapter.getInstance();
    }


    /**
     * 所有与支付相关的接口由Pay Adapter实现
     * @Title: adtPay
     */
    @Override
    public IPayAdapter adtPay() {
        return PayAdapter.getInstance();
    }

    /*
     * (non-Javadoc)
     * 所有与sdk相关接口的实现由Sdk Adapter实现
     * @see com.quicksdk.apiadapter.IAdapterFactory#adtSdk()
     */
    @Override
    public ISdkAdapter adtSdk() {
        return SdkAdapter.getInstance();
    }

    /*
     * (non-Javadoc)
     * 所有与用户相关的接口的实现由User Adapter实现。
     * @see com.quicksdk.apiadapter.IAdapterFactory#adtUser()
     */
    @Override
    public IUserAdapter adtUser() {
        return UserAdapter.getInstance();
    }

}
