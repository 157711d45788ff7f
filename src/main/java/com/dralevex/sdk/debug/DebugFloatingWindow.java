/*
 * Shows a draggable debug button in a window added through the activity's WindowManager, and on
 * demand an AlertDialog menu whose three buttons are handled by FloatingMenuClickListener. One
 * shared instance comes from getInstance. showFloatWindow builds the button once, sizing and
 * placing it through initLayoutParams and wiring a FloatingWindowTouchListener; later calls only
 * make it visible again. The window manager and layout params set during that build are what
 * updateFloatView and removeFloatWindow rely on, so showFloatWindow must run first.
 * removeFloatWindow detaches the button and clears it, so the next show builds a fresh one.
 */
package com.dralevex.sdk.debug;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;

public class DebugFloatingWindow {
    private static DebugFloatingWindow instance = null;
    /**
     * Static and assigned only in initLayoutParams, so it is null until the first button is built.
     */
    private static WindowManager windowManager;
    // 记录系统状态栏的高度
    static int statusHeight;
    /**
     * The activity the button was last built on; showFloatWindow replaces it when it rebuilds the
     * button, so the button and dialogs follow a recreated activity.
     */
    Activity activity;
    private int screenHeight;

    // 是否已经出现菜单对话框
    boolean menuVisible = false;

    // 悬浮按钮的参数
    WindowManager.LayoutParams layoutParams;
    // 记录屏幕的宽度和高度
    int screenWidth;
     // 记录悬浮窗的按钮
    private Button floatButton;
    float rawX;
    float rawY;
    float downX;
    float downY;
    float lastX;
    float lastY;
    float offsetX;
    float offsetY;

    // 记录菜单的对话框
    AlertDialog menuDialog;

    /**
     * Creates the single instance on first call; every later call returns the same object, so its
     * button, dialog and activity state are shared.
     */
    protected static DebugFloatingWindow getInstance(){
        if (instance==null){
            instance = new DebugFloatingWindow();
        }
        return instance;
    }
    /**
     * 创建并显示悬浮窗
     */
    protected final void showFloatWindow(Activity activity) {
        // While a button exists, the activity argument is ignored and the button only becomes
        // visible; a new activity takes effect only after removeFloatWindow has cleared the
        // button.
        if (floatButton == null) {
            this.activity = activity;
            // Runs after the activity is stored because it reads the window manager from that
            // field, and before addView because it creates the windowManager and layoutParams used
            // there.
            initLayoutParams();
            floatButton = new Button(activity);
            floatButton.setText("悬浮窗");
            statusHeight = getStatusHeight(activity);
            // 绑定触摸事件
            bindTouchListener();
            // 将悬浮窗口添加到当前窗口
            windowManager.addView(floatButton, layoutParams);
        } else {
            floatButton.setVisibility(View.VISIBLE);
        }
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
        // Not focusable, so key input keeps going to the activity beneath the button.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // With LEFT|TOP gravity these are offsets from the top-left corner: the button starts at
        // the right edge, a third of the way down; a 1080x1920 display gives x 1080 and y 640.
        layoutParams.x = screenWidth;
        layoutParams.y = screenHeight / 3;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }



    /**
     * 获取状态栏的高度
     */
    public static int getStatusHeight(Context context) {
        // Stays -1 when the reflective lookup fails for any reason, since every exception is
        // caught and only printed.
        int result = -1;
        try {
            // Reads the status bar height's resource id from a static field of the platform's
            // internal dimen class, then converts it to pixels through the context's resources.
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

    /**
     * 绑定触摸监听器
     */
    private void bindTouchListener() {
        floatButton.setOnTouchListener(new FloatingWindowTouchListener(this));
    }



    /**
     * 显示菜单对话框
     */
    final void showMenuDialog() {
        LinearLayout layout = new LinearLayout(activity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        int spaceDistance = 20;
        layout.setPadding(spaceDistance, spaceDistance, spaceDistance, spaceDistance);
        layoutParams.rightMargin = 500;
        layout.setLayoutParams(layoutParams);
        // 控制布局中元素垂直排列
        layout.setOrientation(LinearLayout.VERTICAL);

        // 添加显示文字
        TextView title = new TextView(activity);
        title.setText("选择操作");
        title.setTextColor(Color.rgb(255, 255, 255));
        title.setTextSize(16);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 0, 0, spaceDistance);
        layout.addView(title);

        // 添加切换用户
        Button switchUserButton = new Button(activity);
        switchUserButton.setText("切换用户");
        // These ids are what FloatingMenuClickListener switches on: 101 switches account, 102 logs
        // out, 103 hides the button.
        switchUserButton.setId(101);
        layout.addView(switchUserButton);

        // 添加注销登录按钮
        Button logoutButton = new Button(activity);
        logoutButton.setText("注销登录");
        logoutButton.setId(102);
        layout.addView(logoutButton);

        // 添加隐藏按钮
        Button hideButton = new Button(activity);
        hideButton.setText("隐藏悬浮窗");
        hideButton.setId(103);
        layout.addView(hideButton);

        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setView(layout);
        dialog.setCancelable(true);
        // A new dialog replaces menuDialog on each call, so the click listener always dismisses
        // the most recent menu.
        menuDialog = dialog.create();

        // 为对话框上的按钮添加点击事件
        FloatingMenuClickListener clickListener = new FloatingMenuClickListener(this);
        layout.findViewById(101).setOnClickListener(clickListener);
        layout.findViewById(102).setOnClickListener(clickListener);
        layout.findViewById(103).setOnClickListener(clickListener);

        menuDialog.show();
        // Set only here and cleared only by removeFloatWindow; dismissing the dialog does not
        // reset it in this class.
        menuVisible = true;
    }

    /**
     * 更新悬浮窗的位置
     */
    final void updateFloatView() {
        // Pushes the x and y currently in layoutParams to the attached button; before
        // showFloatWindow has run, windowManager is still null and this call fails.
        windowManager.updateViewLayout(floatButton, layoutParams);
    }

    /**
     * 隐藏悬浮窗
     */
    protected final void hideFloatBtn() {
        if (floatButton != null) {
            // GONE leaves the button attached to the window manager, so showFloatWindow can
            // restore it without rebuilding.
            floatButton.setVisibility(View.GONE);
        }
    }

    /**
     * 关闭（删除）悬浮窗
     */
    protected final void removeFloatWindow() {
        if (floatButton != null) {
            // Clearing the reference after removal lets the next showFloatWindow build and add a
            // new button, and menuVisible is reset along with it.
            windowManager.removeView(floatButton);
            floatButton = null;
            menuVisible = false;
        }
    }

}
