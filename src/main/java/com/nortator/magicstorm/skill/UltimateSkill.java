/*
 * Runs a timed, screen-wide ultimate. It sets MagicStormMap.instance.isUltimateSkill on
 * construction, spawns bursts of random skills while a tiled overlay fades in, fades the overlay
 * out, and then deals a final damage pass before clearing the flag. While that flag is set, Skill7
 * and Skill8 damage only exact GeneralEnemy instances. scale serves both as the fade level that
 * gates the end and as the overlay alpha used by paintEffect.
 */
package com.nortator.magicstorm.skill;

import com.nortator.magicstorm.enemy.BaseEnemy;
import com.nortator.magicstorm.enemy.GeneralEnemy;
import com.nortator.magicstorm.map.MagicStormMap;

import framework.Sys;
import framework.util.Tool;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class UltimateSkill extends BaseSkill {
	private Image effect;
	private int skillTimer;// 消失时间
	private int timer;
	private float scale;// 挡光效果
	private BaseEnemy enemy;
	private int[] skillIndex;// 随机释放的技能类型

	/**
	 * 终极招数技能
	 */
	public UltimateSkill() {
		// skillTimer counts down from 90. After the decrement, values 10 to 89 are the fade-in and
		// spawning phase, 0 to 9 are the first fade-out ticks, and negative values finish the
		// fade.
		this.skillTimer = 90;
		skillIndex = new int[] { 2, 5, 8 };
		effect = Tool.getImage(Sys.texturePacker, "liefeng", "jineng6_2");
		// Delay in ticks before the first burst of spawned skills.
		timer = Tool.getRandomIn(10, 20);
		MagicStormMap.instance.isUltimateSkill = true;
	}

	@Override
	public void clear() {
		effect.clearPack();
	}

	@Override
	public void logic() {
		skillTimer--;
		if (skillTimer < 0) {// 淡出结束后结算伤害
			scale -= 0.02f;
			// Clamping to exactly 0 lets the == 0 test below match despite the float steps.
			if (scale < 0) {
				scale = 0;
			}
			// From full opacity the fade takes 50 steps of 0.02. Ten of them fall while skillTimer
			// is 0 to 9, so the final pass comes about 40 ticks after skillTimer goes negative.
			if (scale == 0) {
				isDead = true;
				MagicStormMap.instance.isUltimateSkill = false;
				for (int i = 0; i < MagicStormMap.instance.enemyList.size(); i++) {
					enemy = MagicStormMap.instance.enemyList.get(i);
					// Exact GeneralEnemy instances take 100000 and every other enemy class takes
					// 500.
					if (enemy.getClass().equals(GeneralEnemy.class)) {
						enemy.enemyHurt(100000, 0);
					} else {
						enemy.enemyHurt(500, 0);
					}
				}
			}
		} else if (skillTimer < 10) {// 淡出
			scale -= 0.02f;
			if (scale < 0) {
				scale = 0;
			}
		} else {// 淡入并随机释放技能
			// Freezes every enemy once, 10 ticks into the skill.
			if (skillTimer == 80) {
				for (int i = 0; i < MagicStormMap.instance.enemyList.size(); i++) {
					enemy = MagicStormMap.instance.enemyList.get(i);
					MagicStormMap.instance.enemyList.get(i).setBuffType(BaseEnemy.BUFF_FROZEN, 280);
				}
			}
			timer--;
			if (timer < 0) {
				timer = Tool.getRandomIn(10, 20);
				// Each burst spawns seven skills at random points within 640 by 960, setting
				// selectSkillType to a random skillIndex entry before each addSkill call, and
				// leaves it at -1 afterwards.
				MagicStormMap.instance.selectSkillType = skillIndex[Tool.getRandomIn(0, 2)];
				MagicStormMap.instance.addSkill(Tool.getRandomIn(0, 640),
						Tool.getRandomIn(0, 960));
				MagicStormMap.instance.selectSkillType = skillIndex[Tool.getRandomIn(0, 2)];
				MagicStormMap.instance.addSkill(Tool.getRandomIn(0, 640),
						Tool.getRandomIn(0, 960));
				MagicStormMap.instance.selectSkillType = skillIndex[Tool.getRandomIn(0, 2)];
				MagicStormMap.instance.addSkill(Tool.getRandomIn(0, 640),
						Tool.getRandomIn(0, 960));
				MagicStormMap.instance.selectSkillType = skillIndex[Tool.getRandomIn(0, 2)];
				MagicStormMap.instance.addSkill(Tool.getRandomIn(0, 640),
						Tool.getRandomIn(0, 960));
				MagicStormMap.instance.selectSkillType = skillIndex[Tool.getRandomIn(0, 2)];
				MagicStormMap.instance.addSkill(Tool.getRandomIn(0, 640),
						Tool.getRandomIn(0, 960));
				MagicStormMap.instance.selectSkillType = skillIndex[Tool.getRandomIn(0, 2)];
				MagicStormMap.instance.addSkill(Tool.getRandomIn(0, 640),
						Tool.getRandomIn(0, 960));
				MagicStormMap.instance.selectSkillType = skillIndex[Tool.getRandomIn(0, 2)];
				MagicStormMap.instance.addSkill(Tool.getRandomIn(0, 640),
						Tool.getRandomIn(0, 960));
				MagicStormMap.instance.selectSkillType = -1;
			}
			// The fade-in rises by 0.02 per tick from 0 and caps at 1, which it reaches after 50
			// ticks.
			scale += 0.02f;
			if (scale > 1) {
				scale = 1;
			}
		}
	}

	@Override
	public void paintEffect(Graphics g) {
		// Tiles the image in three columns at x 50, 290 and 530 and ten rows at y 0 to 900, all
		// drawn at alpha scale.
		g.setColor(1.0f, 1.0f, 1.0f, scale);
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 10; j++) {
				g.drawImage(effect, 50 + i * 240, j * 100, Graphics.HCENTER
						| Graphics.VCENTER);
			}
		}
		g.setColor(1.0f, 1.0f, 1.0f, 1.0f);
	}
}
