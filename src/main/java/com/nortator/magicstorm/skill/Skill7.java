/*
 * Casts a single lightning strike at (x, y), with stats taken from the level row of
 * ConstData.skill7Data. Each logic tick advances the strike animation. Once it reaches frame
 * frameIndex, one damage pass runs over MagicStormMap.instance.enemyList and an expanding ring
 * (effect1) starts to grow. paint draws the strike and its follow-up animation, and paintEffect
 * draws the fading ring. The skill marks itself dead when the ring passes MAX_SCALE.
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

public class Skill7 extends BaseSkill {
	public int type;
	private int thuTimer;// buff时间
	private boolean isThu;// 是否攻击降速
	public Playerr anim, effect1, effect2;
	private boolean attackHurt;
	public float scale;// 缩放
	private static final float MAX_SCALE = 1.8f;
	private int frameIndex;
	private boolean add;

	public Skill7(float x, float y, int level) {
		skillData = ConstData.skill7Data;
		this.x = x;
		this.y = y;
		this.level = level;
		this.width = skillData[level][2][0];
		this.height = skillData[level][2][1];
		this.hurt = skillData[level][0][0];
		// The buff length passed to setBuffType is the table value times 30, so a value of 2.0
		// gives 60.
		this.thuTimer = (int) (skillData[level][3][0] * 30);
		// The paralysis chance is rolled once per cast: a table value of 0.3 sets isThu only when
		// the random roll is below 30.
		if (skillData[level][4][0] * 100 > Tool.getRandomIn(0, 100)) {
			isThu = true;
		}
		scale = 0.2f;
		anim = new Playerr(Sys.spriteRoot + "jineng8", "jineng8");
		effect1 = new Playerr(Sys.spriteRoot + "leiquan", "leiquan");
		effect2 = new Playerr(Sys.spriteRoot + "leiquan", "leiquan");
		frameIndex = 5;
		// attackHurt limits damage to a single pass; logic clears it after the first enemy sweep.
		attackHurt = true;
		SoundPlayer.play(7, true);
	}

	@Override
	public void clear() {
		anim.clear();
		effect1.clear();
		effect2.clear();
	}

	public void paint(Graphics g) {
		if (!anim.isEndKeep()) {
			anim.paint(g, x, y);
		}
		if (!effect2.isEndKeep() && anim.getCurrentFrame() >= frameIndex) {
			effect2.paint(g, x, y);
		}
	}

	public void paintEffect(Graphics g) {
		if (add) {
			// Alpha falls as the ring grows: at scale 0.9 it is 1 - 0.9/1.8 = 0.5, and it nears 0
			// at MAX_SCALE.
			g.setColor(1.0f, 1.0f, 1.0f, (1 - scale / MAX_SCALE));
			effect1.paint(g, x, y, scale, scale);
			// Restores opaque white so that later draws are not faded by the ring's alpha.
			g.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		}
	}

	public void logic() {
		if (!anim.isEndKeep()) {
			anim.playAction();
		}
		if (!effect2.isEndKeep() && anim.getCurrentFrame() >= frameIndex) {
			effect2.playAction(1, 1);
			add = true;
			if (attackHurt) {
				SoundPlayer.play(8, true);
				for (int i = 0; i < MagicStormMap.instance.enemyList.size(); i++) {
					enemy = MagicStormMap.instance.enemyList.get(i);
					// The hit test uses each enemy's HURT_W by HURT_H box, offset by 10, against
					// the skill rectangle centred on (x, y).
					if (Tool.intersects(enemy.x - 10, enemy.y - 10, ConstData.HURT_W, ConstData.HURT_H, this.x - width / 2,
							this.y - height / 2, width, height)) {
						// While the ultimate skill runs, only enemies whose class is exactly
						// GeneralEnemy are damaged, and no paralysis is applied.
						if (!MagicStormMap.instance.isUltimateSkill) {
							if (enemy.bgBuffType == BaseEnemy.BUFF_HOT) {
								MagicStormCover.ach.setAch(14);
							}
							if (isThu) {// 攻击降速
								enemy.setBuffType(BaseEnemy.BUFF_PARALYSIS, thuTimer);
							}
							float enHurt = hurt * BaseEnemy.hurtAdd4[enemy.bgBuffType + 1][1];
							// Tests five nested boxes from 1/5 size to full size, and the first
							// hit sets the multiplier to (5 - j) * 0.2. A hit in the innermost box
							// keeps full damage, while a hit only in the full-size box (j = 4)
							// keeps 0.2. The full-size box equals the outer test's rectangle, so
							// the loop ends by j = 4.
							for (int j = 0; j < 5; j++) {// 越靠近中心伤害越高
								if (Tool.intersects(enemy.x - 10, enemy.y - 10, ConstData.HURT_W, ConstData.HURT_H,
										x - width * (j + 1) / 5 / 2, y - height * (j + 1) / 5 / 2,
										width * (j + 1) / 5, height * (j + 1) / 5)) {
									enHurt = enHurt * (5 - j) * 0.2f;
									break;
								}
							}
							enemy.enemyHurt(enHurt, 2);
						} else {// 终极技能
							if (enemy.getClass().equals(GeneralEnemy.class)) {
								float enHurt = hurt * BaseEnemy.hurtAdd4[enemy.bgBuffType + 1][1];
								for (int j = 0; j < 5; j++) {// 越靠近中心伤害越高
									if (Tool.intersects(enemy.x - 10, enemy.y - 10, ConstData.HURT_W, ConstData.HURT_H,
											x - width * (j + 1) / 5 / 2, y - height * (j + 1) / 5 / 2,
											width * (j + 1) / 5, height * (j + 1) / 5)) {
										enHurt = enHurt * (5 - j) * 0.2f;
										break;
									}
								}
								enemy.enemyHurt(enHurt, 2);
							}
						}
					}
				}
				attackHurt = false;
			}
		}

		// The ring grows by 0.09 per tick from 0.2, so it passes 1.8 after 18 ticks, which ends
		// the skill.
		if (add) {
			effect1.playAction(0, 1);
			scale += 0.09f;
			if (scale > MAX_SCALE) {
				add = false;
				isDead = true;
			}
		}
	}
}
