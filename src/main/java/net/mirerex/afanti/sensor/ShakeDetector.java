/*
 * Listens to the device's orientation sensor and forwards its X value to a ShakeListener whenever
 * that value moves more than one unit from the previous reading. start() looks up the sensor
 * service and registers this object at UI rate, and stop() unregisters it. stop() must follow
 * start(), because sensorManager is only assigned there.
 */
package net.mirerex.afanti.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeDetector implements SensorEventListener {

    private Context context;
    private SensorManager sensorManager;
    private Sensor accelerometer;
    private ShakeListener listener;
    /**
     * Previous X reading. It starts at 0, so the first event is reported only if its value differs
     * from 0 by more than one.
     */
    private float lastValue;

    public ShakeDetector(Context context) {

        this.context = context;

    }

    public void start() {

        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

        if (sensorManager != null) {

            // Only the orientation sensor is requested; on a device without one, accelerometer
            // stays null and no listener is registered.
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);

        }

        if (accelerometer != null) {

            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);

        }
    }

    public void setListener(ShakeListener listener) {

        this.listener = listener;

    }

    public void stop() {

        sensorManager.unregisterListener(this);

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        int type = event.sensor.getType();

        if (type == Sensor.TYPE_ORIENTATION) {

            float x = event.values[SensorManager.DATA_X];

            // only report changes of more than one degree
            if (Math.abs(x - lastValue) > 1) {
                if (listener != null) {

                    listener.onShake(x);

                }
            }

            // Updated on every orientation event, reported or not, so the threshold compares
            // consecutive readings; for example, 10.0, then 10.6, then 11.2 never reports, because
            // each step is below 1.
            lastValue = x;
        }

    }
}
