/*
 * When a debug account switch succeeds, saves the username currently in the switch dialog's field,
 * then tells MultiSDK, casting data to UserInfo.
 */
package com.dralevex.sdk.debug;

import com.dralevex.sdk.MultiSDK;
import com.dralevex.sdk.beans.UserInfo;
import com.dralevex.sdk.interfaces.IApiCallback;

class SwitchAccountCallback implements IApiCallback {
    final SwitchAccountClickListener clickListener;

    SwitchAccountCallback(SwitchAccountClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void doSucess(Object data) {
        // The field is read again when the callback runs, rather than taking the value that was
        // sent.
        clickListener.adapter.saveUserInfo(clickListener.usernameInput.getText().toString(), clickListener.activity);
        MultiSDK.getInstance().onSwitchAccountSuccess((UserInfo) data);
    }
}
