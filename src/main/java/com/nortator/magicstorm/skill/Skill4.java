/*
 * Lingering area skill: for a duration taken from the table, it damages enemies inside a one-tile
 * square around its point about once every 30 ticks, with a chance per enemy to set the combustion
 * buff. When the duration runs out, it fades out over about 20 ticks through the paint alpha. It
 * then dies and clears its cell in the shared skillPass grid.
 */
package com.nortator.magicstorm.skill;

import com.nortator.magicstorm.ConstData;
import com.nortator.magicstorm.enemy.BaseEnemy;
import com.nortator.magicstorm.enemy.GeneralEnemy;
import com.nortator.magicstorm.map.MagicStormMap;

import framework.Sys;
import framework.animation.Playerr;
import framework.util.Tool;

import javax.microedition.lcdui.Graphics;

/***************************************************************************************************************************************************************
毒雾:一段时间内持续攻击范围内的敌人,有一定概率中毒
**************************************************************************************************************************************************************/
public class Skill4 extends BaseSkill {
	private Playerr anim;
	private int timer;
	private float scale;
	private int hurtTimer;
	/**
	 * Shared grid indexed at half-tile resolution; it must be assigned before a fog finishes
	 * fading, because logic writes to it then.
	 */
	public static byte[][] skillPass;

	public Skill4(float x, float y, int level) {
		skillData = ConstData.skill4Data;
		this.x = x;
		this.y = y;
		this.level = level;
		hurt = skillData[level][0][0];
		timer = (int)(skillData[level][5][0] * 30);
		
		anim = new Playerr(Sys.spriteRoot + "jineng5", "jineng5");
		scale = 1.0f;
	}

	@Override
	public void clear() {
		anim.clear();
	}

	@Override
	public void paint(Graphics g) {
		// The alpha comes from scale and is reset to opaque afterwards, so later drawing is not
		// faded.
		g.setColor(1.0f,1.0f,1.0f,scale);
		anim.paint(g,x,y);
		g.setColor(1.0f,1.0f,1.0f,1.0f);
	}

	@Override
	public void paintEffect(Graphics g) {
	}

	@Override
	public void logic() {
		if( timer <= 0){
			scale -= 0.05f;
			if(scale <= 0){
				scale = 0;
				isDead = true;
				// Example: with mapTileWH 64 and x 100, the column is 100/32, which truncates to
				// 3.
				skillPass[(int)(x/(ConstData.mapTileWH/2))][(int)(y/(ConstData.mapTileWH/2))] = 0;
			}
		}else{
			// hurtTimer is reset to 0 and then incremented, so the first pass runs on tick 31 and
			// later ones every 30 ticks.
			if(hurtTimer >= 30){
				for (int i = 0; i < MagicStormMap.instance.enemyList.size(); i++) {
					enemy = MagicStormMap.instance.enemyList.get(i);
					// 敌人是否在技能范围内
					if (Tool.intersects(enemy.x - 10.0F, 
										enemy.y - 10.0F,ConstData.HURT_W,
										ConstData.HURT_H,x-ConstData.mapTileWH/2,
										y-ConstData.mapTileWH/2,ConstData.mapTileWH,
										ConstData.mapTileWH)) {
						if (!MagicStormMap.instance.isUltimateSkill) {// 当不是大招的时候
							if (Tool.getRandomIn(0,100) <= (int)(skillData[level][3][0] * 100)) {
								// The buff length is the table value scaled by 30.
								enemy.setBuffType(BaseEnemy.BUFF_COMBUSTION, (int)(skillData[level][4][0] * 30));
							}
							enemy.enemyHurt(hurt * BaseEnemy.hurtAdd4[enemy.bgBuffType+1][1], 0);
						} else if (enemy.getClass().equals(GeneralEnemy.class)) {// 当是大招的时候只打普通怪物
							enemy.enemyHurt(hurt * BaseEnemy.hurtAdd4[enemy.bgBuffType+1][1], 0);
						}
					}
				}
				hurtTimer = 0;
			}
			hurtTimer++;
		}
		timer--;
		anim.playAction();
	}

}
