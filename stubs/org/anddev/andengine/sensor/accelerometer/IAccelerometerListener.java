/*
 * Stand-in for AndEngine GLES1's accelerometer listener: told of each accelerometer reading.
 */
package org.anddev.andengine.sensor.accelerometer;

public interface IAccelerometerListener {
	void onAccelerometerChanged(AccelerometerData pAccelerometerData);
}
