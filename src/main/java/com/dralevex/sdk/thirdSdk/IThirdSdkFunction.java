package com.dralevex.sdk.thirdSdk;

/**
 * The type that third-party plugins (type 3 in the plugin config) implement.
 */
public interface IThirdSdkFunction {
}
