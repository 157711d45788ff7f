package com.dralevex.sdk.debug;

import android.view.MotionEvent;
import android.view.View;

/**
 * Drags the float button with the finger; a touch that ends where it began is a tap and opens the
 * menu.
 */
class FloatingWindowTouchListener implements View.OnTouchListener {
    final DebugFloatingWindow window;

    FloatingWindowTouchListener(DebugFloatingWindow window) {
        this.window = window;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Where the finger is inside the button, and where it started on the screen.
                window.downX = event.getX();
                window.downY = event.getY();
                window.rawX = event.getRawX();
                window.rawY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                window.lastX = event.getRawX();
                window.lastY = event.getRawY();
                // Subtracting the touch point keeps the finger on the same spot of the button; a
                // finger 30 px into the button at raw x 200 puts the button at x 170.
                window.layoutParams.x = (int) (window.lastX - window.downX);
                // Raw y counts from the screen top, so the status bar height is removed as well.
                window.layoutParams.y = (int) (window.lastY - window.downY - DebugFloatingWindow.statusHeight);
                window.updateFloatView();
                break;
            case MotionEvent.ACTION_UP:
                window.offsetX = event.getRawX() - window.rawX;
                window.offsetY = event.getRawY() - window.rawY;
                // Less than 10 px of total travel on both axes is a tap.
                if (Math.abs(window.offsetX) < 10 && Math.abs(window.offsetY) < 10) {
                    window.showMenuDialog();
                }
                break;
        }
        // Consuming every event keeps the move and up events coming to this listener.
        return true;
    }
}
