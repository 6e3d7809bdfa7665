/*
 * Starts the game as a desktop window: it creates the accelerometer and data helpers and hands
 * them to MagicStormMain, sized by Global's screen dimensions.
 */
package com.nortator.magicstorm;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.nortator.magicstorm.android.GhostBlowsLightAccelermeter;
import com.nortator.magicstorm.android.GhostBlowsLightData;

import framework.Global;

public class MagicStormDeskTop {
	public static void main(String[] argv) {
		GhostBlowsLightAccelermeter accelerometer = new GhostBlowsLightAccelermeter();
		GhostBlowsLightData data = new GhostBlowsLightData();
		new LwjglApplication(new MagicStormMain(accelerometer, data), "魔法风暴", Global.scrWidth, Global.scrHeight,
				false);
	}
}
