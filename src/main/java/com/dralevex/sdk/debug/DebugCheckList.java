package com.dralevex.sdk.debug;

import java.util.Arrays;
import java.util.List;

/**
 * The results a debug run should see once each; caseDescriptions holds their text, in the same
 * order.
 */
final class DebugCheckList {

    /**
     * Order matters: an item's index is the checklist line textColor marks, and must match the
     * same index in caseDescriptions.
     */
    static final List<String> checkItems = Arrays.asList("onInitSuccess", "onLoginSuccess",
            "onLoginFailed", "onLoginCancel", "onSwitchAccountSuccess", "onSwitchAccountCancel",
            "onLogoutSuccess", "onPaySuccess", "onPayCancel", "onPayFailed", "onExitSuccess");

    /**
     * Keep both lists the same length, eleven entries each.
     */
    static final List<String> caseDescriptions = Arrays.asList("初始化成功", "登录成功", "登录失败",
            "取消登录", "切换账号成功", "取消切换账号", "注销成功", "支付成功", "取消支付", "支付失败", "退出成功");

    private DebugCheckList() {
    }
}
