/*
 * Casts a volley of lightning strikes around (x, y). The level picks 3 to 6 Thunder instances,
 * each placed up to 30 units off the centre and given a staggered start delay. logic counts each
 * delay down, runs a strike once its delay is negative, and removes the strike when its ring
 * finishes. Damage comes from hurt() over the whole skill rectangle centred on (x, y), not at each
 * strike's own position. hurt() runs when the list drops to three strikes and again when it
 * empties, at which point the skill is marked dead.
 */
package com.nortator.magicstorm.skill;

import cat.platform.android.resource.SoundPlayer;

import com.nortator.magicstorm.ConstData;
import com.nortator.magicstorm.enemy.BaseEnemy;
import com.nortator.magicstorm.enemy.GeneralEnemy;
import com.nortator.magicstorm.map.MagicStormMap;

import framework.Sys;
import framework.animation.Playerr;
import framework.util.Tool;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class Skill8 extends BaseSkill {
    private Vector<Thunder> thunderList = new Vector<Thunder>();
    private Thunder thunder;
    private int num;
    private int thuTimer;// buff时间
    private boolean isThu;// 是否攻击降速

    public Skill8(float x, float y, int level) {
        skillData = ConstData.skill8Data;
        this.x = x;
        this.y = y;
        this.level = level;
        this.width = skillData[level][2][0];
        this.height = skillData[level][2][1];
        this.hurt = skillData[level][0][0];
        // The buff length is the table value times 30, so a value of 2.0 gives 60.
        this.thuTimer = (int) (skillData[level][3][0] * 30);
        if (level == 0) {
            num = 3;
        } else if (level == 1) {
            num = 4;
        } else if (level == 2) {
            num = 5;
        } else if (level == 3) {
            num = 6;
        }
        // The paralysis roll happens once per cast and applies to every damage pass this skill
        // makes.
        if (skillData[level][4][0] * 100 > Tool.getRandomIn(0, 100)) {
            isThu = true;
        }
        for (int i = 0; i < num; i++) {
            thunder = new Thunder(x + Tool.getRandomIn(-30, 30), y + Tool.getRandomIn(-30, 30), level);
            // Strike i waits a random delay between 15*i and 15*i+15 ticks; for example, the third
            // strike (i = 2) waits 30 to 45, so strikes land roughly in order.
            thunder.timer = Tool.getRandomIn(i * 15, i * 15 + 15);
            thunderList.add(thunder);
        }
        SoundPlayer.play(7, true);
    }

    @Override
    public void clear() {
        for (int i = 0; i < thunderList.size(); i++) {
            thunder = thunderList.get(i);
            thunder.clear();
        }
        thunderList.clear();
    }

    public void paint(Graphics g) {
        for (int i = 0; i < thunderList.size(); i++) {
            thunder = thunderList.get(i);
            if (thunder.timer < 0) {
                thunder.paint(g);
            }
        }
    }

    public void paintEffect(Graphics g) {
        for (int i = 0; i < thunderList.size(); i++) {
            thunder = thunderList.get(i);
            if (thunder.timer < 0) {
                thunder.paintEffect(g);
            }
        }
    }

    /**
     * Runs one damage pass. With the ultimate skill off, each enemy in the rectangle may be
     * paralysed and takes hurt scaled by the hurtAdd4 row for its bgBuffType. With it on, only
     * exact GeneralEnemy instances take damage.
     */
    public void hurt() {
        SoundPlayer.play(8, true);
        for (int i = 0; i < MagicStormMap.instance.enemyList.size(); i++) {
            enemy = MagicStormMap.instance.enemyList.get(i);
            if (Tool.intersects(enemy.x - 10, enemy.y - 10, ConstData.HURT_W, ConstData.HURT_H, this.x - width / 2, this.y - height / 2,
                    width, height)) {
                if (!MagicStormMap.instance.isUltimateSkill) {
                    if (isThu) {// 攻击降速
                        enemy.setBuffType(BaseEnemy.BUFF_PARALYSIS, thuTimer);
                    }
                    enemy.enemyHurt(hurt * BaseEnemy.hurtAdd4[enemy.bgBuffType + 1][1], 2);
                } else {// 终极技能
                    if (enemy.getClass().equals(GeneralEnemy.class)) {
                        enemy.enemyHurt(hurt * BaseEnemy.hurtAdd4[enemy.bgBuffType + 1][1], 2);
                    }
                }
            }
        }
    }

    public void logic() {

        for (int i = 0; i < thunderList.size(); i++) {
            thunder = thunderList.get(i);
            // Every strike's delay is decremented each tick, so a strike that has started keeps a
            // negative timer and stays active.
            thunder.timer--;
            if (thunder.timer < 0) {
                thunder.logic();
                if (thunder.isDead) {
                    // Stepping i back after the removal stops the next strike, which shifts into
                    // slot i, from being skipped.
                    thunderList.remove(i);
                    i--;
                    // How often damage lands depends on the count. With 3 strikes the size goes
                    // from 3 to 2 and never lands on 3 after a removal, so hurt runs once, at the
                    // end; with 4 to 6 strikes it runs twice.
                    if (thunderList.size() == 0) {
                        this.isDead = true;
                        hurt();
                    } else if (thunderList.size() == 3) {
                        hurt();
                    }
                }

            }
        }
    }

    /**
     * One strike of the volley, reusing Skill7's strike-and-ring visuals without dealing damage;
     * the enclosing Skill8 logic reads and writes its timer and isDead.
     */
    public class Thunder {
        private int timer;
        private float x;
        private float y;
        public int type;
        public Playerr anim, effect1, effect2;
        private boolean isDead, add;
        public float scale;// 缩放
        private static final float MAX_SCALE = 1.8f;
        private int frameIndex;

        public Thunder(float x, float y, int level) {
            this.x = x;
            this.y = y;
            scale = 0.2f;
            anim = new Playerr(Sys.spriteRoot + "jineng8", "jineng8");
            effect1 = new Playerr(Sys.spriteRoot + "leiquan", "leiquan");
            effect2 = new Playerr(Sys.spriteRoot + "leiquan", "leiquan");
            frameIndex = 5;
        }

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
                // Alpha falls from about 0.89 toward 0 as scale grows from 0.2 to MAX_SCALE.
                g.setColor(1.0f, 1.0f, 1.0f, (1 - scale / MAX_SCALE));
                effect1.paint(g, x, y, scale, scale);
                g.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            }
        }

        /**
         * Same schedule as Skill7: the ring starts once anim reaches frameIndex and grows by 0.09
         * per tick from 0.2, passing MAX_SCALE after 18 ticks, which sets isDead.
         */
        public void logic() {
            if (!anim.isEndKeep()) {
                anim.playAction();
            }
            if (!effect2.isEndKeep() && anim.getCurrentFrame() >= frameIndex) {
                effect2.playAction(1, 1);
                add = true;
            }

            if (add) {
                effect1.playAction(0, 1);
                scale += 0.09f;
                if (scale > MAX_SCALE) {
                    isDead = true;
                    add = false;
                }
            }
        }
    }
}
