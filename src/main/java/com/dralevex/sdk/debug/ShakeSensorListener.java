/*
 * Throttles sensor readings to one every 100 milliseconds. It uses the z value, stored in the
 * owner's sensorState, to toggle DebugFloatLog's popup with an up-then-down flick.
 */
package com.dralevex.sdk.debug;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

class ShakeSensorListener implements SensorEventListener {
    final ShakeDetector owner;

    // 重力感应器监听
    ShakeSensorListener(ShakeDetector detector) {
        owner = detector;
    }

    // 重力感应器感应获得变化数据
    public void onSensorChanged(SensorEvent event) {

        long currentUpdateTime = System.currentTimeMillis();
// 两次检测的时间间隔
        long timeInterval = currentUpdateTime - owner.sensorState.lastUpdateTime;
// 判断是否达到了检测时间间隔
        if (timeInterval < 100) {
            return;
        }
// 现在的时间变成last时间
        owner.sensorState.lastUpdateTime = currentUpdateTime;

// 获得x,y,z坐标
        owner.sensorState.sensorX = event.values[0];
        owner.sensorState.sensorY = event.values[1];
        owner.sensorState.sensorZ = event.values[2];
// 向上摇一摇 手机向上甩一下
        if (owner.sensorState.sensorZ > 5) {
            if (!DebugFloatLog.popupWindow.isShowing()) {
                owner.sensorState.shakeState = 2;
                return;
            }
            if (owner.sensorState.shakeState == 2) {
                owner.sensorState.shakeState = 1;
            }
        }

// 向下摇一摇 手机向自己方面甩一下
// 方向相反就是负数
        if (owner.sensorState.sensorZ < -5) {
            if (owner.sensorState.shakeState == 1) {
                DebugFloatLog.getInstance().hidePopupWindow();
            }

            if (owner.sensorState.shakeState == 2) {
                DebugFloatLog.getInstance().showPopupWindow();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
