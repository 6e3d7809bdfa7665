/*
 * Returns accelerometer readings from three public static fields that start at 0, so whatever code
 * writes romX, romY and romZ decides what the game sees.
 */
package com.nortator.magicstorm.android;

public class GhostBlowsLightAccelermeter implements AndroidAccelerometer {

	public static float romX = 0;
	public static float romY = 0;
	public static float romZ = 0;

	@Override
	public float getAccelerometerX_Android() {
		return romX;
	}

	@Override
	public float getAccelerometerY_Android() {
		return romY;
	}

	@Override
	public float getAccelerometerZ_Android() {
		return romZ;
	}

}
