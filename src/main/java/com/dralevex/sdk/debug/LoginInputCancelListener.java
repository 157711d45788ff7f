/*
 * Cancelling the debug login dialog reports onLoginCancel through the MultiSDK singleton,
 * whichever button index arrives.
 */
package com.dralevex.sdk.debug;

import android.content.DialogInterface;

import com.dralevex.sdk.MultiSDK;

/**
 * The cancel handler of the login dialog.
 */
class LoginInputCancelListener implements DialogInterface.OnClickListener {
    final DebugAdapter adapter;

    LoginInputCancelListener(DebugAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MultiSDK.getInstance().onLoginCancel();
    }
}
