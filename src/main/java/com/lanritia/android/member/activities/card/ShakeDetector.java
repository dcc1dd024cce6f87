/*
 * Turns accelerometer readings into shake events. The constructor registers for the default
 * accelerometer at game rate. Each reading that arrives at least 70 ms after the last accepted one
 * is compared with that earlier reading. A scaled speed of 3000 or more calls the listener, which
 * must be set before the first shake. unregisterSensor stops delivery.
 */
package com.lanritia.android.member.activities.card;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeDetector implements SensorEventListener {
	private Context context;
	private Sensor sensor;
	private SensorManager sensorManager;

	private ShakeListener listener;

	// 摆动检测相关的值
	private static final int SHAKE_THRESHOLD = 3000; // 速度阈值
	private static final int MIN_SHAKE_INTERVAL_MS = 70; // 摆动检测时间间隔，单位--毫秒
	private long lastUpdateTime;

	// 在onSensorChanged中使用，用于记录设备上次的移动值
	private float lastX;
	private float lastY;
	private float lastZ;

	public ShakeDetector(Context context) {
		this.context = context;
		registerSensor();
	}

	public void registerSensor() {
		sensorManager = (SensorManager) this.context
				.getSystemService(Context.SENSOR_SERVICE);
		if (sensorManager != null) {
			sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		}
		// 如果获取到了一个有效的Sensor，则将其进行注册
		if (sensor != null) {
			sensorManager.registerListener(this, sensor,
					SensorManager.SENSOR_DELAY_GAME);
		}
	}
	
	public void unregisterSensor() {
		sensorManager.unregisterListener(this);
	}

	public void setListener(ShakeListener listener) {
		this.listener = listener;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		long currentTime = System.currentTimeMillis();
		// lastUpdateTime and the last axes all start at 0, so the first reading is always accepted
		// and compared against zero.
		long timeInterval = currentTime - lastUpdateTime;
		if (timeInterval < MIN_SHAKE_INTERVAL_MS) {
			return;
		}
		lastUpdateTime = currentTime;

		// 获取XYZ三个方向分量
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];

		float deltaX = x - lastX;
		float deltaY = y - lastY;
		float deltaZ = z - lastZ;

		lastX = x;
		lastY = y;
		lastZ = z;

		double distance = Math.sqrt(deltaX * deltaX + deltaY * deltaY
				+ deltaZ * deltaZ);
		// Speed is the change per millisecond times 10000. For example, a change of 21 over 70 ms
		// gives 21 / 70 × 10000 = 3000, just enough to fire.
		double speed = distance / timeInterval * 10000;
		// 如果运动速度大于阈值，则通知监听者处理摆动事件
		if (speed >= SHAKE_THRESHOLD) {
			listener.onShake();
		}

	}
}
