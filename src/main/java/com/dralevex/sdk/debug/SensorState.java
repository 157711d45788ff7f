package com.dralevex.sdk.debug;

/**
 * The last accelerometer reading that ShakeSensorListener took, and where the shake stands.
 */
class SensorState {
    /**
     * shakeState starts at 0, which is neither value described below.
     */
    long lastUpdateTime;
    float sensorX;
    float sensorY;
    float sensorZ;
    /**
     * 2: the next downward move shows the log panel; 1: it hides it.
     */
    int shakeState;
}
