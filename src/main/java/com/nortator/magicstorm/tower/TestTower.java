/*
 * Fires at enemies in the tower's own column. A frame counter runs up to the attack delay. The
 * tower then searches for a living enemy in its column whose y is above the tower's centre, and
 * adds a bullet aimed at it to the map's bullet list. The bullet kind depends on the tower type.
 * Damage, health and delay are read from a table indexed by the current magic level and the type.
 */
package com.nortator.magicstorm.tower;

import com.nortator.magicstorm.ConstData;
import com.nortator.magicstorm.MagicStormGame;
import com.nortator.magicstorm.bullet.FireBullet;
import com.nortator.magicstorm.bullet.IceBullet;
import com.nortator.magicstorm.bullet.ThunderBullet;
import com.nortator.magicstorm.enemy.BaseEnemy;

import framework.Sys;
import framework.animation.Playerr;

import javax.microedition.lcdui.Graphics;

public class TestTower extends BaseTower {

	private int timer;
	private BaseEnemy attackEnemy;

	public TestTower(int x, int y, int type, Playerr anim, MagicStormGame game) {
		this.anim = anim;
		this.game = game;
		this.type = type;
		// Unlike setTile, the constructor takes tile indices directly, not pixels.
		tileX = x;
		tileY = y;
		anim.setAction(type, 0);
		hurt = ConstData.magicianLev[ConstData.getMagicLevel()][type][0];
		hp = ConstData.magicianLev[ConstData.getMagicLevel()][type][1];
		// The table value is multiplied by 30 because timer rises by one per logic call.
		delay = ConstData.magicianLev[ConstData.getMagicLevel()][type][2] * 30;
	}

	@Override
	public void logic() {
		timer++;
		if (timer >= delay) {
			attackEnemy();
			if (attackEnemy != null) {
				// Type 0 fires ice and type 1 fires fire; any other type fires thunder.
				if (type == 0) {
					game.magicMap.bulletList.add(new IceBullet(tileX
							* ConstData.mapTileWH + ConstData.mapTileWH / 2, tileY * ConstData.mapTileWH
							+ ConstData.mapTileWH / 2, new Playerr(Sys.spriteRoot
							+ "zidan_4", "ZhiDan"), attackEnemy, hurt));
				} else if (type == 1) {
					game.magicMap.bulletList.add(new FireBullet(tileX
							* ConstData.mapTileWH + ConstData.mapTileWH / 2, tileY * ConstData.mapTileWH
							+ ConstData.mapTileWH / 2, new Playerr(Sys.spriteRoot
							+ "zidan_1", "ZhiDan"), attackEnemy, hurt));
				} else {
					game.magicMap.bulletList.add(new ThunderBullet(tileX
							* ConstData.mapTileWH + ConstData.mapTileWH / 2, tileY * ConstData.mapTileWH
							+ ConstData.mapTileWH / 2, new Playerr(Sys.spriteRoot
							+ "zidan_3", "ZhiDan"), attackEnemy, hurt));
				}
			}
			// The timer resets even when no target was found, so the full delay passes before the
			// next search.
			timer = 0;
		}
		anim.playAction();
	}

	public BaseEnemy attackEnemy() {
		// The scan runs from the end of the list, so the most recently added match is chosen.
		for (int i = game.magicMap.enemyList.size() - 1; i >= 0; i--) {
			attackEnemy = game.magicMap.enemyList.get(i);
			if (attackEnemy.lineNo == tileX && // 是否同一列
					attackEnemy.y < tileY * ConstData.mapTileWH + ConstData.mapTileWH / 2
							&& attackEnemy.getHp() > 0) {// 判断y轴是否在该精灵以上
				return attackEnemy;
			}
		}
		// The field is cleared so logic sees null when nothing qualifies.
		return attackEnemy = null;
	}

	@Override
	public void paint(Graphics g) {
		// Draws at the tile's centre, the same point bullets start from.
		anim.paint(g, tileX * ConstData.mapTileWH + ConstData.mapTileWH / 2, tileY * ConstData.mapTileWH
				+ ConstData.mapTileWH / 2);
	}
}
