package com.quicksdk.apiadapter.game8u;

import com.dralevex.sdk.MultiApplication;

/**
 * 渠道Application，直接继承聚合SDK的MultiApplication
 */
public class ChannelApplication extends MultiApplication {
}
