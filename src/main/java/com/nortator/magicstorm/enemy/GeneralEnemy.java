/*
 * Runs an ordinary lane enemy. It walks down its column, stops to hit the first tower it reaches,
 * walks on once that tower has no hp left, and drops its loot when its death animation ends.
 * checkPass() picks the target and switches to ATTACK, and logic() deals the damage and chooses
 * the animation.
 */
package com.nortator.magicstorm.enemy;

import com.nortator.magicstorm.ConstData;
import com.nortator.magicstorm.map.EnemyHandler;
import com.nortator.magicstorm.map.MagicStormMap;
import com.nortator.magicstorm.tower.BaseTower;

import framework.Global;
import framework.animation.Playerr;

import javax.microedition.lcdui.Graphics;

public class GeneralEnemy extends BaseEnemy {
	private BaseTower attackTower;// 攻击塔
	

	public GeneralEnemy(int line, int index, int type,float variable,
			Playerr anim) {
		super(index, variable);
		this.lineNo = line;
		this.anim = anim;
		enemyType = type;
		x = ConstData.line[lineNo];
	}

	public void clear() {
		super.clear();
	}

	public void logic() {
		super.logic();
		if (state == MOVE) {
			if (bdBuffType != BUFF_FROZEN) {
				if (bdBuffType == BUFF_PARALYSIS) {
					y += speed * 0.7f;
				} else {
					y += speed;
				}
			}
			// Passing the bottom only counts a lost enemy; it does not end the level.
			if (y > Global.scrHeight) {
				isDead = true;
				EnemyHandler.lostEnemy++;
			}
			checkPass();
		} else if (state == ATTACK) {// 攻击状态

			if (attackTower != null) {
				// Once the target has no hp, the enemy walks again, and checkPass() on a later
				// MOVE tick can pick another tower.
				if (attackTower.hp <= 0) {
					state = MOVE;
				} else {
					// Damage lands once per completed attack animation, plus one extra hit for
					// each type-1 buff, so two such buffs triple it.
					if (anim.isEnd()) {
						attackTower.towerHurt(hurt);
						// 双刃剑

						for (int i = 0; i < defBuf.size(); i++) {
							bufType = defBuf.get(i).type;
							if (bufType == 1) {
								attackTower.towerHurt(hurt);
							}
						}
					}

				}
			} else {
				state = MOVE;
			}

		} else if (state == DEAD) {//死亡
			if (anim.isEndKeep()) {
				if(elementNum>0){//掉宝石
					MagicStormMap.instance.elementFly.add(new ElementFly(x,y,elementType,elementNum));
				}
				if(money>0){//掉金币
					MagicStormMap.instance.moneyFly.add(new MoneyFly(x,y,money));
				}
				isDead = true;
			}
		}
		if (state == DEAD || bdBuffType != BUFF_FROZEN) {
			// There are three actions per block of 12 index values, chosen directly by state.
			anim.playAction(state + index / 12 * 3, 1);
		}
	}

	public void checkPass() {
		for (int i = 0; i < MagicStormMap.instance.towerList.size(); i++) {// 判断与塔的碰撞
			attackTower = MagicStormMap.instance.towerList.get(i);
			// The window reaches attackOffY half-tiles ahead of the tower's top edge; with tile
			// size 80, tileY 5 and attackOffY 1 it is 360 < y < 400. If no tower matches,
			// attackTower still holds the last tower checked.
			if (attackTower.tileX == lineNo
					&& y < attackTower.tileY * ConstData.mapTileWH
					&& y > attackTower.tileY * ConstData.mapTileWH - ConstData.mapTileWH / 2
							* attackOffY) {
				state = ATTACK;
				break;
			}
		}
	}

	public void paint(Graphics g) {
		g.drawImage(MagicStormMap.instance.enemyShadow, x, y, 3);
		if (timer > 0) {
			g.setColor(1f, .25f, .25f, 1);
		}
		anim.paint(g, x, y,1,1);
		if (timer > 0) {
			g.setColor(1f, 1f, 1f, 1);
			timer--;
		}

		if (getHp() >= 0) {
			g.setColor(0f, 0f, 0f, 1f);
			g.draw(MagicStormMap.instance.hpImg.region, x-MagicStormMap.instance.hpImg.region.getRegionWidth()/2*.8f, Global.scrHeight-(y - hpOffH), 0, 0, 80, 6, .8f, 1, 0, true);
			g.setColor(1f, 1f, 1f, 1f);
			colorNum = getHp() / maxHp*2;
			if (colorNum > 1) {
				g.setColor((2 - colorNum) * color, color, 0f, 1);
			} else {
				g.setColor(color, colorNum * color, 0f, 1);
			}
			// Both bars share the 0.8 horizontal scale and left edge, so the foreground lines up
			// with the background.
			g.draw(MagicStormMap.instance.hpImg.region, x-MagicStormMap.instance.hpImg.region.getRegionWidth()/2*.8f,Global.scrHeight-(y - hpOffH), 0, 0, 80 * getHp() / maxHp, 6, .8f, 1, 0, true);
			g.setColor(1f, 1f, 1f, 1f);
		}
		super.paint(g);
	}

}
