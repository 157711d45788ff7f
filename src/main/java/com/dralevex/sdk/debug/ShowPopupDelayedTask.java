package com.dralevex.sdk.debug;

import android.view.Gravity;

/**
 * Shows the log panel once the activity window is attached, and hides the panel's switcher button.
 */
class ShowPopupDelayedTask implements Runnable {
    final DebugFloatLog log;

    ShowPopupDelayedTask(DebugFloatLog log) {
        this.log = log;
    }

    @Override
    public void run() {
        // Placed at 0,0 from the top-left of the activity's decor view, which must be attached to
        // a window.
        DebugFloatLog.popupWindow.showAtLocation(log.activity.getWindow().getDecorView(),
                Gravity.LEFT | Gravity.TOP, 0, 0);
        // Hidden after the panel is shown, as the open panel takes the switcher button's place.
        DebugSwitcherPopupWindow.getInstance().hideFloatWindow();
    }
}
