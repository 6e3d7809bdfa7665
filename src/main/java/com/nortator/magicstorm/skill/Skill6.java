/*
 * Lightning skill: the constructor reads the level's stats, rolls the paralysis chance once and
 * counts casts for an achievement. logic advances timer each tick, and every ATTACK_T ticks it
 * sets add to false, which walks scale down by 0.05 per tick. When scale reaches 0 a strike lands:
 * a sound plays, enemies in the rectangle are hit and the effect animation is re-armed. Here scale
 * is only a countdown, and nothing paints with it. The skill dies once timer reaches ATTACK_TIMER.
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
落雷
**************************************************************************************************************************************************************/
public class Skill6 extends BaseSkill {
	private Playerr anim;
	private Playerr effect;
	private int timer;
	private int thuTimer;//麻痹时间
	private boolean add;
	private float scale;
	private int ATTACK_T,ATTACK_TIMER;//攻击间隔,攻击时间
	private boolean isThu;
	private float scaleLev;//区分等级的缩放比例
	public Skill6(float x,float y, int level) {
		skillData = ConstData.skill6Data;
		this.x = x;
		this.y = y;
		this.level = level;
		width = skillData[level][2][0];
		height = skillData[level][2][1];
		hurt = skillData[level][0][0];
		// The cast truncates the table value before scaling, so 1.5 gives 30 and anything below 1
		// gives 0, which would make the modulo in logic throw ArithmeticException.
		ATTACK_T = (int)skillData[level][5][0]*30;
		ATTACK_TIMER = (int)skillData[level][6][0]*30;
		// Here the product is cast, so fractions of a second are kept.
		thuTimer = (int)(skillData[level][3][0]*30);
		if((skillData[level][4][0] * 100) > Tool.getRandomIn(0, 100)){
			isThu = true;
		}
		
		anim = new Playerr(Sys.spriteRoot+"jineng7","jineng7");
		effect = new Playerr(Sys.spriteRoot+"jineng7","jineng7");
		add = true;
		
		if (level == 0) {
			scaleLev = 0.55f;
		} else if (level == 1) {
			scaleLev = 0.7f;
		} else if (level == 2) {
			scaleLev = 0.85f;
		} else if (level == 3) {
			scaleLev = 1.0f;
		}
		
		MagicStormMap.achSkillNum[2]++;
		if (MagicStormMap.achSkillNum[2] == 6) {//第6次使用时解锁成就
			MagicStormCover.ach.setAch(18);
		}
	}

	public void clear() {
		anim.clear();
		effect.clear();
	}

	public void paint(Graphics g) {
	
	}
	
	public void paintEffect(Graphics g) {
		anim.paint(g, x, y, scaleLev, scaleLev);
		// effect stops drawing once it reaches its last frame, and reappears when logic clears
		// isLastFrame at the next strike.
		if(!effect.isLastFrame()){
			effect.paint(g, x, y, scaleLev, scaleLev);
		}
	}

	public void logic() {
		timer++;
		if(add){
			scale += 0.05f;
			if(scale >= 1.0f){
				scale = 1.0f;
			}
		}else{
			scale -= 0.05f;
			if(scale <= 0){
				SoundPlayer.play(4,true);
				scale = 0;
				add = true;
				// Re-arms the strike effect so that paintEffect and logic show and advance it
				// again.
				effect.isLastFrame = false;
				for (int i = 0; i < MagicStormMap.instance.enemyList.size(); i++) {
					enemy = MagicStormMap.instance.enemyList.get(i);
					// 敌人是否在技能范围内
						if (Tool.intersects(enemy.x - 10.0F,
											enemy.y - 10.0F,ConstData.HURT_W,
								    		ConstData.HURT_H, x-width/2,
											y-height/2,width, height)) {
							if (!MagicStormMap.instance.isUltimateSkill) {// 当不是大招的时候
								if(enemy.bgBuffType == BaseEnemy.BUFF_HOT){
									MagicStormCover.ach.setAch(14);
								}
								if (isThu) {
									enemy.setBuffType(BaseEnemy.BUFF_PARALYSIS, thuTimer);
								}
								// Damage type 2, column 1 of the multiplier table.
								enemy.enemyHurt(hurt * BaseEnemy.hurtAdd4[enemy.bgBuffType+1][1], 2);
							}else if(enemy.getClass().equals(GeneralEnemy.class)){
								enemy.enemyHurt(hurt * BaseEnemy.hurtAdd4[enemy.bgBuffType+1][1], 2);
							}
						}
				}
			}
		}
		// Example: ATTACK_T 60 and ATTACK_TIMER 180 start falls at ticks 60, 120 and 180; strikes
		// land about 20 ticks later, near 80 and 140, and the skill is marked dead at 180.
		if( timer >= ATTACK_TIMER){
			isDead = true;
		}
		if(timer%ATTACK_T == 0){
			add = false;
		}
		anim.playAction();
		if(!effect.isLastFrame())
			effect.playAction(1,1);
	}

}
