package framework;

/**
 * Screen metrics in game pixels. The defaults are the game's 480x800 layout, which the desktop
 * start reads for its window before create() calls setDevSize.
 */
public class Global {
	public static int scrWidth = 480, scrHeight = 800;
	public static int halfScrW = scrWidth / 2, halfScrH = scrHeight / 2;

	public static void setDevSize(int w, int h) {
		scrWidth = w;
		scrHeight = h;
		halfScrW = w / 2;
		halfScrH = h / 2;
	}
}
