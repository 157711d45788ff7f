/*
 * Shows a draggable button labelled 调试面板 in a window attached to the activity taken from MultiSDK
 * when the single instance is created. init builds and adds the button once, placing it at the
 * left edge half-way down and wiring a PopupTouchListener. showFloatWindow and hideFloatWindow
 * only toggle visibility, and do nothing until init has set up the window manager and button.
 */
package com.dralevex.sdk.debug;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.dralevex.sdk.MultiSDK;

import java.lang.reflect.Field;

public class DebugSwitcherPopupWindow {
    private static DebugSwitcherPopupWindow instance = null;
    // 记录系统状态栏的高度
    static int statusHeight;
    // 记录屏幕的宽度和高度
    int screenWidth;
    private int screenHeight;
    /**
     * Read once, when getInstance first constructs the object, so later changes to MultiSDK's
     * context do not reach this instance.
     */
    private Activity activity = MultiSDK.getInstance().getContext();
    // 悬浮按钮的参数
    WindowManager.LayoutParams layoutParams;
    private WindowManager windowManager;
    public Button floatBtn;

    protected static DebugSwitcherPopupWindow getInstance(){
        if (instance == null){
            instance = new DebugSwitcherPopupWindow();
        }
        return instance;
    }

    float rawX;
    float rawY;

    float downX;
    float downY;
    float lastX;
    float lastY;
    float offsetX;
    float offsetY;

    /**
     * 获取状态栏的高度
     */
    private static int getStatusHeight(Context context) {
        // Returns -1 whenever the reflective lookup of the status bar height throws.
        int result = -1;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(o).toString());
            result = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private void bindTouchListener() {
        floatBtn.setOnTouchListener(new PopupTouchListener(this));
    }


    /**
     * 设置悬浮按钮的参数
     */
    private void initLayoutParams() {
        windowManager = activity.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);

        screenWidth = outMetrics.widthPixels;
        screenHeight = outMetrics.heightPixels;
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // Left edge, half the screen height down; a 1920-pixel-tall display gives y 960.
        layoutParams.x = 0;
        layoutParams.y = screenHeight / 2;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /**
     * 更新悬浮窗的位置
     */
    final void updateFloatView() {
        // Needs init to have run first; before that, windowManager is null and this call fails.
        windowManager.updateViewLayout(floatBtn, layoutParams);
    }

    /**
     * 隐藏悬浮窗
     */
    public final void hideFloatWindow() {
        // Both checks make this a no-op before init; GONE keeps the button attached so
        // showFloatWindow can bring it back.
        if (windowManager!=null){
            if(floatBtn != null) {
                floatBtn.setVisibility(View.GONE);
            }
        }
    }

    public void init() {
        // Guarded so that repeated calls neither rebuild the button nor add a second copy of it.
        if (floatBtn == null) {
            initLayoutParams();
            floatBtn = new Button(activity);
            floatBtn.setText("调试面板");
            statusHeight = getStatusHeight(activity);
            // 绑定触摸事件
            bindTouchListener();

            // 将悬浮窗口添加到当前窗口
            windowManager.addView(floatBtn, layoutParams);

        }
    }

    public final void showFloatWindow() {
        if (windowManager != null) {
            if(floatBtn != null) {
                floatBtn.setVisibility(View.VISIBLE);
            }
        }

    }
}
