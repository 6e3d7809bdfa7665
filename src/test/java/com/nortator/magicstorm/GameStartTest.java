/*
 * Starts the desktop game through GameHarness and checks that loading ends on the cover with load2
 * bound to its atlas region, and that progress written by data.save() comes back from data.read().
 * The snapshot taken when the test object is built is restored after each test, so edits to the
 * static ConstData fields do not carry over.
 */
package com.nortator.magicstorm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;

import org.junit.After;
import org.junit.Test;

/** The desktop game loads and saves. */
public class GameStartTest {
	private final GameHarness.State kept = GameHarness.keep();

	@After
	public void restore() {
		kept.restore();
	}

	@Test
	public void loadingScreenEndsOnTheCover() {
		MagicStormMain main = GameHarness.start();
		assertSame(main.game.cover, main.game.currSubSys);
		assertNotNull(ConstData.load2.region);
		// The image takes its width from the bound region, so equal widths show the binding is
		// complete.
		assertEquals(ConstData.load2.region.getRegionWidth(), ConstData.load2.getWidth());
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
		// Overwriting every saved field before read() shows the asserted values came from the
		// file, not from memory.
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
