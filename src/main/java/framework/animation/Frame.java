package framework.animation;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import framework.Global;

import java.util.ArrayList;

import javax.microedition.lcdui.Graphics;

/**
 * One picture of a sprite: atlas regions placed around the frame origin, and the frame's
 * collision areas, both y-down and relative to the origin.
 */
public class Frame {
	private ArrayList<String> names = new ArrayList<String>();
	private ArrayList<float[]> offsets = new ArrayList<float[]>();
	private TextureRegion[] regions = new TextureRegion[0];
	private ArrayList<CollisionArea> areas = new ArrayList<CollisionArea>();

	void addPiece(String region, float x, float y) {
		names.add(region);
		offsets.add(new float[] { x, y });
	}

	void addArea(CollisionArea area) {
		areas.add(area);
	}

	void bind(TextureAtlas atlas) {
		regions = new TextureRegion[names.size()];
		for (int i = 0; i < regions.length; i++)
			regions[i] = atlas.findRegion(names.get(i));
	}

	/** The collision areas moved so that the frame origin sits at (x, y). */
	public CollisionArea[] getReformedCollisionAreas(int x, int y) {
		CollisionArea[] moved = new CollisionArea[areas.size()];
		for (int i = 0; i < moved.length; i++) {
			CollisionArea a = areas.get(i);
			moved[i] = new CollisionArea(a.x + x, a.y + y, a.width, a.height);
		}
		return moved;
	}

	/** Drawn at the screen centre. */
	public void paintFrame(Graphics g) {
		paintFrame(g, Global.halfScrW, Global.halfScrH);
	}

	public void paintFrame(Graphics g, float x, float y) {
		paint(g, x, y, 0, false, false, 1, 1);
	}

	public void paintFrame(Graphics g, float x, float y, float rotation, float scaleX, float scaleY) {
		paint(g, x, y, rotation, false, false, scaleX, scaleY);
	}

	/** flipX mirrors the frame about its origin. */
	public void paintFrame(Graphics g, float x, float y, int rotation, boolean flipX, float scaleX, float scaleY) {
		paint(g, x, y, rotation, flipX, false, scaleX, scaleY);
	}

	/** Scaled, mirrored and rotated about the frame origin (x, y). Pieces not bound yet are skipped. */
	void paint(Graphics g, float x, float y, float rotation, boolean flipX, boolean flipY, float scaleX,
			float scaleY) {
		for (int i = 0; i < regions.length; i++) {
			TextureRegion r = regions[i];
			if (r == null)
				continue;
			float[] off = offsets.get(i);
			float w = r.getRegionWidth(), h = r.getRegionHeight();
			g.draw(r, x + off[0], y + off[1], -off[0], off[1] + h, w, h, flipX ? -scaleX : scaleX,
					flipY ? -scaleY : scaleY, rotation);
		}
	}
}
