/*
 * Boss that walks down its lane and destroys a tower it passes over. After each 450 move frames it
 * stands, casts, then raises a map flag. Crossing the bottom of the screen ends the level as a
 * loss, scores achievements and saves. After the death animation it drops element and money
 * pickups and calls getWeatherCard(0).
 */
package com.nortator.magicstorm.enemy;

import cat.platform.android.resource.MusicPlayer;
import cat.platform.android.resource.SoundPlayer;

import com.nortator.magicstorm.ConstData;
import com.nortator.magicstorm.MagicStormCover;
import com.nortator.magicstorm.MagicStormMain;
import com.nortator.magicstorm.map.EnemyHandler;
import com.nortator.magicstorm.map.MagicStormMap;
import com.nortator.magicstorm.tower.BaseTower;

import framework.Global;
import framework.animation.Playerr;

import javax.microedition.lcdui.Graphics;

public class BossEnemy extends BaseEnemy {

    /** 敌兵站立时间 */
    private int standTimer;
    /** 站立状态 */
    private static final int STAND = -1;
    /** 敌兵的施法时间 */
    private int skillTimer;
    private BaseTower attackTower;

    public BossEnemy(int lineNo, int index, int enemyType, float variable,
            Playerr anim) {
        super(index, variable);
        this.lineNo = lineNo;
        this.anim = anim;
        this.variable = variable;
        this.enemyType = enemyType;
        // x is fixed at the lane's x from ConstData.line; only y changes.
        x = ConstData.line[lineNo];
    }

    public void clear() {
        super.clear();
    }

    public void logic() {
        // The animation index is state + 1 + (index / 12) * 4, mapping STAND, MOVE, ATTACK and
        // DEAD to 0 through 3 of each set; playback is held while frozen unless dead.
        super.logic();

        if (state == MOVE) {
            // Frozen bosses stand still, and paralysed ones move at 70% speed.
            if (bdBuffType == BUFF_FROZEN) {
                // 冰冻时不移动
            } else if (bdBuffType == BUFF_PARALYSIS) {
                y += speed * 0.7f;
            } else {
                y += speed;
            }
            // Passing the bottom of the screen loses the level at once.
            if (y > Global.scrHeight) {
                isDead = true;
                SoundPlayer.play("shibai.mp3");
                MagicStormMap.state = MagicStormMap.RESULT;
                MusicPlayer.stop();
                ConstData.starNUM = 0;
                MagicStormMap.instance.isSuc = false;
                EnemyHandler.lostEnemy++;
                // Achievements 21, 22 or 23 are set only when exactly one achOnlySkill flag is
                // true.
                if (MagicStormMap.achOnlySkill[0]
                        && !MagicStormMap.achOnlySkill[1]
                        && !MagicStormMap.achOnlySkill[2]) {
                    MagicStormCover.ach.setAch(21);
                } else if (!MagicStormMap.achOnlySkill[0]
                        && MagicStormMap.achOnlySkill[1]
                        && !MagicStormMap.achOnlySkill[2]) {
                    MagicStormCover.ach.setAch(22);
                }
                if (!MagicStormMap.achOnlySkill[0]
                        && !MagicStormMap.achOnlySkill[1]
                        && MagicStormMap.achOnlySkill[2]) {
                    MagicStormCover.ach.setAch(23);
                }
                elementSum = MagicStormMap.instance.magicElementNum[0]
                        + MagicStormMap.instance.magicElementNum[1]
                        + MagicStormMap.instance.magicElementNum[2];

                // Only the highest threshold reached counts: a sum of 120 gives 28.
                if (elementSum >= 200) {
                    MagicStormCover.ach.setAch(29);
                } else if (elementSum >= 100) {
                    MagicStormCover.ach.setAch(28);
                } else if (elementSum >= 50) {
                    MagicStormCover.ach.setAch(27);
                }
                MagicStormMain.instance.data.save();
            }
            checkPass();
            // 施法计时，到时后进入站立状态
            if (skillTimer < 450) {
                skillTimer++;
            } else {
                skillTimer = 0;
                state = STAND;
            }
        } else if (state == 1) {
            // 播放完毕
            if (anim.isEndKeep()) {
                // After the cast action ends, the boss walks again and raises isAddHp for the ray
                // boss or isDef for the others.
                state = MOVE;
                if (enemyType == BaseEnemy.ENEMY_RAYBOSS)
                    MagicStormMap.instance.isAddHp = true;
                else
                    MagicStormMap.instance.isDef = true;
            }

        } else if (state == DEAD) {
            // Pickups are spawned only once the death animation has ended.
            if (anim.isEndKeep()) {
                if (elementNum > 0)
                    MagicStormMap.instance.elementFly.add(new ElementFly(x, y,
                            elementType, elementNum));
                if (money > 0)
                    MagicStormMap.instance.moneyFly.add(new MoneyFly(x, y,
                            money));
                isDead = true;
                MagicStormMap.instance.getWeatherCard(0);
            }
        } else if (state == STAND) {
            if (standTimer < 60) {
                standTimer++;
            } else {
                standTimer = 0;
                // Stands for 61 calls, then enters state 1, the ATTACK value, to cast.
                state = 1;
            }
        }
        // 死亡或未被冰冻时播放动画
        if (state == DEAD || bdBuffType != BUFF_FROZEN)
            anim.playAction(state + 1 + index / 12 * 4, 1);
    }

    /** 经过塔所在格时摧毁该塔 */
    public void checkPass() {
        // 判断兵线上是否有塔存在
        for (int i = 0; i < MagicStormMap.instance.towerList.size(); i++) {
            attackTower = MagicStormMap.instance.towerList.get(i);
            if (attackTower.tileX == lineNo) {
                // The boss must be in the half tile just before the tower's tileY * mapTileWH
                // edge: with a tile of 80 and tileY 3, y must be between 200 and 240.
                if (y < attackTower.tileY * ConstData.mapTileWH
                        && y > attackTower.tileY * ConstData.mapTileWH
                                - ConstData.mapTileWH / 2) {
                    // 摧毁对应塔
                    attackTower.isDead = true;
                    // At most one tower is destroyed per frame.
                    break;
                }
            }
        }
    }

    public void paint(Graphics g) {
        g.drawImage(MagicStormMap.instance.enemyShadow, x, y, 3);
        // 如果敌兵被攻击，会有短暂僵直
        if (timer > 0) {
            g.setColor(1f, 0.25f, 0.25f, 1);
        }
        anim.paint(g, x, y);
        if (timer > 0) {
            timer--;
            g.setColor(1f, 1f, 1f, 1f);
        }
        if (getHp() >= 0) {
            g.setColor(0, 0, 0, 1);
            g.draw(MagicStormMap.instance.hpImg.region, x
                    - MagicStormMap.instance.hpImg.region.getRegionWidth() / 2
                    * 0.8f, Global.scrHeight - (y - hpOffH), 0, 0, 80, 6, 0.8f,
                    1f, 0, true);// BLACK
            g.setColor(1, 1, 1, 1);// WHITE
            // colorNum runs from 0 to 2: at 75% hp it is 1.5, giving (0.39, 0.78, 0); at 25% it is
            // 0.5, giving (0.78, 0.39, 0).
            colorNum = getHp() / maxHp * 2;
            if (colorNum > 1) {
                g.setColor((2 - colorNum) * color, color, 0, 1);// GREEN
            } else {
                g.setColor(color, colorNum * color, 0, 1);// RED
            }
            // The filled bar is 80 * hp / maxHp wide and is drawn over a black bar at 0.8 scale.
            g.draw(MagicStormMap.instance.hpImg.region, x
                    - MagicStormMap.instance.hpImg.region.getRegionWidth() / 2,
                    Global.scrHeight - (y - hpOffH), 0, 0, 80 * getHp() / maxHp,
                    6, 1f, 1f, 0, true);
            g.setColor(1f, 1f, 1f, 1f);
        }
        // The base paint adds the bd-slot buff and the icon buffs on top.
        super.paint(g);
    }
}
