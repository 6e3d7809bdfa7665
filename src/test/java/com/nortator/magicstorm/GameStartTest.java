package com.nortator.magicstorm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;

import framework.BaseSystem;

import org.junit.Test;

/** The desktop game's own jobs: loading, touches, saving. */
public class GameStartTest {

	@Test
	public void loadingScreenEndsOnTheCover() {
		MagicStormMain main = GameHarness.start();
		assertSame(main.game.cover, main.game.currSubSys);
		assertNotNull(ConstData.load2.region);
		assertEquals(ConstData.load2.region.getRegionWidth(), ConstData.load2.getWidth());
	}

	@Test
	public void touchReachesTheCurrentScreenInGameCoordinates() {
		MagicStormMain main = GameHarness.start();
		final float[] got = new float[4];
		main.game.setCurrSys(new BaseSystem() {
			public void pointerPressed(float x, float y, int pid) {
				got[0] = x;
				got[1] = y;
			}

			public void pointerReleased(float x, float y, int pid) {
				got[2] = x;
				got[3] = y;
			}
		}, -1, false, true, false);
		GameHarness.press(100, 700);
		GameHarness.release(120, 30);
		// libGDX unprojects pixel rows, so y may be one pixel off
		assertArrayEquals(new float[] { 100, 700, 120, 30 }, got, 1.01f);
	}

	@Test
	public void progressIsSavedAndReadBack() {
		MagicStormMain main = GameHarness.start();
		ConstData.openLv = 7;
		ConstData.starNum[5] = 3;
		ConstData.weatherCard[2] = 4;
		ConstData.isTeach2 = true;
		main.data.save();
		assertTrue(Gdx.files.external("game/data").exists());
		ConstData.openLv = 1;
		ConstData.starNum[5] = 0;
		ConstData.weatherCard[2] = 0;
		ConstData.isTeach2 = false;
		main.data.read();
		assertEquals(7, ConstData.openLv);
		assertEquals(3, ConstData.starNum[5]);
		assertEquals(4, ConstData.weatherCard[2]);
		assertTrue(ConstData.isTeach2);
	}
}
