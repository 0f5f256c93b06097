/*
 * Turns accelerometer and game-rotation-vector readings into shake reports for a single
 * OnShakeListener, tagged SHAKE_ACCELEROMETER or SHAKE_ROTATION. start() registers this object for
 * both sensors, or only the accelerometer on API 18 and below, and stop() unregisters it. Each
 * kind is throttled separately by its own last-report timestamp and minInterval.
 */
package app.util3;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;

public class ShakeDetector implements SensorEventListener {

	public interface OnShakeListener {

		/**
		 * Called when a shake event has been detected.
		 */
		public abstract void onShake(int what);
	}

	/**
	 * In m/s²; a shake is reported when any single axis reading exceeds this in either direction.
	 */
	public float accelThreshold = 20F;
	/**
	 * Compared against the change of a rotation-vector component multiplied by 180.
	 */
	public float rotationThreshold = 50F;
	/**
	 * Updated only when a report is actually delivered, so suppressed events do not extend the
	 * quiet window.
	 */
	public volatile long lastAccelTime;
	public volatile long lastRotationTime;
	public long minInterval = 2000; // ms between two reports of the same kind
	public OnShakeListener listener = null;
	public boolean registered;
	public SensorManager sensorManager = null;

	public ShakeDetector(Context context) {
		this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		final int type = event.sensor.getType();
		final float[] values = event.values;
		float x = Math.abs(values[0]);
		float y = Math.abs(values[1]);
		float z = Math.abs(values[2]);

		if (type == Sensor.TYPE_ACCELEROMETER) {
			if (x > accelThreshold || y > accelThreshold || z > accelThreshold) {
				if (listener != null) {
					// After a report at 1000 ms, a peak at 2500 ms is ignored (1500 is not over
					// 2000), and one at 3001 ms is reported.
					if ((System.currentTimeMillis() - lastAccelTime) > minInterval) {
						listener.onShake(SHAKE_ACCELEROMETER);
						this.lastAccelTime = System.currentTimeMillis();
					}
				}
			}
		} else if (type == Sensor.TYPE_GAME_ROTATION_VECTOR) {

			// All-zero samples neither set the baseline nor trigger a report.
			if (x != 0 || y != 0 || z != 0) {
				// The baseline is written only here, so later samples are compared against the
				// first non-zero sample since start().
				if (hasLastValues == false) {
					hasLastValues = true;
					lastX = x;
					lastY = y;
					lastZ = z;
				} else {
					// Because the components are absolute values, a change of 0.1 gives 18 and
					// does not trigger, while a change of 0.3 gives 54 and exceeds the default of
					// 50.
					if (Math.abs(x - lastX) * 180 > rotationThreshold
							|| Math.abs(y - lastY) * 180 > rotationThreshold
							|| Math.abs(z - lastZ) * 180 > rotationThreshold) {
						if (listener != null) {
							if ((System.currentTimeMillis() - lastRotationTime) > minInterval) {
								listener.onShake(SHAKE_ROTATION);
								this.lastRotationTime = System.currentTimeMillis();
							}
						}
					}
				}
			}

		}
	}

	/**
	 * Sets the shake listener.
	 */
	public void setOnShakeListener(OnShakeListener listener) {
		this.listener = listener;
	}

	public void setAccelThreshold(float accelThreshold) {
		this.accelThreshold = accelThreshold;
	}

	public void setRotationThreshold(float rotationThreshold) {
		this.rotationThreshold = rotationThreshold;
	}

	public void start() {
		if (sensorManager == null) {
			return;
		}
		// Guards against registering twice; stop() clears the flag.
		if (registered) {
			return;
		}
		try {

			// Clears the rotation baseline so a new session takes a fresh first sample.
			hasLastValues = false;
			Sensor accel = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			sensorManager.registerListener(this, accel, SensorManager.SENSOR_DELAY_NORMAL);

			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
				sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR),
						SensorManager.SENSOR_DELAY_GAME);
			}
			// This is reached only if registration did not throw, so after a failure a later
			// start() tries again.
			registered = true;

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void stop() {
		if (sensorManager == null) {
			return;
		}
		// Removes this listener from every sensor it was registered with.
		sensorManager.unregisterListener(this);
		registered = false;
	}

	public float lastX;
	public float lastY;
	public float lastZ;
	public boolean hasLastValues = false;

	public static final int SHAKE_ACCELEROMETER = 1;
	public static final int SHAKE_ROTATION = 2;

}
