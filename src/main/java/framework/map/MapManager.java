/*
 * Holds the shared state of one battle map: lists of enemies, towers, bullets, wards and flying
 * element and money effects, the selected skill element, buff flags and images, a pass grid, and
 * links to the game, map and entity. The constructor stores only the game reference. Every
 * lifecycle, paint and pointer handler here has an empty body. The real logic is the
 * bounds-and-zero check in isPassType, two comparators that order by y, and the DefBuf countdown.
 */
package framework.map;

import com.nortator.magicstorm.bullet.BaseBullet;
import com.nortator.magicstorm.enemy.BaseEnemy;
import com.nortator.magicstorm.enemy.ElementFly;
import com.nortator.magicstorm.enemy.MoneyFly;
import com.nortator.magicstorm.skill.BaseSkill;
import com.nortator.magicstorm.skill.Skill7;
import com.nortator.magicstorm.tower.BaseTower;

import framework.BaseSystem;
import framework.SimpleGame;
import framework.entity.Entity;
import framework.map.sprite.Role;

import java.util.ArrayList;
import java.util.Comparator;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MapManager extends BaseSystem
{

	public ArrayList<BaseEnemy> enemyList = new ArrayList<BaseEnemy>();//怪物
	public ArrayList<BaseTower> towerList = new ArrayList<BaseTower>();//英雄
	public ArrayList<BaseBullet> bulletList = new ArrayList<BaseBullet>();//子弹
	public ArrayList<BaseSkill> wardList = new ArrayList<BaseSkill>();//法术
	public static int SKILL_ICE = 0;
	public static int SKILL_FIRE = 1;
	public static int SKILL_THUNDER = 2;
	/**
	 * Starts at SKILL_ICE; SKILL_ICE, SKILL_FIRE and SKILL_THUNDER (0, 1, 2) are the values meant
	 * for this field.
	 */
	public int skillState = SKILL_ICE;
	public static Image[] elementImg = new Image[3];
	public ArrayList<ElementFly> elementFly = new ArrayList<ElementFly>();//飞出的元素
	public ArrayList<MoneyFly> moneyFly = new ArrayList<MoneyFly>();//飞出的金币
	public Role[] heroes;
	public boolean isAddHp;//是否正在加hp
	public boolean isDef;//是否地反正正在加攻防的药效
	public boolean isAttack;//给予部下加攻击力
	public Image hpImg;
	public Image enemyShadow;

	/**
	 * Static, so one value is shared by every MapManager, while lastState belongs to each
	 * instance.
	 */
	public static int state;
	public int lastState;
	private int tileX, tileY;
	public Image defBuff1, defBuff2, defBuff3;
	/**
	 * Indexed as pass[row][column]; isPassType treats 0 as the only passable value.
	 */
	public byte[][] pass;

	public SimpleGame game;
	public PMap map;
	public Entity entity;

	public MapManager(SimpleGame game)
	{
		super();
		this.game = game;
	}

	public void addBossEnemy()
	{}

	public void loadRes()
	{}

	public void init()
	{}

	public void clear()
	{}

	public void logic()
	{}

	public void paint(Graphics g)
	{}

	public void pointerDragged(float x, float y, int id)
	{}

	public void pointerPressed(float x, float y, int id)
	{}

	public void pointerReleased(float x, float y, int id)
	{}

	private boolean isPassType(int xTile, int yTile)
	{
		// The queried cell is remembered in tileX/tileY even when the check fails. For a 3-row by
		// 5-column grid, (4,2) is in bounds, but (5,0) gives false because 5 equals the column
		// count pass[0].length.
		tileX = xTile;
		tileY = yTile;
		return xTile >= 0 && yTile >= 0 && xTile < pass[0].length && yTile < pass.length && pass[yTile][xTile] == 0;
	}

	public void setMapType()
	{}

	public void paintHUD(Graphics g)
	{}

	public void HUDPointerDragged(float x, float y, int id)
	{}

	public void HUDPointerPressed(float x, float y, int id)
	{}

	public void HUDPointerReleased(float x, float y, int id)
	{}

	public void pause()
	{}

	public void resume()
	{}

	public class EnemyComparator implements Comparator<BaseEnemy>
	{
		public int compare(BaseEnemy p1, BaseEnemy p2)
		{
			// Orders by ascending y and returns 0 on equal y, so a sort with it puts smaller y
			// first.
			return p1.y > p2.y ? 1 : (p1.y < p2.y ? -1 : 0);
		}
	}

	public class WardComparator implements Comparator<Skill7>
	{
		public int compare(Skill7 p1, Skill7 p2)
		{
			return p1.y > p2.y ? 1 : (p1.y < p2.y ? -1 : 0);
		}
	}

	public class DefBuf
	{
		public Image img;
		public int type;
		public int timer;
		public boolean isDead;

		public DefBuf(Image img, int type, int timer)
		{
			this.img = img;
			this.type = type;
			this.timer = timer;
		}

		public void paint(Graphics g, float cx, float cy)
		{
			g.drawImage(img, cx, cy, Graphics.HCENTER | Graphics.VCENTER);
		}

		public void logic()
		{
			// The timer drops by one per call, and isDead is set only on the call after it reaches
			// 0. With timer 2 the calls go 2→1, 1→0, then dead on the third call.
			if (timer > 0)
				timer--;
			else
				isDead = true;
		}
	}
}
