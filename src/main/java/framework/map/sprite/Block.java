package framework.map.sprite;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A still image placed on a tile map at (x, y), its top-left corner in map pixels.
 */
public class Block {
	public Image img;
	public int x, y;

	public int getBottomY() {
		return y + img.getHeight();
	}

	public void clear() {
		img = null;
	}

	public boolean inScreen(int viewX, int viewY, int viewW, int viewH) {
		return x < viewX + viewW && x + img.getWidth() > viewX && y < viewY + viewH && getBottomY() > viewY;
	}

	/** (x, y) is the map's screen offset. */
	public void paint(Graphics g, int x, int y) {
		g.drawImage(img, this.x + x, this.y + y, 0);
	}
}
