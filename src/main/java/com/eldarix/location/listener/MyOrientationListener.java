/*
 * Turns rotation-vector readings into a compass heading in degrees and passes each one to the
 * listener that was set. start registers at UI rate and stop unregisters, so call them in pairs.
 * On a device without a rotation-vector sensor, start does nothing and no heading is ever
 * reported.
 */
package com.eldarix.location.listener;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 方向传感器：用旋转矢量算出方位角（0-360 度）报给监听者
 */
public class MyOrientationListener implements SensorEventListener {

    private final SensorManager sensorManager;
    private OnOrientationListener onOrientationListener;

    public MyOrientationListener(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void start() {
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        if (sensor != null) {
            // Registering twice with the same listener does not duplicate callbacks, and stop
            // removes this listener from every sensor.
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    public void setOnOrientationListener(OnOrientationListener onOrientationListener) {
        this.onOrientationListener = onOrientationListener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // New arrays are made for each event, so no buffer is shared between readings.
        float[] rotation = new float[9];
        float[] orientation = new float[3];
        SensorManager.getRotationMatrixFromVector(rotation, event.values);
        SensorManager.getOrientation(rotation, orientation);
        // The azimuth comes in radians, from -π to π. Example: -π/2 gives -90 + 360 = 270, and 270
        // % 360 stays 270. An input of π/2 gives 450 % 360 = 90.
        float x = (float) ((Math.toDegrees(orientation[0]) + 360) % 360);
        // Readings that arrive before a listener is set are dropped.
        if (onOrientationListener != null) {
            onOrientationListener.onOrientationChanged(x);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface OnOrientationListener {
        void onOrientationChanged(float x);
    }
}
