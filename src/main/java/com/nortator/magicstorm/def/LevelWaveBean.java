package com.nortator.magicstorm.def;

/**
 * One spawn record of a level file, filled in field order by Lev.load.
 */
public class LevelWaveBean {
    /** 波数 */
    public int wave;
    /** 位置 */
    public int position;
    /** 敌人类型 */
    public int type;
    /** 延时 */
    public int delay;
    /** 敌兵只数 */
    public int count;
    /** 间隔时间 */
    public int rate;
    /** 甲的数值 */
    public float variable;
}
