/*
 * Handles the answer to the GameInterface exit prompt: confirming restores the music volume saved
 * in volumeBak and ends the activity, while cancelling restarts the map game.
 */
package com.nortator.magicstorm;

import android.media.AudioManager;

import cn.cmgame.billing.api.GameInterface;

import com.nortator.magicstorm.map.MagicStormMap;

class ExitCallback implements GameInterface.GameExitCallback {

	final MagicStormActivity activity;

	ExitCallback(MagicStormActivity activity) {
		this.activity = activity;
	}

	public void onConfirmExit() {
		MagicStormActivity.am.setStreamVolume(AudioManager.STREAM_MUSIC,
				activity.volumeBak, 0);
		activity.exit();
	}

	public void onCancelExit() {
		MagicStormMap.startGame();
	}
}
