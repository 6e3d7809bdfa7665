/*
 * A single test walks the bundled assets: it opens every .atlas file in the texture-packer
 * directory and checks it has regions, then builds a Playerr for each sprite file with its pack
 * name, taken from PACKS when it differs. After the asset manager finishes loading, it reads each
 * sprite's private frames and actions by reflection and checks that every region is bound and
 * every frame index is in range. Finally it loads fifty level files and checks their wave entries.
 */
package com.nortator.magicstorm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.nortator.magicstorm.def.Lev;
import com.nortator.magicstorm.def.LevelWaveBean;

import framework.Sys;
import framework.animation.Frame;
import framework.animation.Playerr;
import framework.util.Tool;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;

import org.junit.Test;

/** Every atlas, sprite and level file loads through the game's own loaders. */
public class AssetsTest {
	/**
	 * Resolved against the working directory, so the test must run from the project root.
	 */
	private static final File ASSETS = new File("src/main/assets");

	/** Sprites kept in a pack of another name, as the code creates them. */
	private static final HashMap<String, String> PACKS = new HashMap<String, String>();
	static {
		for (String buff : new String[] { "hanqi", "zhire", "jingluan", "mabi", "ranshao", "bingdong" })
			PACKS.put(buff, "Buff");
		for (String bullet : new String[] { "zidan_1", "zidan_3", "zidan_4" })
			PACKS.put(bullet, "ZhiDan");
		PACKS.put("bingzhen", "fazhen");
		PACKS.put("huozhen", "fazhen");
		PACKS.put("jineng2", "jineng2-3");
		PACKS.put("huoquan", "BOSS2");
		PACKS.put("BOSS2_bz", "BOSS2");
		PACKS.put("battlehud", "battle");
	}

	/**
	 * Finds only fields declared on o's own runtime class, not inherited ones.
	 */
	private static Object get(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	@Test
	public void everyAtlasSpriteAndLevelLoads() throws Exception {
		// Clears the asset manager and its set of queued packs, so every atlas is queued anew.
		GameHarness.start();
		for (File f : new File(ASSETS, Sys.texturePacker).listFiles()) {
			if (f.getName().endsWith(".atlas"))
				assertTrue(f.getName(), new TextureAtlas(Gdx.files.internal(Sys.texturePacker + f.getName())).getRegions().size > 0);
		}
		for (File f : new File(ASSETS, Sys.spriteRoot).listFiles()) {
			String name = f.getName();
			Playerr sprite = new Playerr(Sys.spriteRoot + name, PACKS.containsKey(name) ? PACKS.get(name) : name);
			// Blocks until every queued atlas has loaded; the load callback binds this sprite's
			// regions, so the null checks below see bound frames.
			Tool.assetManager.finishLoading();
			Frame[] frames = (Frame[]) get(sprite, "frames");
			for (Frame frame : frames) {
				for (TextureRegion region : (TextureRegion[]) get(frame, "regions"))
					assertNotNull(name, region);
			}
			for (int[] action : (int[][]) get(sprite, "actions")) {
				for (int i : action)
					assertTrue(name, i < frames.length);
			}
		}
		LevelWaveBean[] last = null;
		for (int lev = 1; lev <= 50; lev++) {
			LevelWaveBean[] waves = Lev.load("lev" + lev + ".bin");
			// A file that fails to read leaves the previous level's array.
			assertNotSame("lev" + lev, last, waves);
			assertEquals(1, waves[0].wave);
			for (int i = 0; i < waves.length; i++) {
				assertTrue(waves[i].position >= 1 && waves[i].position <= 8);
				assertTrue(waves[i].type >= 1 && waves[i].type <= 11);
				// Wave numbers must not decrease, so waves 1, 1, 2 pass but 1, 3, 2 fail at the
				// third entry.
				assertTrue(i == 0 || waves[i].wave >= waves[i - 1].wave);
			}
			last = waves;
		}
	}
}
