package com.quicksdk.apiadapter.game8u;

/**
 * <ID>AdapterHolder</ID> PayAdapter单例持有类 <BR>
 */
class PayAdapter$AdapterHolder {
    /**
     * Single instance whose atPay flag is shared with ActivityAdapter.onResume.
     */
    static PayAdapter instance = new PayAdapter();

    private PayAdapter$AdapterHolder() {
    }
}
