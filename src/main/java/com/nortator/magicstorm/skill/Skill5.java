/*
 * Ground-crack skill in three phases. First scale grows by 0.05 per tick to exactly 1, fading in
 * the crack image that paintEffect draws. Then count advances, and four animations, each with its
 * own start delay and offset, play their action up to three times; when the fourth one finishes
 * its third play, isAdd flips. Finally scale shrinks back to 0 and hurt() damages enemies in the
 * rectangle, once or twice depending on level, before the skill is marked dead.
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
import javax.microedition.lcdui.Image;

public class Skill5 extends BaseSkill {
	private float scale;
	private Playerr[] anim;
	/**
	 * Start delays in ticks of count, by animation: 0, 10, 30, 40.
	 */
	private int[] timer = new int[4];
	/**
	 * Offsets default to 0, so animation 2 sits at the cast point; the others sit at (-50,-40),
	 * (-80,20) and (80,-20).
	 */
	private int[] offX = new int[4];
	private int[] offY = new int[4];
	private int[] playCount = new int[4];
	private int count;
	private boolean isAdd;
	private boolean isFire;
	private int fireTimer;
	private Image effect;// 爆炸效果
	public Skill5(float x,float y, int level) {
		skillData = ConstData.skill5Data;
		this.x = x;
		this.y = y;
		this.level = level;
		width = skillData[level][2][0];
		height = skillData[level][2][1];
		hurt = skillData[level][0][0];
		fireTimer = (int)(skillData[level][3][0]*30);
		// Heat roll made once per cast, then shared by every enemy the cast hits.
		if((skillData[level][4][0] * 100) > Tool.getRandomIn(0, 100)){
			isFire = true;
		}
		
		anim = new Playerr[4];
		timer[1] = 10;
		timer[2] = 30;
		timer[3] = 40;
		
		offX[0] = -50;
		offX[1] = -80;
		offX[3] = 80;
		
		offY[0] = -40;
		offY[1] = 20;
		offY[3] = -20;
	
		
		for(int i=0; i<anim.length; i++) {
			anim[i] = new Playerr(Sys.spriteRoot+"jineng6_2","jineng6_2");
		}
		effect = Tool.getImage(Sys.texturePacker,"liefeng","jineng6_2");
	}

	public void clear() {
		for(int i=0; i<anim.length; i++) {
			anim[i].clear();
		}
		// After clear the array is null, so paint and logic must not run again.
		anim = null;
		effect.clearPack();
	}

	public void paint(Graphics g) {
		// The animations show only in the middle phase, while scale is held at 1, and under the
		// same delay and play-count test that logic uses to advance them.
		if(scale == 1.0f){
			for(int i=0; i<anim.length; i++) {
				if(playCount[i] < 3 && count > timer[i])
					anim[i].paint(g, x + offX[i], y + offY[i]);
			}
		}
	}
	
	public void paintEffect(Graphics g) {
		g.setColor(1.0f,1.0f,1.0f,scale);
		g.drawImage(effect, x, y, Graphics.VCENTER | Graphics.HCENTER);
		g.setColor(1.0f,1.0f,1.0f,1.0f);
	}
	
	public void hurt() {
		SoundPlayer.play(9, true);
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
						if (isFire) {
							enemy.setBuffType(BaseEnemy.BUFF_HOT, fireTimer);
						}
							//计算伤害加成属性
						enemy.enemyHurt(hurt * BaseEnemy.hurtAdd4[enemy.bgBuffType+1][1], 1);
					} else if (enemy.getClass().equals(GeneralEnemy.class)) {// 当是大招的时候只打普通怪物
						//计算伤害加成属性
						enemy.enemyHurt(hurt * BaseEnemy.hurtAdd4[enemy.bgBuffType+1][1], 1);
					}
				}
		}
	}

	public void logic() {
		if(isAdd){
			if(scale >= 0){
				scale -= 0.05f;
				
				// Levels 0 and 1 hit twice, when scale equals exactly 0.5 on the way down and
				// again at 0; higher levels hit only at 0.
				if(level < 2){
					if(scale <= 0){
						scale = 0;
						isDead = true;
						hurt();
					}else if(scale == 0.5f){
						hurt();
					}
				}else{
					if(scale <= 0){
						scale = 0;
						isDead = true;
						hurt();
					}
				}
				
			}
		}else{
			if(scale < 1.0f){
				scale += 0.05f;
				// The clamp makes scale land on exactly 1.0, which both the else branch here and
				// paint test for.
				if(scale > 1.0f){
					scale = 1.0f;
				}
			}else{
				count++;
				for(int i=0; i<anim.length; i++) {
					if(playCount[i] < 3 && count > timer[i]){
						anim[i].playAction(0,1);
						if(anim[i].isEnd()) {
							playCount[i]++;
							// Only the last animation is checked, the one with the longest start
							// delay.
							if(i == anim.length-1 && playCount[i] >= 3){
								isAdd = true;
							}
						}
					}
				}
			}
		}
	}
}
