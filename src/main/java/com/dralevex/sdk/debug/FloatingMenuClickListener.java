/*
 * Handles the three buttons of the floating window's menu dialog by id. Each case passes the
 * window's current activity to the matching DebugAdapter call and then dismisses the menu.
 */
package com.dralevex.sdk.debug;

import android.view.View;

class FloatingMenuClickListener implements View.OnClickListener {
    final DebugFloatingWindow window;

    FloatingMenuClickListener(DebugFloatingWindow floatingWindow) {
        window = floatingWindow;
    }

    // 为对话框上的按钮添加点击事件
    @Override
    public void onClick(View view) {
        // Any id other than 101 to 103 falls through the switch and leaves the dialog open.
        switch (view.getId()) {
            // 切换账号
            case 101:
                DebugAdapter.getInstance().showAccountInputDialog(window.activity);
                window.menuDialog.dismiss();
                break;
            // 弹出注销登录对话框
            case 102:
                DebugAdapter.getInstance().logout(window.activity);
                window.menuDialog.dismiss();
                break;
            // 隐藏悬浮窗
            case 103:
                DebugAdapter.getInstance().hideFloatWindow(window.activity);
                window.menuDialog.dismiss();
                break;
        }
    }
}
