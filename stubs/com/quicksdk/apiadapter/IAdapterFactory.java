package com.quicksdk.apiadapter;

/**
 * Stand-in for QuickSDK's adapter factory type (QuickSDK is not served by any registry): QuickSDK
 * loads the channel's factory and reaches the five adapters through it.
 */
public interface IAdapterFactory {

    IActivityAdapter adtActivity();

    IExtendAdapter adtExtend();

    IPayAdapter adtPay();

    ISdkAdapter adtSdk();

    IUserAdapter adtUser();
}
