/*
 * Common enemy rules. The constructor scales stats from a ConstData row by variable, and enemyHurt
 * applies element, weather, terrain and icon-buff modifiers. Two buff slots plus a list of icon
 * buffs track status effects. Subclasses call logic each frame, which advances the animated buffs
 * through renderBuff and ticks the icon buffs. hp changes only through hits, burning and the type
 * 2 heal; reaching zero sets state to DEAD, and setting isDead is left to the subclass.
 */
package com.nortator.magicstorm.enemy;

import cat.platform.android.resource.SoundPlayer;

import com.nortator.magicstorm.ConstData;
import com.nortator.magicstorm.MagicStormCover;
import com.nortator.magicstorm.map.MagicStormMap;

import framework.Sys;
import framework.animation.Playerr;
import framework.map.MapManager;
import framework.util.Tool;

import java.util.ArrayList;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class BaseEnemy {

    public Playerr anim;
    /** 6种buff动画 */
    private Playerr buffAnim[] = new Playerr[6];
    /** 两组buff的类型 */
    public int bgBuffType, bdBuffType;
    /** 两组buff的计时 */
    private int bgBuffTime, bdBuffTime;
    /** 冰冻动画阶段,0播放起始动作，1播放持续动作 */
    private int action = 0;
    /**
     * lineNo is the lane; index is zero-based after construction and selects both the stat row
     * (index % 12) and the animation set (index / 12).
     */
    public int lineNo, index;
    public int enemyType;
    public float x, y, speed, hurt, hpOffH;
    private float hp;
    public float attackOffY;
    public int state;

    public int elementType;
    public int elementNum;
    public int elementSum;
    public int money;

    /** 受伤陷入僵直 */
    public int timer;

    public boolean isDead;
    public float variable;

    /**
     * 敌兵基类构造
     */
    public BaseEnemy(int index, float variable) {
        // Example: index 14 becomes 13, giving stat row 1 and animation set 1.
        this.index = index - 1;
        this.variable = variable;

        // hp and maxHp start at column 0 of the stat row times variable; maxHp later caps healing
        // and scales the health bar.
        hp = maxHp = ConstData.enemyData[this.index % 12][0] * variable;

        // Levels up to 10 read speed from enemySpeed instead of column 1; either value is divided
        // by Sys.LIMIT_FPS_COUNT.
        if (ConstData.selectLv <= 10) {
            speed = (float) ConstData.enemySpeed[this.index % 12]
                    / Sys.LIMIT_FPS_COUNT;
        } else {
            speed = (float) ConstData.enemyData[this.index % 12][1]
                    / Sys.LIMIT_FPS_COUNT;
        }

        hurt = ConstData.enemyData[this.index % 12][2] * variable;
        attackOffY = ConstData.enemyData[this.index % 12][3];
        // A column 5 value of 4 picks a random element from Tool.getRandomIn(0, 2); any other
        // value is shifted down by one, so 1 to 3 become 0 to 2.
        elementType = ConstData.enemyData[this.index % 12][5];
        if (elementType == 4)
            elementType = Tool.getRandomIn(0, 2);
        else
            elementType--;
        elementNum = Tool.getRandomIn(
                (int) (ConstData.enemyData[this.index % 12][6] * variable),
                (int) (ConstData.enemyData[this.index % 12][7] * variable));

        // Money scaling stops at variable 2, and the bounds are multiplied by 10: a column 8 value
        // of 3 at variable 2.5 gives a lower bound of 60.
        float var = variable > 2 ? 2 : variable;

        money = Tool.getRandomIn(
                (int) (ConstData.enemyData[this.index % 12][8] * var * 10),
                (int) (ConstData.enemyData[this.index % 12][9] * var * 10));

        bgBuffType = -1;
        bgBuffTime = 0;
        bdBuffType = -1;
        bdBuffTime = 0;
        /** 寒气动画 */
        buffAnim[BUFF_COLD] = new Playerr(Sys.spriteRoot + "hanqi", "Buff");
        /** 蒸热动画 */
        buffAnim[BUFF_HOT] = new Playerr(Sys.spriteRoot + "zhire", "Buff");
        /** 惊挛动画 */
        buffAnim[BUFF_SPASM] = new Playerr(Sys.spriteRoot + "jingluan", "Buff");
        /** 麻痹动画 */
        buffAnim[BUFF_PARALYSIS] = new Playerr(Sys.spriteRoot + "mabi", "Buff");
        /** 燃烧动画 */
        buffAnim[BUFF_COMBUSTION] = new Playerr(Sys.spriteRoot + "ranshao",
                "Buff");
        /** 冰冻动画 */
        buffAnim[BUFF_FROZEN] = new Playerr(Sys.spriteRoot + "bingdong", "Buff");

        hpOffH = ConstData.enemyHeight[this.index % 12];

        timer = 0;
    }

    /** 释放资源 */
    public void clear() {
        // anim must already be set by the subclass. This also releases all six buff animations and
        // empties the icon list.
        anim.clear();
        for (int i = 0; i < buffAnim.length; i++) {
            buffAnim[i].clear();
        }
        defBuf.clear();
    }

    /**
     * 敌兵受伤，第2个参数为冰火雷
     */
    public void enemyHurt(float hurt, int hurtType) {
        // The hit sound plays even when the enemy is already at zero hp.
        SoundPlayer.play(13, true);
        // Hits at zero hp are ignored, so death is triggered only once and the hurt flash is not
        // restarted.
        if (hp > 0) {
            // Damage is base times the enemy-versus-element factor, the weather factor and
            // hurtAdd3[landType][hurtType]. Example: 10 ice damage on enemy type 1 in weather 3
            // on land 1 deals 10 * 1.8 * 2 * 1 = 36.
            float enHurt = (hurtAdd1[enemyType][hurtType] * hurt
                    * hurtAdd2[MagicStormMap.instance.weatherType][hurtType] * hurtAdd3[MagicStormMap.instance.landType][hurtType]);
            /** 类型0的buff下伤害减免10% */
            for (int i = 0; i < defBuf.size(); i++) {
                // Each type 0 icon buff cuts damage by 10%; addBuf keeps one entry per type.
                bufType = defBuf.get(i).type;
                if (bufType == 0) {
                    enHurt *= 0.9f;
                }
            }
            hp = hp - enHurt;
            if (hp <= 0) {
                state = DEAD;
                hp = 0;
                SoundPlayer.play(0, true);
                // The death action is state + (index / 12) * 3, so index 13 gives 2 + 3 = 5.
                anim.setAction(state + index / 12 * 3, true);
            }
            /** 敌兵僵直 */
            timer = MAX_TIMER;
        } else {
            return;
        }
    }

    /** 寒气、蒸热、惊挛 */
    public void paintBuff(Graphics g) {
        if (bgBuffType != -1)
            buffAnim[bgBuffType].paint(g, x, y);
    }

    /** 更新buff动画的播放 */
    public void renderBuff() {
        // 寒气、蒸热、惊挛
        if (bgBuffType != -1) {
            // The slot stays active while its time is 0 or more, so a time of t lasts t + 1 calls.
            buffAnim[bgBuffType].playAction();
            bgBuffTime--;
            if (bgBuffTime < 0) {
                bgBuffType = -1;
            }
        }
        // 麻痹、燃烧、冰冻
        if (bdBuffType != -1) {
            if (bdBuffType == BUFF_FROZEN) {
                // Phase 0 plays the start action until it ends, then switches to action 1, which
                // plays once to its end; no frame advances on the switching call.
                if (action == 0) {
                    if (!buffAnim[bdBuffType].isEndKeep())
                        buffAnim[bdBuffType].playAction();
                    // 如果播放完毕
                    else {
                        action = 1;
                        buffAnim[bdBuffType].setAction(action, true);
                    }
                } else {
                    if (!buffAnim[bdBuffType].isEndKeep())
                        buffAnim[bdBuffType].playAction();
                }
            } else
                buffAnim[bdBuffType].playAction();
            bdBuffTime--;
            // Burning takes 2 hp each second while it lasts; taking the last hp kills like a hit.
            if (bdBuffType == BUFF_COMBUSTION) {
                // Ticks fall where the remaining time is a multiple of 30: a burn set to 90 ticks
                // at 60, 30 and 0, 6 hp in all.
                if (bdBuffTime % 30 == 0 && hp > 0) {
                    hp -= 2;
                    if (hp <= 0) {
                        hp = 0;
                        state = DEAD;
                        anim.setAction(state + index / 12 * 3, true);
                    }
                }
            }
            if (bdBuffTime < 0) {
                bdBuffType = -1;
            }
        }
        // 敌兵死亡时清除buff
        if (state == DEAD) {
            bgBuffType = -1;
            bdBuffType = -1;
        }
    }

    /** 麻痹、燃烧、冰冻及身上的buff图标 */
    public void paint(Graphics g) {
        // 画在身体中间
        if (bdBuffType != -1)
            buffAnim[bdBuffType].paint(g, x, y - 15);
        // Icons sit 20 apart starting from x - 30, at y - hpOffH + 10.
        for (int i = 0; i < defBuf.size(); i++) {
            defBuf.get(i).paint(g, x + i * 20 - 30, y - hpOffH + 10);
        }
    }

    public float maxHp, colorNum;
    public final float color = 0.78f;// (float) 200 / 255

    /**
     * 更新buff状态，移除倒计时结束的buff
     */
    public void logic() {
        renderBuff();
        for (int i = 0; i < defBuf.size(); i++) {
            buf = defBuf.get(i);
            buf.logic();
            // Each type 2 icon buff advances addTimer and heals 6% of maxHp when addTimer % 60 is
            // 20, capped at maxHp; with maxHp 200 that is 12 per heal.
            if (buf.type == 2) {
                if (addTimer % 60 == 20) {
                    hp += maxHp * 0.06f;
                    if (hp > maxHp)
                        hp = maxHp;
                }
                addTimer++;
            }
            if (buf.isDead) {
                // The i-- keeps the next entry from being skipped after a removal.
                defBuf.remove(i);
                i--;
            }
        }
    }

    private MapManager.DefBuf buf;

    /**
     * Icon buffs drawn over the enemy; types 0 and 2 also change damage taken and healing here.
     */
    public ArrayList<MapManager.DefBuf> defBuf = new ArrayList<MapManager.DefBuf>();
    public int addTimer;
    public int bufType;

    public static final int ENEMY_WATER = 0, ENEMY_FIRE = 1, ENEMY_WOOD = 2,
            ENEMY_DARK = 3, ENEMY_RAYBOSS = 4, ENEMY_FIREBOSS = 5,
            ENEMY_WOODBOSS = 6;

    public static final int COLD = 1, HOT = 2, SPASM = 3;

    /**
     * Rows are enemyType and columns the hit type; a 0 makes that element deal nothing, as with
     * ice against row 4.
     */
    public static final float[][] hurtAdd1 = {
    /*                                 0冰,1火,2雷 */
    /* 0 水掌门 */{ 1.0f, 0.2f, 1.5f },
    /* 1 火掌门 */{ 1.8f, 1f, 1f },
    /* 2 木掌门 */{ 1f, 1.2f, 0.2f },
    /* 3 暗掌门 */{ 0.2f, 1f, 1.8f },
    /* 4 青龙王 */{ 0f, 0.5f, 0.5f },
    /* 5 火王 */{ 1f, 0, 1f },
    /* 6 木王 */{ 0.5f, 1f, 0.5f } };

    /**
     * Rows are MagicStormMap weatherType and columns the hit type.
     */
    public static final float[][] hurtAdd2 = {
    /* 水属性天气 */{ 1f, 1f, 1f },
    /* 火属性天气 */{ 1f, 2f, 1f },
    /* 木属性天气 */{ 1f, 1f, 2f },
    /* 同属性天气 */{ 2f, 1f, 1f } };

    /**
     * Rows are landType and columns are the hit type.
     */
    public static final float[][] hurtAdd3 = {
    /* 水地形 */{ 1f, 0.8f, 1f },
    /* 火地形 */{ 1f, 1f, 1f },
    /* 木地形 */{ 0.8f, 1f, 1f },
    /* 阴阳阵 */{ 1f, 1f, 0.8f },
    /* 神圣领域 */{ 1f, 1f, 0.8f },
    /* 庆典现场 */{ 1f, 1f, 1f },
    /* 神兽乐土 */{ 1f, 1f, 1f },
    /* 雷云阵 */{ 0.8f, 1f, 1f } };

    public static final float[][] hurtAdd4 = {
    { 1f, 1f, 1f },
    { 1f, 1.5f, 1f },
    { 1f, 1f, 1.5f },
    { 1.5f, 1f, 1f } };

    /**
     * Indices into buffAnim; 0 to 2 use the bg slot, 3 to 5 the bd slot.
     */
    public static final int BUFF_COLD = 0, BUFF_HOT = 1,
            BUFF_SPASM = 2, BUFF_PARALYSIS = 3,
            BUFF_COMBUSTION = 4, BUFF_FROZEN = 5;

    public final int MOVE = 0, ATTACK = 1, DEAD = 2;
    /** 受伤僵直计时器 */
    private final int MAX_TIMER = 4;

    /** 敌兵身上添加buff */
    public void addBuf(Image img, int type, int timer) {
        // A buff of an existing type only refreshes its timer; the passed image is ignored.
        for (int i = 0; i < defBuf.size(); i++) {
            if (type == defBuf.get(i).type) {
                defBuf.get(i).timer = timer;
                return;
            }
        }
        // DefBuf is an inner class, so it is built through the map instance.
        defBuf.add(MagicStormMap.instance.new DefBuf(img, type, timer));
    }

    /** 设置buff类型及时长 */
    public void setBuffType(int bufType, int buffTime) {
        // A new buff replaces whatever holds its slot; types 3 to 5 also set achievements 12, 10
        // and 11 unless an ultimate skill is active.
        switch (bufType) {
        case BUFF_COLD:
            bgBuffType = bufType;
            bgBuffTime = buffTime;
            break;
        case BUFF_HOT:
            bgBuffType = bufType;
            bgBuffTime = buffTime;
            break;
        case BUFF_SPASM:
            bgBuffType = bufType;
            bgBuffTime = buffTime;
            break;
        case BUFF_PARALYSIS:// 麻痹
            if (!MagicStormMap.instance.isUltimateSkill)
                MagicStormCover.ach.setAch(12);
            bdBuffType = bufType;
            bdBuffTime = buffTime;
            break;
        case BUFF_COMBUSTION:// 燃烧
            if (!MagicStormMap.instance.isUltimateSkill)
                MagicStormCover.ach.setAch(10);
            bdBuffType = bufType;
            bdBuffTime = buffTime;
            break;
        case BUFF_FROZEN:// 冰冻
            if (!MagicStormMap.instance.isUltimateSkill)
                MagicStormCover.ach.setAch(11);
            bdBuffType = bufType;
            bdBuffTime = buffTime;
            break;

        default:
            break;
        }
        // Every call restarts the chosen animation and resets the freeze phase, so re-applying a
        // buff replays its opening.
        action = 0;// 冰冻动画从头播放
        buffAnim[bufType].reset();
    }

    /**
     * hp is private, so outside code reads it here and changes it only through enemyHurt.
     */
    public float getHp() {
        return hp;
    }

}
