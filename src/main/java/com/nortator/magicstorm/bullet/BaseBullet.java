/*
 * Shared fields and contract for a bullet: position, a fixed upward step lineSpeed, target enemy,
 * damage and element type; subclasses supply per-frame logic, drawing and release of their
 * animation.
 */
package com.nortator.magicstorm.bullet;

import com.nortator.magicstorm.enemy.BaseEnemy;

import framework.animation.Playerr;

import javax.microedition.lcdui.Graphics;

/** 子弹类 */
public abstract class BaseBullet {
    public float x, y;
    public float toy, tox;
    public boolean isDead;

    public Playerr anim;
    public float lineSpeed = 16;
    public BaseEnemy attackEnemy;
    public float hurt;
    public int bulletType;

    public float[] speed;
    public int angle = 0;

    public abstract void logic();

    public abstract void paint(Graphics g);

    public abstract void clear();
}
