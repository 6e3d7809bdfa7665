/*
 * Implements the platform hooks with libGDX: progress lives in ConstData static fields and is
 * written to and read from a "game/data" record through DataBase in one fixed field order.
 * Purchase by index only sets ConstData flags, and exit closes the libGDX app. The loading,
 * delete, lock-shop and more-games hooks do nothing, and isExist always reports false.
 */
package com.nortator.magicstorm.android;

import com.badlogic.gdx.Gdx;
import com.nortator.magicstorm.ConstData;

import framework.storage.DataBase;

import java.io.DataInputStream;
import java.io.IOException;

public class GhostBlowsLightData implements AndroidData {

	@Override
	public void showLoad() {

	}

	@Override
	public void hideLoad() {

	}

	@Override
	public void ExitGame() {
		exitGame();
	}

	@Override
	public void save() {
		// Field order: skill levels; magician, skill and level selections; magic level; money;
		// openLv; weather cards; star counts; the two tutorial flags. read() must follow the same
		// order, and the array lengths must match those used at save time.
		DataBase db = new DataBase("game/", "data");
		for (int i = 0; i < ConstData.skillLev.length; i++)
			db.putInt(ConstData.skillLev[i]);
		for (int i = 0; i < ConstData.magicianSelect.length; i++)
			db.putBool(ConstData.magicianSelect[i]);
		for (int i = 0; i < ConstData.skillSelect.length; i++)
			db.putBool(ConstData.skillSelect[i]);
		for (int i = 0; i < ConstData.levSelect.length; i++)
			db.putBool(ConstData.levSelect[i]);
		db.putInt(ConstData.getMagicLevel());
		db.putInt(ConstData.getMoney());
		db.putInt(ConstData.openLv);
		for (int i = 0; i < ConstData.weatherCard.length; i++) {
			db.putInt(ConstData.weatherCard[i]);
		}
		for (int i = 0; i < ConstData.starNum.length; i++) {
			db.putInt(ConstData.starNum[i]);
		}
		db.putBool(ConstData.isTeach1);
		db.putBool(ConstData.isTeach2);
		db.storeRec();
	}

	@Override
	public void delete() {

	}

	@Override
	public boolean isExist() {

		return false;
	}

	@Override
	public void read() {
		DataBase db = new DataBase("game/", "data");
		// With no file at that external path, every ConstData value keeps its current default.
		if (Gdx.files.external("game/data").exists()) {
			DataInputStream d = db.getDataInputStream();
			for (int i = 0; i < ConstData.skillLev.length; i++) {
				// Each value has its own try block, so a failed read prints the error, leaves that
				// entry unchanged and moves on to the next.
				try {
					ConstData.skillLev[i] = d.readInt();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			for (int i = 0; i < ConstData.magicianSelect.length; i++) {
				try {
					ConstData.magicianSelect[i] = d.readBoolean();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			for (int i = 0; i < ConstData.skillSelect.length; i++) {
				try {
					ConstData.skillSelect[i] = d.readBoolean();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			for (int i = 0; i < ConstData.levSelect.length; i++) {
				try {
					ConstData.levSelect[i] = d.readBoolean();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			try {
				ConstData.setMagicLevel(d.readInt());
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				ConstData.setMoney(d.readInt());
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				ConstData.openLv = d.readInt();
			} catch (IOException e) {
				e.printStackTrace();
			}
			for (int i = 0; i < ConstData.weatherCard.length; i++) {
				try {
					ConstData.weatherCard[i] = d.readInt();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			for (int i = 0; i < ConstData.starNum.length; i++) {
				try {
					ConstData.starNum[i] = d.readInt();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// Both tutorial flags share one try block, so if the first read fails, the second is
			// not attempted.
			try {
				ConstData.isTeach1 = d.readBoolean();
				ConstData.isTeach2 = d.readBoolean();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void lockShop() {

	}

	@Override
	public void jiFei(int index) {
		// Records the chosen index, marks the SMS step finished, and resets smslogic to 0.
		ConstData.smsNum = index;
		ConstData.smsEnd = true;
		ConstData.smslogic = 0;
	}

	@Override
	public void exitGame() {
		Gdx.app.exit();
	}

	@Override
	public void moreGame() {
		
	}
}
