/*
 * Confirms the username login dialog. A filled-in name goes to the adapter's debug login with a
 * UsernameLoginCallback; an empty one is rejected.
 */
package com.dralevex.sdk.debug;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.dralevex.sdk.MultiSDK;

import java.util.HashMap;
import java.util.Map;

class UsernameLoginClickListener implements DialogInterface.OnClickListener {
    final Activity activity;
    final EditText usernameInput;
    final DebugAdapter adapter;

    UsernameLoginClickListener(DebugAdapter adapter, EditText textField, Activity activity) {
        this.adapter = adapter;
        this.usernameInput = textField;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (usernameInput.getText() == null || usernameInput.getText().length() == 0) {
            Toast.makeText(activity, "请输入登录账号", Toast.LENGTH_SHORT).show();
            // An empty entry both shows a toast and reports a failed login to MultiSDK; nothing
            // reaches debugLogin.
            MultiSDK.getInstance().onLoginFailed("登录失败error：未输入登录账号");
        } else {
            Map<String, String> userMap = new HashMap<>();
            userMap.put("username", usernameInput.getText().toString());
            // The callback keeps this listener so that, on success, it can read the field again
            // and reuse the adapter and activity.
            adapter.debugLogin(userMap, activity, new UsernameLoginCallback(this));
        }
    }
}
