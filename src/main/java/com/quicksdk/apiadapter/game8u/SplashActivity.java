/*
 * Splash screen built on the channel's MultiSplashActivity with a white background; when the
 * splash stops, it calls the registered finish listener and closes itself.
 */
package com.quicksdk.apiadapter.game8u;

import android.graphics.Color;
import android.os.Bundle;

import com.dralevex.sdk.MultiSplashActivity;

public class SplashActivity extends MultiSplashActivity {
    /**
     * splash结束监听器
     */
    public interface SplashFinishListener {
        void splashFinish();
    }

    /**
     * Static so it can be set before the activity starts; onDestroy clears it, so it must be set
     * again for each splash.
     */
    private static SplashFinishListener finishListener;

    /**
     * 设置结束监听器
     *
     * @param listener
     */
    public static void setSplashFinishListener(SplashFinishListener listener) {
        finishListener = listener;
    }

    /**
     * 设置背景颜色
     */
    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (finishListener != null) {
            finishListener = null;
        }
    }

    /**
     * 闪屏结束时候的回调
     */
    @Override
    public void onSplashStop() {
        // With no listener set, the splash neither reports nor finishes here.
        if (finishListener != null) {
            finishListener.splashFinish();
            finish();
        }
    }
}
