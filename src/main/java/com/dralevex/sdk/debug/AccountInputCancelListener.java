/*
 * Cancelling the switch-account dialog reports onSwitchAccountCancel through the MultiSDK
 * singleton. The which argument is ignored, so any button wired to this listener reports a cancel.
 */
package com.dralevex.sdk.debug;

import android.content.DialogInterface;

import com.dralevex.sdk.MultiSDK;

/**
 * The cancel handler of the switch-account dialog.
 */
class AccountInputCancelListener implements DialogInterface.OnClickListener {
    final DebugAdapter adapter;

    AccountInputCancelListener(DebugAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MultiSDK.getInstance().onSwitchAccountCancel();
    }
}
