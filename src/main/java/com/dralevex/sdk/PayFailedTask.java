package com.dralevex.sdk;

/**
 * Posted by MultiSDK.onPayFailed; delivers the result to the game's listener, then to the debug
 * listener when one is set.
 */
class PayFailedTask implements Runnable {
    final MultiSDK sdk;
    final String msg;
    final String orderId;

    PayFailedTask(MultiSDK sdk, String msg, String orderId) {
        this.sdk = sdk;
        this.msg = msg;
        this.orderId = orderId;
    }

    @Override
    public void run() {
        // Arguments go in the order msg, then orderId, to both listeners.
        sdk.sdkResultListener.onPayFailed(msg, orderId);
        if (sdk.debugListener != null) {
            sdk.debugListener.onPayFailed(msg, orderId);
        }
    }
}
