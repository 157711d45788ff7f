/*
 * Tracks one touch gesture through the DebugSwitcherPopupWindow fields. DOWN records the start,
 * MOVE moves the window, and UP tells a tap from a drag.
 */
package com.dralevex.sdk.debug;

import android.view.MotionEvent;
import android.view.View;

/**
 * Drags the debug-panel button with the finger; a touch that ends where it began is a tap and
 * opens the log panel.
 */
class PopupTouchListener implements View.OnTouchListener {
    final DebugSwitcherPopupWindow window;

    PopupTouchListener(DebugSwitcherPopupWindow window) {
        this.window = window;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // getX and getY give the finger's offset inside the button, while getRawX and
                // getRawY give screen coordinates.
                window.downX = event.getX();
                window.downY = event.getY();
                window.rawX = event.getRawX();
                window.rawY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                window.lastX = event.getRawX();
                window.lastY = event.getRawY();
                // Subtracting the in-button offset keeps the grabbed point under the finger. For
                // raw y 500, down y 20 and statusHeight 60, y becomes 420.
                window.layoutParams.x = (int) (window.lastX - window.downX);
                window.layoutParams.y = (int) (window.lastY - window.downY - DebugSwitcherPopupWindow.statusHeight);
                window.updateFloatView();
                break;
            case MotionEvent.ACTION_UP:
                window.offsetX = event.getRawX() - window.rawX;
                window.offsetY = event.getRawY() - window.rawY;
                // Net movement under 10 pixels on both axes counts as a tap, so a drag that ends
                // near its start also opens the panel.
                if (Math.abs(window.offsetX) < 10 && Math.abs(window.offsetY) < 10) {
                    DebugFloatLog.getInstance().showPopupWindow();
                }
                break;
        }
        // Every event is consumed, so claiming DOWN makes the later MOVE and UP arrive here.
        return true;
    }
}
