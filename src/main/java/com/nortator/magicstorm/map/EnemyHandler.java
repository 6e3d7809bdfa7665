/*
 * Spawns a level's enemies wave by wave and decides when the level is won. request gathers one
 * wave's LevelData entries, builds every enemy up front through getEnemy and gives each a release
 * tick. logic, called once per tick, adds enemies to map.enemyList as their tick comes and
 * requests the next wave a fixed number of ticks after the last release. After the final wave it
 * waits for the map to empty, then sets the result, stars, unlocks and achievements.
 */
package com.nortator.magicstorm.map;

import cat.platform.android.resource.MusicPlayer;
import cat.platform.android.resource.SoundPlayer;

import com.nortator.magicstorm.ConstData;
import com.nortator.magicstorm.MagicStormCover;
import com.nortator.magicstorm.MagicStormMain;
import com.nortator.magicstorm.def.LevelData;
import com.nortator.magicstorm.def.LevelWaveBean;
import com.nortator.magicstorm.enemy.BaseEnemy;
import com.nortator.magicstorm.enemy.BossEnemy;
import com.nortator.magicstorm.enemy.FireBoss;
import com.nortator.magicstorm.enemy.GeneralEnemy;
import com.nortator.magicstorm.enemy.WizardEnemy;

import framework.Sys;
import framework.animation.Playerr;
import framework.util.Tool;

import java.util.Vector;

public class EnemyHandler {

	/**
	 * Zero-based, while LevelWaveBean.wave is one-based, so an entry belongs to this wave when
	 * bean.wave - 1 equals it.
	 */
	public int wave;
	public int total;
	public int ids[];
	/**
	 * Release tick of each enemy, counted from the first logic call after request; set to -1 once
	 * released so it never matches again.
	 */
	public int delays[];
	public int entrance[];
	public int variable[];
	public static int delaysCount = 0;
	/**
	 * With startDelay 0, the first logic call after each request (which sets start to 0) resets
	 * freshStep and delaysCount.
	 */
	private int start;
	private int startDelay =0;
	private int counter;
	private int counterLimit = 90;
	public int elementSum;

	public MagicStormMap map;
	/**
	 * Set by request when the requested wave lies past the level's last entry; nothing in this
	 * class clears it, so it marks the final stretch.
	 */
	private boolean isOver;

	private LevelWaveBean enemyBean[];

	public static EnemyHandler instance;

	public BaseEnemy enemy[];

	public EnemyHandler(MagicStormMap map) {
		this.map = map;
		lostEnemy = 0;

		isOver = false;
	}

	public void clear() {
		if (enemy == null)
			return;
		for (int i = 0; i < enemy.length; i++) {
			if (enemy[i] != null)
				enemy[i].clear();
		}
	}

	private static final String enemyStr[] = { "xiezi_1", "shiren", "kulou1",
			"wushi", "lang1", "shuiguai_1", "shuren_1", "zhizhu_1", "BOSS1_1",
			"BOSS2", "BOSS3" };

	public static int alive;

	private static final int enemyType[] = { 1, 1, 3, 3, 0, 0, 2, 2, 4, 5, 6 };

	/**
	 * Assumes entries are sorted by wave, since it stops at the first later one. E.g. entries with
	 * waves 1, 1, 2 and wave 2 reach the last entry without a match, so count stays 0 and isOver
	 * is set.
	 */
	public void request(int level, int wave) {
		instance = this;
		this.wave = wave;

		enemyBean = LevelData.levels[level];
		start = 0;
		int count = 0;
		Vector<LevelWaveBean> v = new Vector<LevelWaveBean>();
		LevelWaveBean enemyBean[] = this.enemyBean;
		for (int i = 0; i < enemyBean.length; i++) {
			LevelWaveBean bean = enemyBean[i];
			if (bean.wave - 1 == wave) {
				v.addElement(bean);
				count += bean.count;
			} else if (bean.wave > wave) {
				break;
			} else {
				if (i == enemyBean.length - 1 && bean.wave - 1 < wave)
					isOver = true;
			}
		}

		System.out.println("request wave " + (wave + 1) + " with " + count);

		ids = new int[count];
		delays = new int[count];
		entrance = new int[count];
		variable = new int[count];
		enemy = new BaseEnemy[count];
		int n = 0;
		for (int i = 0; i < v.size(); i++) {
			LevelWaveBean bean = v.get(i);

			for (int k = 0; k < bean.count; k++) {
				ids[n] = bean.type;

				// Data delays are scaled by 30 into ticks: delay 2, rate 1 and k = 3 give (2 + 3)
				// * 30 = 150, released when freshStep reaches 150.
				delays[n] = (bean.delay + bean.rate * k) * 30;
				entrance[n] = bean.position;
				enemy[n] = getEnemy(bean.type, bean.position - 1, bean.variable);
				n++;
			}
		}
		total = count;
		alive = total;
		System.out.println("wave " + (wave + 1) + " total " + total);
	}

	/**
	 * Adds a colour offset, a multiple of 12 chosen from the selected level, to the one-based id,
	 * while type and sprite still come from the tables at id - 1. E.g. at selectLv 15, id 3 is
	 * built with 15, enemyType 3 and sprite kulou1; id 11 never gets an offset.
	 */
	public BaseEnemy getEnemy(int id, int entrance, float variable) {
		BaseEnemy enemy = null;
		int color = 0;
		if (ConstData.selectLv <= 10) {
			color = 0;
		} else if (ConstData.selectLv <= 20) {
			color = 12;
			if (id == 11) {
				color = 0;
			}
		} else {
			color = Tool.getRandomIn(0, 2) * 12;
			if (id == 11) {
				color = 0;
			} else if (id == 9 || id == 10) {
				color = Tool.getRandomIn(0, 1) * 12;
			}
		}
		// Id 4 is the WizardEnemy; 9 and 11 are BossEnemy, 10 is FireBoss, and all three bosses
		// set bossAppear.
		if (id == 4) {
			enemy = new WizardEnemy(entrance, id + color, enemyType[id - 1],
					variable, new Playerr(Sys.spriteRoot + enemyStr[id - 1],
							enemyStr[id - 1]));
		} else {
			if (id == 9 || id == 11) {

				ConstData.bossAppear = true;

				enemy = new BossEnemy(entrance, id + color, enemyType[id - 1],
						variable, new Playerr(Sys.spriteRoot + enemyStr[id - 1],
								enemyStr[id - 1]));

			} else if (id == 10) {
				ConstData.bossAppear = true;
				enemy = new FireBoss(entrance, id + color, enemyType[id - 1],
						variable, new Playerr(Sys.spriteRoot + enemyStr[id - 1],
								enemyStr[id - 1]));
			} else {
				enemy = new GeneralEnemy(entrance, id + color,
						enemyType[id - 1], variable, new Playerr(Sys.spriteRoot
								+ enemyStr[id - 1], enemyStr[id - 1]));
			}
		}
		return enemy;
	}

	private int freshStep;

	public static int lostEnemy;

	public void logic() {
		if (start < startDelay) {
			start++;
		} else {
			if (start == startDelay) {
				start++;

				freshStep = 0;
				delaysCount = delays.length;
			}
			// Every enemy whose delay equals freshStep is released, so equal delays enter
			// together; freshStep stops advancing once delaysCount reaches zero.
			if (delaysCount > 0) {
				for (int i = 0; i < delays.length; i++) {
					if (delays[i] == freshStep) {
						delaysCount--;
						delays[i] = -1;
						map.enemyList.add(enemy[i]);
						total--;
					}
				}
				freshStep++;
			}
			// When isOver is false, the next wave is requested counterLimit frames after the last
			// release, whether or not earlier enemies are still on the map. Once it is set, the
			// level waits for the map to empty.
			if (total == 0) {
				if (isOver && map.enemyList.size() == 0
						&& map.elementFly.size() == 0
						&& map.moneyFly.size() == 0) {

					// Level 4 without Activation shows no result and calls jiFei(0) instead.
					if (ConstData.Activation || ConstData.selectLv != 4) {
						MagicStormMap.state = MagicStormMap.RESULT;
						MusicPlayer.stop();
						MagicStormMap.instance.isSuc = true;
						SoundPlayer.play("shengli.mp3");
						// Only clearing the highest open level unlocks another, capped at 50; a
						// new openLv found in skillOpenLimit stores its index in isOpenNewLv.
						if (ConstData.selectLv + 1 > ConstData.openLv) {
							ConstData.openLv++;
							if (ConstData.openLv >= 50) {
								ConstData.openLv = 50;

							}
							for (int i = 0; i < ConstData.skillOpenLimit.length; i++) {
								if (ConstData.openLv == ConstData.skillOpenLimit[i]) {
									ConstData.isOpenNewLv = i;
									break;
								}

							}
						}
						ConstData.getCard = false;
						// Stars from lost enemies: 0 gives 3, 1 to 3 give 2, 4 or more give 1.
						if (lostEnemy == 0) {

							ConstData.starNUM = 3;
							MagicStormCover.ach.setAch(39);
						} else if (lostEnemy < 4) {
							ConstData.starNUM = 2;
						} else {
							ConstData.starNUM = 1;
						}
						// Only a better result replaces the stored best for this level. getCard is
						// set only when the new best is 3.
						if (ConstData.starNum[ConstData.selectLv - 1] < ConstData.starNUM) {
							ConstData.starNum[ConstData.selectLv - 1] = ConstData.starNUM;
							if (ConstData.starNUM == 3) {
								ConstData.getCard = true;
							}
						}
						// Achievements 21 to 23 need exactly one of the three achOnlySkill flags
						// set.
						if (MagicStormMap.achOnlySkill[0]
								&& !MagicStormMap.achOnlySkill[1]
								&& !MagicStormMap.achOnlySkill[2])
							MagicStormCover.ach.setAch(21);
						else if (!MagicStormMap.achOnlySkill[0]
								&& MagicStormMap.achOnlySkill[1]
								&& !MagicStormMap.achOnlySkill[2])
							MagicStormCover.ach.setAch(22);
						if (!MagicStormMap.achOnlySkill[0]
								&& !MagicStormMap.achOnlySkill[1]
								&& MagicStormMap.achOnlySkill[2])
							MagicStormCover.ach.setAch(23);

						// Only the highest threshold reached counts: 120 elements gives 28, not
						// 27.
						elementSum = MagicStormMap.instance.magicElementNum[0]
								+ MagicStormMap.instance.magicElementNum[1]
								+ MagicStormMap.instance.magicElementNum[2];
						if (elementSum >= 200)
							MagicStormCover.ach.setAch(29);
						else if (elementSum >= 100)
							MagicStormCover.ach.setAch(28);
						else if (elementSum >= 50)
							MagicStormCover.ach.setAch(27);

						// Milestone levels give their own achievement, plus another when the
						// stored best is 3 stars; 25, 35 and 45 give only the 3-star one.
						if (ConstData.selectLv == 1)
							MagicStormCover.ach.setAch(30);
						else if (ConstData.selectLv == 3)
							MagicStormCover.ach.setAch(31);
						else if (ConstData.selectLv == 5) {
							MagicStormCover.ach.setAch(32);
							if (ConstData.starNum[ConstData.selectLv - 1] == 3)
								MagicStormCover.ach.setAch(40);
						} else if (ConstData.selectLv == 10) {
							MagicStormCover.ach.setAch(33);
							if (ConstData.starNum[ConstData.selectLv - 1] == 3)
								MagicStormCover.ach.setAch(41);
						} else if (ConstData.selectLv == 15) {
							MagicStormCover.ach.setAch(34);
							if (ConstData.starNum[ConstData.selectLv - 1] == 3)
								MagicStormCover.ach.setAch(42);
						} else if (ConstData.selectLv == 20) {
							MagicStormCover.ach.setAch(35);
							if (ConstData.starNum[ConstData.selectLv - 1] == 3)
								MagicStormCover.ach.setAch(43);
						}

						else if (ConstData.selectLv == 25) {

							if (ConstData.starNum[ConstData.selectLv - 1] == 3)
								MagicStormCover.ach.setAch(44);
						} else if (ConstData.selectLv == 30) {
							MagicStormCover.ach.setAch(36);
							if (ConstData.starNum[ConstData.selectLv - 1] == 3)
								MagicStormCover.ach.setAch(45);
						} else if (ConstData.selectLv == 35) {

							if (ConstData.starNum[ConstData.selectLv - 1] == 3)
								MagicStormCover.ach.setAch(46);
						} else if (ConstData.selectLv == 40) {
							MagicStormCover.ach.setAch(37);
							if (ConstData.starNum[ConstData.selectLv - 1] == 3)
								MagicStormCover.ach.setAch(47);
						} else if (ConstData.selectLv == 45) {

							if (ConstData.starNum[ConstData.selectLv - 1] == 3)
								MagicStormCover.ach.setAch(48);
						} else if (ConstData.selectLv == 50) {
							MagicStormCover.ach.setAch(38);
							if (ConstData.starNum[ConstData.selectLv - 1] == 3)
								MagicStormCover.ach.setAch(49);
						}

						MagicStormCover.instance.setMagicLevel();
						System.out.println("GAME OVER");
					} else {
						MagicStormMain.instance.data.jiFei(0);
					}
				} else if (!isOver) {
					// With counterLimit 90 the next request comes on the 91st tick after total
					// reached 0.
					if (counter < counterLimit) {

						counter++;
					} else {
						counter = 0;
						wave++;

						if (ConstData.selectLv == 0) {
							request(0, wave);
						} else
							request(ConstData.selectLv - 1, wave);
					}
				}
			}
		}
	}
}
