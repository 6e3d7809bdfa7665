/*
 * Runs the skill-tree screen and its achievement list, switching between them through state. init
 * loads every image and animation through loadRes. After that, logic advances the line-growth,
 * icon-pulse and magic-circle animations each frame, and paint draws the screen that state selects
 * plus the tutorial overlays, skill dialogs and shop. Input is split across two calls:
 * pointerPressed records the drag origin, steps the tutorials and hit-tests buttons into held
 * flags, selectSkill and data. pointerReleased then acts on those flags, upgrading a skill,
 * closing a dialog or leaving for the world or battle screen. Progress, money, levels and tutorial
 * flags live in ConstData statics shared with the rest of the game, and freeRes releases what
 * loadRes allocated.
 */
package com.nortator.magicstorm;

import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.nortator.magicstorm.map.MagicStormMap;

import framework.BaseSystem;
import framework.Global;
import framework.Sys;
import framework.animation.CollisionArea;
import framework.animation.Playerr;
import framework.util.Tool;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MagicStormSkillCover extends BaseSystem{

	/**
	 * Values for state. init holds state at -1 while loading, so paint draws neither screen during
	 * that time.
	 */
	private static final int SKILL = 0;
	private static final int ACH = 1;
	private int state;
	/**
	 * The first ten slots hold the achieved images for ConstData.magicianStr entries, and slots
	 * 10–19 hold grayscale versions of the same entries. drawAch picks between them by
	 * ConstData.magicianSelect.
	 */
	private Image[] magician = new Image[10 * 2];
	/**
	 * Twenty coloured images, then twenty grayscale ones, indexed i and i + 20 for
	 * ConstData.skillStr. levAch below uses the same layout for ConstData.levStr.
	 */
	private Image[] skillAch = new Image[20 * 2];
	private Image[] levAch = new Image[20 * 2];
	private Playerr ach;
	/**
	 * Static and public, so the shop-open flag set on release is shared across instances. While it
	 * is true, presses are ignored here and releases go to MagicStormMap's shop handler.
	 */
	public static boolean isShop = false;
	/**
	 * Loaded lazily on the first paint with isShop set, not in loadRes.
	 */
	private Image shop;
	private Image back;
	
	private Image moneyImg;
	/**
	 * isDialog is the detail dialog for an unlocked skill, with its upgrade button. isDialog2 is
	 * the info dialog for a locked skill or for entries 9–12. Either one blocks the icon hit
	 * tests.
	 */
	private boolean isDialog = false;
	private boolean isDialog2 = false;
	/**
	 * Index into skillHelpStr, skillIcon, ConstData.skillLev and ConstData.skillOpenLimit. Values
	 * 0–8 are skills and 9–12 are info-only entries.
	 */
	private int selectSkill = 0;
	/**
	 * Texture keys loaded into skillCover at the same index, so the code refers to pictures by
	 * position. Slots 1–3, 13–15 and 18–20 are the skill icons, 29–31 the connecting lines, 32–41
	 * the images chosen by ConstData.getMagicLevel() + 32, 42 the shop button and 43 the
	 * achievement button.
	 */
	private String[] skillStr = {"IPAD底图2去掉框", "冰1", "冰2", "冰3", "冰", "冰元素", "大招框", "底图", "底图小框体", "发光1", "法阵",
										"关闭按钮2", "关闭按钮", "火1", "火2", "火3", "火", "火元素", "雷1", "雷2", "雷3", "雷", "雷元素",
										"连接线连接星星", "升级1", "升级2", "移动的光效", "元素动画框", "元素矿体", "冰线", "火线", "雷线",
										"chenghao1", "chenghao2", "chenghao3", "chenghao4", "chenghao5","chenghao6", "chenghao7", "chenghao8","chenghao9", "chenghao10",
										"商城", "成就", "钱框"};
	private Image[] skillCover = new Image[skillStr.length];
	/**
	 * Each entry holds a name, a cost line, a description, then the stat labels paint shows. Label
	 * 3 pairs with data row 0 and label 4 with row 2, because row 1 holds the upgrade price;
	 * labels 5 to 7 pair with rows 3 to 5. Entries 9–12 have only a name and a text, which is why
	 * paint reads index 2 only for selectSkill below 9.
	 */
	private static String[][] skillHelpStr = {{"绝对零度", "消耗元素：冰元素*2+ 火元素*1", "冰系魔法阵，在持续时间内对进入其内的怪物进行分段攻击，并有几率使怪物冰冻，魔法阵持续一段时间后消失", "攻击", "效果范围", "冰冻时间", "攻击间隔", "持续时间"},
											{"霜之哀伤", "消耗元素：冰元素*2+ 雷元素*1", "从天而降一道冰箭，落在地上后向四周扩散，对怪进行冰冻，解冻时对怪造成伤害，伤害数值从中心位置向四周递减", "攻击", "效果范围", "冰冻时间", "冰冻几率"},
											{"冰之雨", "消耗元素：冰元素*3", "从天而降数道冰箭，对范围内的怪物造成均衡伤害；附带寒气效果，携带该效果的怪下次受到火系技能伤害为原来的1.5倍", "攻击", "效果范围", "寒气时间", "寒气几率", "攻击次数"},
											{"炙焰领域", "消耗元素：火元素*2+ 雷元素*1", "火系魔法阵，在持续时间内对进入其内的怪进行分段攻击，并有几率使怪物燃烧，魔法阵持续一段时间后消失", "攻击", "效果范围", "燃烧时间", "攻击间隔", "持续时间"},
											{"火墙", "消耗元素：火元素*2+ 冰元素*1", "点击技能之后，在场景里滑动手指，火焰会随着手指的滑动出现，火墙会对进入其中的怪物进行持续攻击，并有几率让其燃烧。", "攻击", "效果范围","持续时间", "燃烧几率", "燃烧时间"},	
											{"山崩地裂", "消耗元素：火元素*3", "地面崩裂，喷射出大量火焰，对范围内怪物造成大量伤害，并有几率为怪附加灼热状态，携带该效果的怪下次受到雷系伤害为原来的1.5倍", "攻击", "效果范围", "灼热时间", "灼热几率", "攻击次数"},	
											{"雷域", "消耗元素：雷元素*2+ 冰元素*1", "雷系魔法阵，在持续时间内对进入其内的怪物进行持续攻击，并有几率使怪物麻痹，魔法阵持续一段时间后消失", "攻击", "效果范围","麻痹时间", "麻痹几率", "持续时间"},
											{"雷罚", "消耗元素：雷元素*2+ 火元素*1", "从天而降一道雷霆，对怪物造成大量伤害，伤害从中心向四周递减，并有几率赋予怪物麻痹效果", "攻击", "效果范围", "麻痹时间", "麻痹几率"},	
											{"神罚", "消耗元素：雷元素*3", "范围区域内降下数道雷霆，对其内的怪物造成数次伤害，并有几率给予怪物麻痹效果，携带该效果的怪下次受到冰系技能伤害为原来的1.5倍", "攻击", "效果范围", "痉挛时间", "痉挛几率", "攻击次数"},
											{"基础元素冰", "游离在天地之间冷傲的冰之元素，被魔法师掌控之后可化成冰之元素塔，单独3个或是和其他元素相组合，可以组成不同形态的技能"},
											{"基础元素火", "游离在天地之间暴烈的火之元素，被魔法师掌控之后可化成火之元素塔，单独3个或是和其他元素相组合，可以组成不同形态的技能"},
											{"基础元素雷", "游离在天地之间神秘的雷之元素，被魔法师掌控之后可化成雷之元素塔，单独3个或是和其他元素相组合，可以组成不同形态的技能"},
											{"魔法风暴", "冷却时间60s, 引爆游离在天地间的元素，使之发生大爆炸，攻击全屏内的怪物"}
												
											};
	
	
	/**
	 * Target growth for each of the three lines in each of the ten line groups drawn by drawSkill.
	 * renderSkill stops a line at this value, so most lines of groups 2 and 8 grow to 1.2 while
	 * the rest stop at 1.
	 */
	private static final float[][] maxScale = {{1f,1f,1f},{1f,1f,1f},{1.2f,1.2f,1.2f},
										   {1f,1f,1f},{1f,1f,1f},{1f,1f,1f},{1f,1f,1f},{1f,1f,1f},{1.2f,1.2f,1f},{1f,1f,1f}};
	
	/**
	 * Icon positions as offsets from the screen centre, indexed by skill. The same offsets place
	 * the icon, its stars and its 70×70 hit box.
	 */
	private static final float[][] skillIcon = {{-20,-133}, {-94,53}, {-230,-133}, {115,133}, {-21,-43}, {185,-133}, {65,53}, {-146,133} ,{-24,239} };

	/**
	 * Offsets from the screen centre of the four info targets. pointerPressed tests a 70×70 box
	 * centred on each and maps them, in order, to selectSkill 9–12.
	 */
	private static final float[][] element = {{-132,-25}, {138,-25}, {0,165}, {0,65}};

	/**
	 * Built by getCollisionAreasData from frame 0 of the achievement sprite. Slots 0–2 are the
	 * three tabs and slot 3 is the back button.
	 */
	private CollisionArea[] achArea;
	
	private static final float ACHX = 200;
	/**
	 * Row layout of the achievement list. Row i is drawn at ACHY + i * ACHH + achStrOff, so with
	 * no scroll row 3 sits at 135 + 300 = 435.
	 */
	private static final float ACHY = 135;
	private static final float ACHH = 100;
	/**
	 * Upper bound of achStrOff, with a lower bound for each tab. The first tab has ten rows and
	 * the others twenty, hence the deeper limit for tabs 1 and 2.
	 */
	private static final float MAXACHOFF = 80;
	private static final float[] MINACHOFF = {-460,-1410,-1410};
	
	/**
	 * Last pointer position during a drag. A value of -1 in lastPointX means no drag origin is
	 * stored.
	 */
	private float lastPointX;
	private float lastPointY;
	
	private float achStrOff;
	
	/**
	 * Vertical nudge per tab. The selected tab gets -3 and the others 5, so the selected one is
	 * drawn 8 px higher.
	 */
	private float[] achOff = {-3, 5, 5};
	
	/**
	 * Current achievement tab, 0–2. It chooses both the highlighted tab frame and the list drawAch
	 * shows.
	 */
	private int achSelect = 0; 
	
	private Image star;
	/**
	 * Alpha used to pulse or blink an icon, moved between 0 and 1 by renderSkill.
	 */
	private float scale;
	
	/**
	 * Skill icon currently pulsing as its line group finishes. It is -1 until changeIndex first
	 * sets it.
	 */
	private int iconIndex = -1;
	
	/**
	 * Current growth of each line, in ten groups of three. renderSkill raises the values towards
	 * maxScale, and drawSkill passes them to the line images.
	 */
	private float[][] skillScale = new float[10][3];

	/**
	 * Held state of the achievement back button. It is set on press and cleared on any release.
	 */
	private boolean isAchSelect;
	
	private Image[] startImg = new Image[2];
	private Image[] backImage = new Image[2];
	
	/**
	 * Set to 1 while the start or back button is held. The value is both the image index for those
	 * buttons and the trigger checked on release.
	 */
	private int selectStart = 0;
	private int selectBack = 0;
	
	/**
	 * Progress through whichever tutorial is active: 0 and 1 are shown pages, and 2 means
	 * finished. Both tutorials share it, and only init resets it, so once one tutorial finishes
	 * the other begins only after init runs again.
	 */
	private int teachStep = 0;
	private Playerr[] towerAnim = new Playerr[3];
	private Playerr finger;
	private Image focus;
	private Image tip;
	/**
	 * Price of the next level of the selected skill, read from row 1 of its data table.
	 */
	private int skillMoney;
	
	@Override
	public void init() {
		state = -1;
		loadRes();
		state = SKILL;
		teachStep = 0;
	}

	@Override
	public void getCollisionAreasData() {
		achArea = ach.getFrame(0).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
	}
	
	/**
	 * Creates every image and animation that freeRes releases. It also resets the dialog, button
	 * and animation state, so each entry to the screen restarts the line animation at group 0.
	 */
	public void loadRes() {
		// Three players of the same sprite, each set to a different action, one per tower drawn in
		// drawSkill.
		towerAnim[0] = new Playerr(Sys.spriteRoot+"yuansuqiu","yuansuqiu");
		towerAnim[0].setAction(0, -1);
		towerAnim[1] = new Playerr(Sys.spriteRoot+"yuansuqiu","yuansuqiu");
		towerAnim[1].setAction(1, -1);
		towerAnim[2] = new Playerr(Sys.spriteRoot+"yuansuqiu","yuansuqiu");
		towerAnim[2].setAction(2, -1);
		
		ach = new Playerr(Sys.spriteRoot+"UI-chengjiu","UI-chengjiu", true);
		
		// Each pass fills slot i with the achieved texture and the matching slot in the second
		// half with the grayscale texture.
		for (int i = 0; i < magician.length / 2; i++) {
			magician[i] = Tool.getImage(Sys.texturePacker, ConstData.magicianStr[i][0], "achievement");
			magician[i + 10] = Tool.getImage(Sys.texturePacker, ConstData.magicianStr[i][0], "achievementBW");
		}
		
		for (int i = 0; i < skillAch.length / 2; i++) {
			skillAch[i] = Tool.getImage(Sys.texturePacker, ConstData.skillStr[i][0], "achievement");
			skillAch[i + 20] = Tool.getImage(Sys.texturePacker, ConstData.skillStr[i][0], "achievementBW");
		}
		
		for (int i = 0; i < levAch.length / 2; i++) {
			levAch[i] = Tool.getImage(Sys.texturePacker, ConstData.levStr[i][0], "achievement");
			levAch[i + 20] = Tool.getImage(Sys.texturePacker, ConstData.levStr[i][0], "achievementBW");
		}
		
		moneyImg = Tool.getImage(Sys.texturePacker, "Money", "Money");
		
		for (int i = 0; i < skillCover.length; i++) {
			skillCover[i] = Tool.getImage(Sys.texturePacker, skillStr[i], "skillCover");
		}
		// Clears all line growth so renderSkill starts every group from zero.
		for (int i = 0; i < skillScale.length; i++) {
			for (int j = 0; j < skillScale[0].length; j++) {
				skillScale[i][j] = 0;
			}
		}
		star = Tool.getImage(Sys.texturePacker, "jineng18", "star");
		isDialog = false;
		isDialog2 = false;
		scale = 1;
		startImg[0] = Tool.getImage(Sys.texturePacker, "jineng16", "BS");
		startImg[1] = Tool.getImage(Sys.texturePacker, "jineng17", "BS");
		backImage[0] = Tool.getImage(Sys.texturePacker, "jineng14", "BS");
		backImage[1] = Tool.getImage(Sys.texturePacker, "jineng15", "BS");
		selectStart = 0;
		selectBack = 0;
		
		finger = new Playerr(Sys.spriteRoot+"shou","shou");
		focus = Tool.getImage(Sys.texturePacker, "focus", "focus");
		tip = Tool.getImage(Sys.texturePacker, "tip", "tip");
		
		// Restarts the pulse and line sequence at group 0 with no icon pulsing.
		iconIndex = -1;
		isCloseSkill = false;
		isAddLev = false;
		
		startIndex = 0;
		addFaZhen = false;
		isAdd = false;
		skillCount = 0;
	}
	
	@Override
	public void clear() {
		freeRes();
	}
	
	/**
	 * Releases what loadRes created. It also clears ConstData.worldSelectIndex, so a later start
	 * from this screen advances selectLv by one instead of jumping to a chosen world.
	 */
	public void freeRes() {
		towerAnim[0].clear();
		towerAnim[1].clear();
		towerAnim[2].clear();
		
		ach.clear();
		
		for (int i = 0; i < magician.length / 2; i++) {
			magician[i].clearPack();
			magician[i + 10].clearPack();
		}
		
		for (int i = 0; i < skillAch.length / 2; i++) {
			skillAch[i].clearPack();
			skillAch[i + 20].clearPack();
		}
		
		for (int i = 0; i < levAch.length / 2; i++) {
			levAch[i].clearPack();
			levAch[i + 20].clearPack();
		}
		
		moneyImg.clearPack();
		
		for (int i = 0; i < skillCover.length; i++) {
			skillCover[i].clearPack();
		}
		
		star.clearPack();
		startImg[0].clearPack();
		startImg[1].clearPack();
		backImage[0].clearPack();
		backImage[1].clearPack();
		finger.clear();
		focus.clearPack();
		
		tip.clearPack();
		ConstData.worldSelectIndex = -1;
	}
	
	/**
	 * Draws the panel and the three tabs, the selected tab using its highlighted frame. It then
	 * draws the rows of the chosen list inside a clip, and finally frame 2 and the back button
	 * over the list. The tabs are drawn in the order 2, 1, 0, so tab 0 lands on top where they
	 * overlap.
	 */
	private void drawAch(Graphics g) {
		ach.getFrame(0).paintFrame(g);
		
		if (achSelect == 2) {
			ach.getFrame(8).paintFrame(g, achArea[2].centerX(), achArea[2].centerY() + achOff[2]);
		} else {
			ach.getFrame(5).paintFrame(g, achArea[2].centerX(), achArea[2].centerY() + achOff[2]);
		}
		
		if (achSelect == 1) {
			ach.getFrame(7).paintFrame(g, achArea[1].centerX(), achArea[1].centerY() + achOff[1]);
		} else {
			ach.getFrame(4).paintFrame(g, achArea[1].centerX(), achArea[1].centerY() + achOff[1]);
		}
		
		if (achSelect == 0) {
			ach.getFrame(6).paintFrame(g, achArea[0].centerX(), achArea[0].centerY() + achOff[0]);
		} else {
			ach.getFrame(3).paintFrame(g, achArea[0].centerX(), achArea[0].centerY() + achOff[0]);
		}
		
		// Clips the rows to y 155–770 so scrolled rows disappear under the header and footer.
		// clipBack must come before the overlay frames are drawn.
		g.setClip(0, 155, Global.scrWidth, 615);
		
		if (achSelect == 0) {
			// Each row draws a background frame, then the coloured image if the achievement is
			// unlocked or the grayscale one otherwise, then a title and a description. Text y is
			// given as scrHeight minus the row y, because the font counts from the bottom. The
			// title sits 30 px above the row centre and the description 5 px below it.
			for (int i = 0; i < magician.length / 2; i++) {
				ach.getFrame(1).paintFrame(g, Global.halfScrW + 50 , ACHY + i * ACHH + achStrOff);
				if (ConstData.magicianSelect[i]) {
					g.drawImage(magician[i], 120, ACHY + i * ACHH + achStrOff, 3);
				} else {
					g.drawImage(magician[i + 10], 120, ACHY + i * ACHH + achStrOff, 3);
				} 
				
				ConstData.gameFont.setColor(1, 0, 0, 1);
				ConstData.gameFont.setScale(1);
				ConstData.gameFont.drawWrapped(g, ConstData.magicianStr[i][0], 160, Global.scrHeight - (ACHY + i * ACHH + achStrOff - 30), 300, HAlignment.LEFT);
				ConstData.gameFont.setColor(0, 0, 0, 1);
				ConstData.gameFont.setScale(.8f);
				ConstData.gameFont.drawWrapped(g, ConstData.magicianStr[i][1], 160, Global.scrHeight - (ACHY + i * ACHH + achStrOff + 5), 320, HAlignment.LEFT);
			}
		} else if (achSelect == 1) {
			// Same row layout as the magician tab, with the image and text 20 px further left and
			// a smaller, wider description.
			for (int i = 0; i < skillAch.length / 2; i++) {
				ach.getFrame(1).paintFrame(g, Global.halfScrW + 50 , ACHY + i * ACHH + achStrOff);
				if (ConstData.skillSelect[i]) {
					g.drawImage(skillAch[i], 100, ACHY + i * ACHH + achStrOff, 3);
				} else {
					g.drawImage(skillAch[i + 20], 100, ACHY + i * ACHH + achStrOff, 3);
				} 
				ConstData.gameFont.setColor(1, 0, 0, 1);
				ConstData.gameFont.setScale(1);
				ConstData.gameFont.drawWrapped(g, ConstData.skillStr[i][0], 140, Global.scrHeight - (ACHY + i * ACHH + achStrOff - 30), 300, HAlignment.LEFT);
				ConstData.gameFont.setColor(0, 0, 0, 1);
				ConstData.gameFont.setScale(.7f);
				ConstData.gameFont.drawWrapped(g, ConstData.skillStr[i][1], 140, Global.scrHeight - (ACHY + i * ACHH + achStrOff + 5), 400, HAlignment.LEFT);
			}
		} else {
			for (int i = 0; i < levAch.length / 2; i++) {
				ach.getFrame(1).paintFrame(g, Global.halfScrW + 50 , ACHY + i * ACHH + achStrOff);
				if (ConstData.levSelect[i]) {
					g.drawImage(levAch[i], 120, ACHY + i * ACHH + achStrOff, 3);
				} else {
					g.drawImage(levAch[i + 20], 120, ACHY + i * ACHH + achStrOff, 3);
				} 
				ConstData.gameFont.setColor(1, 0, 0, 1);
				ConstData.gameFont.setScale(1);
				ConstData.gameFont.drawWrapped(g, ConstData.levStr[i][0], 180, Global.scrHeight - (ACHY + i * ACHH + achStrOff - 30), 300, HAlignment.LEFT);
				ConstData.gameFont.setColor(0, 0, 0, 1);
				ConstData.gameFont.setScale(.8f);
				ConstData.gameFont.drawWrapped(g, ConstData.levStr[i][1], 180, Global.scrHeight - (ACHY + i * ACHH + achStrOff + 5), 400, HAlignment.LEFT);
			}
		}
		
		g.clipBack();
		// Frame 2 is painted after the clip is lifted, so it covers rows scrolled past the list
		// edges.
		ach.getFrame(2).paintFrame(g);
		
		// Frame 10 is shown while the back button is held, frame 9 otherwise.
		if (isAchSelect) {
			ach.getFrame(10).paintFrame(g, achArea[3].centerX() + 20, achArea[3].centerY() + 10);
		} else {
			ach.getFrame(9).paintFrame(g, achArea[3].centerX() + 20, achArea[3].centerY() + 10);
		}
	}
	
	/**
	 * Line group that renderSkill is animating, 0–9. changeIndex maps it to the icon that group
	 * leads to.
	 */
	private int startIndex = 0;
	
	/**
	 * Growth of a line per frame. At 0.01 a line reaches 1 in about 100 frames and 1.2 in about
	 * 120.
	 */
	private float addScale = .01f;
	
	/**
	 * Alpha of the magic circle, swinging between 0.3 and 1 by 0.02 per frame, about 35 frames
	 * each way. addFaZhen gives the direction.
	 */
	private float faZhenscale = .3f;
	private boolean addFaZhen = false;
	
	/**
	 * Maps line groups 1–9 to the skill icon each one ends at; for example, group 1 maps to icon 2
	 * and group 9 to icon 8. Group 0 and any other value leave iconIndex unchanged, so after
	 * startIndex wraps, the previous icon stays set until group 1 begins.
	 */
	private void changeIndex() {
		if (startIndex == 1) {
			iconIndex = 2;
		} else if (startIndex == 2) {
			iconIndex = 0;
		} else if (startIndex == 3) {
			iconIndex = 5;
		} else if (startIndex == 4) {
			iconIndex = 4;
		} else if (startIndex == 5) {
			iconIndex = 1;
		} else if (startIndex == 6) {
			iconIndex = 6;
		} else if (startIndex == 7) {
			iconIndex = 7;
		} else if (startIndex == 8) {
			iconIndex = 3;
		} else if (startIndex == 9) {
			iconIndex = 8;
		} 
	}
	
	/**
	 * Paints the tree back to front: background, title, money, shop and achievement buttons, magic
	 * circle, lines, element frames, towers, skill icons with stars, then the start and back
	 * buttons. Everything is placed relative to the screen centre except the money text and the
	 * bottom buttons.
	 */
	public void drawSkill(Graphics g) {
		g.drawImage(skillCover[0], Global.halfScrW + 1, Global.halfScrH + 1, 3);
		// Title image chosen by magic level, counting from slot 32.
		g.drawImage(skillCover[ConstData.getMagicLevel()+32], Global.halfScrW + 100, Global.halfScrH - 330, 3);
		ConstData.gameFont.setColor(1, 1, 1, 1);
		ConstData.gameFont.setScale(1);
		ConstData.gameFont.drawWrapped(g, ConstData.getMoney() + "", 270, 700, 200, HAlignment.CENTER);
		g.drawImage(skillCover[42], Global.halfScrW + 160, Global.halfScrH - 220, 3);
		g.drawImage(skillCover[43], Global.halfScrW + 60, Global.halfScrH - 220, 3);
		
		// Only the circle uses the faZhenscale alpha. The colour is reset right after so later
		// images draw opaque.
		g.setColor(1, 1, 1, faZhenscale);
		g.drawImage(skillCover[10], Global.halfScrW, Global.halfScrH + 75, 3);
		g.setColor(1, 1, 1, 1);
		
		// Each group of three lines takes its growth from skillScale[group]. A line therefore
		// stays at zero until renderSkill reaches its group, then grows towards maxScale.
		g.drawImage(skillCover[29], Global.halfScrW - 20, Global.halfScrH + 35, 4, 1, skillScale[0][0], -116);
		g.drawImage(skillCover[30], Global.halfScrW + 15, Global.halfScrH + 40, 4, 1, skillScale[0][1], 115);
		g.drawImage(skillCover[31], Global.halfScrW - 2, Global.halfScrH + 70, 4, 1, skillScale[0][2], 0);
		
		g.drawImage(skillCover[29], Global.halfScrW - 154, Global.halfScrH - 20, 4, 1, skillScale[1][0], -136);
		g.drawImage(skillCover[29], Global.halfScrW - 134, Global.halfScrH - 20, 4, 1, skillScale[1][1], -136);
		g.drawImage(skillCover[29], Global.halfScrW - 114, Global.halfScrH - 20, 4, 1, skillScale[1][2], -136);
		
		g.drawImage(skillCover[29], Global.halfScrW - 115, Global.halfScrH - 48, 4, 1, skillScale[2][0], 126);
		g.drawImage(skillCover[29], Global.halfScrW - 115, Global.halfScrH - 33, 4, 1, skillScale[2][1], 126);
		g.drawImage(skillCover[30], Global.halfScrW + 105, Global.halfScrH - 53, 4, 1, skillScale[2][2], -126);
		
		g.drawImage(skillCover[30], Global.halfScrW + 130, Global.halfScrH - 33, 4, 1, skillScale[3][0], 135);
		g.drawImage(skillCover[30], Global.halfScrW + 158, Global.halfScrH - 40, 4, 1, skillScale[3][1], 135);
		g.drawImage(skillCover[30], Global.halfScrW + 155, Global.halfScrH - 15, 4, 1, skillScale[3][2], 135);
		
		g.drawImage(skillCover[29], Global.halfScrW - 100, Global.halfScrH - 20, 4, 1, skillScale[4][0], 90);
		g.drawImage(skillCover[30], Global.halfScrW + 118, Global.halfScrH - 16, 4, 1, skillScale[4][1], -90);
		g.drawImage(skillCover[30], Global.halfScrW + 118, Global.halfScrH - 30, 4, 1, skillScale[4][2], -90);
		
		g.drawImage(skillCover[29], Global.halfScrW - 128, Global.halfScrH - 10, 4, 1, skillScale[5][0], 40);
		g.drawImage(skillCover[29], Global.halfScrW - 148, Global.halfScrH - 10, 4, 1, skillScale[5][1], 40);
		g.drawImage(skillCover[31], Global.halfScrW + 22, Global.halfScrH + 180, 4, 1, skillScale[5][2], -140);
		
		g.drawImage(skillCover[30], Global.halfScrW + 138, Global.halfScrH - 20, 4, 1, skillScale[6][0], -35);
		g.drawImage(skillCover[31], Global.halfScrW + 8, Global.halfScrH + 148, 4, 1, skillScale[6][1], 140);
		g.drawImage(skillCover[31], Global.halfScrW + 30, Global.halfScrH + 143, 4, 1, skillScale[6][2], 140);
		
		g.drawImage(skillCover[29], Global.halfScrW - 138, Global.halfScrH + 18, 4, 1, skillScale[7][0], 0);
		g.drawImage(skillCover[31], Global.halfScrW - 23, Global.halfScrH + 155, 4, 1, skillScale[7][1], - 100);
		g.drawImage(skillCover[31], Global.halfScrW - 23, Global.halfScrH + 170, 4, 1, skillScale[7][2], - 100);
		
		g.drawImage(skillCover[30], Global.halfScrW + 140, Global.halfScrH + 10, 4, 1, skillScale[8][0], 0);
		g.drawImage(skillCover[30], Global.halfScrW + 130, Global.halfScrH + 10, 4, 1, skillScale[8][1], 0);
		g.drawImage(skillCover[31], Global.halfScrW + 30, Global.halfScrH + 164, 4, 1, skillScale[8][2], 100);
		
		g.drawImage(skillCover[31], Global.halfScrW + 12, Global.halfScrH + 182, 4, 1, skillScale[9][0], 0);
		g.drawImage(skillCover[31], Global.halfScrW - 2, Global.halfScrH + 182, 4, 1, skillScale[9][1], 0);
		g.drawImage(skillCover[31], Global.halfScrW - 17, Global.halfScrH + 182, 4, 1, skillScale[9][2], 0);
		
		g.drawImage(skillCover[4], Global.halfScrW - 215, Global.halfScrH - 110, 3);
		g.drawImage(skillCover[4], Global.halfScrW - 5, Global.halfScrH - 110, 3);
		g.drawImage(skillCover[16], Global.halfScrW + 200, Global.halfScrH - 110, 3);
		
		g.drawImage(skillCover[28], Global.halfScrW - 135, Global.halfScrH - 20, 3);
		g.drawImage(skillCover[16], Global.halfScrW - 5, Global.halfScrH - 20, 3);
		g.drawImage(skillCover[28], Global.halfScrW + 135, Global.halfScrH - 20, 3);
		
		g.drawImage(skillCover[9], Global.halfScrW, Global.halfScrH + 60, 3);
		g.drawImage(skillCover[4], Global.halfScrW - 80, Global.halfScrH + 75, 3);
		g.drawImage(skillCover[21], Global.halfScrW + 80, Global.halfScrH + 75, 3);
		
		g.drawImage(skillCover[21], Global.halfScrW - 130, Global.halfScrH + 155, 3);
		g.drawImage(skillCover[28], Global.halfScrW, Global.halfScrH + 160, 3);
		g.drawImage(skillCover[16], Global.halfScrW + 130, Global.halfScrH + 155, 3);
		
		g.drawImage(skillCover[21], Global.halfScrW - 10, Global.halfScrH + 260, 3);
		
		// Each tower animation is painted before its frame image at the same point, so the frame
		// overlays it.
		towerAnim[0].paint(g, Global.halfScrW - 135, Global.halfScrH - 22);
		g.drawImage(skillCover[27], Global.halfScrW - 135, Global.halfScrH - 22, 3);
		
		towerAnim[1].paint(g, Global.halfScrW + 135, Global.halfScrH - 22);
		g.drawImage(skillCover[27], Global.halfScrW + 135, Global.halfScrH - 22, 3);
		
		towerAnim[2].paint(g, Global.halfScrW, Global.halfScrH + 158);
		g.drawImage(skillCover[27], Global.halfScrW, Global.halfScrH + 158, 3);
		
		// Locked skills are drawn gray, pulsing with the scale alpha when they are the animated
		// icon. Unlocked skills pulse when just opened or animated; otherwise they keep the white
		// set at the end of the previous pass.
		for (int i = 0; i < 9; i++) {
			if (ConstData.openLv < ConstData.skillOpenLimit[i]) {
				//开启等级不够
				if (iconIndex == i) {
					g.setColor(.5f, .5f, .5f, scale);
				} else {
					g.setColor(.5f, .5f, .5f, 1);
				}
			} else {
				if (ConstData.isOpenNewLv == i) {
					g.setColor(1, 1, 1, scale);
				} else if (iconIndex == i) {
					g.setColor(1, 1, 1, scale);
				}
			}
			
			// Skills come in threes, mapped to skillCover slots 1–3, 13–15 and 18–20.
			if (i < 3) {
				g.drawImage(skillCover[i + 1], Global.halfScrW + skillIcon[i][0], Global.halfScrH + skillIcon[i][1], 4);
			} else if (i < 6) {
				g.drawImage(skillCover[i + 10], Global.halfScrW + skillIcon[i][0], Global.halfScrH + skillIcon[i][1], 4);
			} else if (i < 9) {
				g.drawImage(skillCover[i + 12], Global.halfScrW + skillIcon[i][0], Global.halfScrH + skillIcon[i][1], 4);
			}
			
			// One star per level, laid out right to left from 40 px past the icon in 15 px steps.
			// Level 2 gives stars at +40 and +25.
			for (int j = 0; j < ConstData.skillLev[i]; j++) {
				g.drawImage(star, Global.halfScrW + skillIcon[i][0] + 40 - j * 15, Global.halfScrH + skillIcon[i][1] + 55, 3);
			}
			
			g.setColor(1, 1, 1, 1);
		}
		
		// Image index 1 is the held state that pointerPressed sets.
		g.drawImage(startImg[selectStart], Global.scrWidth-70, 770, 3);
		g.drawImage(backImage[selectBack], 70, 770, 3);
	}
	
	/**
	 * Draws img centred at (x, y) with a half-black colour set. It then covers the rest of the
	 * screen with four rectangles: left of, right of, above and below the image's box. It ends by
	 * restoring white so later draws are not tinted.
	 */
	private void drawFocus(Graphics g,Image img, float x, float y) {
		//左 右 上 下
		g.setColor(0, 0, 0, .5f);
		g.drawImage(img, x, y, 3, 1, 1, 0);
		g.fillRect(0, 0, x - (img.getWidth() / 2), Global.scrHeight);
		g.fillRect(x + (img.getWidth() / 2), 0, Global.scrWidth - x + (img.getWidth() / 2), Global.scrHeight);
		g.fillRect(x - (img.getWidth() / 2), 0, img.getWidth(), y - (img.getHeight() / 2));
		g.fillRect(x - (img.getWidth() / 2), y + (img.getHeight() / 2), img.getWidth(), Global.scrHeight - img.getHeight() - y + (img.getHeight() / 2));
		
		g.setColor(1, 1, 1, 1);
	}
	
	/**
	 * Overlays the current tutorial page. The first tutorial runs until ConstData.isTeach1 is set.
	 * The second runs only once the first is done, while isTeach2 is unset and ConstData.openLv is
	 * 3. The two pages of each tutorial differ in spotlight, finger position and text index, and
	 * nothing is drawn at teachStep 2.
	 */
	public void drawTeach(Graphics g) {
		if (!ConstData.isTeach1) {
			if (teachStep == 0) {
				drawFocus(g, focus,300, 180);
				// The same tip image is drawn once with an extra argument of 180, shifted up by
				// its own height, directly above a normal copy at y 300.
				g.drawImage(tip, Global.halfScrW, 300 - tip.getHeight(), 3, 180);
				g.drawImage(tip, Global.halfScrW, 300, 3);
				ConstData.gameFont.setColor(1,1,1,1);
				ConstData.gameFont.setScale(.9f);
				ConstData.gameFont.drawWrapped(g, MagicStormMap.teachStr[9], 80, 540, 320, HAlignment.CENTER);
				// The finger is advanced here inside paint, so it animates only while this page is
				// shown.
				finger.playAction(0, 1);
				finger.paint(g, 280, 185);
			} else if (teachStep == 1) {
				drawFocus(g, focus, 400, 180);
				g.drawImage(tip, Global.halfScrW, 300 - tip.getHeight(), 3, 180);
				g.drawImage(tip, Global.halfScrW, 300, 3);
				ConstData.gameFont.setColor(1,1,1,1);
				ConstData.gameFont.setScale(.9f);
				ConstData.gameFont.drawWrapped(g, MagicStormMap.teachStr[10], 80, 540, 320, HAlignment.CENTER);
				finger.playAction(0, 1);
				finger.paint(g, 380, 185);
			} 
		} else if (!ConstData.isTeach2 && ConstData.openLv == 3) {
			if (teachStep == 0) {
				// The second tutorial shows text only, with no spotlight or finger.
				g.drawImage(tip, Global.halfScrW, 350 - tip.getHeight(), 3, 180);
				g.drawImage(tip, Global.halfScrW, 350, 3);
				ConstData.gameFont.setColor(1,1,1,1);
				ConstData.gameFont.setScale(.9f);
				ConstData.gameFont.drawWrapped(g, MagicStormMap.teachStr[15], 70, 520, 320, HAlignment.CENTER);
			} else if (teachStep == 1) {
				g.drawImage(tip, Global.halfScrW, 350 - tip.getHeight(), 3, 180);
				g.drawImage(tip, Global.halfScrW, 350, 3);
				ConstData.gameFont.setColor(1,1,1,1);
				ConstData.gameFont.setScale(.9f);
				ConstData.gameFont.drawWrapped(g, MagicStormMap.teachStr[16], 70, 520, 320, HAlignment.CENTER);
			}
		}
		
	}
	
	@Override
	public void paint(Graphics g) {
		if (state == SKILL) {
			drawSkill(g);
			drawTeach(g);
			
			// The detail dialog draws a dimmed screen, panel, close button, name, cost and
			// description. It then draws a stat table read from data at the skill's current level.
			if (isDialog) {
				g.setColor(0, 0, 0, .5f);
				g.fillRect(0, 0, Global.scrWidth, Global.scrHeight);
				g.setColor(1, 1, 1, 1);
				g.drawImage(skillCover[7], Global.halfScrW, Global.halfScrH, 3);
				
				if (isCloseSkill) {
					g.drawImage(skillCover[11], Global.halfScrW + 200, Global.halfScrH - 220, 3);
				} else {
					g.drawImage(skillCover[12], Global.halfScrW + 200, Global.halfScrH - 220, 3);
				}
				
				ConstData.skillFont.setColor(1, 0, 0, 1);
				ConstData.skillFont.setScale(1.2f);
				ConstData.skillFont.drawWrapped(g, skillHelpStr[selectSkill][0], 130, 558, 200, HAlignment.CENTER);
				ConstData.skillFont.setColor(0, 0, 0, 1);
				ConstData.skillFont.setScale(.9f);
				ConstData.skillFont.drawWrapped(g, skillHelpStr[selectSkill][1], 60, 525, 400, HAlignment.LEFT);
				
				ConstData.skillFont.drawWrapped(g, skillHelpStr[selectSkill][2], 60, 500, 400, HAlignment.LEFT);
				
				
				// At level 3 only the current values are shown. Below that, each stat shows a
				// level column and a level + 1 column, so data needs entries for levels 0 to 3.
				if (ConstData.skillLev[selectSkill] == 3) {
					ConstData.skillFont.setColor(1, 0, 0, 1);
					ConstData.skillFont.setScale(1);
					ConstData.skillFont.drawWrapped(g, "最高等级", 150, 400, 200, HAlignment.CENTER);
					ConstData.skillFont.setColor(1, 1, 1, 1);
					for (int i = 3; i < skillHelpStr[selectSkill].length; i++) {
						if (i == 3) {
							ConstData.skillFont.drawWrapped(g, skillHelpStr[selectSkill][i], -20, 330, 250, HAlignment.RIGHT);
							// Row 0 holds attack. Attack and the range values are cast to int,
							// while the other stats print as floats.
							ConstData.skillFont.drawWrapped(g, "" + (int)data[ConstData.skillLev[selectSkill]][0][0], 180, 330, 250, HAlignment.CENTER);
						} else if (i == 4) {
							ConstData.skillFont.drawWrapped(g, skillHelpStr[selectSkill][4], 0, 300, 250, HAlignment.RIGHT);
							// Skill 4 shows a single range value. The others show two values
							// joined by *, such as 3*2 from row 2, columns 0 and 1.
							if (selectSkill == 4) {
								ConstData.skillFont.drawWrapped(g, "" + (int)data[ConstData.skillLev[selectSkill]][2][0], 180, 300, 250, HAlignment.CENTER);
							} else {
								ConstData.skillFont.drawWrapped(g, (int)data[ConstData.skillLev[selectSkill]][2][0] + "*" + (int)data[ConstData.skillLev[selectSkill]][2][1], 180, 300, 250, HAlignment.CENTER);
							}
						} else if (i == 5) {
							ConstData.skillFont.drawWrapped(g, skillHelpStr[selectSkill][5], -20, 270, 250, HAlignment.RIGHT);
							// Label 5 pairs with data row 3, label 6 with row 4 and label 7 with
							// row 5.
							ConstData.skillFont.drawWrapped(g, "" + data[ConstData.skillLev[selectSkill]][3][0], 180, 270, 250, HAlignment.CENTER);
						} else if (i == 6) {
							ConstData.skillFont.drawWrapped(g, skillHelpStr[selectSkill][6], -20, 240, 250, HAlignment.RIGHT);
							ConstData.skillFont.drawWrapped(g, "" + data[ConstData.skillLev[selectSkill]][4][0], 180, 240, 250, HAlignment.CENTER);
						} else if (i == 7) {
							ConstData.skillFont.drawWrapped(g, skillHelpStr[selectSkill][7], -20, 210, 250, HAlignment.RIGHT);
							ConstData.skillFont.drawWrapped(g, "" + data[ConstData.skillLev[selectSkill]][5][0], 180, 210, 250, HAlignment.CENTER);
						}
					
					}
				} else {
					// Upgrade button, shown with its pressed image while isAddLev is set.
					if (isAddLev) {
						g.drawImage(skillCover[25], Global.halfScrW + 100, Global.halfScrH + 10, 3);
					} else {
						g.drawImage(skillCover[24], Global.halfScrW + 100, Global.halfScrH + 10, 3);
					}
					
					ConstData.skillFont.setColor(1, 1, 1, 1);
					ConstData.skillFont.drawWrapped(g, "当前等级", 100, 345, 250, HAlignment.CENTER);
					ConstData.skillFont.drawWrapped(g, "下一等级", 210, 345, 250, HAlignment.CENTER);
					for (int i = 3; i < skillHelpStr[selectSkill].length; i++) {
						if (i == 3) {
							ConstData.skillFont.drawWrapped(g, skillHelpStr[selectSkill][i], -60, 320, 250, HAlignment.RIGHT);
							ConstData.skillFont.drawWrapped(g, "" + (int)data[ConstData.skillLev[selectSkill]][0][0], 110, 320, 250, HAlignment.CENTER);
							ConstData.skillFont.drawWrapped(g, "" + (int)data[ConstData.skillLev[selectSkill] + 1][0][0], 220, 320, 250, HAlignment.CENTER);
						} else if (i == 4) {
							ConstData.skillFont.drawWrapped(g, skillHelpStr[selectSkill][4], -60, 290, 250, HAlignment.RIGHT);
							if (selectSkill == 4) {
								ConstData.skillFont.drawWrapped(g, "" + (int)data[ConstData.skillLev[selectSkill]][2][0], 110, 290, 250, HAlignment.CENTER);
								ConstData.skillFont.drawWrapped(g, "" + (int)data[ConstData.skillLev[selectSkill] + 1][2][0], 220, 290, 250, HAlignment.CENTER);
							} else {
								ConstData.skillFont.drawWrapped(g, (int)data[ConstData.skillLev[selectSkill]][2][0] + "*" + (int)data[ConstData.skillLev[selectSkill]][2][1], 110, 290, 250, HAlignment.CENTER);
								ConstData.skillFont.drawWrapped(g, (int)data[ConstData.skillLev[selectSkill] + 1][2][0] + "*" + (int)data[ConstData.skillLev[selectSkill] + 1][2][1], 220, 290, 250, HAlignment.CENTER);
							}
						} else if (i == 5) {
							ConstData.skillFont.drawWrapped(g, skillHelpStr[selectSkill][5], -60, 260, 250, HAlignment.RIGHT);
							ConstData.skillFont.drawWrapped(g, "" + data[ConstData.skillLev[selectSkill]][3][0], 110, 260, 250, HAlignment.CENTER);
							ConstData.skillFont.drawWrapped(g, "" + data[ConstData.skillLev[selectSkill] + 1][3][0], 220, 260, 250, HAlignment.CENTER);
						} else if (i == 6) {
							ConstData.skillFont.drawWrapped(g, skillHelpStr[selectSkill][6], -60, 230, 250, HAlignment.RIGHT);
							ConstData.skillFont.drawWrapped(g, "" + data[ConstData.skillLev[selectSkill]][4][0], 110, 230, 250, HAlignment.CENTER);
							ConstData.skillFont.drawWrapped(g, "" + data[ConstData.skillLev[selectSkill] + 1][4][0], 220, 230, 250, HAlignment.CENTER);
						} else if (i == 7) {
							ConstData.skillFont.drawWrapped(g, skillHelpStr[selectSkill][7], -60, 200, 250, HAlignment.RIGHT);
							ConstData.skillFont.drawWrapped(g, "" + data[ConstData.skillLev[selectSkill]][5][0], 110, 200, 250, HAlignment.CENTER);
							ConstData.skillFont.drawWrapped(g, "" + data[ConstData.skillLev[selectSkill] + 1][5][0], 220, 200, 250, HAlignment.CENTER);
						}
					
					}
					ConstData.gameFont.setColor(1, 1, 1,1);
					ConstData.gameFont.setScale(1);
					// Upgrade price as last computed by pointerPressed.
					ConstData.gameFont.drawWrapped(g, skillMoney + "", 205, 405, 100, HAlignment.LEFT);
				}
			} 
			
			// Info dialog for a locked skill or for entries 9–12.
			if (isDialog2) {
				g.setColor(0, 0, 0, .5f);
				g.fillRect(0, 0, Global.scrWidth, Global.scrHeight);
				g.setColor(1, 1, 1, 1);
				g.drawImage(skillCover[8], Global.halfScrW, Global.halfScrH - 50, 3);
				
				if (isCloseSkill) {
					g.drawImage(skillCover[11], Global.halfScrW + 200, Global.halfScrH - 220, 3);
				} else {
					g.drawImage(skillCover[12], Global.halfScrW + 200, Global.halfScrH - 220, 3);
				}
				
				ConstData.skillFont.setColor(0, 0, 0, 1);
				ConstData.skillFont.setScale(1.2f);
				ConstData.skillFont.drawWrapped(g, skillHelpStr[selectSkill][0], 135, 550, 200, HAlignment.CENTER);
			
				// Entries 9–12 have only two strings, so their text sits higher and the
				// description and unlock lines are drawn only for skills.
				if (selectSkill >= 9) {
					ConstData.skillFont.setScale(1);
					ConstData.skillFont.drawWrapped(g, skillHelpStr[selectSkill][1], 90, 480, 300, HAlignment.LEFT);
				} else {
					ConstData.skillFont.setScale(1);
					ConstData.skillFont.drawWrapped(g, skillHelpStr[selectSkill][1], 60, 380, 300, HAlignment.LEFT);
				}
				
				if (selectSkill < 9) {
					ConstData.skillFont.drawWrapped(g, skillHelpStr[selectSkill][2], 50,500, 400, HAlignment.LEFT);
					ConstData.skillFont.setColor(1, 0, 0, 1);
					ConstData.skillFont.setScale(1);
					ConstData.skillFont.drawWrapped(g, "尚未开启", 265, 565, 200, HAlignment.CENTER);
					ConstData.skillFont.setColor(1, 0, 0, 1);
					ConstData.skillFont.setScale(1);
					// Shows the level at which the skill unlocks, taken from
					// ConstData.skillOpenLimit.
					ConstData.skillFont.drawWrapped(g, ConstData.skillOpenLimit[selectSkill] + "关卡开启", 265, 535, 200, HAlignment.CENTER);
				}
			}
			
			// Shop images are fetched on first use and kept in fields.
			if (isShop) {
				if (shop == null) {
					shop = Tool.getImage(Sys.texturePacker, "shop", "shop");
				}
				if (back == null) {
					back = Tool.getImage(Sys.texturePacker, "back1", "back");
				}
				
				g.drawImage(shop, Global.halfScrW, Global.halfScrH, 3);
				g.drawImage(back, Global.scrWidth - 50, Global.scrHeight - 40, 3);
				ConstData.gameFont.setColor(1, 1, 1, 1);
				ConstData.gameFont.setScale(1f);
				ConstData.gameFont.drawMultiLine(g, ConstData.getMoney() + "", Global.scrWidth / 2 - 100, Global.scrHeight - 50, 200, HAlignment.CENTER);
			}
		} else if (state == ACH) {
			drawAch(g);
		}
	}

	private boolean isAdd;
	
	@Override
	public void logic() {
		renderSkill();
		
		for (int i = 0; i < towerAnim.length; i++) {
			towerAnim[i].playAction();
		}
	}

	private boolean isCloseSkill = false;
	private boolean isAddLev = false;
	
	private int skillCount = 0;
	
	/**
	 * Advances the tree animation one frame. Normally the lines of group startIndex grow until all
	 * three reach maxScale. Group 0 then passes straight to group 1. Later groups fade scale to 0
	 * and back to 1 in 0.05 steps, 20 frames each way, then clear their lines and pass on,
	 * wrapping after group 9. While ConstData.isOpenNewLv names a newly opened skill, scale
	 * instead blinks in 0.3 steps for 91 frames and isOpenNewLv is then cleared.
	 */
	public void renderSkill() {
		if (ConstData.isOpenNewLv == -1) {
			int count = 0;
			for (int i = 0; i < 3; i++) {
				// Lines already at their target are raised and clamped back every frame, so count
				// includes them.
				skillScale[startIndex][i] += addScale;
				if (skillScale[startIndex][i] >= maxScale[startIndex][i]) {
					count++;
					skillScale[startIndex][i] = maxScale[startIndex][i];
				}
			}
			
			if (count >= 3) {
				// Group 0's lines are never reset. After the first pass they stay fully grown, and
				// the group is skipped at once on each wrap.
				if (startIndex == 0) {
					startIndex++;
				} else {
					if (!isAdd) {
						scale -= .05f;
						if (scale <= 0) {
							scale = 0;
							isAdd = true;
						}
					} else {
						scale += .05f;
						if (scale >= 1) {
							scale = 1;
							isAdd = false;
							for (int i = 0; i < 3; i++) {
								skillScale[startIndex][i] = 0;
							}
							startIndex++;
						}
					}
				}
				
				// Runs on every frame after the group is complete, so iconIndex follows
				// startIndex. At startIndex 10 it leaves iconIndex unchanged, and the wrap below
				// takes the group back to 0.
				changeIndex();
				
				if (startIndex > 9) {
					startIndex = 0;
				} 
				
			}
		} else {
			if (!isAdd) {
				scale -= .3f;
				if (scale <= 0) {
					scale = 0;
					isAdd = true;
				}
			} else {
				scale += .3f;
				if (scale >= 1) {
					scale = 1;
					isAdd = false;
				}
			}
			
			skillCount++;
			// Ends the blink after 91 frames. Scale and direction are restored so the normal pulse
			// resumes from full alpha.
			if (skillCount > 30 * 3) {
				skillCount = 0;
				scale = 1;
				isAdd = false;
				ConstData.isOpenNewLv = -1;
			}
		}
		
		//法阵
		if (addFaZhen) {
			faZhenscale += .02f;
			if (faZhenscale >= 1) {
				faZhenscale = 1;
				addFaZhen = false;
			}
		} else {
			faZhenscale -= .02f;
			if (faZhenscale <= .3f) {
				faZhenscale = .3f;
				addFaZhen = true;
			}
		}
	}
	
	@Override
	public void pointerDragged(float x, float y, int pointer) {
		// Only moves the list while a press has recorded a start point. The list scrolls only on
		// the achievement screen.
		if (lastPointX != -1) {
			if (state == ACH) {
				// Clamps the scroll offset between the tab's MINACHOFF and MAXACHOFF. The list can
				// be pulled down at most 80 px.
				achStrOff += y - lastPointY;
				// For example, with achStrOff at -100, a drag from y 300 to y 250 moves it to
				// -150.
				if (achStrOff > MAXACHOFF) {
					achStrOff = MAXACHOFF;
				} else if (achStrOff < MINACHOFF[achSelect]) {
					achStrOff = MINACHOFF[achSelect];
				}
			}
			lastPointX = x;
			lastPointY = y;
		}
	}

	/**
	 * Stat table of the selected skill, indexed [level][row][column]; row 1, column 0 is the price
	 * of reaching that level. It starts empty and is set on the first press from
	 * ConstData.skill0Data to skill8Data.
	 */
	float[][][] data = new float[0][][];
	
	@Override
	public void pointerPressed(float x, float y, int pointer) {
		// A press with no drag origin stored records one, while a press with one already stored
		// clears it instead. pointerReleased always clears it.
		if (lastPointX == -1) {
			lastPointX = x;
			lastPointY = y;
		} else {
			lastPointX = -1;
			lastPointY = -1;
		}
		
		// Each press during a tutorial advances teachStep and returns, so those taps never reach
		// the buttons. The second press marks the tutorial done and saves.
		if (!ConstData.isTeach1) {
			if (teachStep == 0) {
				teachStep = 1;
				return;
			} else if (teachStep == 1) {
				teachStep = 2;
				ConstData.isTeach1 = true;
				MagicStormMain.instance.data.save();
				return;
			}
		} else if (!ConstData.isTeach2 && ConstData.openLv == 3) {
			if (teachStep == 0) {
				teachStep = 1;
				return;
			} else if (teachStep == 1) {
				teachStep = 2;
				ConstData.isTeach2 = true;
				MagicStormMain.instance.data.save();
				return;
			}
		}
		
		if (state == SKILL) {
			if (!isShop) {
				// Icon hit tests run in the order 2, 0, 1, 5, 3, 4, 8, 6, 7 and stop at the first
				// match. A skill opens the detail dialog if ConstData.openLv has reached its
				// skillOpenLimit, otherwise the locked info dialog.
				if (!isDialog && !isDialog2) {
					if (Tool.inside(x, y,Global.halfScrW + skillIcon[2][0], Global.halfScrH + skillIcon[2][1], 70, 70)) {
						selectSkill = 2;
						if (ConstData.skillOpenLimit[selectSkill] <= ConstData.openLv) {
							isDialog = true;
						} else {
							isDialog2 = true;
						}
					} else if (Tool.inside(x, y,Global.halfScrW + skillIcon[0][0], Global.halfScrH + skillIcon[0][1], 70, 70)) {
						selectSkill = 0;
						if (ConstData.skillOpenLimit[selectSkill] <= ConstData.openLv) {
							isDialog = true;
						} else {
							isDialog2 = true;
						}
					} else if (Tool.inside(x, y,Global.halfScrW + skillIcon[1][0], Global.halfScrH + skillIcon[1][1], 70, 70)) {
						selectSkill = 1;
						if (ConstData.skillOpenLimit[selectSkill] <= ConstData.openLv) {
							isDialog = true;
						} else {
							isDialog2 = true;
						}
					} else if (Tool.inside(x, y,Global.halfScrW + skillIcon[5][0], Global.halfScrH + skillIcon[5][1], 70, 70)) {
						selectSkill = 5;
						if (ConstData.skillOpenLimit[selectSkill] <= ConstData.openLv) {
							isDialog = true;
						} else {
							isDialog2 = true;
						}
					} else if (Tool.inside(x, y,Global.halfScrW + skillIcon[3][0], Global.halfScrH + skillIcon[3][1], 70, 70)) {
						selectSkill = 3;
						if (ConstData.skillOpenLimit[selectSkill] <= ConstData.openLv) {
							isDialog = true;
						} else {
							isDialog2 = true;
						}
					} else if (Tool.inside(x, y,Global.halfScrW + skillIcon[4][0], Global.halfScrH + skillIcon[4][1], 70, 70)) {
						selectSkill = 4;
						if (ConstData.skillOpenLimit[selectSkill] <= ConstData.openLv) {
							isDialog = true;
						} else {
							isDialog2 = true;
						}
					} else if (Tool.inside(x, y,Global.halfScrW + skillIcon[8][0], Global.halfScrH + skillIcon[8][1], 70, 70)) {
						selectSkill = 8;
						if (ConstData.skillOpenLimit[selectSkill] <= ConstData.openLv) {
							isDialog = true;
						} else {
							isDialog2 = true;
						}
					} else if (Tool.inside(x, y,Global.halfScrW + skillIcon[6][0], Global.halfScrH + skillIcon[6][1], 70, 70)) {
						selectSkill = 6;
						if (ConstData.skillOpenLimit[selectSkill] <= ConstData.openLv) {
							isDialog = true;
						} else {
							isDialog2 = true;
						}
					} else if (Tool.inside(x, y,Global.halfScrW + skillIcon[7][0], Global.halfScrH + skillIcon[7][1], 70, 70)) {
						selectSkill = 7;
						if (ConstData.skillOpenLimit[selectSkill] <= ConstData.openLv) {
							isDialog = true;
						} else {
							isDialog2 = true;
						}
					} else if (Tool.inside(x, y, Global.halfScrW + 60 - 30, Global.halfScrH - 220 - 30, 60, 60)) {
						state = ACH;
					} else if (Tool.inside(x, y, Global.halfScrW + element[0][0] - 35, Global.halfScrH + element[0][1] - 35, 70, 70)) {
						selectSkill = 9;
						isDialog2 = true;
					} else if (Tool.inside(x, y, Global.halfScrW + element[1][0] - 35, Global.halfScrH + element[1][1] - 35, 70, 70)) {
						selectSkill = 10;
						isDialog2 = true;
					} else if (Tool.inside(x, y, Global.halfScrW + element[2][0] - 35, Global.halfScrH + element[2][1] - 35, 70, 70)) {
						selectSkill = 11;
						isDialog2 = true;
					} else if (Tool.inside(x, y, Global.halfScrW + element[3][0] - 35, Global.halfScrH + element[3][1] - 35, 70, 70)) {
						selectSkill = 12;
						isDialog2 = true;
					} else if (Tool.inside(x, y, Global.scrWidth - 140, 730, 140, 80)) {
						selectStart = 1;
					} else if (Tool.inside(x, y, 0, 730, 140, 80)) {
						selectBack = 1;
					}
	
					// data follows selectSkill even when nothing was hit, because selectSkill
					// keeps its last value. Entries 9–12 leave data unchanged.
					if (selectSkill == 0) {
						data = ConstData.skill0Data;
					} else if (selectSkill == 1) {
						data = ConstData.skill1Data;
					} else if (selectSkill == 2) {
						data = ConstData.skill2Data;
					} else if (selectSkill == 3) {
						data = ConstData.skill3Data;
					} else if (selectSkill == 4) {
						data = ConstData.skill4Data;
					} else if (selectSkill == 5) {
						data = ConstData.skill5Data;
					} else if (selectSkill == 6) {
						data = ConstData.skill6Data;
					} else if (selectSkill == 7) {
						data = ConstData.skill7Data;
					} else if (selectSkill == 8) {
						data = ConstData.skill8Data;
					} 
				} else {
					// With a dialog open, presses only mark the close or upgrade button as held.
					if (Tool.inside(x, y, Global.halfScrW + 180 - 35, Global.halfScrH - 240, 90, 90)) {
						isCloseSkill = true;
					} else if (Tool.inside(x, y, Global.halfScrW + 100 - 50, Global.halfScrH - 35, 90, 70)) {
						isAddLev = true;
					} 
				}
				
				// Recomputes the upgrade price on every press; a skill at level 1, for example,
				// costs data[2][1][0]. At level 3 the price keeps its last value.
				if (selectSkill < 9) {
					if (ConstData.skillLev[selectSkill] < 3) {
						skillMoney = (int) data[ConstData.skillLev[selectSkill] + 1][1][0];
					}
				}
				
				if (isDialog2) {
					if (Tool.inside(x, y, Global.halfScrW + 180 - 35, Global.halfScrH - 240, 90, 90)) {
						isCloseSkill = true;
					} 
				}
			}
		} else if (state == ACH) {
			// Selecting a tab raises it, lowers the others and scrolls the new list back to the
			// top.
			if (Tool.inside(x, y, achArea[0])) {
				achSelect = 0;
				achOff[0] = -3;
				achOff[1] = 5;
				achOff[2] = 5;
				achStrOff = 0;
			} else if (Tool.inside(x, y, achArea[1])) {
				achSelect = 1;
				achOff[0] = 5;
				achOff[1] = -3;
				achOff[2] = 5;
				achStrOff = 0;
			} else if (Tool.inside(x, y, achArea[2])) {
				achSelect = 2;
				achOff[0] = 5;
				achOff[1] = 5;
				achOff[2] = -3;
				achStrOff = 0;
			} else if (Tool.inside(x, y, achArea[3])) {
				// The back button only shows its held frame here; the switch happens on release.
				isAchSelect = true;
			}
		}
	}

	@Override
	public void pointerReleased(float x, float y, int pointer) {
		lastPointX = -1;
		lastPointY = -1;
		
		if (!ConstData.isTeach1) {
			if (teachStep < 2) {
				return;
			}
		} else if (!ConstData.isTeach2 && ConstData.openLv == 3) {
			if (teachStep < 2) {
				return;
			}
		}
		
		if (state == SKILL) {
			// In the shop every release goes to MagicStormMap's shop handler and nothing below
			// runs, so the held-button flags are not reset while the shop is open.
			if (isShop) {
				MagicStormMap.instance.shopPointReleased(x, y, false);
			} else {
				// Opens the shop only when ConstData.Activation is set. Otherwise lockShop is
				// called instead. An open dialog covers the button.
				if (!isDialog && !isDialog2 && Tool.inside(x, y, Global.halfScrW + 60 + 60, Global.halfScrH - 220 - 30, 60, 60)) {
					if (ConstData.Activation) {
						isShop = true;
					} else {
						MagicStormMain.instance.data.lockShop();
					}
					
				}
				
				// Closing needs a release inside the close box after a press that set
				// isCloseSkill, so both ends of the tap must land on it.
				if (isDialog || isDialog2) {
					if (Tool.inside(x, y, Global.halfScrW + 180 - 35, Global.halfScrH - 240, 90, 90)) {
						if (isCloseSkill) {
							isDialog = false;
							isDialog2 = false;
						}
					} else if (isDialog) {
						// Upgrading needs only a release on the button, enough money and a level
						// below 3. It spends skillMoney, raises the level, updates the magic level
						// and sets the price for the new level. With 500 money and a price of 300,
						// the skill gains a level and 200 money remains.
						if (Tool.inside(x, y, Global.halfScrW + 100 - 50, Global.halfScrH - 35, 100, 70)) {
							if (ConstData.getMoney() >= skillMoney) {
								if (ConstData.skillLev[selectSkill] < 3) {
									ConstData.addMoney(-skillMoney);
									ConstData.skillLev[selectSkill]++;
									MagicStormCover.instance.setMagicLevel();
									if (selectSkill < 9) {
										if (ConstData.skillLev[selectSkill] < 3) {
											skillMoney = (int) data[ConstData.skillLev[selectSkill] + 1][1][0];
										}
									}
								}
							} 
						}
					} 
				} else {
					// Without a dialog open, a held back or start button acts on release wherever
					// the finger lifts. Start goes to the level after ConstData.selectLv, or to
					// the level after a world chosen earlier: worldSelectIndex 4 gives selectLv 5.
					if (selectBack == 1) {
						game.setCurrSys(game.worldCover, -1, true, true, false);
					} else if (selectStart == 1) {
						if (ConstData.worldSelectIndex == -1) {
							ConstData.selectLv++;
						} else {
							ConstData.selectLv = ConstData.worldSelectIndex + 1;
						}
						game.setCurrSys(game.magicMap, -1, true, true, false);
						ConstData.worldSelectIndex = -1;
					} 
				}
				
				// Held states are cleared after every release on the skill screen, so a button
				// never stays pressed.
				isAddLev = false;
				isCloseSkill = false;
				selectStart = 0;
				selectBack = 0;
			}
		} else if (state == ACH) {
			// Returns to the tree only when the release lands on the back button; isAchSelect is
			// cleared either way.
			if (Tool.inside(x, y, achArea[3])) {
				state = SKILL;
			}
			
			isAchSelect = false;
		}
	}
	
	/**
	 * Used on release to switch to the world or battle screen.
	 */
	public MagicStormGame game;
	
	/**
	 * Only stores the game; init loads the resources later.
	 */
	public MagicStormSkillCover(MagicStormGame game) {
		this.game = game;
	}

}
