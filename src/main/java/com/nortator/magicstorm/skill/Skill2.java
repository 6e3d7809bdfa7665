/*
 * Hail skill: on cast it scatters a level-dependent number of ice pieces around the target point,
 * each with a staggered delay, and plays a cast sound. Each logic tick counts the delays down,
 * plays a piece's fall animation once its delay has passed, and removes the piece when that
 * animation ends. paint draws only pieces that are already falling. Damage is not dealt per piece:
 * logic calls hurt() when the remaining count drops to 6 and to 2, and marks the skill dead once
 * the list is empty.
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

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/***************************************************************************************************************************************************************
冰雹
**************************************************************************************************************************************************************/
public class Skill2 extends BaseSkill {
	private Vector<IceRain> iceRainList = new Vector<IceRain>();
	/**
	 * Scratch reference reused by every loop over the list; it is only read right after it is
	 * assigned.
	 */
	private IceRain iceRain;
	private int num;//冰的数量
	private int iceTimer;
	private boolean isIced;
	
	public Skill2(float x,float y, int level){
		this.skillData = ConstData.skill2Data;
		this.x = x;
		this.y = y;
		this.level = level;
		width = skillData[level][2][0];
		height = skillData[level][2][1];
		hurt = skillData[level][0][0];
		// Chill duration: the table value scaled by 30, the same factor the other durations here
		// use.
		iceTimer = (int)(skillData[level][3][0]*30);
		// Levels outside 0 to 3 leave num at 0, so the list starts empty.
		if(level == 0) {
			 num = 5;
		}else if(this.level == 1) {
			 num = 7;
		}else if(this.level == 2) {
			 num = 9;
		}else if(this.level == 3) {
			 num = 11;
		}
		// Chill roll made once per cast: a table value of 0.3 chills when the random number is
		// below 30, and every enemy this cast hits shares the result.
		if((skillData[level][4][0] * 100) > Tool.getRandomIn(0, 100)){
			isIced = true;
		}
		for(int i=0; i<num; i++) {
			iceRain = new IceRain();
			iceRain.anim = new Playerr(Sys.spriteRoot+"jineng2","jineng2-3");
			iceRain.x = Tool.getRandomIn(-20, 20)+x;
			iceRain.y = Tool.getRandomIn(-20, 20)+y;
			// Piece i waits between i*4 and i*4+4 ticks, so the pieces drop one after another
			// about 4 ticks apart.
			iceRain.timer = Tool.getRandomIn(i*4, i*4+4);
			iceRainList.add(iceRain);
		}
		SoundPlayer.play(5,true);
	}
	
	public void clear() {
		for(int i=0; i<iceRainList.size(); i++) {
			iceRain = iceRainList.get(i);
			iceRain.anim.clear();
		}
		iceRainList.clear();
	}
	
	public void paint(Graphics g) {
		for(int i=0; i<iceRainList.size(); i++) {
			iceRain = iceRainList.get(i);
			if(iceRain.timer < 0)
				iceRain.anim.paint(g, iceRain.x,iceRain.y);
		}
	}
	
	public void paintEffect(Graphics g) {}
	
	public void hurt() {
		SoundPlayer.play(6,true);
			for (int i = 0; i < MagicStormMap.instance.enemyList.size(); i++) {
				enemy = MagicStormMap.instance.enemyList.get(i);
					// 敌人是否在技能范围内
					if(Tool.intersects(enemy.x-10.0F, enemy.y-10.0F, ConstData.HURT_W, ConstData.HURT_H, x-width/2, y-height/2, width, height)){
						if(!MagicStormMap.instance.isUltimateSkill){
							if(enemy.bgBuffType == BaseEnemy.BUFF_SPASM){
								MagicStormCover.ach.setAch(15);
							}
							if(isIced) {
								enemy.setBuffType(BaseEnemy.BUFF_COLD, iceTimer);
							}
							// The row is the buff type plus one, so a buff type of -1 uses row 0;
							// column 0 is the multiplier column for this skill.
							enemy.enemyHurt(hurt * BaseEnemy.hurtAdd4[enemy.bgBuffType+1][0], 0);
							
						}else if(enemy.getClass().equals(GeneralEnemy.class)){
							enemy.enemyHurt(hurt * BaseEnemy.hurtAdd4[enemy.bgBuffType+1][0], 0);
						}
					}
			}
	}
	
	public void logic() {
		for(int i=0; i<iceRainList.size(); i++) {
			iceRain = iceRainList.get(i);
			iceRain.timer--;
			if(iceRain.timer < 0) {
				iceRain.anim.playAction(2, 1);
				if(iceRain.anim.isEndKeep()) {
					iceRainList.remove(i);
					// Step back so the element shifted into slot i is not skipped.
					i--;
					// Hits fire on reaching 6 and 2 pieces left: level 0 starts with 5 and only
					// passes 2, so it hits once, while 7, 9 and 11 pieces hit twice.
					if(iceRainList.size() == 2){
						hurt();
					}else if(iceRainList.size() == 6){
						hurt();
					}else if(iceRainList.size() == 0){
						isDead = true;
					}
				}
			}	
		}
	}
	
	
	 public class IceRain {
		private Playerr anim;
		private int timer;
		private float x,y;
	}
}
