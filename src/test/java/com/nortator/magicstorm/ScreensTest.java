/*
 * Drives the cover, world map and skill screen with taps through GameHarness and asserts on the
 * screen fields those taps change. Most tap targets come from frame 0's collision areas in the
 * sprite files, placed where the screens draw them, so the buttons follow the art; some
 * skill-screen taps use fixed points instead. start() opens each test on a fresh game with both
 * teaching flags set and every skill level at zero, and the kept snapshot undoes the static
 * ConstData edits after each test.
 */
package com.nortator.magicstorm;

import static org.junit.Assert.*;

import framework.Global;
import framework.Sys;
import framework.animation.CollisionArea;
import framework.animation.Playerr;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The screens before the battle answer touches: cover, world map, skill screen. */
public class ScreensTest {
	private final GameHarness.State kept = GameHarness.keep();
	private MagicStormGame game;

	@Before
	public void start() {
		game = GameHarness.start().game;
		// Both teaching flags are set so that tutorial steps do not take the taps the tests make.
		ConstData.isTeach1 = ConstData.isTeach2 = true;
		Arrays.fill(ConstData.skillLev, 0);
	}

	@After
	public void restore() {
		kept.restore();
	}

	/** Frame 0's collision areas of a sprite, placed at (x, y) as the screen places them. */
	private static CollisionArea[] areas(String sprite, int x, int y) {
		Playerr p = new Playerr(Sys.spriteRoot + sprite, sprite);
		// getReformedCollisionAreas shifts frame 0's areas by (x, y). The Playerr is loaded only
		// to read them and is cleared right after.
		CollisionArea[] a = p.getFrame(0).getReformedCollisionAreas(x, y);
		p.clear();
		return a;
	}

	private static CollisionArea[] areas(String sprite) {
		// The screens draw these sprites about the screen centre, so the centre is the default
		// placement.
		return areas(sprite, Global.halfScrW, Global.halfScrH);
	}

	private static void tap(CollisionArea a) {
		GameHarness.tap(a.centerX(), a.centerY());
	}

	/**
	 * Reads a private field declared on the object's own class and widens any Number to float, so
	 * int fields such as state and float fields such as offsets can share one assert.
	 */
	private static float get(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return ((Number) f.get(o)).floatValue();
	}

	private CollisionArea[] openMenu() {
		CollisionArea[] m = areas("fmanniu");
		tap(m[0]);
		// Thirty frames let the menu finish opening before the next tap, which would otherwise
		// reach it half-drawn.
		GameHarness.frames(30);
		return m;
	}

	@Test
	public void menuButtonOpensAndClosesTheMenu() {
		CollisionArea[] m = openMenu();
		// isShow is 1 while the menu is open and -1 once it is closed.
		assertEquals(1, game.cover.isShow);
		tap(m[0]);
		GameHarness.frames(30);
		assertEquals(-1, game.cover.isShow);
	}

	@Test
	public void helpAndAboutShowUntilTheNextTap() {
		CollisionArea[] m = openMenu();
		tap(m[1]);
		assertTrue(game.cover.isHelp);
		GameHarness.frames(1);
		// While help is showing, any tap only closes it, so this tap on the about button leaves
		// isAbout false; only the next tap on the same button opens about.
		tap(m[2]);
		assertFalse(game.cover.isHelp);
		assertFalse(game.cover.isAbout);
		tap(m[2]);
		assertTrue(game.cover.isAbout);
		GameHarness.frames(1);
		tap(m[2]);
		assertFalse(game.cover.isAbout);
		assertEquals(1, game.cover.isShow);
	}

	@Test
	public void musicButtonSwitchesMusicOffAndOn() {
		CollisionArea[] m = openMenu();
		boolean on = ConstData.isOpenMusic;
		tap(m[3]);
		assertEquals(!on, ConstData.isOpenMusic);
		tap(m[3]);
		assertEquals(on, ConstData.isOpenMusic);
	}

	@Test
	public void exitButtonAsksTheApplicationToExit() {
		CollisionArea[] m = openMenu();
		// The exit counter is shared by every test in the run, so the check compares it with its
		// value before the tap rather than with zero.
		int exits = GameHarness.exits;
		tap(m[4]);
		assertEquals(exits + 1, GameHarness.exits);
	}

	@Test
	public void startOpensTheWorldMapAfterTheFirstLevel() {
		ConstData.openLv = 3;
		// Area 4 of fengmian is the start button; with openLv above 1 it goes straight to the
		// world map, with no story first.
		tap(areas("fengmian")[4]);
		assertSame(game.worldCover, game.currSubSys);
	}

	@Test
	public void storyOfTheFirstLevelIsTappedThroughToTheBattle() {
		ConstData.openLv = 1;
		tap(areas("fengmian")[4]);
		assertEquals(game.cover.STORY, game.cover.state);
		int taps = 0;
		// The loop is capped at 30 taps, so a story that never advances fails the test instead of
		// hanging it.
		for (; game.currSubSys == game.cover && taps < 30; taps++) {
			GameHarness.tap(240, 400);
			GameHarness.frames(1);
		}
		assertSame(game.magicMap, game.currSubSys);
		assertTrue("taps: " + taps, taps >= 3); // a tap at least for each of the three pages
	}

	/** The world map of a game at openLv, reached from the cover, zoomed in. */
	private MagicStormWorldCover world(int openLv) {
		ConstData.openLv = openLv;
		tap(areas("fengmian")[4]);
		// A hundred frames let the zoom-in finish, so level() then reads the map's final scale and
		// offsets.
		GameHarness.frames(100);
		return game.worldCover;
	}

	/** Where level i's slot is drawn: x, y, right, bottom. */
	private static float[] level(MagicStormWorldCover w, int i) throws Exception {
		// Each slot is read unplaced and then scaled and shifted the way the map draws it, left =
		// halfScrW + a.x * scale + offX; for example, with halfScrW 240, a.x 100, scale 0.5 and
		// offX -20, the left edge lands at 270.
		CollisionArea a = areas("daditu", 0, 0)[i];
		float s = get(w, "worldMapScale"), x = Global.halfScrW + a.x * s + get(w, "worldMapOffX"),
				y = Global.halfScrH + a.y * s + get(w, "worldMapOffY");
		return new float[] { x, y, x + a.width * s, y + a.height * s };
	}

	private static void tap(float[] r) {
		GameHarness.tap((r[0] + r[2]) / 2, (r[1] + r[3]) / 2);
	}

	@Test
	public void firstDragPansTheMap() throws Exception {
		MagicStormWorldCover w = world(8);
		float x = get(w, "worldMapOffX"), y = get(w, "worldMapOffY");
		GameHarness.press(240, 300);
		GameHarness.drag(190, 350);
		GameHarness.drag(140, 400);
		GameHarness.release(140, 400);
		// The press and two drags move 100 left and 100 down in total, and the offsets move by
		// exactly that, so the first drag pans the map one to one.
		assertEquals(x - 100, get(w, "worldMapOffX"), 0.01f);
		assertEquals(y + 100, get(w, "worldMapOffY"), 0.01f);
	}

	@Test
	public void tappingAnOpenLevelOpensItsSkillScreen() throws Exception {
		MagicStormWorldCover w = world(8);
		float[] open = level(w, 6);
		// Slot index 8 is the ninth level, past openLv 8, so this tap must leave the world map in
		// place.
		tap(level(w, 8));
		assertSame(w, game.currSubSys);
		tap(open);
		assertSame(game.skillCover, game.currSubSys);
		assertEquals(6, ConstData.worldSelectIndex);
	}

	@Test
	public void aLevelIsTappedWhileTheMapZoomsIn() throws Exception {
		ConstData.openLv = 8;
		tap(areas("fengmian")[4]);
		// After only three frames the zoom is still running, so the scale is below 1. level() uses
		// that current scale, and the tap must still find the slot where it is drawn now.
		GameHarness.frames(3);
		MagicStormWorldCover w = game.worldCover;
		assertTrue(get(w, "worldMapScale") < 1);
		tap(level(w, 6));
		assertSame(game.skillCover, game.currSubSys);
		assertEquals(6, ConstData.worldSelectIndex);
	}

	@Test
	public void worldMapBackButtonReturnsToTheCover() {
		world(8);
		// The back button sits at the bottom-left corner of the world map.
		GameHarness.tap(40, 780);
		assertSame(game.cover, game.currSubSys);
	}

	private MagicStormSkillCover skills(int openLv) {
		ConstData.openLv = openLv;
		// Goes straight to the skill screen, bypassing the cover and the map, and one frame lets
		// it run before any tap.
		game.setCurrSys(game.skillCover, -1, true, true, false);
		GameHarness.frames(1);
		return game.skillCover;
	}

	@Test
	public void upgradingASkillCostsItsPrice() {
		skills(3);
		// The price comes from skill0Data[1][1][0]. With one coin short, the upgrade is refused;
		// after one more coin is added, the upgrade succeeds and spends the money to exactly 0.
		int price = (int) ConstData.skill0Data[1][1][0];
		ConstData.setMoney(price - 1);
		GameHarness.tap(255, 302); // skill 0's icon opens its dialog
		GameHarness.tap(335, 400); // upgrade
		assertEquals(0, ConstData.skillLev[0]);
		ConstData.addMoney(1);
		GameHarness.tap(335, 400);
		assertEquals(1, ConstData.skillLev[0]);
		assertEquals(0, ConstData.getMoney());
	}

	@Test
	public void lockedSkillDialogHoldsTheButtonsUntilClosed() throws Exception {
		MagicStormSkillCover s = skills(3);
		ConstData.setMoney(100000);
		ConstData.Activation = true;
		// Skill 2 stays locked at openLv 3 even with Activation set and money to spare. Its dialog
		// then has to absorb the upgrade, back, achievements and skill 0 taps, which is why state
		// stays 0 and selectSkill stays 2.
		GameHarness.tap(45, 302); // skill 2, open from level 9
		GameHarness.tap(335, 400);
		GameHarness.tap(70, 770); // back
		GameHarness.tap(300, 180); // achievements
		GameHarness.tap(255, 302); // skill 0
		assertEquals(0, ConstData.skillLev[2]);
		assertSame(game.skillCover, game.currSubSys);
		assertEquals(0, get(s, "state"), 0);
		assertEquals(2, get(s, "selectSkill"), 0);
		// The close button shares ground with the shop button, and an isShop of false shows that
		// close took this tap.
		GameHarness.tap(400, 180); // close, where it overlaps the shop button
		assertFalse(MagicStormSkillCover.isShop);
		GameHarness.tap(70, 770);
		assertSame(game.worldCover, game.currSubSys);
	}

	@Test
	public void achievementsOpenAndGoBack() throws Exception {
		MagicStormSkillCover s = skills(3);
		GameHarness.tap(300, 180);
		assertEquals(1, get(s, "state"), 0);
		tap(areas("UI-chengjiu")[3]);
		assertEquals(0, get(s, "state"), 0);
	}

	@Test
	public void achievementTabsSwitchTheList() throws Exception {
		MagicStormSkillCover s = skills(3);
		GameHarness.tap(300, 180);
		CollisionArea[] a = areas("UI-chengjiu");
		// The tabs are tapped in reverse, so the final check on tab 0 follows a move away from it.
		for (int i : new int[] { 2, 1, 0 }) {
			tap(a[i]);
			assertEquals(i, get(s, "achSelect"), 0);
		}
	}

	@Test
	public void startOpensTheBattleOfTheChosenLevel() {
		skills(3);
		ConstData.worldSelectIndex = 1;
		GameHarness.tap(410, 770);
		assertSame(game.magicMap, game.currSubSys);
		// worldSelectIndex counts from 0 and selectLv from 1, so index 1 starts level 2.
		assertEquals(2, ConstData.selectLv);
	}
}
