/*
 * Confirms the account switch dialog. An empty username only shows a toast; otherwise the name
 * goes to the adapter's debug login with a SwitchAccountCallback to finish the switch.
 */
package com.dralevex.sdk.debug;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

class SwitchAccountClickListener implements DialogInterface.OnClickListener {
    final Activity activity;
    final EditText usernameInput;
    final DebugAdapter adapter;

    SwitchAccountClickListener(DebugAdapter adapter, EditText editText, Activity activity) {
        this.adapter = adapter;
        this.usernameInput = editText;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Unlike the login dialog, an empty entry reports no failure to MultiSDK; the user only
        // sees the toast.
        if (usernameInput.getText() == null || usernameInput.getText().length() == 0) {
            Toast.makeText(activity, "请输入登录账号", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, String> userMap = new HashMap<>();
            // The map carries a single username entry; SwitchAccountCallback holds this listener
            // to reach the same field, adapter and activity.
            userMap.put("username", usernameInput.getText().toString());
            adapter.debugLogin(userMap, activity, new SwitchAccountCallback(this));
        }

    }
}
