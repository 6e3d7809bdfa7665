/*
 * Runs the title screen and the opening story slides. logic() animates the cover: a pulsing value,
 * a bobbing offset, and a title zoom that ends in a shake. paint() draws either the cover (stars,
 * slide-out menu, help or about overlays) or the story images with fading captions. Pointer
 * handlers switch between cover, menu, overlays, story and other scenes. init() must run before
 * logic(), paint() or clear(), because it creates the sprites, collision areas, star arrays and
 * story images that clear() releases.
 */
package com.nortator.magicstorm;

import cat.platform.android.resource.MusicPlayer;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.nortator.magicstorm.android.AndroidAccelerometer;
import com.nortator.magicstorm.map.MagicStormMap;

import framework.BaseSystem;
import framework.Global;
import framework.Sys;
import framework.animation.CollisionArea;
import framework.animation.Playerr;
import framework.storage.DataBase;
import framework.util.Tool;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MagicStormCover extends BaseSystem {

	// 场景
	public static MagicStormCover instance;
	public static MagicStormGame game;
	static public MagicStormAchieve ach;
	
	// 阶段
	public final int COVER = 0;
	public final int STORY = 1;
	/**
	 * Every callback branches on this; clear() puts it back to COVER.
	 */
	public int state = COVER;
	//封面
	private Playerr cover;
	private Playerr fmanniu;
	private CollisionArea coverArea[];
	private CollisionArea fmanniuArea[];
	/**
	 * logic() moves this between 0.4 and 1.0 by 0.02 per tick, and add gives the direction.
	 */
	private float coverTrans;
	private boolean add;
	private boolean select;
	private float offX;
	/**
	 * Bobs between -10 and 10 by 0.5 per tick and shifts cover frame 4 vertically.
	 */
	private float offY;
	private boolean perMove;
	/**
	 * Starts at 2 in init(); the step sequence in logic() shrinks it, overshoots to 1.6, then
	 * settles at 1.
	 */
	private float coverScale;
	private int step;
	private float storyScale;
	private int storyIndex;
	
	Image help;
	Image helpBg;
	boolean isHelp;
	boolean isAbout;
	/**
	 * -1 means closed. The cycle is -1 to 0 when the toggle is released on, 0 to 1 when the
	 * opening action ends, 1 to 2 when the toggle is tapped again, and 2 to -1 when the closing
	 * action ends.
	 */
	int isShow = -1;  // 0: 显示  1:menu   2:消失
	//  星星效果
	private float[] starX;
	private float[] starY;
	private float[] arriveY;
	private Tool.Speed[] speed;
	private int[] timer;
	private float[] moveSpeed;
	private final int angleOff = 43;
	private float addSpeed = 0.05f;
	private final int SPEED = 8;
	public AndroidAccelerometer accelerometer;
	/**
	 * Menu entry 1 to 4 under the pointer, or -1 for none; pointerReleased acts on it and resets
	 * it.
	 */
	int anniuNum = -1;
	// 更多游戏
	Image moregame;
	//关于
	String aboutStr[] = new String[] { "游戏版本：", "V1.0",
			"游戏开发：", "示例开发","示例工作室",
			"客服电话：","0000---00000000",
			"客服邮箱：",  "support@mail.example", "","","","","" };
	// 剧情
	private Image story[] = new Image[3];
	public MagicStormCover(MagicStormGame game) {
		instance = this;
		this.game = game;
		// MagicStormMain.instance must already exist, because the accelerometer is read from it
		// here.
		accelerometer = MagicStormMain.instance.accelerometer;
		ach = new MagicStormAchieve();
		moregame = Tool.getImage(Sys.texturePacker, "moregame", "moregame");
	}
	public void drawAbout(Graphics g){
		g.setColor2D(0xAA000000);
		g.fillRect(0, 0, Global.scrWidth, Global.scrHeight);
		for(int i = 0;i<aboutStr.length;i++){
			// Each string is drawn 50 units lower in y than the one before, wrapped at width 700;
			// for example, entry 3 is drawn at y=650.
			ConstData.about.drawWrapped(g, aboutStr[i], 0, 800-i*50, 700);
		}
	}
	@Override
	public void clear() {
		cover.clear();
		fmanniu.clear();
		// 星星
		starClear();
		state = COVER;

		for (int i = 0; i < story.length; i++) {
			story[i].clearPack();
		}
	}

	@Override
	public void init() {

		// 封面
		cover = new Playerr(Sys.spriteRoot + "fengmian", "fengmian");
		coverArea = cover.getFrame(0).getReformedCollisionAreas(
				Global.halfScrW, Global.halfScrH);
		fmanniu = new Playerr(Sys.spriteRoot + "fmanniu", "fmanniu");
		// Area 0 is the menu toggle; areas 1 to 4 are help, about, music and exit, matching the
		// switch in pointerReleased.
		fmanniuArea = fmanniu.getFrame(0).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
		coverTrans = 1.0f;
		add = false;
		select = false;
	

		// 星星
		starInit();

		story[0] = Tool.getImage(Sys.texturePacker, "juqingbeijing1",
				"juqingbeijing");
		story[1] = Tool.getImage(Sys.texturePacker, "juqingbeijing2",
				"juqingbeijing");
		story[2] = Tool.getImage(Sys.texturePacker, "juqingbeijing3",
				"juqingbeijing");

		// Together with step=0, this restarts the title zoom sequence on every init().
		isFirstEnter = true;
		coverScale = 2;
		step = 0;
		storyScale = 0;
		storyIndex = 0;
		MusicPlayer.stop();
		MusicPlayer.play(0);
	}
	@Override
	public void getCollisionAreasData() {
		coverArea = cover.getFrame(0).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
	}
	
	float achNum1;
	@Override
	public void logic() {
		// The cover animates only while no overlay is shown; the story advances inside drawStory
		// instead.
		if(state == COVER && !isHelp&& !isAbout){	
		if (add) {
			coverTrans += 0.02f;
			if (coverTrans >= 1.0f) {
				coverTrans = 1.0f;
				add = false;
			}
		} else {
			coverTrans -= 0.02f;
			if (coverTrans <= 0.4f) {
				coverTrans = 0.4f;
				add = true;
			}
		}

		if (perMove) {
			offY += 0.5f;
			if (offY > 10) {
				offY = 10;
				perMove = false;
			}
		} else {
			offY -= 0.5f;
			if (offY < -10) {
				offY = -10;
				perMove = true;
			}
		}
		
		if (isFirstEnter) {
			// Step 0 takes 2 down by 0.15 per tick to about 0.5. Step 1 raises it to 1.6. Step 2
			// lowers it by 0.2 to exactly 1, then starts a 10-tick shake and parks in step 3.
			switch (step) {
			case 0:
				if (coverScale > 0.5f) {
					coverScale -= 0.15f;
				} else {
					step = 1;
				}

				break;
			case 1:
				if (coverScale < 1.6f) {
					coverScale += 0.15f;
				} else {
					coverScale = 1.6f;
					step = 2;
				}
				break;
			case 2:
				if (coverScale > 1f) {
					coverScale -= 0.2f;
				} else {
					coverScale = 1f;
					step = 3;
					setShock(10);
				}
				break;
			case 3:
				break;
			}
			
			
		}

		sceneShock();
		
		// Opening and closing both play the current fmanniu action and switch state once it
		// reports isEnd.
		switch(isShow){
		case 0:
			fmanniu.playAction();
			if(fmanniu.isEnd){
				isShow = 1;
			}
			break;		
		case 2:
			fmanniu.playAction();			
			if(fmanniu.isEnd){
				isShow = -1;
			}
			break;
		}
		
		}
		
	}

	@Override
	public void paint(Graphics g) {
	
			if (state == COVER) {
			drawCover(g);
		
			g.drawImage(moregame, Global.scrWidth-moregame.getWidth(), 0, 0);
			switch (isShow) {
			case -1:
				fmanniu.getFrame(13).paintFrame(g,fmanniuArea[0].x+fmanniuArea[0].width/2, fmanniuArea[0].y+fmanniuArea[0].height/2);
				break;
			case 0:
				fmanniu.getFrame(14).paintFrame(g,fmanniuArea[0].x+fmanniuArea[0].width/2, fmanniuArea[0].y+fmanniuArea[0].height/2);
				fmanniu.paint(g, Global.halfScrW, Global.halfScrH);
				break;
			case 1:
				fmanniu.getFrame(8).paintFrame(g, Global.halfScrW, Global.halfScrH);
				fmanniu.getFrame(14).paintFrame(g,fmanniuArea[0].x+fmanniuArea[0].width/2, fmanniuArea[0].y+fmanniuArea[0].height/2);
			if(!ConstData.isOpenMusic){
				fmanniu.getFrame(10).paintFrame(g, Global.halfScrW, Global.halfScrH);
			}
				// Pressed entries are highlighted with frame 13-anniuNum (1 gives 12, 4 gives 9).
				// Music (3) is skipped, since frame 10 already marks music as off.
				if(anniuNum>0){
					if(anniuNum!=3)
					fmanniu.getFrame(13-anniuNum).paintFrame(g, Global.halfScrW, Global.halfScrH);						
				}
				break;
			case 2:
				fmanniu.getFrame(13).paintFrame(g,fmanniuArea[0].x+fmanniuArea[0].width/2, fmanniuArea[0].y+fmanniuArea[0].height/2);
				fmanniu.paint(g, Global.halfScrW, Global.halfScrH);
				break;
			}	
			if(isHelp){				
				g.drawImage(helpBg,0,0,0);
				g.drawImage(help, 0, 0, 0);
			}		
			if(isAbout){
				drawAbout(g);
			}
						
		} else if(state == STORY) {

			drawStory(g);
		}
        // Achievement notices are drawn over both the cover and the story.
        ach.draw(g);
	}

	boolean isFirstEnter;
	/**
	 * Advances the story inside paint, using storyScale as alpha. In STEPIN the image fades in by
	 * addScale; reaching 1 resets the alpha to 0 and enters STEPSHOWSTR, where the captions fade
	 * in and clamp at 1. A negative addScale, set by pointerReleased after the last slide, makes
	 * the alpha drop below 0. That wraps storyIndex past the end, which resets it to 0 and
	 * switches to the map scene.
	 */
	private void drawStory(Graphics g) {

		int h = 650;
		if (storyStep == STEPIN || storyStep == STEPSHOWSTR
				|| storyStep == STEPOUT) {

			if (storyStep == STEPIN || storyStep == STEPOUT) {
				g.setColor(1, 1, 1, storyScale);
				storyScale += addScale;
				if (storyScale >= 1) {
					storyScale = 0;
					storyStep = STEPSHOWSTR;
				} else if (storyScale <= 0) {
					storyScale = 0;
					storyStep = STEPIN;
					addScale = -addScale;
					storyIndex++;
					if (storyIndex >= story.length) {
						storyIndex = 0;
						game.setCurrSys(game.magicMap,-1,true,true,false);
					}
				}
			}

			g.drawImage(story[storyIndex], 0, 0, 0);
			// Restores an opaque tint so that later drawing is not faded.
			g.setColor(1, 1, 1, 1);

		}

		if (storyStep == STEPSHOWSTR || storyStep == STEPOUT) {
			ConstData.gameFont.setColor(1, 1, 1, storyScale);// 颜色
			ConstData.gameFont.setScale(1);
			for (int i = 0; i < ConstData.storyStr[storyIndex].length; i++) {
				ConstData.gameFont.drawMultiLine(g, ConstData.storyStr[storyIndex][i], 0, h - i
						* 80, Global.scrWidth, BitmapFont.HAlignment.CENTER);
			}
			// At 0.02 per frame, the captions reach full opacity after 50 frames.
			storyScale += addScale;
			if (storyScale >= 1) {
				storyScale = 1;
			}

		}
	}
	private int shockTime = 0;
	private float moveOffX;
	private float moveOffY;
	private boolean isShock = false;
	public void setShock(int timer) {
		this.shockTime = timer;
		isShock = true;

	}
	/**
	 * The offset alternates by 10 each tick. With setShock(10), ticks 9, 8, 7 and onward give +10,
	 * 0, +10. The tick where shockTime hits -1 still moves by 10, then zeroes both offsets and
	 * stops.
	 */
	public void sceneShock() {
		if (isShock) {
			shockTime--;
			if (shockTime % 2 == 0) {
				moveOffX -= 10f;
				moveOffY -= 10f;
			} else {
				moveOffX += 10f;
				moveOffY += 10f;
			}
			if (shockTime < 0) {
				isShock = false;
				moveOffX = 0;
				moveOffY = 0;
			}
		}
	}
	
	/**
	 * Draw order sets the layering: background, stars, zoomed title and frame 8 follow the shake
	 * offsets, while frames 3, 2 and the start button stay fixed. The button shows frame 6 while
	 * pressed.
	 */
	public void drawCover(Graphics g) {
		cover.getFrame(0).paintFrame(g, Global.halfScrW+moveOffX, Global.halfScrH+moveOffY);
		drawStar(g);
		cover.getFrame(1).paintFrame(g, coverArea[0].centerX()+moveOffX,
				coverArea[0].centerY()+moveOffY, 0, coverScale, coverScale);
		cover.getFrame(8).paintFrame(g, Global.halfScrW+moveOffX, Global.halfScrH+moveOffY);

		g.setColor(1, 1, 1, 1);
		cover.getFrame(3).paintFrame(g, coverArea[2].centerX(),
				coverArea[2].centerY());

		g.setColor(1, 1, 1, 1);
		cover.getFrame(4).paintFrame(g, coverArea[3].centerX() + offX,
				coverArea[3].centerY() + offY);

		cover.getFrame(2).paintFrame(g, coverArea[1].centerX(),
				coverArea[1].centerY());

		if (select) {
			cover.getFrame(6).paintFrame(g, coverArea[4].centerX(),
					coverArea[4].centerY());
		} else {
			cover.getFrame(5).paintFrame(g, coverArea[4].centerX(),
					coverArea[4].centerY());
		}

	}

	/**
	 * Number of falling stars; the star arrays are allocated with this length.
	 */
	private int num = 5;
	private void starClear() {
		starX = null;
		starY = null;
		arriveY = null;
		speed = null;
		timer = null;
		moveSpeed = null;
	}

	private void starInit() {

		starX = new float[num];
		starY = new float[num];
		arriveY = new float[num];
		speed = new Tool.Speed[num];
		timer = new int[num];
		moveSpeed = new float[num];

		for (int i = 0; i < num; i++) {
			moveSpeed[i] = Tool.getRandomIn(6,10);
			starX[i] = Tool.getRandomIn(Global.halfScrW, Global.halfScrW*3);
			starY[i] = -Global.scrHeight/6;
			starY[i] = 0;
			speed[i] = Tool.getSpeed(starX[i], starY[i], 50, moveSpeed[i]);
			// Random wait, in frames, before the star starts falling.
			timer[i] = Tool.getRandomIn(0, 180);
			arriveY[i] = Tool.getRandomIn(Global.scrHeight / 4,
					Global.scrHeight / 2);
		}
	}

	/**
	 * A star waits until its timer goes negative. It then gains addSpeed each frame, has its
	 * velocity recomputed, and is drawn rotated by its heading plus angleOff. Once below arriveY,
	 * it respawns above the screen with a new speed, delay and target.
	 */
	private void drawStar(Graphics g) {
		for (int i = 0; i < num; i++) {
			if (timer[i] < 0) {
				moveSpeed[i] += addSpeed;
				speed[i] = Tool.getSpeed(starX[i], starY[i], 50, moveSpeed[i]);
				starX[i] += speed[i].speedX;
				starY[i] += speed[i].speedY;
				cover.getFrame(7).paintFrame(
						g, starX[i], starY[i], (float)(speed[i].angle + angleOff), 1,
						1);
				if (starY[i] > arriveY[i]) {
					moveSpeed[i] = Tool.getRandomIn(6,10);
					starX[i] = Tool.getRandomIn(Global.halfScrW, Global.halfScrW*3);
					starY[i] = -Global.scrHeight / 6;
					speed[i] = Tool.getSpeed(starX[i], starY[i], 50, moveSpeed[i]);
					timer[i] = Tool.getRandomIn(0, 180);
					arriveY[i] = Tool.getRandomIn(Global.scrHeight / 4,
							Global.scrHeight / 2);
				}

			} else {
				timer[i]--;
			}

		}

	}

	private final int STEPIN = 0;
	private final int STEPSHOWSTR = 1;
	private final int STEPOUT = 2;
	private int storyStep;
	private float addScale = 0.02f;
	float achNum2;
	/** 
	 * 设置魔法等级
	 */
	public void setMagicLevel() {
		if(ConstData.openLv>=15){
			achNum1 = achNum2 = 0;
			for(int i = 0;i<ConstData.skillLev.length;i++){
				if(ConstData.skillLev[i]==2){
					achNum1++;
				}else if(ConstData.skillLev[i]==3){
					achNum2++;
				}
			}
			//进阶
			if(achNum1==5){
				ConstData.setMagicLevel(6);
			}else if(achNum1==3){
				ConstData.setMagicLevel(5);
			}else if(achNum1==1){
				ConstData.setMagicLevel(4);
			}
			//升级
			if(achNum2==9){
				ConstData.setMagicLevel(9);
			}else if(achNum2==7){
				ConstData.setMagicLevel(8);
			}else if(achNum2==5){
				ConstData.setMagicLevel(7);
			}
		}else {
			if(ConstData.openLv>=9){
				ConstData.setMagicLevel(2);
			}else if(ConstData.openLv>=5){
				ConstData.setMagicLevel(1);
			}else {
				ConstData.setMagicLevel(0);
			}
		}
		
		ach.setAch(ConstData.getMagicLevel());
		
		MagicStormMain.instance.data.save();
	}
	

	
	public void paintDialog(Graphics g) {
		
	}

	@Override
	public void load(DataInputStream din) throws IOException {		
		
		
	}

	@Override
	public void save(DataBase dataBase) {
		
		
	}
	@Override
	public void pointerDragged(float x, float y,int pointer) {
		// Only the open menu tracks dragging. Leaving all entries keeps the last one hovered.
		if(state == COVER&& !isHelp&& !isAbout){	
			switch (isShow) {
			case 1:
				for (int i = 1; i <= 4; i++) {
					if (Tool.inside(x, y, fmanniuArea[i])) {
						anniuNum = i;
					}
				}
				break;
			}
		}
			}

	@Override
	public void pointerPressed(float x, float y,int pointer) {	
		if(state == COVER&& !isHelp&& !isAbout){	
		// The start button needs both a press and a release inside it.
		if (Tool.inside(x,y, coverArea[4])) {
			select = true;
		}
		switch (isShow) {
		case 1:
			for (int i = 1; i <= 4; i++) {
				if (Tool.inside(x, y, fmanniuArea[i])) {
					anniuNum = i;
				}
			}
			break;
		}

		}
		
	}

	@Override
	public void pointerReleased(float x, float y ,int pointer) {
		
		
		if(state == COVER){	
			// Any tap closes an open help or about overlay and does nothing else.
			if(isHelp){
				isHelp = false;
			}else if(isAbout){
				//关闭关于
				isAbout = false;
			}else {
			if (Tool.inside(x, y, coverArea[4])) {
				if(select){
					// Level 1 plays the story first; otherwise the world scene is opened.
					if(ConstData.openLv==1){
						state = STORY;
					}else {					
						game.setCurrSys(game.worldCover,-1,true,true,false);
				}
				}
			
			}
		select = false;
		
		if(Tool.inside(x, y, Global.scrWidth-moregame.getWidth(), 0, moregame.getWidth(), moregame.getHeight())&&Tool.inside(x, y, Global.scrWidth-moregame.getWidth(), 0, moregame.getWidth(), Global.scrWidth-moregame.getHeight())){
			
			MagicStormMain.instance.data.moreGame();
		}
		switch (isShow) {
		case 1:
			// Tapping the toggle starts the closing action 1. The entry chosen by press or drag is
			// still applied below.
			if(Tool.inside(x, y, fmanniuArea[0])){				
				isShow = 2;
				fmanniu.setAction(1, 1);
				
			}
			switch(anniuNum){
			case 1://帮助
				//显示帮助
				help = Tool.getImage(Sys.texturePacker, "底图1", "help"); 
				helpBg= Tool.getImage(Sys.texturePacker, "helpBg", "helpBg"); 
				isHelp = true;
				break;
			case 2://关于
				//显示关于
				isAbout = true;
				break;
			case 3://音乐
				if(ConstData.isOpenMusic){
					ConstData.isOpenMusic = false;
					MusicPlayer.pause();
				}else {
					ConstData.isOpenMusic = true;
					MusicPlayer.play(MagicStormMap.musicType);
				}
				break;
			case 4://退出游戏
				MagicStormMain.instance.data.ExitGame();
				break;
			}
			anniuNum = -1;
			break;
		case -1:
			// The closed toggle opens the menu by playing action 0.
			if(Tool.inside(x, y, fmanniuArea[0])){
				isShow = 0;
				fmanniu.setAction(0, 1);

			}
			break;
		}
	
	}
		}else if(state == STORY){
			// The first tap jumps the current fade to full. The next tap moves to the following
			// slide. Past the last slide, the index clamps and addScale turns negative, so
			// drawStory leaves the story.
			if (storyScale != 1) {
				storyScale = 1;
			} else {
				storyScale = 0;
				storyStep = STEPIN;
				addScale = Math.abs(addScale);
				storyIndex++;
				if (storyIndex >= story.length) {
					storyIndex = story.length-1;
					addScale = -Math.abs(addScale);
				}
			}
			
			}
		}

	@Override
	public void pause() {
		
	}


	@Override
	public void resume() {
		
	}

	@Override
	public void keyDown(int keyCode) {
		
	}

	@Override
	public void keyTyped(char character) {
		
	}

	@Override
	public void keyUp(int keyCode) {
		
	}

}
