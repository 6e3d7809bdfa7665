/*
 * Each tick recomputes the coin's velocity toward its target and credits the amount once the coin
 * is close enough.
 */
package com.nortator.magicstorm.enemy;

import com.nortator.magicstorm.ConstData;
import com.nortator.magicstorm.map.MagicStormMap;

import framework.Sys;
import framework.animation.Playerr;
import framework.util.Tool;

import javax.microedition.lcdui.Graphics;

/**
 * Coin flying from a drop point to the centre of coverArea[MONEY_A] at 15 per frame. Its money
 * is added only on arrival.
 */
public class MoneyFly {
	private float x, y;
	private float currentXSpeed, currentYSpeed;
	private Playerr anim;
	public boolean isDead;
	private int money;
	private float endX, endY;

	public MoneyFly(float sx, float sy, int money) {
		x = sx;
		y = sy;
		this.money = money;
		
		endX = MagicStormMap.instance.coverArea[MagicStormMap.MONEY_A].centerX();
		endY = MagicStormMap.instance.coverArea[MagicStormMap.MONEY_A].centerY();
		anim = new Playerr(Sys.spriteRoot+"jinbi",  "jinbi");
	}

	public void clear() {
		anim.clear();
	}

	public void paint(Graphics g) {
		anim.paint(g, x, y);
	}

	public void logic() {
		x += currentXSpeed;
		y += currentYSpeed;
		// Only the vertical gap is tested. Within 10 in y the coin snaps to the target, and the
		// first tick moves nothing because the velocity stays zero until movePoint() runs.
		if (Math.abs(y - endY) <= 10) {
			x = endX;
			y = endY;
			isDead = true;
			ConstData.addMoney(money);
		} else {
			movePoint(endX,endY,15);
		}
		anim.playAction();
	}


	public void movePoint(float endx, float endy,float speed) {// 改变移动方向
		int dis = Tool.getDistance((int) x, (int) y, (int) endx,(int) endy);
		// A zero distance would divide by zero. For example, a target 30 across and 40 down at
		// distance 50 with speed 15 gives a velocity of (9, 12).
		if(dis==0)dis=1;
		currentXSpeed = (endx - x) / dis * speed;
		currentYSpeed = (endy - y) / dis * speed;
	}

}
