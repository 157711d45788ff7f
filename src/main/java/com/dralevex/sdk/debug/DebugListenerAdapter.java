/*
 * Each ISdkResultListener callback funnels into report, which passes a Chinese status text to
 * DebugFloatLog.setLogText. Success texts add the uid and token, or the order details, and
 * failures add the message. When the result name appears in DebugCheckList.checkItems, the
 * matching checklist case is also marked by its index.
 */
package com.dralevex.sdk.debug;

import com.dralevex.sdk.beans.UserInfo;
import com.dralevex.sdk.interfaces.ISdkResultListener;

/**
 * The debug listener: writes each result the game receives to the log panel and ticks its case on
 * the checklist.
 */
class DebugListenerAdapter implements ISdkResultListener {
    final DebugAdapter adapter;

    DebugListenerAdapter(DebugAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Results that are not on the checklist are only written to the log.
     */
    private void report(String result, String text) {
        DebugFloatLog.setLogText(text);
        // The index into checkItems lines up with caseDescriptions and is what textColor receives;
        // onLoginSuccess gives 1. A name that is absent, such as onInitFailed, makes indexOf
        // return -1, so only the text is written.
        int index = DebugCheckList.checkItems.indexOf(result);
        if (index >= 0) {
            DebugFloatLog.getInstance().textColor(index);
        }
    }

    @Override
    public void onInitSuccess() {
        report("onInitSuccess", "初始化成功");
    }

    @Override
    public void onInitFailed(String message) {
        // The failure callbacks for init, exit, logout and switch account, and both role-report
        // callbacks, are not in checkItems, so they only log.
        report("onInitFailed", "初始化失败：" + message);
    }

    @Override
    public void onExitSuccess() {
        report("onExitSuccess", "退出成功");
    }

    @Override
    public void onExitFailed(String message) {
        report("onExitFailed", "退出失败：" + message);
    }

    @Override
    public void onLoginSuccess(UserInfo userInfo) {
        // userInfo must be non-null because its getters are called directly; a null uid or token
        // prints as the text "null".
        report("onLoginSuccess", "登录成功\nuid=" + userInfo.getUid() + "\ntoken=" + userInfo.getToken());
    }

    @Override
    public void onLoginFailed(String message) {
        report("onLoginFailed", "登录失败：" + message);
    }

    @Override
    public void onLoginCancel() {
        report("onLoginCancel", "取消登录");
    }

    @Override
    public void onLogoutSuccess() {
        report("onLogoutSuccess", "注销成功");
    }

    @Override
    public void onLogoutFailed(String message) {
        report("onLogoutFailed", "注销失败：" + message);
    }

    @Override
    public void onSwitchAccountSuccess(UserInfo userInfo) {
        report("onSwitchAccountSuccess", "切换账号成功\nuid=" + userInfo.getUid() + "\ntoken=" + userInfo.getToken());
    }

    @Override
    public void onSwitchAccountFailed(String message) {
        report("onSwitchAccountFailed", "切换账号失败：" + message);
    }

    @Override
    public void onSwitchAccountCancel() {
        report("onSwitchAccountCancel", "取消切换账号");
    }

    @Override
    public void onPayCancel(String message) {
        report("onPayCancel", "取消支付：" + message);
    }

    @Override
    public void onPayFailed(String orderId, String message) {
        // The order id and the message go on separate lines; string concatenation prints a null as
        // "null".
        report("onPayFailed", "支付失败：" + orderId + "\n" + message);
    }

    @Override
    public void onPaySuccess(String orderId, String extrInfo, String productId) {
        // The three values each go on their own line, so an empty extrInfo leaves a blank line.
        report("onPaySuccess", "支付成功：" + orderId + "\n" + extrInfo + "\n" + productId);
    }

    @Override
    public void onSetRoleInfoSuccess() {
        report("onSetRoleInfoSuccess", "角色上报成功");
    }

    @Override
    public void onSetRoleInfoFailed(String message) {
        report("onSetRoleInfoFailed", "角色上报失败：" + message);
    }
}
