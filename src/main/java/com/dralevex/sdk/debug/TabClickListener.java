package com.dralevex.sdk.debug;

import android.view.View;

/**
 * The "minimize" tab hides the log panel instead of switching tabs.
 */
class TabClickListener implements View.OnClickListener {
    final DebugFloatLog log;

    TabClickListener(DebugFloatLog log) {
        this.log = log;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is ignored; any tab given this listener minimizes the panel.
        log.hidePopupWindow();
    }
}
