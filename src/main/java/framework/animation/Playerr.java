package framework.animation;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import framework.Sys;
import framework.util.Tool;

import java.util.ArrayList;

import javax.microedition.lcdui.Graphics;

/**
 * A sprite animation read from a text file of lines, y-down, relative to the frame origin:
 * "frame" starts the next frame, "img REGION X Y" adds a region of the pack's atlas with its
 * top-left at (X, Y), "area X Y W H" adds a collision area to that frame, and
 * "action F0 F1 ..." adds the next action as frame indices, one tick each. Lines starting with
 * '#' are comments.
 *
 * An action loops unless it was set to keep its last frame. Frames and areas can be used at once;
 * the regions are bound when the pack's atlas has loaded.
 */
public class Playerr {
	public final String pack;
	private Frame[] frames;
	private int[][] actions;
	private int action, index;
	/** Whether the current action stops on its last frame instead of looping. */
	private boolean keep;

	/** Set when a tick lands on the last frame; a kept action leaves it set. */
	public boolean isEnd;
	/** Set when the last frame is reached; only reset, setAction or the caller clears it. */
	public boolean isLastFrame;

	public Playerr(String spritePath, String packName) {
		pack = Tool.getPackPath(Sys.texturePacker, packName);
		ArrayList<Frame> frameList = new ArrayList<Frame>();
		ArrayList<int[]> actionList = new ArrayList<int[]>();
		for (String line : Gdx.files.internal(spritePath).readString("UTF-8").split("\n")) {
			String[] t = line.trim().split("\\s+");
			if (t[0].equals("frame")) {
				frameList.add(new Frame());
			} else if (t[0].equals("img")) {
				frameList.get(frameList.size() - 1).addPiece(t[1], Float.parseFloat(t[2]), Float.parseFloat(t[3]));
			} else if (t[0].equals("area")) {
				frameList.get(frameList.size() - 1).addArea(new CollisionArea(Float.parseFloat(t[1]),
						Float.parseFloat(t[2]), Float.parseFloat(t[3]), Float.parseFloat(t[4])));
			} else if (t[0].equals("action")) {
				int[] a = new int[t.length - 1];
				for (int i = 0; i < a.length; i++)
					a[i] = Integer.parseInt(t[i + 1]);
				actionList.add(a);
			}
		}
		frames = frameList.toArray(new Frame[frameList.size()]);
		actions = actionList.toArray(new int[actionList.size()][]);
		Tool.usePack(pack);
		Tool.waitForRes(this);
	}

	public Playerr(String spritePath, String packName, boolean flag) {
		this(spritePath, packName);
	}

	public void bind(TextureAtlas atlas) {
		for (int i = 0; i < frames.length; i++)
			frames[i].bind(atlas);
	}

	/** Stops waiting for the pack's atlas; the atlas stays loaded. */
	public void clear() {
		Tool.forget(this);
	}

	public Frame getFrame(int index) {
		return frames[index];
	}

	/** One tick of the current action. */
	public void playAction() {
		int last = actions[action].length - 1;
		if (!keep || index < last)
			index = index < last ? index + 1 : 0;
		isEnd = index == last;
		if (isEnd)
			isLastFrame = true;
	}

	/** Makes action current, from its first frame when it was not, and plays n ticks. */
	public void playAction(int action, int n) {
		if (action != this.action) {
			setAction(action, false);
			index = -1;
		}
		for (int i = 0; i < n; i++)
			playAction();
	}

	/** loop 1 plays the action once and keeps its last frame; 0 and -1 loop it. */
	public void setAction(int action, int loop) {
		setAction(action, loop > 0);
	}

	/** keep: the action stops on its last frame. */
	public void setAction(int action, boolean keep) {
		this.action = action;
		this.keep = keep;
		reset();
	}

	/** Restarts the current action. */
	public void reset() {
		index = 0;
		isEnd = false;
		isLastFrame = false;
	}

	public int getCurrentFrame() {
		return index;
	}

	public boolean isEnd() {
		return isEnd;
	}

	public boolean isEndKeep() {
		return index == actions[action].length - 1;
	}

	public boolean isLastFrame() {
		return isLastFrame;
	}

	private Frame current() {
		return frames[actions[action][index]];
	}

	public void paint(Graphics g, float x, float y) {
		current().paint(g, x, y, 0, false, false, 1, 1);
	}

	public void paint(Graphics g, float x, float y, float scaleX, float scaleY) {
		current().paint(g, x, y, 0, false, false, scaleX, scaleY);
	}

	public void paint(Graphics g, float x, float y, boolean flipX, boolean flipY, int rotation, float scaleX,
			float scaleY) {
		current().paint(g, x, y, rotation, flipX, flipY, scaleX, scaleY);
	}
}
