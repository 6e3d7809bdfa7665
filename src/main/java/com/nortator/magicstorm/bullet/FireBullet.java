/*
 * Fire bullet: each logic call moves it up by lineSpeed. Once its y is within 20 of its target's
 * y, it hurts the target as element 1 and dies; otherwise it dies on passing y 0.
 */
package com.nortator.magicstorm.bullet;

import com.nortator.magicstorm.enemy.BaseEnemy;

import framework.animation.Playerr;

import javax.microedition.lcdui.Graphics;

public class FireBullet extends BaseBullet {

    /** 火弹 */
    public FireBullet(float bx, float by, Playerr anim, BaseEnemy e, float hurt) {
        x = bx;
        y = by;
        this.anim = anim;
        this.hurt = hurt;
        // Selects column 1 of the enemy damage tables.
        bulletType = 1;
        attackEnemy = e;
    }

    public void clear() {
        anim.clear();
    }

    public void logic() {
        y -= lineSpeed;
        if (y <= attackEnemy.y - 20) {
            attackEnemy.enemyHurt(hurt, bulletType);
            isDead = true;
        } else if (y < 0) {
            isDead = true;
        }
        anim.playAction();
    }

    public void paint(Graphics g) {
        anim.paint(g, x, y, false, false, 180, 0.5f, 0.5f);
    }
}
