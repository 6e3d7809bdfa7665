/*
 * Subclasses the game activity so the back key calls exitGameT on both press and release, and both
 * handlers return true for every key code.
 */
package com.jalvelio.mg;

import android.view.KeyEvent;

import com.nortator.magicstorm.MagicStormActivity;

public class UtilActivity extends MagicStormActivity{
	 @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        if (keyCode == KeyEvent.KEYCODE_BACK) {
	        	exitGameT();
	        } 
	        return true;
	    }
	 @Override
	    public boolean onKeyUp(int keyCode, KeyEvent event) {
	        if (keyCode == KeyEvent.KEYCODE_BACK) {
	        	exitGameT();
	        }
	        return true;
	    }
}
