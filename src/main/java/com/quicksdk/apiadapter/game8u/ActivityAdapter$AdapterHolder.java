package com.quicksdk.apiadapter.game8u;

/**
 * <ID>AdapterHolder</ID> ActivityAdapter单例持有类 <BR>
 */
class ActivityAdapter$AdapterHolder {
    /**
     * Created when the holder class is first loaded, so the single instance is built lazily and
     * only once.
     */
    static ActivityAdapter instance = new ActivityAdapter();

    /**
     * Private so the holder itself is never created.
     */
    private ActivityAdapter$AdapterHolder() {
    }
}
