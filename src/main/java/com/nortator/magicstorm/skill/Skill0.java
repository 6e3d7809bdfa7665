/*
 * Places a frost circle that pulses damage at a fixed interval until its lifetime runs out, then
 * marks itself dead. Each pulse hits enemies whose hurt box meets the circle, may freeze them and
 * starts a one-shot attack animation drawn by paint; paintEffect draws the circle itself.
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

public class Skill0 extends BaseSkill {

	private Playerr skill;
	private Playerr attack;
	private int iceTimer, ATTACK_TIMER, ATTACK_T;

	private boolean startAttack;
	private float scaleLev;

	/**
	 * skill0Data row 0 gives damage, row 2 size, and rows 3 to 5 are scaled by 30 into ticks for
	 * freeze time, pulse interval and lifetime; a level outside 0 to 3 leaves scaleLev at 0.
	 */
	public Skill0(float x, float y, int level) {
		this.skillData = ConstData.skill0Data;
		this.x = x;
		this.y = y;
		this.level = level;
		this.width = skillData[level][2][0];
		this.height = skillData[level][2][1];

		this.hurt = skillData[level][0][0];

		this.iceTimer = (int) (skillData[level][3][0] * 30);

		this.ATTACK_T = (int) (skillData[level][4][0] * 30);
		this.ATTACK_TIMER = (int) (skillData[level][5][0] * 30);
		this.skill = new Playerr(Sys.spriteRoot + "bingzhen", "fazhen");
		this.attack = new Playerr(Sys.spriteRoot + "bingzhen", "fazhen");
		if (level == 0)
			scaleLev = 0.55f;
		else if (level == 1)
			scaleLev = 0.7f;
		else if (level == 2)
			scaleLev = 0.85f;
		else if (level == 3)
			scaleLev = 1f;
		MagicStormMap.achSkillNum[0]++;
		if (MagicStormMap.achSkillNum[0] == 6)
			MagicStormCover.ach.setAch(16);
	}

	public void clear() {
		skill.clear();
		attack.clear();
	}

	public void paint(Graphics g) {
		if (startAttack)
			attack.paint(g, x, y, scaleLev, scaleLev);
	}

	public void paintEffect(Graphics g) {
		skill.paint(g, x, y, scaleLev, scaleLev);
	}

	public void logic() {
		skill.playAction(0, 1);
		ATTACK_TIMER--;
		// The timer drops before the check, so nothing fires at creation: interval 30 and lifetime
		// 90 pulse at 60, 30 and 0, the last on the dying tick.
		if (ATTACK_TIMER % ATTACK_T == 0) {
			startAttack = true;

			SoundPlayer.play(3, true);

			for (int i = 0; i < MagicStormMap.instance.enemyList.size(); i++) {
				enemy = MagicStormMap.instance.enemyList.get(i);

				if (Tool.intersects(enemy.x - 10, enemy.y - 10, ConstData.HURT_W, ConstData.HURT_H, x
						- width / 2, y - height / 2, width, height)) {
					if (!MagicStormMap.instance.isUltimateSkill) {
						if (enemy.bgBuffType == BaseEnemy.BUFF_SPASM)
							MagicStormCover.ach.setAch(15);
						if (Tool.getRandomIn(0, 100) <= ConstData.skill0Data[level][6][0] * 100) {
							// Freezing comes before damage, so the multiplier row, indexed by
							// bgBuffType + 1, already reflects the new buff.
							enemy.setBuffType(BaseEnemy.BUFF_FROZEN, iceTimer);
						}
						enemy.enemyHurt(hurt * BaseEnemy.hurtAdd4[enemy.bgBuffType + 1][0], 0);
					} else {
						// During the ultimate skill only exact GeneralEnemy instances are hit,
						// with no freeze.
						if (enemy.getClass().equals(GeneralEnemy.class)) {
							enemy.enemyHurt(hurt * BaseEnemy.hurtAdd4[enemy.bgBuffType + 1][0], 0);
						}
					}
				}
			}
		}
		if (startAttack) {
			attack.playAction(1, 1);
			if (attack.isEndKeep()) {
				startAttack = false;
				attack.reset();
			}
		}
		if (ATTACK_TIMER == 0) {
			isDead = true;
		}
	}

}
