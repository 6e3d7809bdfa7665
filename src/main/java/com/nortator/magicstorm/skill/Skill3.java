/*
 * Fire circle: the constructor reads the level's stats, counts casts for an achievement and loads
 * two animations from the same sprite. logic counts ATTACK_TIMER down by one per tick. Each time
 * the counter is a multiple of ATTACK_T, it damages enemies in the rectangle and starts the attack
 * animation. The skill dies when the counter hits 0. paintEffect always draws the base circle, and
 * paint draws the attack animation only while it runs.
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

/***************************************************************************************************************************************************************
火阵:在施放地点放置一个火阵,周期性攻击范围内的敌人
**************************************************************************************************************************************************************/
public class Skill3 extends BaseSkill {

	private Playerr skill;
	private Playerr attack;
	private int fireTimer;//附加火焰时间
	/**
	 * Both are table values scaled by 30; ATTACK_T is a divisor, so it must be non-zero, and
	 * ATTACK_TIMER must start positive or it never reaches 0.
	 */
	private int ATTACK_T, ATTACK_TIMER;//攻击间隔,攻击时间
	private float scaleLev;
	private boolean startAttack;
	public Skill3(float x,float y, int level) {
		skillData = ConstData.skill3Data;
		this.x = x;
		this.y = y;
		this.level = level;
		width = skillData[level][2][0];
		height = skillData[level][2][1];
		hurt = skillData[level][0][0];
		fireTimer = (int) (skillData[level][3][0] * 30);
		ATTACK_T = (int) (skillData[level][4][0] * 30);
		ATTACK_TIMER = (int) (skillData[level][5][0] * 30);
		if (level == 0) {
			scaleLev = 0.55f;
		} else if (level == 1) {
			scaleLev = 0.7f;
		} else if (level == 2) {
			scaleLev = 0.85f;
		} else if (level == 3) {
			scaleLev = 1.0f;
		}

		// Static counter shared by every cast of this skill.
		MagicStormMap.achSkillNum[1]++;
		if (MagicStormMap.achSkillNum[1] ==6) {//第6次使用时解锁成就
			MagicStormCover.ach.setAch(17);
		}
		
		skill = new Playerr(Sys.spriteRoot + "huozhen", "fazhen");
		attack = new Playerr(Sys.spriteRoot + "huozhen", "fazhen");
	}

	@Override
	public void clear() {
		skill.clear();
		attack.clear();
	}

	@Override
	public void paint(Graphics g) {
		if (startAttack) {
			attack.paint(g, x , y,scaleLev,scaleLev);
		}
	}

	@Override
	public void paintEffect(Graphics g) {
		skill.paint(g, x , y,scaleLev,scaleLev);
	}

	@Override
	public void logic() {
		skill.playAction(0, 1);
		ATTACK_TIMER--;
		// Example: ATTACK_T 30 and ATTACK_TIMER 150 give pulses when the counter reaches 120, 90,
		// 60, 30 and 0, so five pulses, the last on the dying tick.
		if (ATTACK_TIMER % ATTACK_T == 0) {
			SoundPlayer.play(2, true);
			startAttack = true;
			for (int i = 0; i < MagicStormMap.instance.enemyList.size(); i++) {
				enemy = MagicStormMap.instance.enemyList.get(i);
				// 敌人是否在技能范围内
				if (Tool.intersects(enemy.x - 10.0F, 
						   enemy.y - 10.0F,
						   ConstData.HURT_W, ConstData.HURT_H,
						   		   x-width/2,y-height/2,width, height)) {
					if (!MagicStormMap.instance.isUltimateSkill) {// 当不是大招的时候
						if (enemy.bgBuffType == BaseEnemy.BUFF_COLD) {
							MagicStormCover.ach.setAch(13);
						}
						// The burn roll is made per enemy on each pulse: a value of 0.25 burns
						// when the roll is 25 or less.
						if (Tool.getRandomIn(0, 100) <= (ConstData.skill0Data[level][6][0] * 100)) {
							enemy.setBuffType(BaseEnemy.BUFF_COMBUSTION, fireTimer);
						}
						// Column 1 of the multiplier table, damage type 1.
						enemy.enemyHurt(hurt * BaseEnemy.hurtAdd4[enemy.bgBuffType + 1][1], 1);

					} else if (enemy.getClass().equals(GeneralEnemy.class)) {// 当是大招的时候只打普通怪物
						enemy.enemyHurt(hurt * BaseEnemy.hurtAdd4[enemy.bgBuffType + 1][1], 1);
					}
				}
			}
		}
		if(startAttack){
			attack.playAction(1, 1);
			// reset rewinds the attack animation so the next pulse plays it from the start; a
			// pulse that arrives while it still runs does not restart it.
			if(attack.isEndKeep()){
				startAttack = false;
				attack.reset();
			}
		}
		if (ATTACK_TIMER == 0) {
			isDead = true;
		}
	}

}
