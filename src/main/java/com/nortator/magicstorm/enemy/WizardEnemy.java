/*
 * Runs a ranged lane enemy that walks down its column and, on reaching a tower, fires bullets at
 * it instead of striking. logic() moves the wizard, spawns a bullet each time the attack animation
 * completes, and advances and prunes the bullets. paint() draws the body, the hp bar and the
 * bullets, and clear() releases each bullet's animation before emptying the list.
 */
package com.nortator.magicstorm.enemy;

import com.nortator.magicstorm.ConstData;
import com.nortator.magicstorm.map.EnemyHandler;
import com.nortator.magicstorm.map.MagicStormMap;
import com.nortator.magicstorm.tower.BaseTower;

import framework.Global;
import framework.Sys;
import framework.animation.Playerr;

import java.util.ArrayList;

import javax.microedition.lcdui.Graphics;

public class WizardEnemy extends BaseEnemy {
	private BaseTower attackTower;// 攻击塔
	private attackBullet bullet;
	/**
	 * Bullets in this list keep flying and hitting even after the wizard returns to MOVE or enters
	 * DEAD.
	 */
	private ArrayList<attackBullet> bulletList = new ArrayList<attackBullet>();

	public WizardEnemy(int line, int index, int type, float variable, Playerr anim) {
		super(index,variable);
		this.lineNo = line;
		this.anim = anim;
		enemyType = type;
		x = ConstData.line[lineNo];
	}

	public void clear() {
		super.clear();
		for (int i = 0; i < bulletList.size(); i++) {
			bullet = bulletList.get(i);
			bullet.clear();
		}
		bulletList.clear();
	}

	/**
	 * Inner class: a bullet keeps the tower the wizard attacked when it was fired, and reads the
	 * wizard's hurt when it lands.
	 */
	public class attackBullet {
		private float x, y;
		private Playerr anim;
		public boolean isDead;
		/**
		 * This is taken from the wizard's attackTower when the bullet is created, so a later
		 * change of target does not redirect it.
		 */
		private BaseTower tower = attackTower;

		public attackBullet(float tx, float ty) {
			x = tx;
			y = ty;
			anim = new Playerr(Sys.spriteRoot + "zidan_1",
					"ZhiDan");

		}

		public void clear() {
			anim.clear();
		}

		public void logic() {
			anim.playAction();
			// The bullet moves 8 per tick and hits at half a tile into the row before the tower's;
			// with tile size 80 and tileY 5 that is y >= 360.
			y += 8;
			if (y>=(tower.tileY-1) * ConstData.mapTileWH + ConstData.mapTileWH / 2) {
				tower.towerHurt(hurt);
				isDead = true;
			}
		}

		public void draw(Graphics g) {
			anim.paint(g, x, y, false, true, 180, 1f, 1f);
		}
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
			if (y > Global.scrHeight) {
				isDead = true;
				EnemyHandler.lostEnemy++;
			}
			checkPass();
		} else if (state == ATTACK) {
			if (attackTower != null) {
				// The wizard walks on, and bullets already in flight still land on the tower they
				// were fired at.
				if (attackTower.hp <= 0) {
					state = MOVE;
				} else {
					// One bullet spawns per completed attack animation, at the wizard's current
					// position.
					if (anim.isEnd()) {
						bulletList.add(new attackBullet(x, y));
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
			// There are three actions per block of 12 index values, chosen by state.
			anim.playAction(state + index / 12 * 3, 1);
		}
		// Bullets update after the wizard's own state, so one spawned this tick also moves this
		// tick. i-- stops the loop from skipping the bullet that shifts into a removed slot.
		for (int i = 0; i < bulletList.size(); i++) {
			bullet = bulletList.get(i);
			if (bullet.isDead) {
				bulletList.remove(i--);
			} else {
				bullet.logic();
			}
		}
	}

	public void checkPass() {
		for (int i = 0; i < MagicStormMap.instance.towerList.size(); i++) {// 判断与塔的碰撞
			attackTower = MagicStormMap.instance.towerList.get(i);
			// The first tower in the column whose window of attackOffY half-tiles ahead of its top
			// edge contains y becomes the target.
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
			g.draw(MagicStormMap.instance.hpImg.region, x-MagicStormMap.instance.hpImg.region.getRegionWidth()/2*.8f,Global.scrHeight-(y - hpOffH), 0, 0, 80 * getHp() / maxHp, 6, .8f, 1, 0, true);
			g.setColor(1f, 1f, 1f, 1f);
		}

		// Bullets are drawn after the wizard and its bar, so they appear on top.
		for (int i = 0; i < bulletList.size(); i++) {
			bullet = bulletList.get(i);
			bullet.draw(g);
		}
		
		super.paint(g);
	}

}
