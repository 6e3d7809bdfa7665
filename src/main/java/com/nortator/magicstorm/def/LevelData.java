/*
 * Loads lev1.bin to lev50.bin in turn, so levels[i] holds the waves of level i + 1.
 */
package com.nortator.magicstorm.def;

public class LevelData {

    public static LevelWaveBean levels[][];

    /** 加载关卡数据 */
    public static void load() {
        levels = new LevelWaveBean[50][];
        for (int i = 0; i < levels.length; i++) {
            levels[i] = Lev.load("lev" + (i + 1) + ".bin");
        }
    }

}
