/*
 * When a username login succeeds, saves the name currently in the login dialog's field, then
 * reports the UserInfo result to MultiSDK.
 */
package com.dralevex.sdk.debug;

import com.dralevex.sdk.MultiSDK;
import com.dralevex.sdk.beans.UserInfo;
import com.dralevex.sdk.interfaces.IApiCallback;

class UsernameLoginCallback implements IApiCallback {
    final UsernameLoginClickListener clickListener;

    UsernameLoginCallback(UsernameLoginClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void doSucess(Object data) {
        clickListener.adapter.saveUserInfo(clickListener.usernameInput.getText().toString(), clickListener.activity);
        // A data value that is not a UserInfo throws ClassCastException after the name has already
        // been saved.
        MultiSDK.getInstance().onLoginSuccess((UserInfo) data);
    }
}
