/*
 * Tests the debug log panel: copying its log on a long press, minimising it to the panel button
 * and reopening it, and showing or hiding it by shaking the device. An accelerometer is added to
 * the shadow sensor manager before the game starts, so that init can register the shake listener
 * on it. The log is also set before the panel exists, and the copied text is checked to hold only
 * the init message.
 */
package com.dralevex.sdk.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TabHost;

import com.quicksdk.apiadapter.game8u.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.time.Duration;

/**
 * The debug channel's log panel and the shake that shows and hides it. Alone in its JVM, as the
 * panel, its button and the shake listener are made once, at init.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugLogPanelTest {

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** An accelerometer reading with the given z, past the listener's 100 ms between readings. */
    private static void turn(ShadowSensorManager sensors, Sensor accelerometer, float z) throws InterruptedException {
        // Both the real clock and the looper clock move on by 110 ms, so the gap is met whichever
        // clock the listener reads.
        Thread.sleep(110);
        idleFor(110);
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[] {0, 0, z}).build());
    }

    @Test
    public void panelCopiesItsLogMinimisesToItsButtonAndFollowsTheShake() throws InterruptedException {
        SensorManager sensorManager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager sensors = shadowOf(sensorManager);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The sensor must exist before startWithoutChannel runs, or init has nothing to register
        // the shake listener on.
        sensors.addSensor(accelerometer);
        DebugFloatLog.setLogText("面板建好之前");
        DebugChannelTest.startWithoutChannel();
        // The first listener on the sensor manager is the one registered at init.
        SensorEventListener shake = sensors.getListeners().get(0);
        assertTrue(shake instanceof ShakeSensorListener);
        assertTrue(sensors.hasListener(shake, accelerometer));

        // The panel shows after a delay, and a second of looper time brings it up.
        idleFor(1000);
        assertTrue(DebugFloatLog.popupWindow.isShowing());
        // A long press offers "复制文本" as its first item. Clicking that item copies the log text to
        // the clipboard.
        DebugFloatLog.logTextView.performLongClick();
        assertEquals("复制文本", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()[0].toString());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ClipboardManager clipboard = (ClipboardManager) GameHost.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Log:\n初始化成功", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        View minimise = ((TabHost) DebugFloatLog.popupWindow.getContentView()).getTabWidget().getChildTabViewAt(0);
        // Tab 0 is the minimise tab: it hides the panel and shows the panel button in its place.
        minimise.performClick();
        assertFalse(DebugFloatLog.popupWindow.isShowing());
        Button panelButton = DebugSwitcherPopupWindow.getInstance().floatBtn;
        assertEquals("调试面板", panelButton.getText().toString());
        assertEquals(View.VISIBLE, panelButton.getVisibility());
        // A down and an up at the same point tap the button, which reopens the panel and hides
        // itself.
        panelButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        panelButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        assertTrue(DebugFloatLog.popupWindow.isShowing());
        assertEquals(View.GONE, panelButton.getVisibility());

        minimise.performClick();
        // Each shake is a swing of z from 9 to -9. The first shake after minimising shows the
        // panel, and the next one hides it again.
        turn(sensors, accelerometer, 9);
        turn(sensors, accelerometer, -9);
        assertTrue(DebugFloatLog.popupWindow.isShowing());
        turn(sensors, accelerometer, 9);
        turn(sensors, accelerometer, -9);
        assertFalse(DebugFloatLog.popupWindow.isShowing());
    }
}
