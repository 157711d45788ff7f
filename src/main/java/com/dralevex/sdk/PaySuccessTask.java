package com.dralevex.sdk;

/**
 * Posted by MultiSDK.onPaySuccess; delivers the result to the game's listener, then to the debug
 * listener when one is set.
 */
class PaySuccessTask implements Runnable {
    final MultiSDK sdk;
    final String msg;
    final String orderId;
    final String thirdData;

    PaySuccessTask(MultiSDK sdk, String msg, String orderId, String thirdData) {
        this.sdk = sdk;
        this.msg = msg;
        this.orderId = orderId;
        this.thirdData = thirdData;
    }

    @Override
    public void run() {
        // thirdData is passed through untouched, after msg and orderId, to both listeners.
        sdk.sdkResultListener.onPaySuccess(msg, orderId, thirdData);
        if (sdk.debugListener != null) {
            sdk.debugListener.onPaySuccess(msg, orderId, thirdData);
        }
    }
}
