/*
 * Platform services the game calls for loading indicators, saving and reading progress, purchase
 * by index, and exiting.
 */
package com.nortator.magicstorm.android;

public interface AndroidData {
	public void showLoad();

	public void hideLoad();

	public void ExitGame();

	public void save();

	public void delete();

	public boolean isExist();

	public void read();

	public void lockShop();

	public void jiFei(int index);

	public void exitGame();
	
	public void moreGame();
}
