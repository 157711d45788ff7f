package com.dralevex.sdk;

import android.app.Activity;

import com.dralevex.sdk.beans.OrderInfo;
import com.dralevex.sdk.interfaces.IChannel;
import com.dralevex.sdk.interfaces.IHttpCallback;

import org.json.JSONObject;

/**
 * Once the server has created the order, stores its order id and continues with the channel's
 * payment; a refused order is reported as a payment failure.
 */
class CreateOrderCallback implements IHttpCallback {
    final ReflectFactory factory;
    final OrderInfo orderInfo;
    final IChannel channel;
    final Activity activity;

    CreateOrderCallback(ReflectFactory factory, OrderInfo orderInfo, IChannel channel, Activity activity) {
        this.factory = factory;
        this.orderInfo = orderInfo;
        this.channel = channel;
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject data) {
        // optString gives an empty string when the answer has no orderId, and pay still goes
        // ahead. The id is stored before pay so the channel sees it.
        orderInfo.setOrderId(data.optString("orderId"));
        channel.pay(orderInfo, activity);
    }

    @Override
    public void onFailed(String msg) {
        // The failure is reported with the game's cp order id, since no server order exists.
        MultiSDK.getInstance().onPayFailed(orderInfo.getCpOrderId(), msg);
    }
}
