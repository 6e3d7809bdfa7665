package javax.microedition.lcdui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import framework.util.Tool;

/**
 * A picture: a region of a texture-packer atlas (pack, name), bound by Tool once the atlas has
 * loaded, or a standalone texture. region is null until then.
 */
public class Image {
	public TextureRegion region;
	public final String pack, name;

	public Image(String pack, String name) {
		this.pack = pack;
		this.name = name;
	}

	public Image(TextureRegion region) {
		this(null, null);
		this.region = region;
	}

	public int getWidth() {
		return region == null ? 0 : region.getRegionWidth();
	}

	public int getHeight() {
		return region == null ? 0 : region.getRegionHeight();
	}

	/** Lets go of this image's region; its atlas stays loaded. */
	public void clearPack() {
		if (pack == null)
			return;
		region = null;
		Tool.forget(this);
	}

	/** Frees a standalone image. */
	public void recycle() {
		if (region != null && pack == null)
			region.getTexture().dispose();
		region = null;
	}

	/** The part (x, y, w, h) of src; transform 0 leaves it as it is. */
	public static Image createImage(Image src, int x, int y, int w, int h, int transform) {
		return new Image(new TextureRegion(src.region, x, y, w, h));
	}
}
