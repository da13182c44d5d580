/*
 * Turns accelerometer readings into a coarse device orientation. It registers with the sensor
 * service when constructed, and on every accelerometer event it reports whether the device is held
 * sideways and whether the reading on the relevant axis is negative. stopListening unregisters the
 * listener.
 */
package com.ixnono.magicfilter.camera;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class OrientationListener implements SensorEventListener {

  private OrientationCallback callback;
  private SensorManager sensorManager;

  public OrientationListener(Context context, OrientationCallback callback) {
    try {
      sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
      sensorManager.registerListener(this, sensorManager.getDefaultSensor(
              Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
    } catch (Exception e) {
      e.printStackTrace();
    }

    // Events that arrive before this assignment are ignored by the null check in onSensorChanged.
    this.callback = callback;
  }

  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy) {

  }

  @Override
  public void onSensorChanged(SensorEvent event) {
    if (this.callback != null && event.sensor != null && event.sensor.getType()
            == Sensor.TYPE_ACCELEROMETER) {
      // Readings are truncated toward zero to whole m/s², so x = -7.8 becomes -7: sideways,
      // because |x| > 6, with the flag true. x = 6.9 becomes 6 and falls to the upright branch.
      int x = (int) event.values[0];
      int y = (int) event.values[1];
      if (Math.abs(x) > 6) {   //横屏
        // Inside this branch |x| > 6 already holds, so this test is true only when x is at most
        // -7.
        if (x <= -3) {
          this.callback.onOrientationChanged(1, true);
        } else {
          this.callback.onOrientationChanged(1, false);
        }
      } else {
        // In the upright branch, for example, y = -9.5 truncates to -9 and reports (0, true),
        // while y = 9.5 reports (0, false).
        if (y <= -3) {
          this.callback.onOrientationChanged(0, true);
        } else {
          this.callback.onOrientationChanged(0, false);
        }
      }
    }
  }

  public void stopListening() {
    sensorManager.unregisterListener(this);
  }

  public interface OrientationCallback {
    /**
     * Called on each accelerometer update.
     *
     * @param orientationOfCamera      1 when the device is held sideways, 0 otherwise
     * @param isUpsideDownOfOrignalDir true when the reading along that axis is at most -3
     */
    void onOrientationChanged(int orientationOfCamera, boolean isUpsideDownOfOrignalDir);
  }
}
