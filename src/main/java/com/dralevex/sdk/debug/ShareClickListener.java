/*
 * Simulates the outcome of a share request. A click reports success or failure to the given
 * callback, logs the share parameters through DebugFloatLog, and closes the adapter's dialog.
 */
package com.dralevex.sdk.debug;

import android.view.View;

import com.dralevex.sdk.beans.ShareInfo;
import com.dralevex.sdk.interfaces.IShareCallback;

class ShareClickListener implements View.OnClickListener {
    final ShareInfo shareInfo;
    final DebugAdapter adapter;
    final IShareCallback callback;

    ShareClickListener(DebugAdapter adapter, ShareInfo shareInfo, IShareCallback callback) {
        this.adapter = adapter;
        this.shareInfo = shareInfo;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // Built and logged before the switch, so every click logs the parameters, even for an id
        // that neither case handles.
        String params = ("title=" + shareInfo.getTitle() + "\ncontent=" + shareInfo.getContent() +
                "\nimgPath=" + shareInfo.getImgPath() + "\nimgUrl=" + shareInfo.getImgUrl() + "\n" +
                "url=" + shareInfo.getUrl() + "\n" +
                "type=" + shareInfo.getType() + "\n" + "shareTo=" + shareInfo.getShareTo() +
                "\n" + "extenal=" + shareInfo.getExternal());
        DebugFloatLog.setLogText(params);
        switch (view.getId()) {
            // 调用回调接口的分享成功方法
            case 101:
                // The callback is notified before the outcome message is logged and the dialog is
                // dismissed.
                callback.onSuccess();
                DebugFloatLog.setLogText("分享成功，分享参数：\n\n"+params);
                adapter.dialog.dismiss();
                break;
            // 调用回调接口的分享失败的方法
            case 102:
                callback.onFailed();
                DebugFloatLog.setLogText("分享失败，分享参数：\n\n"+params);
                adapter.dialog.dismiss();
                break;
        }
    }
}
