/*
 * Holds the shared state of a tower that sits on a map tile: grid position, type, health, damage,
 * attack delay, animation and game reference. Subclasses supply per-frame logic and drawing.
 * towerHurt lowers health and plays a sound, and marks the tower dead once health runs out.
 */
package com.nortator.magicstorm.tower;

import cat.platform.android.resource.SoundPlayer;

import com.nortator.magicstorm.ConstData;
import com.nortator.magicstorm.MagicStormGame;

import framework.animation.Playerr;

import javax.microedition.lcdui.Graphics;

/**
 * 精灵基类
 *
 */
public abstract class BaseTower {
    public int tileX, tileY;
    public int type;
    public float hp = 0;
    public float hurt;
    public float delay;
    public boolean isDead;
    public Playerr anim;
    public MagicStormGame game;

    public abstract void logic();

    public abstract void paint(Graphics g);

    public void clear() {
        anim.clear();
    }

    public void setTile(int x, int y) {
        // Integer division turns pixel coordinates into tile indices; with a tile size of 32, x =
        // 70 gives tile 2.
        tileX = x / ConstData.mapTileWH;
        tileY = y / ConstData.mapTileWH;
    }

    public void towerHurt(float hurt) {
        hp -= hurt;
        SoundPlayer.play(14, true);
        // Health is clamped at zero so it never shows negative, and isDead stays set afterwards.
        if (hp <= 0) {
            hp = 0;
            isDead = true;
        }
    }
}
