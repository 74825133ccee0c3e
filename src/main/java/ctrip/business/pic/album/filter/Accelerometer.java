package ctrip.business.pic.album.filter;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Follows the accelerometer while started and keeps which way up the device is held, as one of the
 * four directions of a quarter turn (0 upright, 1 turned left, 2 upside down, 3 turned right).
 */
public class Accelerometer {

    /**
     * Static, so getDirection gives the last direction from any instance. It keeps that value
     * after stop.
     */
    private static int sDirection = 0;

    private final SensorManager mSensorManager;
    private boolean mStarted;

    private final SensorEventListener mListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
                return;
            }
            float x = event.values[0];
            float y = event.values[1];
            // When neither axis passes 3 the device lies nearly flat, so the last direction is
            // kept.
            if (Math.abs(x) > 3 || Math.abs(y) > 3) {
                // The axis with the larger pull decides; e.g. x = 8, y = 2 gives 1 (turned left).
                if (Math.abs(x) > Math.abs(y)) {
                    sDirection = x > 0 ? 1 : 3;
                } else {
                    sDirection = y > 0 ? 0 : 2;
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    public Accelerometer(Context context) {
        // May be null; start then does nothing.
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void start() {
        if (mStarted || mSensorManager == null) {
            return;
        }
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            // Stays false if registering fails, so a later start tries again and stop does
            // nothing.
            mStarted = mSensorManager.registerListener(mListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void stop() {
        if (!mStarted) {
            return;
        }
        mSensorManager.unregisterListener(mListener);
        mStarted = false;
    }

    public static int getDirection() {
        return sDirection;
    }
}
