package com.nortator.magicstorm;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.nortator.magicstorm.android.GhostBlowsLightAccelermeter;
import com.nortator.magicstorm.android.GhostBlowsLightData;
import com.nortator.magicstorm.map.MagicStormMap;

import framework.util.Tool;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Set;

/**
 * Builds the game as the desktop start does, without a display: libGDX's natives, the desktop
 * files, and no-op GL, graphics (480x800), input, audio and application. Touches go in through
 * the input processor that create() registers, in game coordinates (y-down), which are the
 * window's. The save file lives in a temporary home. x86-64 only: libGDX 0.9.9 has no other natives.
 */
public class GameHarness {
	public static MagicStormMain main;
	/** How many times the game asked the application to exit. */
	public static int exits;
	private static InputProcessor input;
	private static final ArrayList<Runnable> posted = new ArrayList<Runnable>();

	static {
		try {
			// LwjglFiles reads the home directory once, as it loads.
			String home = System.getProperty("user.home");
			File tmp = Files.createTempDirectory("magicstorm-home").toFile();
			System.setProperty("user.home", tmp.getPath());
			Class.forName(LwjglFiles.class.getName());
			System.setProperty("user.home", home);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		GdxNativesLoader.load();
		Gdx.files = new LwjglFiles();
		GL10 gl = stub(GL10.class);
		Gdx.gl = gl;
		Gdx.gl10 = gl;
		Gdx.graphics = (com.badlogic.gdx.Graphics) Proxy.newProxyInstance(GameHarness.class.getClassLoader(),
				new Class[] { com.badlogic.gdx.Graphics.class }, (p, m, a) -> {
					switch (m.getName()) {
					case "getWidth": return 480;
					case "getHeight": return 800;
					case "getGL10": case "getGLCommon": return gl;
					case "getDeltaTime": return 1 / 30f;
					default: return none(m.getReturnType());
					}
				});
		Gdx.input = (Input) Proxy.newProxyInstance(GameHarness.class.getClassLoader(), new Class[] { Input.class },
				(p, m, a) -> {
					if (m.getName().equals("setInputProcessor"))
						input = (InputProcessor) a[0];
					return none(m.getReturnType());
				});
		Gdx.app = (Application) Proxy.newProxyInstance(GameHarness.class.getClassLoader(),
				new Class[] { Application.class }, (p, m, a) -> {
					if (m.getName().equals("postRunnable"))
						posted.add((Runnable) a[0]);
					if (m.getName().equals("exit"))
						exits++;
					if (m.getName().equals("getType"))
						return Application.ApplicationType.Desktop;
					return none(m.getReturnType());
				});
		Gdx.audio = (Audio) Proxy.newProxyInstance(GameHarness.class.getClassLoader(), new Class[] { Audio.class },
				(p, m, a) -> {
					// The real audio fails on a missing file, and so the game's start does.
					if (a != null && a[0] instanceof FileHandle && !((FileHandle) a[0]).exists())
						throw new GdxRuntimeException("no such sound: " + a[0]);
					return stub(m.getReturnType());
				});
	}

	/** An object of interface type whose methods do nothing. */
	@SuppressWarnings("unchecked")
	static <T> T stub(Class<T> type) {
		return (T) Proxy.newProxyInstance(GameHarness.class.getClassLoader(), new Class[] { type },
				(p, m, a) -> none(m.getReturnType()));
	}

	private static Object none(Class<?> type) {
		if (type == boolean.class)
			return false;
		if (type == int.class)
			return 0;
		if (type == float.class)
			return 0f;
		if (type == long.class)
			return 0L;
		return null;
	}

	/**
	 * A new game, rendered until its first loading screen has ended and the cover shows. Nothing is
	 * loaded yet, as at a program's start: atlases stay loaded for the rest of a run.
	 */
	public static MagicStormMain start() {
		Tool.assetManager.clear();
		try {
			Field packs = Tool.class.getDeclaredField("packs");
			packs.setAccessible(true);
			((Set<?>) packs.get(null)).clear();
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
		main = new MagicStormMain(new GhostBlowsLightAccelermeter(), new GhostBlowsLightData());
		main.create();
		main.setFps(0);
		settle();
		return main;
	}

	private static void render() {
		ArrayList<Runnable> run = new ArrayList<Runnable>(posted);
		posted.clear();
		for (Runnable r : run)
			r.run();
		main.render();
	}

	/** Renders through a loading screen, if one is up, until the game runs again. */
	public static void settle() {
		// Large atlases decode on the asset manager's own thread, so this waits by the clock.
		long end = System.currentTimeMillis() + 30000;
		while (!(Tool.assetManager.update() && loadEnded())) {
			if (System.currentTimeMillis() > end)
				throw new IllegalStateException("assets still loading");
			render();
			Thread.yield();
		}
	}

	private static boolean loadEnded() {
		try {
			Field f = MagicStormMain.class.getDeclaredField("isLoadEnd");
			f.setAccessible(true);
			return f.getBoolean(main);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** n frames of game logic and drawing. */
	public static void frames(int n) {
		for (int i = 0; i < n; i++) {
			settle();
			render();
		}
	}

	public static void press(float x, float y) {
		settle();
		input.touchDown((int) x, (int) y, 0, 0);
	}

	public static void drag(float x, float y) {
		settle();
		input.touchDragged((int) x, (int) y, 0);
	}

	public static void release(float x, float y) {
		settle();
		input.touchUp((int) x, (int) y, 0, 0);
	}

	public static void tap(float x, float y) {
		press(x, y);
		release(x, y);
	}

	/** The game's shared state and save file as they are now. */
	public static State keep() {
		return new State();
	}

	public static class State {
		private final boolean activation = ConstData.Activation, teach1 = ConstData.isTeach1,
				teach2 = ConstData.isTeach2, music = ConstData.isOpenMusic, pause = MagicStormMap.isPause;
		private final int openLv = ConstData.openLv, selectLv = ConstData.selectLv, money = ConstData.getMoney(),
				magic = ConstData.getMagicLevel(), newLv = ConstData.isOpenNewLv, world = ConstData.worldSelectIndex,
				state = MagicStormMap.state, musicType = MagicStormMap.musicType;
		private final MagicStormMap map = MagicStormMap.instance;
		private final Object[] arrays = { ConstData.weatherCard, ConstData.starNum, ConstData.skillLev,
				ConstData.magicianSelect, ConstData.skillSelect, ConstData.levSelect, MagicStormMap.achOnlySkill,
				MagicStormMap.achSkillNum };
		private final Object[] copies = new Object[arrays.length];
		private final FileHandle save = Gdx.files.external("game/data");
		private final byte[] saved = save.exists() ? save.readBytes() : null;

		private State() {
			for (int i = 0; i < arrays.length; i++) {
				copies[i] = Array.newInstance(arrays[i].getClass().getComponentType(), Array.getLength(arrays[i]));
				System.arraycopy(arrays[i], 0, copies[i], 0, Array.getLength(arrays[i]));
			}
		}

		/** Puts it all back, so that no test class depends on the ones run before it. */
		public void restore() {
			ConstData.Activation = activation;
			ConstData.isTeach1 = teach1;
			ConstData.isTeach2 = teach2;
			ConstData.isOpenMusic = music;
			ConstData.openLv = openLv;
			ConstData.selectLv = selectLv;
			ConstData.setMoney(money);
			ConstData.setMagicLevel(magic);
			ConstData.isOpenNewLv = newLv;
			ConstData.worldSelectIndex = world;
			MagicStormMap.isPause = pause;
			MagicStormMap.state = state;
			MagicStormMap.musicType = musicType;
			MagicStormMap.instance = map;
			for (int i = 0; i < arrays.length; i++)
				System.arraycopy(copies[i], 0, arrays[i], 0, Array.getLength(arrays[i]));
			if (saved != null)
				save.writeBytes(saved, false);
			else
				save.delete();
		}
	}
}
