/*
 * Shows the level map, fading it in and animating it on each logic() tick: with isFullScreen it
 * zooms from 0.8 to 1.0 while the current level slides toward the screen centre, and otherwise it
 * returns to scale 0.8 at the origin. The pointer handlers share the drag anchor and the
 * selection: a press records the hit area, and a release on that same unlocked area opens the
 * skill screen, while the corner button returns to the cover. init() must run first, since it
 * builds the map player and its areas.
 */
package com.nortator.magicstorm;

import framework.BaseSystem;
import framework.Global;
import framework.Sys;
import framework.animation.CollisionArea;
import framework.animation.Playerr;
import framework.util.Tool;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MagicStormWorldCover extends BaseSystem {
	/**
	 * Back-button images: paint() draws back[selectIndex], so index 1 shows while the button is
	 * pressed.
	 */
	private Image[] back = new Image[2];
	private int starOffY = 0;
	private float WORLDMAP_WIDTH = 390 / 2f;
	private float WORLDMAP_HEIGHT = 415 / 2f;

	private float worldMapScale, worldMapOffX, worldMapOffY;
	private float currentXSpeed, currentYSpeed; // 移动点到中心时所需的速度
	/**
	 * -1 means no drag anchor; pointerDragged moves the map only after a press has set one.
	 */
	private float lastPointX = -1, lastPointY = -1;
	/**
	 * Fade-in alpha used by paint(), raised 0.04 per tick so it reaches 1 after 25 ticks.
	 */
	private float scale;
	private Playerr worldMap;
	private Playerr star[];

	public boolean isFullScreen;
	private CollisionArea[] worldMapArea;
	private int selectIndex = 0;
	private int selectLvIndex = -1;
	public MagicStormGame game;
	public static MagicStormWorldCover instance;

	public MagicStormWorldCover(MagicStormGame game) {
		this.game = game;
		instance = this;
	}

	@Override
	public void init() {
		worldMap = new Playerr(Sys.spriteRoot + "daditu", "daditu");
		// Frame 0's collision areas are the level hit boxes in unscaled map coordinates; area i
		// stands for level i + 1.
		worldMapArea = worldMap.getFrame(0).getReformedCollisionAreas(0, 0);
		star = new Playerr[3];
		for (int i = 0; i < star.length; i++) {
			star[i] = new Playerr(Sys.spriteRoot + "daditu", "daditu");
		}
		worldMapScale = 0.8f;
		isFullScreen = true;
		worldMapOffX = 0;
		worldMapOffY = 0;
		scale = 0;
		back[0] = Tool.getImage(Sys.texturePacker, "back1", "back");
		back[1] = Tool.getImage(Sys.texturePacker, "back2", "back");
		ConstData.worldSelectIndex = -1;
		ConstData.isOpenNewLv = -1;
	}

	@Override
	public void getCollisionAreasData() {
		worldMapArea = worldMap.getFrame(0).getReformedCollisionAreas(0, 0);
	}

	@Override
	public void clear() {
		worldMap.clear();
		back[0].clearPack();
		back[1].clearPack();
		for (int i = 0; i < star.length; i++) {
			star[i].clear();
		}
	}

	public void movePoint(float xe, float ye, float maxForce) {
		int d = Tool.getDistance((int) worldMapOffX, (int) worldMapOffY, (int) xe, (int) ye);
		if (d == 0)
			d = 1;
		// Needs openLv from 1 to the area count. When aimed at the screen centre, the numerator is
		// minus the current level's centre, so the map slides that level toward the middle; a zero
		// distance becomes 1.
		currentXSpeed = (xe - worldMapArea[ConstData.openLv - 1].centerX() - Global.halfScrW) / d * maxForce;
		currentYSpeed = (ye - worldMapArea[ConstData.openLv - 1].centerY() - Global.halfScrH)
				/ d
				* maxForce;
	}

	public void movePoint(float xs, float ys, float xe, float ye, float maxForce) {
		int d = Tool.getDistance((int) xs, (int) ys, (int) xe, (int) ye);
		if (d == 0)
			d = 1;
		// Step of length about maxForce from start toward end; e.g. (30, 40) to (0, 0) gives d =
		// 50 and speed (-1.8, -2.4).
		currentXSpeed = (xe - xs) / d * maxForce;
		currentYSpeed = (ye - ys) / d * maxForce;
	}

	private void drawWorldMap(Graphics m) {
		worldMap.getFrame(0).paintFrame(m, Global.halfScrW + worldMapOffX, Global.halfScrH
				+ worldMapOffY, 0, worldMapScale, worldMapScale);
		for (int i = 0; i < worldMapArea.length; i++) {
			// The current level gets the animated marker; when openLv is 50 it falls through to
			// the finished-level branch instead.
			if (i == ConstData.openLv - 1 && ConstData.openLv != 50) {
				worldMap.paint(m, Global.halfScrW + (worldMapArea[i].centerX()
						* worldMapScale + worldMapOffX), Global.halfScrH + (worldMapArea[i].centerY()
						* worldMapScale + worldMapOffY), worldMapScale, worldMapScale);
				worldMap.playAction();
			} else if (i <= ConstData.openLv - 1) {
				// Completed levels draw starNum[i] stars, which indexes the three star players,
				// then the frame 2 badge.
				for (int j = 0; j < ConstData.starNum[i]; j++) {
					// Stars sit at -30, 0 and +30 px around the level centre, 45 px above it, with
					// the outer two dropped 5 px.
					if (j == 0 || j == 2) {
						starOffY = 5;
					} else {
						starOffY = 0;
					}

					star[j].paint(m, Global.halfScrW + (worldMapArea[i].centerX()
							* worldMapScale + worldMapOffX
							- 30 + j * 30), starOffY + (worldMapArea[i].centerY() * worldMapScale
							+ worldMapOffY + 45 + Global.halfScrH - 90), worldMapScale,
							worldMapScale);
				}
				worldMap.getFrame(2).paintFrame(m, Global.halfScrW + (worldMapArea[i].centerX()
						* worldMapScale + worldMapOffX), Global.halfScrH + (worldMapArea[i].centerY()
						* worldMapScale + worldMapOffY), 0, false, worldMapScale, worldMapScale);
			}
		}
		for (int i = 0; i < star.length; i++) {
			star[i].playAction(1, 1);
		}
	}

	private void worldMapLogic() {// 0.005
		if (isFullScreen) {
			// Grows 0.005 per tick; an overshoot is set just under 1, which leaves the exact 1.0
			// that pointerDragged needs to the edge clamps.
			if (worldMapScale < 1f) {
				worldMapScale += 0.005f;
				if (worldMapScale > 1f)
					worldMapScale = 1f - 0.01f;
			}
			if (worldMapScale != 1.0f) {
				movePoint(Global.halfScrW, Global.halfScrH, 3f);
				worldMapOffX = worldMapOffX + currentXSpeed;
				worldMapOffY = worldMapOffY + currentYSpeed;
				// Passing an edge ends the animation: the offset is pinned to the limits (e.g.
				// -200 becomes -195 on X) and zoom is set to 1.
				if (Math.abs(worldMapOffX) > WORLDMAP_WIDTH) {
					// abs(v) / v yields the sign, plus or minus 1. The other axis may be 0, so it
					// takes signum, which gives 0 there.
					worldMapOffX = Math.abs(worldMapOffX) / worldMapOffX * WORLDMAP_WIDTH;
					worldMapOffY = Math.signum(worldMapOffY) * WORLDMAP_HEIGHT;
					worldMapScale = 1.0f;
				}
				if (Math.abs(worldMapOffY) > WORLDMAP_HEIGHT) {
					worldMapOffY = Math.abs(worldMapOffY) / worldMapOffY * WORLDMAP_HEIGHT;
					worldMapOffX = Math.signum(worldMapOffX) * WORLDMAP_WIDTH;
					worldMapScale = 1.0f;
				}
			}
		} else {
			movePoint(worldMapOffX, worldMapOffY, 0, 0, 3f);
			worldMapOffX = worldMapOffX + currentXSpeed;
			worldMapOffY = worldMapOffY + currentYSpeed;
			// Steps are 3 px long, so within 3 px the offset snaps to 0 rather than stepping past
			// it.
			if (Math.abs(worldMapOffX) < 3f) {
				worldMapOffX = 0;
			}
			if (Math.abs(worldMapOffY) < 3f) {
				worldMapOffY = 0;
			}
			if (worldMapScale > 0.8f) {
				worldMapScale -= 0.005f;
				if (worldMapScale < 0.8f) {
					worldMapScale = 0.8f;
				}
			}
		}
	}

	public void paint(Graphics m) {
		m.setColor(1, 1, 1, scale);
		drawWorldMap(m);
		m.setColor(1, 1, 1, 1);
		m.drawImage(back[selectIndex], 50, 780, 3);
	}

	public void logic() {
		if (scale < 1) {
			scale += 0.04;
			if (scale > 1) {
				scale = 1f;
			}
		}
		worldMapLogic();
	}

	public void pointerDragged(float x, float y, int pointer) {
		if (lastPointX != -1) {
			if (worldMapScale == 1.0f && isFullScreen) {
				worldMapOffX = worldMapOffX + (x - lastPointX);
				worldMapOffY = worldMapOffY + (y - lastPointY);
				if (Math.abs(worldMapOffX) > WORLDMAP_WIDTH) {
					worldMapOffX = Math.abs(worldMapOffX) / worldMapOffX * WORLDMAP_WIDTH;
				}
				if (Math.abs(worldMapOffY) > WORLDMAP_HEIGHT) {
					worldMapOffY = Math.abs(worldMapOffY) / worldMapOffY * WORLDMAP_HEIGHT;
				}
			}
			lastPointX = x;
			lastPointY = y;
		}
	}

	public void pointerPressed(float x, float y, int pointer) {
		// Release always clears the anchor, so a second press while one is held, such as another
		// finger, clears it instead of setting it.
		if (lastPointX == -1) {
			lastPointX = x;
			lastPointY = y;
		} else {
			lastPointX = -1;
			lastPointY = -1;
		}
		if (Tool.inside(x, y, 0, 760, 80, 40)) {
			selectIndex = 1;
		} else {
			selectLvIndex = -1;
			for (int i = 0; i < worldMapArea.length; i++) {
				// Inverts the draw transform into map coordinates; e.g. x 320, halfScrW 240,
				// offset 0, scale 0.8 gives 100.
				if (Tool.inside((x - worldMapOffX - Global.halfScrW) / worldMapScale, (y - worldMapOffY
						- Global.halfScrH) / worldMapScale, worldMapArea[i].x, worldMapArea[i].y,
						worldMapArea[i].width, worldMapArea[i].height)) {
					selectLvIndex = i;
					break;
				}
			}
		}
	}

	public void pointerReleased(float x, float y, int pointer) {
		lastPointX = -1;
		lastPointY = -1;
		if (selectIndex != 1) {
			for (int i = 0; i < worldMapArea.length; i++) {
				// Opens the skill screen only if this release lands on the pressed area and that
				// level is unlocked (i < openLv).
				if (selectLvIndex == i && i < ConstData.openLv) {
					if (Tool.inside((x - worldMapOffX - Global.halfScrW) / worldMapScale, (y - worldMapOffY
							- Global.halfScrH) / worldMapScale, worldMapArea[i].x, worldMapArea[i].y,
							worldMapArea[i].width, worldMapArea[i].height)) {
						ConstData.worldSelectIndex = selectLvIndex;
						game.setCurrSys(game.skillCover, -1, true, true, false);
						break;
					}
				}
			}
		} else {
			game.setCurrSys(game.cover, -1, true, true, false);
		}
		selectIndex = 0;
	}

	public void GestureZoom(float initialDistance, float distance) {

	}
}
