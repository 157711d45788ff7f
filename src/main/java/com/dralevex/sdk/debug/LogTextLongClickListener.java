package com.dralevex.sdk.debug;

import android.view.View;

/**
 * A long press on the log text opens the copy menu.
 */
class LogTextLongClickListener implements View.OnLongClickListener {
    final DebugFloatLog log;

    LogTextLongClickListener(DebugFloatLog log) {
        this.log = log;
    }

    @Override
    public boolean onLongClick(View view) {
        log.showCopyMenu();
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
