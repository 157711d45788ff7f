package com.dralevex.sdk.debug;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

/**
 * Listens to the accelerometer so that turning the phone over shows or hides the log panel.
 */
class ShakeDetector {
    final SensorState sensorState = new SensorState();

    void start(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // On a device without an accelerometer getDefaultSensor gives null and registration
        // returns false, which is not checked here.
        sensorManager.registerListener(new ShakeSensorListener(this),
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
    }
}
