package framework.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureAtlasLoader.TextureAtlasParameter;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import framework.Sys;
import framework.animation.CollisionArea;
import framework.animation.Playerr;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;

import javax.microedition.lcdui.Image;

public class Tool {

	/**
	 * Loads the texture-packer atlases; once loaded, an atlas stays loaded for the rest of the run.
	 * Images and sprites of an atlas that is still loading get their regions once it has loaded.
	 */
	public static AssetManager assetManager = new AssetManager();

	/** The atlases queued so far. */
	private static HashSet<String> packs = new HashSet<String>();
	private static ArrayList<Image> unboundImages = new ArrayList<Image>();
	private static ArrayList<Playerr> unboundPlayerrs = new ArrayList<Playerr>();
	private static Random random = new Random();

	private static final TextureAtlasParameter bindOnLoad = new TextureAtlasParameter();
	static {
		// Binds as each atlas arrives, so the loading screen's own images show while the rest load.
		bindOnLoad.loadedCallback = new AssetLoaderParameters.LoadedCallback() {
			public void finishedLoading(AssetManager assetManager, String fileName, Class type) {
				setImageRes();
				setPlayerrRes();
			}
		};
	}

	public static class Speed {
		public float speedX, speedY;
		public double angle;
	}

	/** The atlas file of pack packName in directory pack. */
	public static String getPackPath(String pack, String packName) {
		return pack + packName + ".atlas";
	}

	/** Queues an atlas on the asset manager the first time it is used. */
	public static void usePack(String path) {
		if (packs.add(path))
			assetManager.load(path, TextureAtlas.class, bindOnLoad);
	}

	/** The loaded atlas at path, or null while it is still loading. */
	private static TextureAtlas getAtlas(String path) {
		return assetManager.isLoaded(path) ? assetManager.get(path, TextureAtlas.class) : null;
	}

	/**
	 * The region named region of atlas packName. Its region is bound at once when the atlas is
	 * loaded, else once loading has finished.
	 */
	public static Image getImage(String pack, String region, String packName) {
		Image img = new Image(getPackPath(pack, packName), region);
		usePack(img.pack);
		TextureAtlas atlas = getAtlas(img.pack);
		if (atlas != null)
			img.region = atlas.findRegion(region);
		else
			unboundImages.add(img);
		return img;
	}

	/** A standalone image file, loaded at once. */
	public static Image getImage(String path) {
		FileHandle file = Gdx.files.internal(path);
		Texture texture = Sys.IMAGE_FORMAT_RGB565 ? new Texture(file, Format.RGB565, false) : new Texture(file);
		return new Image(new TextureRegion(texture));
	}

	public static void forget(Image img) {
		unboundImages.remove(img);
	}

	public static void forget(Playerr p) {
		unboundPlayerrs.remove(p);
	}

	/** Binds p now when its atlas is loaded, else once it is. */
	public static void waitForRes(Playerr p) {
		TextureAtlas atlas = getAtlas(p.pack);
		if (atlas != null)
			p.bind(atlas);
		else
			unboundPlayerrs.add(p);
	}

	/** Binds every waiting image whose atlas has loaded. */
	public static void setImageRes() {
		for (int i = 0; i < unboundImages.size(); i++) {
			Image img = unboundImages.get(i);
			TextureAtlas atlas = getAtlas(img.pack);
			if (atlas != null) {
				img.region = atlas.findRegion(img.name);
				unboundImages.remove(i--);
			}
		}
	}

	/** Binds the frames of every waiting sprite whose atlas has loaded. */
	public static void setPlayerrRes() {
		for (int i = 0; i < unboundPlayerrs.size(); i++) {
			Playerr p = unboundPlayerrs.get(i);
			TextureAtlas atlas = getAtlas(p.pack);
			if (atlas != null) {
				p.bind(atlas);
				unboundPlayerrs.remove(i--);
			}
		}
	}

	/** Opens a bundled binary file; its values are read big-endian. */
	public static DataInputStream getDataInputStream(String path) {
		return new DataInputStream(new BufferedInputStream(Gdx.files.internal(path).read()));
	}

	/** A random whole number from min to max, both included. */
	public static int getRandomIn(int min, int max) {
		return min + random.nextInt(max - min + 1);
	}

	public static int getDistance(int x1, int y1, int x2, int y2) {
		return (int) Math.sqrt((double) (x2 - x1) * (x2 - x1) + (double) (y2 - y1) * (y2 - y1));
	}

	/**
	 * The step per frame of a falling star: speed long, heading down and to the left at a
	 * degrees below the horizontal. angle is that heading as drawn (degrees counter-clockwise from
	 * the x axis), so a frame drawn pointing right turns with it.
	 */
	public static Speed getSpeed(float x, float y, int a, float speed) {
		Speed s = new Speed();
		double rad = Math.toRadians(a);
		s.speedX = (float) (-speed * Math.cos(rad));
		s.speedY = (float) (speed * Math.sin(rad));
		s.angle = 180 + a;
		return s;
	}

	public static boolean inside(float px, float py, CollisionArea a) {
		return inside(px, py, a.x, a.y, a.width, a.height);
	}

	/** Whether the point lies in the rectangle with top-left (rx, ry), edges included. */
	public static boolean inside(float px, float py, float rx, float ry, float rw, float rh) {
		return px >= rx && px <= rx + rw && py >= ry && py <= ry + rh;
	}

	/** Whether two rectangles, each top-left and size, overlap. */
	public static boolean intersects(float x1, float y1, float w1, float h1, float x2, float y2, float w2, float h2) {
		return x1 < x2 + w2 && x2 < x1 + w1 && y1 < y2 + h2 && y2 < y1 + h1;
	}
}
