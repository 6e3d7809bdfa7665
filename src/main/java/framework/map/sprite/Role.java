package framework.map.sprite;

import javax.microedition.lcdui.Graphics;

/**
 * A character on a tile map, linked to the next one of its list.
 */
public class Role {
	public Role next;
	public int xTile, yTile;

	public void clear() {
	}

	public void reload() {
	}

	public void paint(Graphics g, int x, int y, boolean layer) {
	}
}
