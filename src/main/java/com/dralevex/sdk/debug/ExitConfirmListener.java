/*
 * Pressing OK in the debug exit dialog reports onExitSuccess through the MultiSDK singleton. The
 * which argument is not checked.
 */
package com.dralevex.sdk.debug;

import android.content.DialogInterface;

import com.dralevex.sdk.MultiSDK;

/**
 * The OK handler of the debug exit dialog.
 */
class ExitConfirmListener implements DialogInterface.OnClickListener {
    final DebugAdapter adapter;

    ExitConfirmListener(DebugAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MultiSDK.getInstance().onExitSuccess();
    }
}
