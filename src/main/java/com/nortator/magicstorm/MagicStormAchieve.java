/*
 * Shows a one-time achievement banner. setAch records a newly earned achievement in ConstData,
 * saves the data and starts a slide animation, which draw then runs once per frame. The banner
 * drops from the top, waits and rises back out; achcount tracks its vertical offset, and
 * achMoveLogic advances it at the end of each draw. loadRes takes the three image arrays from the
 * texture packer and freeRes releases them, so loadRes must run again before any drawing after a
 * free.
 */
package com.nortator.magicstorm;

import framework.Global;
import framework.Sys;
import framework.animation.Playerr;
import framework.util.Tool;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MagicStormAchieve {
	public Playerr ach;
	private Image achImage;

	/**
	 * Banner states; one animation runs START, DOWN, WAIT, RISE and then returns to END.
	 */
	private final int ACH_START = 0, 
			ACH_RISE = 1,ACH_DOWN = 2,ACH_WAIT = 3,
			ACH_END = 4;
	
	/**
	 * achcount is the banner's vertical offset in pixels, and achcounter counts the frames spent
	 * in ACH_WAIT.
	 */
	private int achcount = 0, achcounter = 0;

	private int achState = ACH_END;
	private final int achStep = 30;
	
	
	private int achindex=0;
	
	private Image[] magician = new Image[10];
	private Image[] skillAch = new Image[20];
	private Image[] levAch = new Image[20];
	
	public MagicStormAchieve(){
		loadRes();
	}
	public void loadRes(){
		ach = new Playerr(Sys.spriteRoot+"AchieveBg", "AchieveBg"); 
		achState = ACH_END;
		for (int i = 0; i < magician.length; i++) {
			magician[i] = Tool.getImage(Sys.texturePacker, ConstData.magicianStr[i][0],"achievement");
		}
		for (int i = 0; i < skillAch.length; i++) {
			skillAch[i] = Tool.getImage(Sys.texturePacker, ConstData.skillStr[i][0],"achievement");
		}
		for (int i = 0; i < levAch.length; i++) {
			levAch[i] = Tool.getImage(Sys.texturePacker, ConstData.levStr[i][0],"achievement");
		}
	}
	public void freeRes(){
		ach.clear();
		for (int i = 0; i < magician.length; i++) {
			magician[i].clearPack();
		}
		for (int i = 0; i < skillAch.length; i++) {
			skillAch[i].clearPack();
		}
		for (int i = 0; i < levAch.length; i++) {
			levAch[i].clearPack();
		}
	}
	/**
	 * Draws nothing in START or END; in any other state it shows the earned image and the scaled
	 * AchieveBg animation at the current offset, calling playAction five times per frame.
	 */
	public void draw(Graphics g) {
		switch (achState){
		case ACH_START:
			break;
		case ACH_END:
			break;
		default:
			g.draw(achImage.region, Global.scrWidth / 2 - 38, achcount - 55, 0,0, achImage.getWidth(), achImage.getHeight(),1,1,0);
			ach.playAction();
			ach.playAction();
			ach.playAction();
			ach.playAction();
			ach.playAction();
			ach.paint(g, Global.scrWidth / 2, achcount,0.7f,0.7f);
			break;
		}
		achMoveLogic();// 成就动画逻辑
	}
	
	public void logic(){
		
	}
	
	

	
	/**
	 * Index ranges: 0 to 9 pick a magician image, 10 to 29 a skill image (10, 11 and 12 also set
	 * effectIndex to 1, 2 and 3), and 30 and above a level image at index minus 30. An entry that
	 * is already unlocked returns before any state change or save, so a repeat award shows
	 * nothing.
	 */
	public void setAch(int index) {
		if (index<10){
			achindex = index;
			if (ConstData.magicianSelect[achindex]){
				return;
			}
			achImage = magician[achindex];
			ConstData.magicianSelect[achindex] = true;
		}
		else if (index>=10&&index<30){
			achindex = index-10;	
			if (ConstData.skillSelect[achindex]){
				return;
			}
			achImage = skillAch[achindex];
			ConstData.skillSelect[achindex] = true;
			if (index==10){
				ConstData.effectIndex = 1;
			}else if (index == 11){
				ConstData.effectIndex = 2;
			}else if (index == 12){
				ConstData.effectIndex = 3;
			}
		}else if (index>=30){
			achindex = index-30;	
			if (ConstData.levSelect[achindex]){
				return;
			}
			achImage = levAch[achindex];
			ConstData.levSelect[achindex] = true;
		}
		
		achState = ACH_START;
		MagicStormMain.instance.data.save();
	}
	

	/**
	 * Example with achStep 30: DOWN moves the offset from 0 to 150 over five frames, stopping once
	 * it passes 120. WAIT then holds for 41 frames, RISE moves from 150 to -30 over six frames,
	 * and achcount resets to 0.
	 */
	public void achMoveLogic() {
		switch (achState) {
		case ACH_START:
			achState = ACH_DOWN;
			break;
		case ACH_DOWN:
			achcount += achStep;
			if (achcount > 120) {
				achState = ACH_WAIT;
			}
			break;
		case ACH_RISE:
			achcount -= achStep;
			if (achcount < -10) {
				achState = ACH_END;
				if (achindex==42){
					achindex=0;
				}
				achcount=0;
			}
			break;
		case ACH_WAIT:
			achcounter++;
			if (achcounter > (4 * 8 * 1) + 8) {
				achcounter = 0;
				achState = ACH_RISE;
			}
			break;
		default:
			break;
		}
	}
}
