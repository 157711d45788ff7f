/*
 * Turns a click in the debug payment dialog into a simulated payment result for one order, reports
 * it to MultiSDK, and closes the adapter's dialog.
 */
package com.dralevex.sdk.debug;

import android.view.View;

import com.dralevex.sdk.MultiSDK;
import com.dralevex.sdk.beans.OrderInfo;

class PayDialogClickListener implements View.OnClickListener {
    final OrderInfo orderInfo;
    final DebugAdapter adapter;

    PayDialogClickListener(DebugAdapter adapter, OrderInfo info) {
        this.adapter = adapter;
        this.orderInfo = info;
    }

    @Override
    public void onClick(View view) {
        // Cancel and failure report only the cp order id, while success also passes the order id
        // and extra string and then calls debugPay; an unknown id leaves the dialog open.
        switch (view.getId()) {
            // 调用onPayCancel
            case 102:
                MultiSDK.getInstance().onPayCancel(orderInfo.getCpOrderId());
                // 关闭对话框
                adapter.dialog.dismiss();
                break;
            // 调用onPayFailed
            case 103:
                // 回调失败
                MultiSDK.getInstance().onPayFailed(orderInfo.getCpOrderId(), "支付失败");
                adapter.dialog.dismiss();
                break;
            // 调用onPaySuccess
            case 101:
                // 回调成功
                MultiSDK.getInstance().onPaySuccess(orderInfo.getOrderId(), orderInfo.getCpOrderId(), orderInfo.getExtString());
                adapter.debugPay(orderInfo);
                // 关闭对话框
                adapter.dialog.dismiss();
                break;
        }
    }
}
