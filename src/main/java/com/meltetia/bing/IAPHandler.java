/*
 * Handler that holds the activity it was built with; a context that is not a MagicStormActivity
 * fails the cast.
 */
package com.meltetia.bing;

import android.content.Context;
import android.os.Handler;

import com.nortator.magicstorm.MagicStormActivity;

public class IAPHandler extends Handler {

	// 上下文
	public Context context;

	public IAPHandler(Context context) {
		super();
		this.context = (MagicStormActivity) context;
	}
}
