/*
 * Holds what every placed skill shares: position, area, level, damage, dead flag and current
 * enemy, with empty per-tick, clear and paint hooks for subclasses.
 */
package com.nortator.magicstorm.skill;

import com.nortator.magicstorm.enemy.BaseEnemy;

import javax.microedition.lcdui.Graphics;

public abstract class BaseSkill {
	public float[][][] skillData;
	public float x;
	public float y;

	// 宽高
	public float width;
	public float height;

	// 判断死亡
	public boolean isDead;

	// 技能等级
	public int level;

	public float hurt;

	public BaseEnemy enemy;

	public void logic() {
	}

	public void clear() {
	}

	public void paint(Graphics g) {
	}

	public void paintEffect(Graphics g) {
	}
}
