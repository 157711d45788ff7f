package com.quicksdk.apiadapter.game8u;

class ExtendAdapter$AdapterHolder {
    /**
     * Built once when the holder class loads; every getInstance call returns this object.
     */
    static ExtendAdapter instance = new ExtendAdapter();

    private ExtendAdapter$AdapterHolder() {
    }
}
