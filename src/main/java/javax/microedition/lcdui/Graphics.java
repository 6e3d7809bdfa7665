package javax.microedition.lcdui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;

import framework.Global;

/**
 * The game's drawing surface. Its own methods, and draw(TextureRegion, 9 floats), take y-down
 * game coordinates with the origin at the top left and turn them into the batch's y-up space.
 * Rotations are in degrees, counter-clockwise on screen.
 */
public class Graphics extends SpriteBatch {
	/** Anchor bits; 0 (or LEFT, 4) is the top-left corner, HCENTER | VCENTER the centre. */
	public static final int HCENTER = 1, VCENTER = 2;

	private Texture pixel;
	private Color fillColor = new Color(1, 1, 1, 1);
	/** Whether fills use fillColor (setColor2D came last) or the batch tint (setColor came last). */
	private boolean fill2D;
	private Vector3 corner = new Vector3();

	public Graphics() {
		Pixmap white = new Pixmap(1, 1, Format.RGBA8888);
		white.setColor(Color.WHITE);
		white.fill();
		pixel = new Texture(white);
		white.dispose();
	}

	/** The y-up bottom of something h high whose top is at y-down y. */
	private float upY(float y, float h) {
		return Global.scrHeight - y - h;
	}

	/** Colour 0xAARRGGBB for the fills that follow; the tint of images stays as it is. */
	public void setColor2D(int argb) {
		fillColor.set((argb >> 16 & 0xff) / 255f, (argb >> 8 & 0xff) / 255f, (argb & 0xff) / 255f,
				(argb >>> 24) / 255f);
		fill2D = true;
	}

	@Override
	public void setColor(float r, float g, float b, float a) {
		super.setColor(r, g, b, a);
		fill2D = false;
	}

	public void fillRect(float x, float y, float w, float h) {
		float tint = getColor().toFloatBits();
		if (fill2D)
			super.setColor(fillColor);
		super.draw(pixel, x, upY(y, h), w, h);
		super.setColor(tint);
	}

	/**
	 * Fills the part of the ellipse in the box (x, y, w, h) from startAngle through arcAngle
	 * degrees, 0 at three o'clock and counter-clockwise.
	 */
	public void fillArc(int x, int y, int w, int h, int startAngle, int arcAngle) {
		float tint = getColor().toFloatBits();
		float color = fill2D ? fillColor.toFloatBits() : tint;
		float cx = x + w / 2f, cy = upY(y + h / 2f, 0);
		int steps = Math.max(1, Math.abs(arcAngle) / 10);
		float[] v = new float[20];
		for (int i = 0; i < steps; i++) {
			double a1 = Math.toRadians(startAngle + (double) arcAngle * i / steps);
			double a2 = Math.toRadians(startAngle + (double) arcAngle * (i + 1) / steps);
			float[] xs = { cx, cx + (float) Math.cos(a1) * w / 2, cx + (float) Math.cos(a2) * w / 2 };
			float[] ys = { cy, cy + (float) Math.sin(a1) * h / 2, cy + (float) Math.sin(a2) * h / 2 };
			for (int k = 0; k < 4; k++) {
				int p = Math.min(k, 2);
				v[k * 5] = xs[p];
				v[k * 5 + 1] = ys[p];
				v[k * 5 + 2] = color;
				v[k * 5 + 3] = 0;
				v[k * 5 + 4] = 0;
			}
			draw(pixel, v, 0, 20);
		}
	}

	/** Limits drawing to the rectangle (x, y, w, h) until clipBack. */
	public void setClip(int x, int y, int w, int h) {
		flush();
		// The corners go through the batch's projection to window pixels.
		corner.set(x, upY(y, h), 0).prj(getProjectionMatrix());
		float left = (corner.x + 1) / 2 * Gdx.graphics.getWidth();
		float bottom = (corner.y + 1) / 2 * Gdx.graphics.getHeight();
		corner.set(x + w, upY(y, 0), 0).prj(getProjectionMatrix());
		float right = (corner.x + 1) / 2 * Gdx.graphics.getWidth();
		float top = (corner.y + 1) / 2 * Gdx.graphics.getHeight();
		Gdx.gl.glEnable(GL10.GL_SCISSOR_TEST);
		Gdx.gl.glScissor(Math.round(left), Math.round(bottom), Math.max(0, Math.round(right - left)),
				Math.max(0, Math.round(top - bottom)));
	}

	/** Drops the clip of setClip. */
	public void clipBack() {
		flush();
		Gdx.gl.glDisable(GL10.GL_SCISSOR_TEST);
	}

	public void drawImage(Image img, float x, float y, int anchor) {
		drawImage(img, x, y, anchor, 1, 1, 0);
	}

	public void drawImage(Image img, float x, float y, int anchor, int rotation) {
		drawImage(img, x, y, anchor, 1, 1, rotation);
	}

	/** Scaled and rotated about the anchor point (x, y). An image not bound yet draws nothing. */
	public void drawImage(Image img, float x, float y, int anchor, float scaleX, float scaleY, float rotation) {
		if (img.region == null)
			return;
		float w = img.getWidth(), h = img.getHeight();
		float left = (anchor & HCENTER) != 0 ? x - w / 2 : x;
		float top = (anchor & VCENTER) != 0 ? y - h / 2 : y;
		draw(img.region, left, top, x - left, top + h - y, w, h, scaleX, scaleY, rotation);
	}

	/**
	 * y is the y-down top of the region; the origin stays relative to its bottom-left corner, as
	 * in SpriteBatch.
	 */
	@Override
	public void draw(TextureRegion region, float x, float y, float originX, float originY, float width,
			float height, float scaleX, float scaleY, float rotation) {
		super.draw(region, x, upY(y, height), originX, originY, width, height, scaleX, scaleY, rotation);
	}
}
