package com.quicksdk.apiadapter.game8u;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.Log;

import com.dralevex.sdk.Game8USDK;
import com.quicksdk.apiadapter.IActivityAdapter;
import com.quicksdk.utility.AppConfig;

/**
 * Bridges the host activity's lifecycle callbacks to Game8USDK, forwarding each one with the same
 * activity, and keeps the application context for resource lookups.
 */
public class ActivityAdapter implements IActivityAdapter {
    public static String logTag = "";
    private static Context context = null;

    /**
     * <ID>getResId</ID> 获取该包名下指定id类型的资源ID <BR>
     *
     * @param resName      资源名称
     * @param resIdTypeStr 资源类型
     * @return 资源ID
     */
    public static int getResId(String resName, String resIdTypeStr) {
        // Only valid after onApplicationInit or onCreate has stored the context and before
        // onDestroy clears it; otherwise context is null and this line throws.
        Resources resources = context.getResources();
        // getIdentifier returns 0 when no resource of that name and type exists in this package.
        return resources.getIdentifier(resName, resIdTypeStr, context.getPackageName());
    }

    /**
     * Activity返回结果时，这里会被调用 <BR>
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(logTag, "onActivityResult");
        Game8USDK.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onApplicationInit(Context mContext) {
        // Stored statically so getResId can work without an activity; onDestroy sets it back to
        // null and onCreate stores it again.
        ActivityAdapter.context = mContext;

        String channelName = AppConfig.getInstance().getConfigValue("quicksdk_channel_name");
        // Every adapter copies this tag into its own field when it is created, so an adapter built
        // before this line keeps the empty tag.
        logTag = "channel." + channelName + "";
        Log.i(logTag, "onApplicationInit");
    }

    /**
     * 创建Activity<BR>
     */
    @Override
    public void onCreate(Activity mActivity) {
        Log.i(logTag, "onCreate");
        ActivityAdapter.context = mActivity.getApplicationContext();
        /**
         * 在此调用渠道SDK的相关方法
         */
        Game8USDK.getInstance().onCreate(mActivity);
    }

    /**
     * <ID>onDestroy</ID> 销毁Activity<BR>
     */
    @Override
    public void onDestroy(Activity mActivity) {
        Log.i(logTag, "onDestroy");

        // The context is cleared before the SDK teardown calls, so getResId cannot be used from
        // here on.
        ActivityAdapter.context = null;
        /**
         * 在此调用渠道SDK的相关方法
         */
        Game8USDK.getInstance().destoryFloatWindow(mActivity);
        Game8USDK.getInstance().onDestroy(mActivity);
    }

    /**
     * <ID>onNewIntent</ID> 唤醒Activity并调用<BR>
     */
    @Override
    public void onNewIntent(Intent newIntent) {
        Log.i(logTag, "onNewIntent");
        /**
         * 在此调用渠道SDK的相关方法
         */
        Game8USDK.getInstance().onNewIntent(newIntent);
    }

    /**
     * 暂停Activity <BR>
     */
    @Override
    public void onPause(Activity mActivity) {
        Log.i(logTag, "onPause");
        Game8USDK.getInstance().onPause(mActivity);
    }

    /**
     * 重启Activity<BR>
     */
    @Override
    public void onRestart(Activity mActivity) {
        Log.i(logTag, "onRestart");
        Game8USDK.getInstance().onRestart(mActivity);
    }

    /**
     * <ID>onResume</ID> 恢复Activity<BR>
     * 返回时如果仍处于支付状态AtPay，则将其重置为未支付状态
     */
    @Override
    public void onResume(Activity mActivity) {
        Log.i(logTag, "onResume");
        Game8USDK.getInstance().onResume(mActivity);
        // Returning to the activity means the payment UI has closed, so the in-progress flag set
        // by PayAdapter.pay is cleared here.
        PayAdapter payAdpter  = PayAdapter.getInstance();
        if(payAdpter.isAtPay()){
            payAdpter.setAtPay(false);
        }
    }

    /**
     * 开始Activity <BR>
     */
    @Override
    public void onStart(Activity mActivity) {
        Log.i(logTag, "onStart");
        Game8USDK.getInstance().onStart(mActivity);
    }

    /**
     * <ID>onStop</ID> 停止Activity<BR>
     */
    @Override
    public void onStop(Activity mActivity) {
        Log.i(logTag, "onStop");
        Game8USDK.getInstance().onStop(mActivity);
    }

    /**
     * <ID>AdapterHolder</ID> ActivityAdapter单例持有类 <BR>
     */
    private static class AdapterHolder {
        /**
         * Created when the holder class is first loaded, so the single instance is built lazily and
         * only once.
         */
        static ActivityAdapter instance = new ActivityAdapter();

        /**
         * Private so the holder itself is never created.
         */
        private AdapterHolder() {
        }
    }

    /**
     * <ID>getInstance</ID> 获取单例
     */
    public static ActivityAdapter getInstance() {
        return AdapterHolder.instance;
    }
}
