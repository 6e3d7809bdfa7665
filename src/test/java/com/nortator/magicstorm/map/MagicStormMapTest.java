/*
 * Plays the battle screen through the touch path the desktop game uses and checks tower building,
 * skill casting, the storm gauge, weather cards, wins and losses, the shop, teaching, and the
 * damage and buff tables. Every test first calls battle(lv), which starts a fresh game, fixes
 * ConstData to a known state, switches straight to magicMap and lets loading settle before
 * MagicStormMap.instance is read. Much of the battle's state, such as state, isPause and the
 * achievement counters, is static and shared with ConstData, so the kept snapshot is restored
 * after each test.
 */
package com.nortator.magicstorm.map;

import static com.nortator.magicstorm.map.MagicStormMap.*;
import static org.junit.Assert.*;

import com.nortator.magicstorm.ConstData;
import com.nortator.magicstorm.GameHarness;
import com.nortator.magicstorm.MagicStormMain;
import com.nortator.magicstorm.MagicStormSkillCover;
import com.nortator.magicstorm.enemy.BaseEnemy;
import com.nortator.magicstorm.enemy.WizardEnemy;
import com.nortator.magicstorm.skill.BaseSkill;
import com.nortator.magicstorm.skill.Skill0;
import com.nortator.magicstorm.skill.Skill4;
import com.nortator.magicstorm.skill.UltimateSkill;
import com.nortator.magicstorm.tower.BaseTower;

import framework.Sys;
import framework.animation.CollisionArea;
import framework.util.Tool;

import java.lang.reflect.Field;
import java.util.Arrays;

import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Test;

/** The battle, driven by touches through the game as the desktop program builds it. */
public class MagicStormMapTest {
	private final GameHarness.State kept = GameHarness.keep();
	private MagicStormMain main;
	private MagicStormMap map;

	@After
	public void restore() {
		kept.restore();
	}

	/** A new game in the battle of level lv, teaching done, openLv 3, 5 of each element. */
	private void battle(int lv) {
		main = GameHarness.start();
		ConstData.isTeach1 = ConstData.isTeach2 = ConstData.Activation = true;
		ConstData.selectLv = lv;
		ConstData.openLv = 3;
		ConstData.setMagicLevel(0);
		ConstData.setMoney(1000);
		Arrays.fill(ConstData.starNum, 0);
		Arrays.fill(ConstData.weatherCard, 0);
		Arrays.fill(ConstData.skillLev, 0);
		// The map is read only after this switch and settle, so the field refers to the instance
		// that is actually in play.
		main.game.setCurrSys(main.game.magicMap, -1, true, true, false);
		GameHarness.settle();
		map = MagicStormMap.instance;
	}

	private static void tap(CollisionArea a) {
		GameHarness.tap(a.centerX(), a.centerY());
	}

	private static void drag(CollisionArea from, float x, float y) {
		// A press, one move and a release at the target are the least a drag needs to carry a
		// counter from its button to a point.
		GameHarness.press(from.centerX(), from.centerY());
		GameHarness.drag(x, y);
		GameHarness.release(x, y);
	}

	/** Takes the field's enemies away and asks for a wave past the last. */
	private void endWaves() {
		// Each enemy is cleared before the list is emptied. Asking for wave 99 of this level, past
		// the last wave, leaves nothing to come, so the next frames treat the level as finished.
		for (BaseEnemy e : map.enemyList)
			e.clear();
		map.enemyList.clear();
		map.handler.request(ConstData.selectLv - 1, 99);
	}

	@Test
	public void draggingACounterOntoATileBuildsATower() {
		battle(1);
		// The type 1 counter lands on tile (2, 6) and spends one of element 1, turning 5, 5, 5
		// into 5, 4, 5.
		drag(map.coverArea[ICE_A + 1], 150, 400);
		assertEquals(1, map.towerList.size());
		assertEquals(2, map.towerList.get(0).tileX);
		assertEquals(6, map.towerList.get(0).tileY);
		assertEquals(1, map.towerList.get(0).type);
		assertArrayEquals(new int[] { 5, 4, 5 }, map.magicElementNum);
	}

	@Test
	public void draggingAnOrbCastsItsSkill() {
		battle(1);
		// The tap picks the element first, and then the orb drag casts. The cast spends two of
		// element 0 and one of element 1, turning 5, 5, 5 into 3, 4, 5, and the selection goes
		// back to -1.
		tap(map.coverArea[ICE_A]);
		drag(map.coverArea[ORB_A], 240, 300);
		assertTrue(map.wardList.get(0) instanceof Skill0);
		assertArrayEquals(new int[] { 3, 4, 5 }, map.magicElementNum);
		assertTrue(MagicStormMap.achOnlySkill[0]);
		assertEquals(1, MagicStormMap.achSkillNum[0]);
		assertEquals(-1, map.selectSkillType);
	}

	@Test
	public void aFullGaugeCastsTheStormForFree() {
		battle(1);
		// Tapping before the gauge is full casts nothing.
		tap(map.coverArea[STORM_A]);
		assertTrue(map.wardList.isEmpty());
		// Setting stormTimer to STORM_TIME fills the gauge. The cast then empties the gauge to 0
		// but spends no elements, as the final check of at least 5 of each confirms.
		map.stormTimer = STORM_TIME;
		tap(map.coverArea[STORM_A]);
		assertTrue(map.isUltimateSkill && map.wardList.get(0) instanceof UltimateSkill);
		assertEquals(0, map.stormTimer);
		// Partway through, the ultimate has added more wards; 60 more frames end it.
		GameHarness.frames(100);
		assertTrue(map.wardList.size() > 1);
		GameHarness.frames(60);
		assertFalse(map.isUltimateSkill);
		assertTrue(map.magicElementNum[0] >= 5 && map.magicElementNum[1] >= 5 && map.magicElementNum[2] >= 5);
	}

	@Test
	public void aWeatherCardChangesTheWeather() {
		battle(1);
		// Two cards of type 1 and none of type 0, so the sun button has nothing to spend.
		ConstData.weatherCard[1] = 2;
		tap(map.coverArea[WEATHER_A]);
		assertEquals(PANEL, MagicStormMap.state);
		// A tap on a card with none left keeps the panel open instead of closing it.
		GameHarness.tap(110, 355); // sun: none left
		assertEquals(PANEL, MagicStormMap.state);
		GameHarness.tap(240, 355); // thunderstorm
		// Card 1 sets weatherType 2, spends one card and closes the panel back to FIGHT.
		assertEquals(2, map.weatherType);
		assertEquals(1, ConstData.weatherCard[1]);
		assertEquals(FIGHT, MagicStormMap.state);
	}

	@Test
	public void level1IsWonWithThreeStarsAndACardWhenNothingPasses() {
		battle(1);
		// Every frame each living enemy takes a blow far beyond its hp, so none can pass; the
		// 3000-frame cap ends a battle that never reaches RESULT.
		for (int f = 0; f < 3000 && MagicStormMap.state != RESULT; f++) {
			for (BaseEnemy e : map.enemyList)
				if (e.getHp() > 0)
					e.enemyHurt(1e6f, 1);
			GameHarness.frames(1);
		}
		assertTrue(map.isSuc);
		// starNUM is this battle's result, and starNum[lv - 1] stores it per level, here index 0
		// for level 1.
		assertEquals(3, ConstData.starNUM);
		assertEquals(3, ConstData.starNum[0]);
		// Exactly one weather card is awarded, of whichever type.
		assertEquals(1, ConstData.weatherCard[0] + ConstData.weatherCard[1] + ConstData.weatherCard[2]);
	}

	@Test
	public void winningTheNewestLevelOpensTheNextSavesAndNextPlaysIt() {
		battle(2);
		// With openLv 2, level 2 is the newest open level. Winning it raises openLv to 3 and marks
		// 3 in isOpenNewLv. Reading the save after openLv is overwritten with 1 shows the win also
		// saved the progress.
		ConstData.openLv = 2;
		endWaves();
		GameHarness.frames(2);
		assertEquals(RESULT, MagicStormMap.state);
		assertEquals(3, ConstData.openLv);
		assertEquals(3, ConstData.isOpenNewLv);
		ConstData.openLv = 1;
		main.data.read();
		assertEquals(3, ConstData.openLv);
		assertEquals(3, ConstData.starNum[1]);
		// The same point is the next button after a win and the retry button after a loss.
		GameHarness.tap(110, 540); // next
		assertSame(main.game.skillCover, main.game.currSubSys);
		GameHarness.settle();
		GameHarness.tap(410, 770); // the skill screen's Start
		assertSame(map, main.game.currSubSys);
		assertEquals(3, ConstData.selectLv);
	}

	@Test
	public void theLastLifeLostIsADefeatAndRetryStartsAgain() {
		battle(1);
		// With lostEnemy one short of LIFE, a single passing enemy ends the battle. The first
		// enemy is moved to y 799 so it gets through within the next frames.
		EnemyHandler.lostEnemy = LIFE - 1;
		while (map.enemyList.isEmpty())
			GameHarness.frames(1);
		map.enemyList.get(0).y = 799;
		GameHarness.frames(2);
		assertEquals(RESULT, MagicStormMap.state);
		assertFalse(map.isSuc);
		assertEquals(0, map.life());
		GameHarness.tap(110, 540); // retry
		assertEquals(FIGHT, MagicStormMap.state);
		// Retry starts the level over with LIFE lives.
		assertEquals(LIFE, map.life());
	}

	@Test
	public void aShopPurchaseComesBackUnpaidOnTheDesktop() {
		battle(1);
		Image shop = Tool.getImage(Sys.texturePacker, "shop", "shop");
		tap(map.coverArea[SHOP_A]);
		assertEquals(PANEL, MagicStormMap.state);
		// The panel is centred at y 400 and split into six rows, so row r's centre is top + row *
		// (r + 0.5); an image 600 high gives top 100 and row 100, which puts item 1 at y 150 and
		// the element row at 350.
		float top = 400 - shop.getHeight() / 2f, row = shop.getHeight() / 6f;
		GameHarness.tap(240, top + row / 2); // item 1: 2000 money
		// The desktop billing answers unpaid at once, so smsEnd is already set. Two frames later
		// the map has taken that answer and cleared it, with the money still 1000.
		assertTrue(ConstData.smsEnd);
		GameHarness.frames(2);
		assertFalse(ConstData.smsEnd);
		assertEquals(1000, ConstData.getMoney());
		GameHarness.tap(430, 760); // back
		assertEquals(FIGHT, MagicStormMap.state);
		// from the skill screen: no elements for sale, back closes its shop
		MagicStormSkillCover.isShop = true;
		map.shopPointReleased(240, top + row * 2.5f, false);
		assertFalse(ConstData.smsEnd);
		map.shopPointReleased(430, 760, false);
		assertFalse(MagicStormSkillCover.isShop);
	}

	@Test
	public void theFirstBattleTeachesNineStepsWhileFrozen() {
		battle(1);
		// Clearing isTeach1 and entering the map again starts the teaching. Eight taps leave it in
		// TEACH with no enemy spawned, and the ninth returns it to FIGHT.
		ConstData.isTeach1 = false;
		main.game.setCurrSys(map, -1, true, true, false);
		GameHarness.frames(60);
		for (int i = 0; i < 8; i++)
			GameHarness.tap(240, 400);
		assertEquals(TEACH, MagicStormMap.state);
		assertTrue(map.enemyList.isEmpty());
		GameHarness.tap(240, 400);
		assertEquals(FIGHT, MagicStormMap.state);
	}

	@Test
	public void shortOrLockedElementsRefuseTowersAndSkills() {
		battle(1);
		// With no elements, the tower is refused. Then two of element 0 fall one element 1 short
		// of the orb's cost.
		Arrays.fill(map.magicElementNum, 0);
		drag(map.coverArea[ICE_A], 150, 400);
		map.magicElementNum[0] = 2;
		tap(map.coverArea[ICE_A]);
		drag(map.coverArea[ORB_A], 240, 300); // needs 2 ice + 1 fire
		assertTrue(map.towerList.isEmpty() && map.wardList.isEmpty());
		Arrays.fill(map.magicElementNum, 9);
		// The third orb is locked at openLv 3. After both refusals, all three counts are still 9.
		drag(map.coverArea[ORB_A + 2], 240, 300); // ice rain opens at level 9
		assertTrue(map.wardList.isEmpty());
		assertArrayEquals(new int[] { 9, 9, 9 }, map.magicElementNum);
	}

	@Test
	public void towersTakeFreeFieldTilesAndWallsFreeCellsOnScreen() {
		battle(1);
		CollisionArea ice = map.coverArea[ICE_A];
		// The first drop takes the bottom-right field tile (7, 10). The second lands on that same
		// tile, the third on the HUD and the fourth off screen, and each of those three is
		// refused.
		drag(ice, 479, FIELD_H - 1);
		drag(ice, 470, 610); // the same tile
		drag(ice, 240, FIELD_H + 20); // the HUD
		drag(ice, 500, 300); // off screen
		assertEquals(1, map.towerList.size());
		assertEquals(7, map.towerList.get(0).tileX);
		assertEquals(10, map.towerList.get(0).tileY);
		tap(map.coverArea[ICE_A + 1]);
		// The drag crosses some 35 points, but one stroke lays at most 8 cells at skill level 0.
		tap(map.coverArea[ORB_A + 1]); // fire wall: one stroke, at most 8 cells at level 0
		GameHarness.press(10, 100);
		for (int x = 10; x < 700; x += 20)
			GameHarness.drag(x, 100);
		GameHarness.release(700, 100);
		assertEquals(8, map.wardList.size());
		tap(map.coverArea[ORB_A + 1]);
		// A second stroke, running to y 790, adds 2 more cells. Each stroke costs one element 0
		// and two element 1 whatever its length, so 5, 5, 5 less the tower and two strokes leaves
		// 2, 1, 5.
		GameHarness.press(450, 600);
		GameHarness.drag(450, 640);
		GameHarness.drag(450, 790);
		GameHarness.release(450, 790);
		assertEquals(10, map.wardList.size());
		assertTrue(map.wardList.get(9) instanceof Skill4);
		assertEquals(1, Skill4.skillPass[15][21]);
		assertArrayEquals(new int[] { 2, 1, 5 }, map.magicElementNum);
	}

	@Test
	public void theDeadLeaveTheirListsAndTheirDropsArrive() {
		battle(1);
		// This tower is built only so that the test can destroy it at the end.
		drag(map.coverArea[ICE_A], 30, 400);
		while (map.enemyList.isEmpty())
			GameHarness.frames(1);
		BaseEnemy e = map.enemyList.get(0);
		int money = ConstData.getMoney(), elements = map.magicElementNum[e.elementType];
		e.enemyHurt(1e6f, 1);
		// The loop waits until the enemy has left the list and its flying element drops have
		// landed, with a cap of 300 frames.
		for (int i = 0; i < 300 && (map.enemyList.contains(e) || !map.elementFly.isEmpty()); i++)
			GameHarness.frames(1);
		assertFalse(map.enemyList.contains(e));
		assertTrue(map.elementFly.isEmpty() && map.moneyFly.isEmpty());
		// The kill adds the enemy's elementNum to its own element and its money to ConstData.
		assertEquals(elements + e.elementNum, map.magicElementNum[e.elementType]);
		assertEquals(money + e.money, ConstData.getMoney());
		// A blow of 100 destroys this tower, and one frame removes it from the list.
		map.towerList.get(0).towerHurt(100);
		GameHarness.frames(1);
		assertTrue(map.towerList.isEmpty());
	}

	@Test
	public void level4WonWithoutActivationAsksBillingAndFallsBackToTheCover() {
		battle(4);
		// Without Activation, the finished level 4 does not count as a win, and the game falls
		// back to the cover.
		ConstData.Activation = false;
		endWaves();
		GameHarness.frames(3);
		assertFalse(map.isSuc);
		assertSame(main.game.cover, main.game.currSubSys);
	}

	/** A fire master (enemy type 1) of a thousand times the usual hp, standing at (x, y). */
	private BaseEnemy enemy(float x, float y) {
		BaseEnemy e = map.handler.getEnemy(1, 0, 1000);
		e.x = x;
		e.y = y;
		// The enemy goes into the map's list by hand so that skills find it like a spawned enemy.
		map.enemyList.add(e);
		return e;
	}

	@Test
	public void hitsBurnsAndHealsFollowTheirTables() {
		battle(1); // water land
		map.enemyList.clear();
		BaseEnemy e = enemy(240, 400);
		e.enemyHurt(10, 1);
		// A hit of 10 with element 1 is scaled by the enemy-type table hurtAdd1[1][1] and by
		// hurtAdd3[0][1] for this land; factors of 1.5 and 1 would make a loss of 15.
		assertEquals(10 * BaseEnemy.hurtAdd1[1][1] * BaseEnemy.hurtAdd3[0][1], e.maxHp - e.getHp(), 0.01f);

		float hp = e.getHp();
		e.setBuffType(BaseEnemy.BUFF_COMBUSTION, 60);
		// Sixty-one render calls outlast the 60-frame burn, which takes 4 hp in all.
		for (int i = 0; i < 61; i++)
			e.renderBuff();
		assertEquals(hp - 4, e.getHp(), 0.01f);

		// After 60 logic frames, buff 2 has healed the enemy back to full and no further, as the
		// hp equals maxHp.
		e.addBuf(null, 2, 300);
		for (int i = 0; i < 60; i++)
			e.logic();
		assertEquals(e.maxHp, e.getHp(), 0); // 6% back, up to the full
	}

	@Test
	public void everySkillHurtsEachEnemyByItsOwnPlace() throws Exception {
		battle(1);
		for (int s = 0; s < 9; s++) {
			map.enemyList.clear();
			// the first and the last at the centre, the middle one off it
			BaseEnemy first = enemy(240, 400), middle = enemy(275, 400), last = enemy(240, 400);
			for (BaseEnemy e : map.enemyList) // an element this skill does half as much again to
				e.bgBuffType = s < 3 ? BaseEnemy.BUFF_SPASM : BaseEnemy.BUFF_COLD;
			BaseSkill skill = (BaseSkill) Class.forName("com.nortator.magicstorm.skill.Skill" + s)
					.getConstructor(float.class, float.class, int.class).newInstance(240, 400, 0);
			for (String name : new String[] { "isIced", "isFire" }) { // no buff that changes the element
				try {
					Field f = skill.getClass().getDeclaredField(name);
					f.setAccessible(true);
					// Only Skill2 and Skill5 have their flag cleared; every other skill keeps its
					// value, and a skill without the field is skipped.
					f.setBoolean(skill, s != 2 && s != 5 && f.getBoolean(skill));
				} catch (NoSuchFieldException none) {
				}
			}
			// Each skill runs until it dies, with a cap of 3000 frames against one that never
			// does.
			for (int f = 0; f < 3000 && !skill.isDead; f++)
				skill.logic();
			assertTrue("Skill" + s, first.maxHp > first.getHp());
			// The first and last enemies stand at the same point, so equal losses show that damage
			// depends on place and not on list order.
			assertEquals("Skill" + s, first.maxHp - first.getHp(), last.maxHp - last.getHp(), 0.01f);
			skill.clear();
		}
	}

	@Test
	public void aWizardsBulletHitsTheTowerItWasShotAt() throws Exception {
		battle(1);
		drag(map.coverArea[ICE_A], 150, 400);
		drag(map.coverArea[ICE_A], 30, 100);
		// The tower built first at (150, 400) is the target; the second stays as the one the
		// wizard turns to.
		BaseTower shot = map.towerList.get(0), other = map.towerList.get(1);
		float full = shot.hp;
		WizardEnemy w = (WizardEnemy) map.handler.getEnemy(4, 2, 1);
		Field target = WizardEnemy.class.getDeclaredField("attackTower");
		target.setAccessible(true);
		target.set(w, shot);
		// The bullet is created while attackTower still holds the shot tower, and the target then
		// changes. The bullet must still hurt the shot tower and leave the other at full hp.
		WizardEnemy.attackBullet b = w.new attackBullet(w.x, 0);
		target.set(w, other); // the shot tower fell and the wizard walked on
		for (int i = 0; i < 100 && !b.isDead; i++)
			b.logic();
		assertEquals(full, other.hp, 0);
		assertTrue(shot.hp < full);
	}
}
