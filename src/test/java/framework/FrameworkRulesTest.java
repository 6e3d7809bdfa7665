/*
 * Checks framework rules the screens depend on, all against one desktop game that GameHarness
 * starts once for the class. The rules cover images binding once their atlas has loaded, y-down
 * drawing, inclusive random ranges, action playback, screen transitions, root-suffix paths, sound
 * routing through Gdx.audio, and PMap reloading and layers. Tests that swap shared statics such as
 * Gdx.audio, Sys roots and the player lists put them back in finally blocks, because later tests
 * and screens read the same statics.
 */
package framework;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cat.platform.android.resource.MusicPlayer;
import cat.platform.android.resource.SoundPlayer;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.nortator.magicstorm.ConstData;
import com.nortator.magicstorm.GameHarness;

import framework.animation.Frame;
import framework.animation.Playerr;
import framework.map.PMap;
import framework.map.sprite.Block;
import framework.util.Tool;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules the screens rest on: atlas binding, y-down drawing, random ranges, sprite actions,
 * screen transitions, resource paths, sounds and music, tile maps.
 */
public class FrameworkRulesTest {

	@BeforeClass
	public static void game() {
		GameHarness.start();
	}

	@Test
	public void imagesAreBoundWhenTheirAtlasHasLoaded() {
		Image img = Tool.getImage(Sys.texturePacker, "tip", "tip");
		// Right after getImage, the atlas is only queued, so the region is null and the width 0
		// until settle() finishes the load.
		assertNull(img.region);
		assertEquals(0, img.getWidth());
		GameHarness.settle();
		assertNotNull(img.region);
		assertTrue(img.getWidth() > 0);
		// Releases this holder of the pack so it is not kept for later tests.
		img.clearPack();
	}

	@Test
	public void aPackStaysLoadedAfterItsLastHolderLetsGo() throws Exception {
		Image crack = Tool.getImage(Sys.texturePacker, "liefeng", "jineng6_2");
		Playerr anim = new Playerr(Sys.spriteRoot + "jineng6_2", "jineng6_2");
		GameHarness.settle();
		crack.clearPack();
		anim.clear();
		Image again = Tool.getImage(Sys.texturePacker, "liefeng", "jineng6_2");
		Playerr animAgain = new Playerr(Sys.spriteRoot + "jineng6_2", "jineng6_2");
		// Both holders let go, yet new requests find the pack loaded. update() returning true
		// shows nothing was queued again, and the new image and the frame regions are bound at
		// once.
		assertTrue("nothing queued", Tool.assetManager.update());
		assertNotNull(again.region);
		Field regions = Frame.class.getDeclaredField("regions");
		regions.setAccessible(true);
		// Frame keeps its regions private, so reflection reads the first one.
		assertNotNull(((TextureRegion[]) regions.get(animAgain.getFrame(0)))[0]);
	}

	@Test
	public void drawImageTakesYDownCoordinatesAndAnchors() throws Exception {
		Graphics g = new Graphics();
		Image img = new Image(new TextureRegion(new Texture(new Pixmap(128, 64, Format.RGBA8888))));
		Field vertices = SpriteBatch.class.getDeclaredField("vertices");
		vertices.setAccessible(true);
		g.begin();
		// The 128 by 64 image is centred on (240, 400). Its bottom-left corner is 240 - 64 = 176
		// across, and in y-up terms 800 - (400 + 32) = 368 up.
		g.drawImage(img, 240, 400, Graphics.HCENTER | Graphics.VCENTER);
		float[] v = (float[]) vertices.get(g);
		// bottom-left corner, y-up: the centre (240, 400) less half the size
		assertEquals(240 - 64, v[0], 0.01f);
		assertEquals(800 - 432, v[1], 0.01f);
		// Anchor 0 is top-left. SpriteBatch writes 20 floats per sprite, so this draw starts at
		// index 20, and its bottom sits at 800 - 64 = 736.
		g.drawImage(img, 0, 0, 0);
		assertEquals(0, v[20], 0.01f);
		assertEquals(800 - 64, v[21], 0.01f);
		g.end();
	}

	@Test
	public void randomRangeIncludesBothEnds() {
		boolean[] seen = new boolean[3];
		for (int i = 0; i < 500; i++) {
			// Five hundred draws from three values make it near certain that both ends appear if
			// they are reachable.
			int r = Tool.getRandomIn(0, 2);
			assertTrue(r >= 0 && r <= 2);
			seen[r] = true;
		}
		assertTrue(seen[0] && seen[2]);
	}

	@Test
	public void oneShotActionsEndOnTheirLastFrameAndLoopingOnesWrap() {
		Playerr menu = new Playerr(Sys.spriteRoot + "fmanniu", "fmanniu");
		menu.setAction(0, 1);
		int ticks = 0;
		// The action is played until it ends, with a cap of 1000 ticks against one that never
		// does.
		while (!menu.isEnd && ticks < 1000) {
			menu.playAction();
			ticks++;
		}
		assertTrue(menu.isEnd && menu.isEndKeep());
		int last = menu.getCurrentFrame();
		// A further tick after the end must keep the last frame.
		menu.playAction();
		assertEquals(last, menu.getCurrentFrame());

		Playerr walk = new Playerr(Sys.spriteRoot + "hanqi", "Buff");
		int cycles = 0;
		for (int i = 0; i < 300; i++) {
			// This action loops, so isEnd turns true at each wrap, and more than one wrap in 300
			// ticks proves it starts over.
			walk.playAction(0, 1);
			if (walk.isEnd())
				cycles++;
		}
		assertTrue(cycles > 1);
		menu.clear();
		walk.clear();
	}

	@Test
	public void aTransitionEndsAndTheNewScreenRunsAgain() {
		final int[] logics = { 0 };
		SimpleGame game = GameHarness.main.game;
		// The new screen only counts its logic calls. Forty frames cover the CHANGE_BLOCK
		// transition, and logic must run once the transition is over.
		game.setCurrSys(new NullSystem() {
			public void logic() {
				logics[0]++;
			}
		}, SimpleGame.CHANGE_BLOCK, false, true, false);
		GameHarness.frames(40);
		assertTrue(logics[0] > 0);
	}

	@Test
	public void aNewRootSuffixMovesEveryResourcePath() {
		try {
			// Setting the suffix recomputes every derived root. The finally block puts back "td/",
			// since the other tests load from there.
			Sys.setRootSuffix("other/");
			assertEquals("other/ach/", Sys.achRoot);
			assertEquals("other/pack/", Sys.texturePacker);
		} finally {
			Sys.setRootSuffix("td/");
		}
	}

	/** An audio whose sounds and tracks record the calls made on them; missing files fail. */
	private static Audio recording(final List<String> calls) {
		// Every Audio method takes its first argument as the file, and an absent file throws. What
		// comes back is a proxy of the method's return type that logs "name method arg". A long
		// return yields 7, so a call logging 7 shows the id from play was passed on.
		return (Audio) Proxy.newProxyInstance(FrameworkRulesTest.class.getClassLoader(), new Class[] { Audio.class },
				(p, m, a) -> {
					final FileHandle file = (FileHandle) a[0];
					if (!file.exists())
						throw new GdxRuntimeException("no such sound: " + file);
					return Proxy.newProxyInstance(FrameworkRulesTest.class.getClassLoader(), new Class[] { m.getReturnType() },
							(q, n, b) -> {
								calls.add(file.name() + " " + n.getName() + (b == null ? "" : " " + b[0]));
								return n.getReturnType() == long.class ? 7L : null;
							});
				});
	}

	@Test
	public void soundVolumeAndMusicNamesReachTheRightSounds() {
		Audio audio = Gdx.audio;
		String[] sounds = SoundPlayer.sndResStr, tracks = MusicPlayer.musicResStr;
		boolean music = ConstData.isOpenMusic;
		List<String> calls = new ArrayList<String>();
		Gdx.audio = recording(calls);
		try {
			ConstData.isOpenMusic = true;
			SoundPlayer.init(new String[] { Sys.soundRoot + "hurt.mp3", Sys.soundRoot + "none.mp3" });
			SoundPlayer.play(0, false);
			SoundPlayer.setSoundVolume(0.5f);
			// The volume change reaches the sound that was played, with the id 7 that play
			// returned.
			assertEquals("hurt.mp3 setVolume 7", calls.get(calls.size() - 1));

			MusicPlayer.init(new String[] { Sys.soundRoot + "sound_1.mp3", Sys.soundRoot + "sound_2.mp3" },
					new boolean[] { true, true });
			// The replacement names are matched by position, so "fight" selects the second track,
			// sound_2.mp3.
			MusicPlayer.setReplace(new String[] { "menu" + MusicPlayer.suffix, "fight" + MusicPlayer.suffix });
			MusicPlayer.play("fight");
			MusicPlayer.pause("fight");
			assertEquals("sound_2.mp3 pause", calls.get(calls.size() - 1));
		} finally {
			Gdx.audio = audio;
			ConstData.isOpenMusic = music;
			MusicPlayer.setReplace(null);
			// The players go back to the game's own lists, so later screens play real files
			// through the restored audio.
			SoundPlayer.init(sounds);
			MusicPlayer.init(tracks, new boolean[] { true, true, true });
		}
	}

	@Test
	public void aClearedMapReloadsItsTilesAndLayersKeepTheirBlocks() {
		PMap map = new PMap(null);
		String imgRoot = Sys.imgRoot;
		// imgRoot points at the font folder so that num.png is found there, and it is put back in
		// the finally block.
		Sys.imgRoot = Sys.fontRoot;
		try {
			PMap.imgName = new String[] { "num.png" };
			// Marking the map as cleared makes reload() load its tile images again.
			map.cleared = true;
			map.reload();
			assertTrue(PMap.mapImg[0].getWidth() > 0);
			map.clear();
		} finally {
			Sys.imgRoot = imgRoot;
		}

		Block low = new Block(), high = new Block();
		low.img = high.img = new Image(new TextureRegion(new Texture(new Pixmap(16, 16, Format.RGBA8888))));
		low.y = 100;
		map.insertSprite(low, PMap.LEVEL_NORMAL);
		map.insertSprites(new Block[] { high }, PMap.LEVEL_NORMAL);
		// The layer keeps ascending y order: high, left at its default y, sorts before low at 100
		// even though it was inserted later.
		assertArrayEquals(new Block[] { high, low }, map.layerSprite[PMap.LEVEL_NORMAL]);
		map.removeSprite(low, PMap.LEVEL_NORMAL);
		assertArrayEquals(new Block[] { high }, map.layerSprite[PMap.LEVEL_NORMAL]);
		map.removeSprites(new Block[] { high }, PMap.LEVEL_NORMAL);
		assertEquals(0, map.layerSprite[PMap.LEVEL_NORMAL].length);
	}
}
