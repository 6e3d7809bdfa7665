package framework;

import javax.microedition.lcdui.Graphics;

/**
 * Root of the game object: SimpleGame draws the current screen in render and passes pointer
 * and key events on after calling these.
 */
public abstract class BaseGame {

	public abstract void render(Graphics g);

	public void clear() {
	}

	public void init() {
	}

	public void pointerPressed(float x, float y, int pid) {
	}

	public void pointerReleased(float x, float y, int pid) {
	}

	public void pointerDragged(float x, float y, int pid) {
	}

	public void keyPressed(int keyCode) {
	}
}
