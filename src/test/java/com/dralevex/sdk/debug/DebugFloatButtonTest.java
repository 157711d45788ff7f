/*
 * Drags, taps and hides the debug channel's float button, then checks that the button is rebuilt
 * on a new activity once the old one is destroyed. Touches are dispatched as raw MotionEvents to
 * the button. In this test a move of (100, 200) acts as a drag and a move of (2, 1) as a tap.
 */
package com.dralevex.sdk.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.dralevex.sdk.Game8USDK;
import com.quicksdk.apiadapter.game8u.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The float button that the debug channel shows after a login. Alone in its JVM, as the button is
 * added to the window manager only once.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugFloatButtonTest {

    private static void touch(View view, int action, float x, float y) {
        // obtain takes an event from a shared pool, so each event is recycled after dispatch.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void dragMovesTheButtonAndATapOpensTheMenuThatHidesIt() {
        DebugChannelTest.startWithoutChannel();
        DebugChannelTest.typedLogin("kate");
        shadowOf(Looper.getMainLooper()).idle();
        Button button = (Button) DebugChannelTest.floatButton();
        assertEquals("悬浮窗", button.getText().toString());
        assertEquals(View.VISIBLE, button.getVisibility());

        // Down at (10, 10) and up at (110, 210) move the button by the pointer's travel: x becomes
        // 100, and y becomes 200 less the status bar height. A drag leaves the menu closed.
        touch(button, MotionEvent.ACTION_DOWN, 10, 10);
        touch(button, MotionEvent.ACTION_MOVE, 110, 210);
        touch(button, MotionEvent.ACTION_UP, 110, 210);
        WindowManager.LayoutParams moved = (WindowManager.LayoutParams) button.getLayoutParams();
        assertEquals(100, moved.x);
        assertEquals(200 - DebugFloatingWindow.statusHeight, moved.y);
        assertFalse(DebugFloatingWindow.getInstance().menuVisible);

        touch(button, MotionEvent.ACTION_DOWN, 10, 10);
        // A move of two pixels across and one down counts as a tap and opens the menu.
        touch(button, MotionEvent.ACTION_UP, 12, 11);
        assertTrue(DebugFloatingWindow.getInstance().menuDialog.isShowing());

        // Menu item 103 closes the menu and hides the float button as well.
        DebugFloatingWindow.getInstance().menuDialog.findViewById(103).performClick();
        assertFalse(DebugFloatingWindow.getInstance().menuDialog.isShowing());
        assertEquals(View.GONE, button.getVisibility());

        // After onDestroy, showFloatWindow on a new activity must build the button on that
        // activity's context.
        GameHost.factory.adtActivity().onDestroy(GameHost.activity);
        shadowOf(Looper.getMainLooper()).idle();
        Activity recreated = Robolectric.buildActivity(Activity.class).setup().get();
        Game8USDK.getInstance().showFloatWindow(recreated);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(recreated, DebugChannelTest.floatButton().getContext());
    }
}
