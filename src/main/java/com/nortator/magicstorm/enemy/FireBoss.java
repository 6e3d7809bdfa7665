/*
 * Runs a boss enemy that walks down its column, destroys any tower it reaches, and cycles through
 * walking, a pause and a fire-ring skill. If it passes the bottom, the whole level is lost.
 * logic() advances one state per tick and picks the animation, and checkPass() is the tower
 * contact test. paint() draws the ring, the death bursts and the hp bar from the state and offsets
 * that logic() leaves, and clear() releases the three effects this class owns.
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
import framework.Sys;
import framework.animation.Playerr;

import javax.microedition.lcdui.Graphics;

public class FireBoss extends BaseEnemy{
	private BaseTower attackTower;
	private int standTimer;
	/**
	 * This is a fourth state beside the inherited ones; logic() and paint() use the literal 1 for
	 * the skill-cast state.
	 */
	private static final int STAND=-1;
	private int skillTimer;//技能计时
	/**
	 * Size of the fire ring during the cast, from 1 up to 2; paint() also derives the ring's alpha
	 * from it as 2 - scale.
	 */
	private float scale;
	/**
	 * These are draw offsets of the two death bursts; offX1/offY1 start far off screen, so effect3
	 * is not seen until effect2 reaches frame 5.
	 */
	private int offX,offY,offX1,offY1;
	private Playerr effect1,effect2,effect3;
	
	public FireBoss(int line,int index,int type,float variable,Playerr anim) {
		super(index, variable);
		this.lineNo=line;
		this.anim = anim;
		this.variable=variable;
		enemyType=type;
		x=ConstData.line[lineNo];
		
		effect1=new Playerr(Sys.spriteRoot+"huoquan","BOSS2");
		effect2=new Playerr(Sys.spriteRoot+"BOSS2_bz","BOSS2");
		effect3=new Playerr(Sys.spriteRoot+"BOSS2_bz","BOSS2");
		
		offX=-60;
		offY=-90;
		offX1=-1000;
		offY1=-2000;
		
		scale=1f;
	}
	
	public void clear() {
		super.clear();
		effect1.clear();
		effect2.clear();
		effect3.clear();
	}
	
	public void logic() {
		super.logic();
		if(state==MOVE){
			if(bdBuffType != BUFF_FROZEN){
				if (bdBuffType == BUFF_PARALYSIS) {
					y += speed * 0.7f;
				} else {
					y += speed;
				}
			}
			// Reaching the bottom loses the level: it shows the result screen, sets zero stars,
			// checks achievements and writes the save.
			if(y>Global.scrHeight){
				isDead = true;	
				//游戏结束
				MagicStormMap.state = MagicStormMap.RESULT;
				SoundPlayer.play("shibai.mp3");//音效
				MusicPlayer.stop();
				MagicStormMap.instance.isSuc=false;
				ConstData.starNUM=0;//获得星星数量 = 0
				EnemyHandler.lostEnemy++;
				// At most one of achievements 21, 22 and 23 is set, and only when exactly one
				// achOnlySkill flag is true.
				if(MagicStormMap.achOnlySkill[0]&&!MagicStormMap.achOnlySkill[1]&&!MagicStormMap.achOnlySkill[2])MagicStormCover.ach.setAch(21);
				else if(!MagicStormMap.achOnlySkill[0]&&MagicStormMap.achOnlySkill[1]&&!MagicStormMap.achOnlySkill[2])MagicStormCover.ach.setAch(22);
				if(!MagicStormMap.achOnlySkill[0]&&!MagicStormMap.achOnlySkill[1]&&MagicStormMap.achOnlySkill[2])
					MagicStormCover.ach.setAch(23);
				elementSum = MagicStormMap.instance.magicElementNum[0]
						+ MagicStormMap.instance.magicElementNum[1]
						+ MagicStormMap.instance.magicElementNum[2];
				// Only the highest threshold met is granted; a sum of 120 gives 28 alone.
				if(elementSum>=200)MagicStormCover.ach.setAch(29);
				else if(elementSum>=100)MagicStormCover.ach.setAch(28);
				else if(elementSum>=50)MagicStormCover.ach.setAch(27);
				MagicStormMain.instance.data.save();
			}
			checkPass();
			
			// After 660 counted ticks of walking, the next tick resets the counter and stops the
			// boss.
			if(skillTimer<660){
				skillTimer++;
			}else{
				skillTimer=0;
				state=STAND;
			}
		}else if(state==1){
			if(anim.isEndKeep()){
				state=MOVE;
				scale=1f;
				MagicStormMap.instance.isAttack=true;
			}else{
				if(anim.getCurrentFrame()>8&&scale<2){
					scale+=0.1f;
					if(scale>2){
						scale=2f;
					}
				}
			}	
		}else if(state==DEAD){
			effect1.playAction();
			effect2.playAction();
			// effect3 starts only after the frame-5 check below has moved offX1 to 50.
			if(offX1>0)effect3.playAction();
			
			if(effect2.isEndKeep()){offX=-40;offY=-20;}
			else if(effect2.getCurrentFrame()==5&&offX1!=40){offX1=50;offY1=-10;}
			if(effect3.isEndKeep()){offX1=40;offY1=-80;}
			if(anim.isEndKeep()){
				if(elementNum>0){//掉宝石
					MagicStormMap.instance.elementFly.add(new ElementFly(x,y,elementType,elementNum));
				}
				if(money>0){//掉金币
					MagicStormMap.instance.moneyFly.add(new MoneyFly(x,y,money));
				}
				isDead=true;
				MagicStormMap.instance.getWeatherCard(0);
			}
		}else if(state==STAND){
			// The pause lasts 60 counted ticks, and then the cast state begins.
			if(standTimer<60){
				standTimer++;
			}else{
				standTimer=0;
				state=1;
			}
		}
		if (state == DEAD || bdBuffType != BUFF_FROZEN) {
			// Adding 1 maps STAND (-1) to action 0, and each block of 12 in index adds 4, so index
			// 13 uses state + 5. A frozen boss keeps its frame unless dead.
			anim.playAction(state+1+index/12*4, 1);
		}
	}
	
	public void checkPass() {
		for(int i=0;i<MagicStormMap.instance.towerList.size();i++){
			attackTower=MagicStormMap.instance.towerList.get(i);
			// This matches the first tower in the column whose top edge is within half a tile
			// ahead; with tile size 80 and tileY 5 the window is 360 < y < 400.
			if(attackTower.tileX==lineNo&&y<attackTower.tileY*ConstData.mapTileWH&&y>attackTower.tileY*ConstData.mapTileWH-ConstData.mapTileWH/2){
				attackTower.isDead=true;
				break;
			}
		}
	}
	
	public void paint(Graphics g) {
		g.drawImage(MagicStormMap.instance.enemyShadow, x, y, 3);
		if (timer > 0) {
			g.setColor(1f, .25f, .25f, 1);
		}
		if(state==1&&anim.getCurrentFrame()>8){
			// Alpha 2 - scale fades the ring as it grows: opaque at 1, invisible at 2.
			g.setColor(1f, 1f, 1f, 2f-scale);
			effect1.paint(g, x, y,scale,scale);
			g.setColor(1f, 1f, 1f, 1f);
		}
		anim.paint(g, x, y);
		if(state==DEAD){
			effect2.paint(g, x+offX,y+offY);
			effect3.paint(g, x+offX1,y+offY1);
		}
		if (timer > 0) {
			timer--;
			g.setColor(1f, 1f, 1f, 1);
		}
		if (getHp() >= 0) {
			g.setColor(0f, 0f, 0f, 1f);
			g.draw(MagicStormMap.instance.hpImg.region, x-MagicStormMap.instance.hpImg.region.getRegionWidth()/2*.8f, Global.scrHeight-(y - hpOffH), 0, 0, 80, 6, .8f, 1, 0, true);
			g.setColor(1f, 1f, 1f, 1f);
			// colorNum is twice the hp ratio: above 1 red shrinks toward full health, below it
			// green shrinks, so the bar goes green, yellow, red.
			colorNum = getHp() / maxHp*2;
			if (colorNum > 1) {
				g.setColor((2 - colorNum) * color, color, 0f, 1);
			} else {
				g.setColor(color, colorNum * color, 0f, 1);
			}
			g.draw(MagicStormMap.instance.hpImg.region, x-MagicStormMap.instance.hpImg.region.getRegionWidth()/2, Global.scrHeight-(y - hpOffH), 0, 0, 80 * getHp() / maxHp, 6, 1, 1, 0, true);
			g.setColor(1f, 1f, 1f, 1f);
		}
		super.paint(g);
	}
}
