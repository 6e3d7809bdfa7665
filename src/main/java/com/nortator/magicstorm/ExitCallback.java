package com.nortator.magicstorm;

import cn.cmgame.billing.api.GameInterface;

import com.nortator.magicstorm.map.MagicStormMap;

class ExitCallback implements GameInterface.GameExitCallback {

	final MagicStormActivity activity;

	ExitCallback(MagicStormActivity activity) {
		this.activity = activity;
	}

	public void onConfirmExit() {
		activity.exit();
	}

	public void onCancelExit() {
		MagicStormMap.starGame();
	}
}
