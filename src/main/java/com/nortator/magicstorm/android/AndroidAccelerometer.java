/*
 * Platform hooks for reading device acceleration on three axes, plus a nested callback for a quit
 * dialog's choices.
 */
package com.nortator.magicstorm.android;

public interface AndroidAccelerometer {
	public float getAccelerometerX_Android();

	public float getAccelerometerY_Android();

	public float getAccelerometerZ_Android();

	public interface IOpenQuitDialogCallback {
		public void ok();

		public void cancel();

		public boolean ok2Quit();
	}
}
