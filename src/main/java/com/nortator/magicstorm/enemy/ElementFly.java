/*
 * Pickup that flies from a dead enemy to the cover area at MagicStormMap.ICE_A plus its type. On
 * arrival it adds num to magicElementNum for that type; any type other than 0 or 1 goes to ICE_A +
 * 2.
 */
package com.nortator.magicstorm.enemy;

import com.nortator.magicstorm.map.MagicStormMap;

import framework.map.MapManager;
import framework.util.Tool;

import javax.microedition.lcdui.Graphics;

public class ElementFly {

    private float x, y;
    private float currentXSpeed;
    private float currentYSpeed;
    private float endX, endY;
    public boolean isDead;
    public int type, num;

    public ElementFly(float x, float y, int type, int num) {
        this.x = x;
        this.y = y;
        this.type = type;
        this.num = num;
        if (type == 0) {
            endX = MagicStormMap.instance.coverArea[MagicStormMap.ICE_A].centerX();
            endY = MagicStormMap.instance.coverArea[MagicStormMap.ICE_A].centerY();
        } else if (type == 1) {
            endX = MagicStormMap.instance.coverArea[MagicStormMap.ICE_A + 1].centerX();
            endY = MagicStormMap.instance.coverArea[MagicStormMap.ICE_A + 1].centerY();
        } else {
            endX = MagicStormMap.instance.coverArea[MagicStormMap.ICE_A + 2].centerX();
            endY = MagicStormMap.instance.coverArea[MagicStormMap.ICE_A + 2].centerY();
        }
    }

    public void clear() {

    }

    public void paint(Graphics g) {
        g.drawImage(MapManager.elementImg[type], x, y, 3);
    }

    /**
     * Speed is set after moving, so the first call does not move; arrival checks y only, within
     * 10.
     */
    public void logic() {
        x += currentXSpeed;
        y += currentYSpeed;
        if (Math.abs(y - endY) <= 10) {
            x = endX;
            y = endY;
            isDead = true;
            MagicStormMap.instance.magicElementNum[type] += num;
        } else {
            movePoint(endX, endY, 15f);
        }
    }

    /**
     * 
     * @param endx
     *            以自身参照系的结束X
     * @param endy
     *            以自身参照系的结束Y
     * @param speed
     *            移动速度(像素/帧)
     */
    public void movePoint(float endx, float endy, float speed) {
        // Direction is recomputed every call from the integer distance; a distance of zero becomes
        // 1 to avoid dividing by zero.
        int dis = Tool.getDistance((int) x, (int) y, (int) endx, (int) endy);
        if (dis == 0)
            dis = 1;
        // Example: a target 30 to the right and 40 down gives distance 50 and steps of 9 and 12 at
        // speed 15.
        currentXSpeed = (endx - x) / dis * speed;
        currentYSpeed = (endy - y) / dis * speed;
    }
}
