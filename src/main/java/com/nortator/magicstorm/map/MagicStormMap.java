package com.nortator.magicstorm.map;

import cat.platform.android.resource.MusicPlayer;
import cat.platform.android.resource.SoundPlayer;

import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.nortator.magicstorm.ConstData;
import com.nortator.magicstorm.MagicStormCover;
import com.nortator.magicstorm.MagicStormGame;
import com.nortator.magicstorm.MagicStormMain;
import com.nortator.magicstorm.MagicStormSkillCover;
import com.nortator.magicstorm.bullet.BaseBullet;
import com.nortator.magicstorm.enemy.BaseEnemy;
import com.nortator.magicstorm.enemy.ElementFly;
import com.nortator.magicstorm.enemy.MoneyFly;
import com.nortator.magicstorm.skill.BaseSkill;
import com.nortator.magicstorm.skill.Skill0;
import com.nortator.magicstorm.skill.Skill1;
import com.nortator.magicstorm.skill.Skill2;
import com.nortator.magicstorm.skill.Skill3;
import com.nortator.magicstorm.skill.Skill4;
import com.nortator.magicstorm.skill.Skill5;
import com.nortator.magicstorm.skill.Skill6;
import com.nortator.magicstorm.skill.Skill7;
import com.nortator.magicstorm.skill.Skill8;
import com.nortator.magicstorm.skill.UltimateSkill;
import com.nortator.magicstorm.tower.BaseTower;
import com.nortator.magicstorm.tower.TestTower;

import framework.Global;
import framework.SimpleGame;
import framework.Sys;
import framework.animation.CollisionArea;
import framework.animation.Playerr;
import framework.map.MapManager;
import framework.util.Tool;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The battle. EnemyHandler sends the waves down the 8 lanes; the player drags an element counter
 * onto a tile for a tower, taps a counter to show that element's skills and drags one onto the
 * field, fires the storm when its gauge is full and plays weather cards. The HUD and the panels
 * take their areas from the battlehud sprite (pack battle), whose origin is the screen's top-left.
 */
public class MagicStormMap extends MapManager {

	public static MagicStormMap instance;
	/** Skill families the player cast in this level: ice, fire, thunder. */
	public static boolean[] achOnlySkill = new boolean[3];
	/** Ice, fire and thunder circles cast in this level. */
	public static int[] achSkillNum = new int[3];
	/** The tutorial texts: ConstData's array under a second name. */
	public static String[] teachStr = ConstData.teachStr;
	/** Music of the running screen: 0 menus, 1 battle, 2 boss. */
	public static int musicType;
	/** Set by pauseGame and cleared by startGame; the battle stands still meanwhile. */
	public static boolean isPause;

	/** Values of state (3 is also set by EnemyHandler and the bosses). */
	public static final int TEACH = 0, FIGHT = 1, PANEL = 2, RESULT = 3;
	/** Values of panel. */
	public static final int WEATHER = 1, SHOP = 2;
	/** Lives at the start; each enemy that passes the bottom costs one. */
	public static final int LIFE = 10;
	/** Frames the storm gauge takes to fill (60 s). */
	public static final int STORM_TIME = 60 * 30;
	/** Height of the field; the HUD panel lies below it. */
	public static final int FIELD_H = 660;
	/** Frames a boss's buff lasts on the enemies. */
	private static final int BUF_TIME = 300;
	/** coverArea indices (frame 0 of battlehud). */
	public static final int LIFE_A = 0, STORM_A = 1, MONEY_A = 2, ICE_A = 3, ORB_A = 6, WEATHER_A = 9,
			SHOP_A = 10;
	/** Row of ConstData.skillElement each skill class costs, as the skill cover's help texts say. */
	private static final int[] COST_ROW = {2, 1, 0, 5, 4, 3, 7, 8, 6};
	/** Skill icons of pack skillCover, by class. */
	private static final String[] ICON = {"冰1", "冰2", "冰3", "火1", "火2", "火3", "雷1", "雷2", "雷3"};
	private static final String[] ELEMENT = {"冰元素", "火元素", "雷元素"};
	/** HUD area each teaching text 0..8 is about. */
	private static final int[] TEACH_AREA = {ICE_A, ICE_A, ORB_A, ICE_A, LIFE_A, ICE_A, STORM_A, WEATHER_A, ORB_A};
	/** Regions of pack battle; name_p is the pressed (or selected) look of name. */
	private static final String[] IMG = {"land0", "land1", "land2", "hp", "shadow", "buff1", "buff2", "buff3",
			"life", "money", "counter0", "counter0_p", "counter1", "counter1_p", "counter2", "counter2_p",
			"orb", "orb_p", "storm", "storm_p", "weather", "weather_p", "shop", "shop_p",
			"card0", "card0_p", "card1", "card1_p", "card2", "card2_p", "close", "close_p", "next", "next_p",
			"retry", "retry_p", "upgrade", "upgrade_p", "map", "map_p", "star", "star_off",
			"win", "lose", "newskill"};

	public int[] magicElementNum = new int[3];
	public CollisionArea[] coverArea;
	public boolean isSuc;
	public int weatherType;
	public int landType;
	public boolean isUltimateSkill;
	public int selectSkillType = -1;
	public EnemyHandler handler;
	/** Frames charged into the storm gauge. */
	public int stormTimer;
	public int teachStep;
	/** The open panel while state is PANEL. */
	public int panel;

	private Playerr hud;
	private CollisionArea[] weatherArea, resultArea, downSet;
	private HashMap<String, Image> images = new HashMap<String, Image>();
	private Image[] icon = new Image[9];
	/** Kept for the whole run, like the skill cover's own shop images. */
	private Image shop, back;
	/** Area pressed in downSet, or -1. */
	private int downArea = -1;
	private float dragX, dragY;
	/** A fire-wall stroke runs, with wallLeft cells still to lay. */
	private boolean stroke;
	private int wallLeft;
	/** Last weather card won, shown on the result panel. */
	private int cardType;

	public MagicStormMap(SimpleGame game) {
		super(game);
		instance = this;
	}

	@Override
	public void init() {
		int lv = ConstData.selectLv == 0 ? 0 : ConstData.selectLv - 1;
		state = ConstData.isTeach1 || ConstData.selectLv != 1 ? FIGHT : TEACH;
		teachStep = 0;
		panel = 0;
		isPause = false;
		// levels 21 to 50 have no weather (-1): the neutral row
		weatherType = Math.max(0, ConstData.weatherType[lv]);
		landType = ConstData.landType[lv] - 1;
		for (int i = 0; i < 3; i++) {
			magicElementNum[i] = ConstData.magicElement[ConstData.getMagicLevel()][0];
			achOnlySkill[i] = false;
			achSkillNum[i] = 0;
		}
		isSuc = isUltimateSkill = isAddHp = isDef = isAttack = stroke = false;
		selectSkillType = -1;
		skillState = SKILL_ICE;
		stormTimer = 0;
		downArea = -1;
		ConstData.bossAppear = false;
		ConstData.starNUM = 0;
		ConstData.getCard = false;
		ConstData.isOpenNewLv = -1;
		clearPass();
		loadRes();
		handler = new EnemyHandler(this);
		handler.request(lv, 0);
		MusicPlayer.stop();
		musicType = 1;
		MusicPlayer.play(musicType);
	}

	@Override
	public void loadRes() {
		hud = new Playerr(Sys.spriteRoot + "battlehud", "battle");
		getCollisionAreasData();
		for (int i = 0; i < IMG.length; i++) {
			images.put(IMG[i], Tool.getImage(Sys.texturePacker, IMG[i], "battle"));
		}
		hpImg = img("hp");
		enemyShadow = img("shadow");
		defBuff1 = img("buff1");
		defBuff2 = img("buff2");
		defBuff3 = img("buff3");
		for (int i = 0; i < 3; i++) {
			elementImg[i] = Tool.getImage(Sys.texturePacker, ELEMENT[i], "skillCover");
		}
		for (int k = 0; k < 9; k++) {
			icon[k] = Tool.getImage(Sys.texturePacker, ICON[k], "skillCover");
		}
	}

	private void loadShop() {
		if (shop == null) {
			shop = Tool.getImage(Sys.texturePacker, "shop", "shop");
			back = Tool.getImage(Sys.texturePacker, "back1", "back");
		}
	}

	private Image img(String name) {
		return images.get(name);
	}

	@Override
	public void getCollisionAreasData() {
		coverArea = hud.getFrame(0).getReformedCollisionAreas(0, 0);
		weatherArea = hud.getFrame(1).getReformedCollisionAreas(0, 0);
		resultArea = hud.getFrame(2).getReformedCollisionAreas(0, 0);
	}

	@Override
	public void clear() {
		// enemies already out, then those of the wave not released yet
		for (int i = 0; i < enemyList.size(); i++) {
			enemyList.get(i).clear();
		}
		for (int i = 0; i < handler.enemy.length; i++) {
			if (handler.delays[i] != -1)
				handler.enemy[i].clear();
		}
		for (int i = 0; i < towerList.size(); i++) {
			towerList.get(i).clear();
		}
		for (int i = 0; i < bulletList.size(); i++) {
			bulletList.get(i).clear();
		}
		for (int i = 0; i < wardList.size(); i++) {
			wardList.get(i).clear();
		}
		for (int i = 0; i < moneyFly.size(); i++) {
			moneyFly.get(i).clear();
		}
		enemyList.clear();
		towerList.clear();
		bulletList.clear();
		wardList.clear();
		elementFly.clear();
		moneyFly.clear();
		clearPass();
		hud.clear();
		for (Image im : images.values()) {
			im.clearPack();
		}
		images.clear();
		for (int i = 0; i < 3; i++) {
			elementImg[i].clearPack();
		}
		for (int k = 0; k < 9; k++) {
			icon[k].clearPack();
		}
		isPause = false;
		MusicPlayer.stop();
		musicType = 0;
		MusicPlayer.play(musicType);
	}

	/** Frees every fire-wall cell. */
	private static void clearPass() {
		for (int i = 0; i < Skill4.skillPass.length; i++) {
			Arrays.fill(Skill4.skillPass[i], (byte) 0);
		}
	}

	@Override
	public void pause() {
		pauseGame();
	}

	@Override
	public void resume() {
		startGame();
	}

	/** Safe on any screen: the battle, if one runs, waits for startGame. */
	public static void pauseGame() {
		isPause = true;
		if (MusicPlayer.musics != null)
			MusicPlayer.pause();
	}

	public static void startGame() {
		isPause = false;
		if (MusicPlayer.musics != null)
			MusicPlayer.play(musicType);
	}

	public int life() {
		return LIFE - EnemyHandler.lostEnemy;
	}

	@Override
	public void logic() {
		if (state != FIGHT || isPause)
			return;
		if (ConstData.bossAppear) {
			ConstData.bossAppear = false;
			MusicPlayer.stop();
			musicType = 2;
			MusicPlayer.play(musicType);
		}
		// a boss's cast reaches every enemy on the field
		if (isDef || isAttack || isAddHp) {
			for (int i = 0; i < enemyList.size(); i++) {
				if (isDef)
					enemyList.get(i).addBuf(defBuff1, 0, BUF_TIME);
				if (isAttack)
					enemyList.get(i).addBuf(defBuff2, 1, BUF_TIME);
				if (isAddHp)
					enemyList.get(i).addBuf(defBuff3, 2, BUF_TIME);
			}
			isDef = isAttack = isAddHp = false;
		}
		handler.logic();
		Collections.sort(enemyList, new EnemyComparator());
		for (int i = 0; i < enemyList.size(); i++) {
			BaseEnemy e = enemyList.get(i);
			e.logic();
			if (e.isDead) {
				enemyList.remove(i--);
				e.clear();
			}
		}
		for (int i = 0; i < towerList.size(); i++) {
			BaseTower t = towerList.get(i);
			t.logic();
			if (t.isDead) {
				towerList.remove(i--);
				t.clear();
			}
		}
		for (int i = 0; i < bulletList.size(); i++) {
			BaseBullet b = bulletList.get(i);
			b.logic();
			if (b.isDead) {
				bulletList.remove(i--);
				b.clear();
			}
		}
		// by index: the storm adds skills while it runs
		for (int i = 0; i < wardList.size(); i++) {
			BaseSkill s = wardList.get(i);
			s.logic();
			if (s.isDead) {
				wardList.remove(i--);
				s.clear();
			}
		}
		for (int i = 0; i < elementFly.size(); i++) {
			ElementFly f = elementFly.get(i);
			f.logic();
			if (f.isDead) {
				elementFly.remove(i--);
				f.clear();
			}
		}
		for (int i = 0; i < moneyFly.size(); i++) {
			MoneyFly f = moneyFly.get(i);
			f.logic();
			if (f.isDead) {
				moneyFly.remove(i--);
				f.clear();
			}
		}
		if (stormTimer < STORM_TIME)
			stormTimer++;
		if (state == FIGHT && life() <= 0)
			lose();
		// a new best of 3 stars wins a card (once: state is 3 from now on)
		if (state == RESULT && isSuc && ConstData.getCard)
			getWeatherCard(Tool.getRandomIn(0, 2));
	}

	/** No life left: what a boss passing the bottom does. */
	private void lose() {
		state = RESULT;
		isSuc = false;
		ConstData.starNUM = 0;
		MusicPlayer.stop();
		SoundPlayer.play("shibai.mp3");
		for (int i = 0; i < 3; i++) {
			if (achOnlySkill[i] && !achOnlySkill[(i + 1) % 3] && !achOnlySkill[(i + 2) % 3])
				MagicStormCover.ach.setAch(21 + i);
		}
		int sum = magicElementNum[0] + magicElementNum[1] + magicElementNum[2];
		if (sum >= 200)
			MagicStormCover.ach.setAch(29);
		else if (sum >= 100)
			MagicStormCover.ach.setAch(28);
		else if (sum >= 50)
			MagicStormCover.ach.setAch(27);
		MagicStormMain.instance.data.save();
	}

	/** One more weather card of type i (0 sun, 1 thunderstorm, 2 snowstorm). */
	public void getWeatherCard(int i) {
		ConstData.weatherCard[i]++;
		MagicStormMain.instance.data.save();
		cardType = i;
	}

	/** Creates skill selectSkillType at (x, y); the caller has paid. */
	public void addSkill(float x, float y) {
		int k = selectSkillType;
		if (k < 0)
			return;
		int lev = ConstData.skillLev[k];
		BaseSkill s;
		switch (k) {
		case 0: s = new Skill0(x, y, lev); break;
		case 1: s = new Skill1(x, y, lev); break;
		case 2: s = new Skill2(x, y, lev); break;
		case 3: s = new Skill3(x, y, lev); break;
		case 4: s = new Skill4(x, y, lev); break;
		case 5: s = new Skill5(x, y, lev); break;
		case 6: s = new Skill6(x, y, lev); break;
		case 7: s = new Skill7(x, y, lev); break;
		default: s = new Skill8(x, y, lev); break;
		}
		wardList.add(s);
	}

	private boolean isOpen(int k) {
		return ConstData.openLv >= ConstData.skillOpenLimit[k];
	}

	private boolean canPay(int k) {
		int[] cost = ConstData.skillElement[COST_ROW[k]];
		return magicElementNum[0] >= cost[0] && magicElementNum[1] >= cost[1] && magicElementNum[2] >= cost[2];
	}

	/** Takes the elements of skill k if the stock covers them. */
	private boolean pay(int k) {
		if (!canPay(k))
			return false;
		for (int i = 0; i < 3; i++) {
			magicElementNum[i] -= ConstData.skillElement[COST_ROW[k]][i];
		}
		return true;
	}

	private static boolean onField(float x, float y) {
		return x >= 0 && y >= 0 && x < Global.scrWidth && y < FIELD_H;
	}

	/** A tower of element type on the free tile under (x, y), paid in that element. */
	private void placeTower(int type, float x, float y) {
		int tx = (int) x / ConstData.mapTileWH, ty = (int) y / ConstData.mapTileWH;
		int cost = ConstData.magicElement[ConstData.getMagicLevel()][1];
		if (!onField(x, y) || tx >= ConstData.line.length || magicElementNum[type] < cost)
			return;
		for (int i = 0; i < towerList.size(); i++) {
			BaseTower t = towerList.get(i);
			if (t.tileX == tx && t.tileY == ty && !t.isDead)
				return;
		}
		magicElementNum[type] -= cost;
		towerList.add(new TestTower(tx, ty, type, new Playerr(Sys.spriteRoot + "yuansuqiu", "yuansuqiu"),
				(MagicStormGame) game));
	}

	/** Lays a fire wall in the free half-tile cell under (x, y). */
	private void wall(float x, float y) {
		int half = ConstData.mapTileWH / 2, cx = (int) (x / half), cy = (int) (y / half);
		if (wallLeft > 0 && onField(x, y) && Skill4.skillPass[cx][cy] == 0) {
			Skill4.skillPass[cx][cy] = 1;
			addSkill(cx * half + half / 2, cy * half + half / 2);
			wallLeft--;
		}
	}

	private CollisionArea[] areas() {
		return state == RESULT ? resultArea : state == PANEL ? weatherArea : coverArea;
	}

	private static int hit(CollisionArea[] areas, float x, float y) {
		for (int i = 0; i < areas.length; i++) {
			if (Tool.inside(x, y, areas[i]))
				return i;
		}
		return -1;
	}

	@Override
	public void pointerPressed(float x, float y, int id) {
		dragX = x;
		dragY = y;
		downArea = -1;
		if (!isPause && state == TEACH) {
			// each press shows the next text; the battle starts after the last one
			if (++teachStep >= 9)
				state = FIGHT;
			return;
		}
		downSet = areas();
		downArea = hit(downSet, x, y);
		if (isPause || state != FIGHT)
			return;
		if (downArea >= ICE_A && downArea < ICE_A + 3) {
			skillState = downArea - ICE_A;
		} else if (downArea >= ORB_A && downArea < ORB_A + 3) {
			int k = skillState * 3 + downArea - ORB_A;
			selectSkillType = isOpen(k) ? k : -1;
		} else if (downArea == -1 && selectSkillType == 4 && onField(x, y)) {
			// a fire-wall stroke, paid once, lays up to skill4Data[lev][2] cells
			stroke = true;
			wallLeft = 0;
			if (pay(4)) {
				achOnlySkill[1] = true;
				wallLeft = (int) ConstData.skill4Data[ConstData.skillLev[4]][2][0];
			}
			wall(x, y);
		}
	}

	@Override
	public void pointerDragged(float x, float y, int id) {
		dragX = x;
		dragY = y;
		if (stroke)
			wall(x, y);
	}

	@Override
	public void pointerReleased(float x, float y, int id) {
		int a = downArea;
		downArea = -1;
		if (isPause)
			return;
		boolean same = a >= 0 && downSet == areas() && hit(downSet, x, y) == a;
		if (state == FIGHT) {
			fightReleased(a, same, x, y);
		} else if (state == PANEL) {
			if (panel == SHOP) {
				shopPointReleased(x, y, true);
			} else if (same && a < 3) {
				// a weather card lasts the rest of the battle
				if (ConstData.weatherCard[a] > 0) {
					ConstData.weatherCard[a]--;
					weatherType = a + 1;
					MagicStormMain.instance.data.save();
					closePanel();
				}
			} else if (same) {
				closePanel();
			}
		} else if (state == RESULT && same && (!isSuc || a != 1)) {
			// a win has no upgrade button
			if (a == 2 || (isSuc && ConstData.selectLv >= 50)) {
				game.setCurrSys(game.worldCover, -1, true, true, false);
			} else if (isSuc) {
				// the skill screen's Start plays the next level
				game.setCurrSys(game.skillCover, -1, true, true, false);
			} else if (a == 0) {
				game.setCurrSys(this, -1, true, true, false);
			} else {
				// the skill screen's Start replays this level
				ConstData.worldSelectIndex = ConstData.selectLv - 1;
				game.setCurrSys(game.skillCover, -1, true, true, false);
			}
		}
	}

	private void fightReleased(int a, boolean same, float x, float y) {
		if (stroke) {
			stroke = false;
			selectSkillType = -1;
		} else if (a >= ICE_A && a < ICE_A + 3) {
			if (!same)
				placeTower(a - ICE_A, x, y);
		} else if (a >= ORB_A && a < ORB_A + 3) {
			// the fire wall stays selected and waits for a stroke
			if (selectSkillType != 4) {
				int k = selectSkillType;
				if (k >= 0 && onField(x, y) && pay(k)) {
					achOnlySkill[k / 3] = true;
					addSkill(x, y);
				}
				selectSkillType = -1;
			}
		} else if (!same) {
			return;
		} else if (a == STORM_A) {
			if (stormTimer >= STORM_TIME && !isUltimateSkill) {
				wardList.add(new UltimateSkill());
				stormTimer = 0;
			}
		} else if (a == WEATHER_A) {
			openPanel(WEATHER);
		} else if (a == SHOP_A) {
			if (ConstData.Activation)
				openPanel(SHOP);
			else
				MagicStormMain.instance.data.lockShop();
		}
	}

	private void openPanel(int p) {
		loadShop();
		panel = p;
		state = PANEL;
	}

	private void closePanel() {
		panel = 0;
		state = FIGHT;
	}

	/**
	 * The shop's releases, from the skill screen (false) or the battle (true): six equal rows of the
	 * centred shop image are items 1..6, and back closes it. Item 3 (elements) only in battle.
	 */
	public void shopPointReleased(float x, float y, boolean inBattle) {
		loadShop();
		if (Tool.inside(x, y, Global.scrWidth - 50 - back.getWidth() / 2, Global.scrHeight - 40 - back.getHeight() / 2,
				back.getWidth(), back.getHeight())) {
			if (inBattle)
				closePanel();
			else
				MagicStormSkillCover.isShop = false;
			return;
		}
		float h = shop.getHeight() / 6f, sx = Global.halfScrW - shop.getWidth() / 2f,
				sy = Global.halfScrH - shop.getHeight() / 2f;
		for (int i = 0; i < 6; i++) {
			if ((inBattle || i != 2) && Tool.inside(x, y, sx, sy + i * h, shop.getWidth(), h))
				MagicStormMain.instance.data.jiFei(i + 1);
		}
	}

	@Override
	public void paint(Graphics g) {
		g.setColor(1, 1, 1, 1);
		Image bg = img("land" + landType);
		if (bg.region != null)
			g.drawImage(bg, 0, 0, 0, (float) Global.scrWidth / bg.getWidth(), (float) FIELD_H / bg.getHeight(), 0);
		for (BaseSkill s : wardList) {
			s.paintEffect(g);
		}
		for (BaseTower t : towerList) {
			t.paint(g);
		}
		for (BaseEnemy e : enemyList) {
			e.paintBuff(g);
			e.paint(g);
		}
		for (BaseBullet b : bulletList) {
			b.paint(g);
		}
		for (BaseSkill s : wardList) {
			s.paint(g);
		}
		for (ElementFly f : elementFly) {
			f.paint(g);
		}
		for (MoneyFly f : moneyFly) {
			f.paint(g);
		}
		paintHud(g);
		if (state == TEACH)
			paintTeach(g);
		else if (state == PANEL)
			paintPanel(g);
		else if (state == RESULT)
			paintResult(g);
		MagicStormCover.ach.draw(g);
	}

	private void paintHud(Graphics g) {
		boolean fight = state == FIGHT && !isPause;
		hud.getFrame(0).paintFrame(g, 0, 0);
		g.drawImage(img("life"), coverArea[LIFE_A].centerX(), coverArea[LIFE_A].centerY(), 3);
		text(g, Math.max(0, life()) + "", coverArea[LIFE_A], 10);
		g.drawImage(img("money"), coverArea[MONEY_A].centerX(), coverArea[MONEY_A].centerY(), 3);
		text(g, ConstData.getMoney() + "", coverArea[MONEY_A], 10);
		button(g, "weather", coverArea[WEATHER_A], fight && downArea == WEATHER_A);
		button(g, "shop", coverArea[SHOP_A], fight && downArea == SHOP_A);
		for (int t = 0; t < 3; t++) {
			CollisionArea a = coverArea[ICE_A + t];
			button(g, "counter" + t, a, skillState == t);
			fit(g, elementImg[t], a.centerX(), a.centerY() + 2, 26);
			text(g, magicElementNum[t] + "", a, 24);
		}
		for (int j = 0; j < 3; j++) {
			int k = skillState * 3 + j;
			CollisionArea a = coverArea[ORB_A + j];
			button(g, "orb", a, selectSkillType == k);
			if (isOpen(k)) {
				// greyed while the stock cannot pay it
				if (!canPay(k))
					g.setColor(.4f, .4f, .4f, 1);
				fit(g, icon[k], a.centerX(), a.centerY() + 6, 40);
				g.setColor(1, 1, 1, 1);
			}
		}
		CollisionArea a = coverArea[STORM_A];
		button(g, "storm", a, stormTimer >= STORM_TIME);
		g.setColor2D(0xffff40ff);
		g.fillRect(a.x, a.y + a.height - 8, a.width * stormTimer / STORM_TIME, 8);
		// the counter or skill being dragged
		if (fight && downArea >= ICE_A && downArea < ICE_A + 3)
			fit(g, elementImg[downArea - ICE_A], dragX, dragY, 50);
		else if (fight && downArea >= ORB_A && downArea < ORB_A + 3 && selectSkillType >= 0 && selectSkillType != 4)
			fit(g, icon[selectSkillType], dragX, dragY, 60);
	}

	private void paintTeach(Graphics g) {
		// dim all but the HUD item the text is about (the three counters or orbs together)
		int i = TEACH_AREA[teachStep];
		CollisionArea a = coverArea[i], b = coverArea[i == ICE_A || i == ORB_A ? i + 2 : i];
		float w = b.x + b.width - a.x;
		g.setColor2D(0xaa000000);
		g.fillRect(0, 0, Global.scrWidth, a.y);
		g.fillRect(0, a.y + a.height, Global.scrWidth, Global.scrHeight - a.y - a.height);
		g.fillRect(0, a.y, a.x, a.height);
		g.fillRect(a.x + w, a.y, Global.scrWidth - a.x - w, a.height);
		ConstData.gameFont.setColor(1, 1, 1, 1);
		ConstData.gameFont.setScale(.9f);
		ConstData.gameFont.drawWrapped(g, teachStr[teachStep], 60, Global.scrHeight - 300, 360, HAlignment.CENTER);
	}

	private void paintPanel(Graphics g) {
		if (panel == SHOP) {
			g.drawImage(shop, Global.halfScrW, Global.halfScrH, 3);
			g.drawImage(back, Global.scrWidth - 50, Global.scrHeight - 40, 3);
			ConstData.gameFont.setColor(1, 1, 1, 1);
			ConstData.gameFont.setScale(1);
			ConstData.gameFont.drawMultiLine(g, ConstData.getMoney() + "", Global.scrWidth / 2 - 100, Global.scrHeight - 50, 200, HAlignment.CENTER);
			return;
		}
		hud.getFrame(1).paintFrame(g, 0, 0);
		for (int i = 0; i < 3; i++) {
			button(g, "card" + i, weatherArea[i], weatherType == i + 1);
			text(g, ConstData.weatherCard[i] + "", weatherArea[i], weatherArea[i].height / 2 + 20);
		}
		button(g, "close", weatherArea[3], downArea == 3);
	}

	private void paintResult(Graphics g) {
		hud.getFrame(2).paintFrame(g, 0, 0);
		g.drawImage(img(isSuc ? "win" : "lose"), Global.halfScrW, 250, 3);
		for (int i = 0; i < 3; i++) {
			g.drawImage(img(i < ConstData.starNUM ? "star" : "star_off"), Global.halfScrW + (i - 1) * 70, 330, 3);
		}
		if (isSuc && ConstData.getCard)
			fit(g, img("card" + cardType), Global.halfScrW - 70, 430, 90);
		if (isSuc && ConstData.isOpenNewLv >= 0) {
			g.drawImage(img("newskill"), Global.halfScrW + 70, 395, 3);
			fit(g, icon[ConstData.isOpenNewLv], Global.halfScrW + 70, 445, 50);
		}
		button(g, isSuc ? "next" : "retry", resultArea[0], downArea == 0);
		if (!isSuc)
			button(g, "upgrade", resultArea[1], downArea == 1);
		button(g, "map", resultArea[2], downArea == 2);
	}

	/** Image name, or its pressed look, centred on a. */
	private void button(Graphics g, String name, CollisionArea a, boolean on) {
		g.drawImage(img(on ? name + "_p" : name), a.centerX(), a.centerY(), 3);
	}

	/** Draws img centred at (x, y), scaled to size pixels. */
	private static void fit(Graphics g, Image img, float x, float y, float size) {
		float s = size / Math.max(1, Math.max(img.getWidth(), img.getHeight()));
		g.drawImage(img, x, y, 3, s, s, 0);
	}

	/** Draws s centred across a, dy below its centre (fonts are y-up). */
	private static void text(Graphics g, String s, CollisionArea a, float dy) {
		ConstData.gameFont.setColor(1, 1, 1, 1);
		ConstData.gameFont.setScale(1);
		ConstData.gameFont.drawWrapped(g, s, a.x, Global.scrHeight - (a.centerY() + dy - 8), a.width, HAlignment.CENTER);
	}
}
