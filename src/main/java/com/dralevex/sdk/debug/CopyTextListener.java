/*
 * Copies what the static log text view currently shows onto the system clipboard under the label
 * "log", using the activity held by the DebugFloatLog passed in.
 */
package com.dralevex.sdk.debug;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The copy menu's handler: puts the log text on the clipboard.
 */
class CopyTextListener implements DialogInterface.OnClickListener {
    final DebugFloatLog log;

    CopyTextListener(DebugFloatLog log) {
        this.log = log;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ClipboardManager clipboard = (ClipboardManager) log.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text is read at click time, so lines logged after the menu opened are copied as
        // well.
        clipboard.setPrimaryClip(ClipData.newPlainText("log", DebugFloatLog.logTextView.getText()));
    }
}
