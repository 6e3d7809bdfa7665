/*
 * Plays a one-shot cast animation, then on the first tick after it ends deals one burst of damage
 * to overlapping enemies, stronger nearer the centre. It then plays scattered secondary effects,
 * each after its own delay, and marks itself dead once all have finished.
 */
package com.nortator.magicstorm.skill;

import cat.platform.android.resource.SoundPlayer;

import com.nortator.magicstorm.ConstData;
import com.nortator.magicstorm.MagicStormCover;
import com.nortator.magicstorm.enemy.BaseEnemy;
import com.nortator.magicstorm.enemy.GeneralEnemy;
import com.nortator.magicstorm.map.MagicStormMap;

import framework.Sys;
import framework.animation.Playerr;
import framework.util.Tool;

import javax.microedition.lcdui.Graphics;

public class Skill1 extends BaseSkill {

	private Playerr anim;
	private Playerr effect[];
	private int effectX[];
	private int effectY[];
	private int effectT[];
	private int effectNum;
	private int iceTimer;

	/**
	 * Decided once at creation from the chance in skill1Data row 4, so either every enemy hit by
	 * the burst is frozen or none is.
	 */
	private boolean isIced;

	private boolean attackHurt;

	public Skill1(float x, float y, int level) {
		this.skillData = ConstData.skill1Data;
		this.x = x;
		this.y = y;

		this.level = level;

		this.width = skillData[level][2][0];
		this.height = skillData[level][2][1];

		this.hurt = skillData[level][0][0];

		this.iceTimer = (int) (skillData[level][3][0] * 30);

		if (skillData[level][4][0] * 100 > Tool.getRandomIn(0, 100))
			this.isIced = true;

		anim = new Playerr(Sys.spriteRoot + "jineng2", "jineng2-3");
		// Effect count grows with level, 3 at level 0 and 9 at level 3. Each sits at a random
		// offset from 20 up to count * 2 + 40 on each axis, with a random sign, and waits
		// getRandomIn(2, 3) * i ticks, so the first starts at once.
		this.effect = new Playerr[level * 2 + 3];
		this.effectX = new int[level * 2 + 3];
		this.effectY = new int[level * 2 + 3];
		this.effectT = new int[level * 2 + 3];
		for (int i = 0; i < effect.length; i++) {
			effect[i] = new Playerr(Sys.spriteRoot + "jineng2", "jineng2-3");
			effect[i].setAction(1, 1);
			int add = Tool.getRandomIn(0, 10);
			if (add % 2 == 0) {
				add = -1;
			} else {
				add = 1;
			}
			effectX[i] = (int) (Tool.getRandomIn(20, effect.length * 2 + 40)
					* add + x);
			if (Tool.getRandomIn(0, 10) % 2 == 0) {
				add = -1;
			} else {
				add = 1;
			}
			effectY[i] = (int) (Tool.getRandomIn(20, effect.length * 2 + 40)
					* add + y);
			effectT[i] = Tool.getRandomIn(2, 3) * i;

		}
		anim.setAction(0, 1);
		this.attackHurt = true;
		SoundPlayer.play(5, true);

	}

	public void clear() {
		anim.clear();
		for (int i = 0; i < effect.length; i++) {
			effect[i].clear();
		}
	}

	public void paint(Graphics g) {
		if (!anim.isEndKeep())
			anim.paint(g, x, y);
	}

	/**
	 * An effect is drawn only after the cast ends, once its delay reaches 0 and until it finishes.
	 */
	public void paintEffect(Graphics g) {
		if (anim.isEndKeep())
			for (int i = 0; i < effect.length; i++) {
				if (effectT[i]==0&&!effect[i].isEndKeep())
					effect[i].paint(g, effectX[i], effectY[i]);
			}
	}

	public void logic() {
		if (anim.isEndKeep()) {
			// attackHurt limits the burst to the first tick after the cast animation ends.
			if (attackHurt) {
				SoundPlayer.play(6, true);
				for (int i = 0; i < MagicStormMap.instance.enemyList.size(); i++) {
					enemy = MagicStormMap.instance.enemyList.get(i);
					if (Tool.intersects(enemy.x - 10, enemy.y -

					10, ConstData.HURT_W, ConstData.HURT_H, x

					- width / 2, y - height / 2, width, height)) {
						if (!MagicStormMap.instance.isUltimateSkill) {
							if (enemy.bgBuffType == BaseEnemy.BUFF_SPASM)
								MagicStormCover.ach.setAch(15);
							if (isIced)
								enemy.setBuffType(BaseEnemy.BUFF_FROZEN, iceTimer);
							float enHurt = hurt * BaseEnemy.hurtAdd4[enemy.bgBuffType + 1][0];
							// damage falls off in five rings from the centre
							for (int j = 0; j < 5; j++) {
								if (Tool.intersects(enemy.x - 10, enemy.y - 10,
										ConstData.HURT_W, ConstData.HURT_H, x - width * (j + 1) / 5 / 2, y
												- height * (j + 1) / 5 / 2,
										width * (j + 1) / 5, height * (j + 1)
												/ 5)) {
									enHurt = enHurt * (5 - j) * 0.2f;
									break;
								}
							}
							enemy.enemyHurt(enHurt, 0);
						} else {
							// During the ultimate skill only exact GeneralEnemy instances are hit,
							// with the same falloff and no freeze.
							if (enemy.getClass().equals(GeneralEnemy.class)) {
								float enHurt = hurt * BaseEnemy.hurtAdd4[enemy.bgBuffType + 1][0];
								for (int j = 0; j < 5; j++) {
									if (Tool.intersects(enemy.x - 10,
											enemy.y - 10, ConstData.HURT_W, ConstData.HURT_H, x - width
													* (j + 1) / 5 / 2, y
													- height * (j + 1) / 5 / 2,
											width * (j + 1) / 5, height
													* (j + 1) / 5)) {
										enHurt = enHurt * (5 - j) * 0.2f;
										break;
									}
								}
								enemy.enemyHurt(enHurt, 0);
							}
						}
					}

				}
				attackHurt = false;
			}
			// Finished effects are recounted each tick; when all have finished the skill dies.
			effectNum = 0;
			for (int i = 0; i < effect.length; i++) {
				if (0 != effectT[i])
					effectT[i]--;
				else {
					if (!effect[i].isEndKeep()) {
						effect[i].playAction(1, 1);
					} else {
						effectNum++;
					}
				}
			}
			if (effectNum >= effect.length)
				isDead = true;

		} else
			anim.playAction(0, 1);
	}
}
