/*
 * Holds the game's global tuning tables and its mutable progress state as static fields of one
 * class, so any code reads and writes them directly, with no instance and no synchronization.
 * Tables about the same things share lengths: 11 enemy rows, 9 skills, 10 magician titles, 20
 * skill achievements, 20 level achievements and 50 maps, and the flag and counter arrays are sized
 * to match them. Only money and magicLevel are private and reached through accessors. Every other
 * field is public, and several number tables such as line, enemyData, magicianLev and
 * skillOpenLimit are not final, so they can be changed at run time.
 */
package com.nortator.magicstorm;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import javax.microedition.lcdui.Image;

public class ConstData {

	public static final String gameData = "data";
	public static boolean smsEnd;
	public static int smslogic = -1;
	public static int smsNum = -1;
	public static boolean getCard;
	public static boolean Activation; //激活
	public static boolean bossAppear = false;
	public static final String DATA_PATH = "game/"; //游戏数据存放路径
	
	// 游戏资料
	public static final float HURT_W = 20.0f, HURT_H = 20.0f; // 敌人命中判定区
	/**
	 * Entries step by 60 from 30, so row i sits at i*mapTileWH + mapTileWH/2. The array is not
	 * computed from mapTileWH, so changing one does not update the other.
	 */
	public static int[] line = {30,90,150,210,270,330,390,450}; // 敌人行的Y值
	public static int mapTileWH = 60; // 地图格子的实际宽度和高度
	/**敌人数据*/
	public static int[][] enemyData = {
	 {60,45,1,1,0,2,1,3,0,2},
	 {120,25,1,1,0,2,1,3,0,2},
	 {80,30,2,1,0,4,1,3,0,2},
	 {65,30,3,5,0,4,1,3,0,2},
	 {60,45,1,1,0,1,1,3,0,2},
	 {70,30,2,1,0,1,1,3,0,2},
	 {80,30,2,2,0,3,1,3,0,2},
	 {50,60,1,2,0,3,1,3,0,2},
	 {1200,10,0,0,1,4,10,20,5,10},
	 {1200,10,0,0,2,4,10,20,5,10},
	 {1200,10,0,0,3,4,10,20,5,10},
	};
	/** 敌人移动速度*/
	public static final int[] enemySpeed = {35,20,25,30,35,25,25,45,10,10,10};
	public static int effectIndex = 0;
	/** 敌人大小的最大高度值*/
	public static final int[] enemyHeight = {83,140,136,136,152,129,105,78,238,221,238};
	
	public static int worldSelectIndex = -1; // 选择的地图
	/** 地图天气类型 */
	public static final int[] weatherType = {0,0,0,0,0,0,0,0,0,0,2,2,0,1,1,0,3,3,0,0,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1};
	/**
	 * 50 entries holding 1 to 3, the same length as starNum. In weatherType the first twenty
	 * entries hold 0 to 3 and every later entry is -1.
	 */
	public static final int[] landType = {1,1,1,1,1,1,1,1,1,1,2,2,2,2,2,2,2,2,2,2,3,3,3,1,1,1,1,3,2,2,2,1,1,3,1,2,2,1,1,1,2,2,2,2,2,1,1,1,2,3}; // 地图类型
	public static int[] weatherCard = new int[3];
	/**
	 * One star count per map, all 0 at start.
	 */
	public static int[] starNum = new int[50]; // 所有地图的星级
	
	/**
	 * Ten rows of two values, the same row count as magicianStr and magicianLev.
	 */
	public static final int[][] magicElement = {
		{5,1},
		{4,1},
		{3,1},
		{5,2},
		{4,2},
		{3,2},
		{5,3},
		{4,3},
		{3,3},
		{3,3}
	};
	/** 各技能由三种基础元素组成的个数 */
	public static final int[][] skillElement = {
		{3,0,0},
		{2,0,1},
		{2,1,0},
		{0,3,0},
		{1,2,0},
		{0,2,1},
		{0,0,3},
		{1,0,2},
		{0,1,2},
	};

	/** 技能0至技能8的数据，每行对应一个技能等级 */
	public static final float[][][] skill0Data = {
		{{10},{0},{180,113},{0.5F},{3},{16},{0.5F}},
		{{13},{500},{215,135},{0.5F},{3},{18},{0.6F}},
		{{16},{2000},{255,160},{0.5F},{3},{20},{0.8F}},
		{{20},{4000},{300,188},{0.5F},{3},{24},{1}},
	};
	/**
	 * Rows here have five cells, while skill0Data rows have seven. Each skill table has its own
	 * cell layout, so code reading one must use that table's indices.
	 */
	public static final float[][][] skill1Data = {
		{{50},{0},{140,100},{1F},{1F}},
		{{70},{1000},{170,125},{1F},{1F}},
		{{95},{2500},{200,150},{1F},{1F}},
		{{125},{5000},{230,175},{1F},{1F}}
	};
	/**
	 * Rows of six cells with a pair at index 2, the same shape as skill5Data and skill8Data. The
	 * first cell drops from 60 back to 40 at the third level row while the last cell rises from 1
	 * to 2.
	 */
	public static final float[][][] skill2Data = {
		{{40},{0},{140,100},{5},{0.05F},{1}},
		{{60},{2000},{170,125},{6},{0.1F},{1}},
		{{40},{4000},{200,150},{7},{0.15F},{2}},
		{{60},{6000},{240,180},{9},{0.2F},{2}}
	};
	public static final float[][][] skill3Data = {
		{{10},{0},{180,113},{5},{3},{16}},
		{{15},{700},{215,135},{6},{2.5F},{18}},
		{{20},{2400},{255,160},{8},{2},{20}},
		{{25},{4500},{300,188},{10},{2},{24}}
	};
	/**
	 * Index 2 holds a single value rather than the pair other tables keep there, so reading
	 * [level][2][1] here throws ArrayIndexOutOfBoundsException.
	 */
	public static final float[][][] skill4Data = {
		{{5},{0},{8},{5},{0.05F},{20}},
		{{7},{2000},{9},{5},{0.1F},{24}},
		{{9},{3500},{10},{5},{0.2F},{28}},
		{{12},{5500},{11},{6},{0.3F},{32}}
	};
	public static final float[][][] skill5Data = {
		{{50},{0},{160,100},{5},{0.05F},{1}},
		{{70},{2600},{190,120},{6},{0.1F},{1}},
		{{50},{4000},{220,140},{7},{0.15F},{2}},
		{{70},{6000},{260,165},{9},{0.2F},{2}}
	};
	
	/**
	 * Seven cells per row, like skill0Data.
	 */
	public static final float[][][] skill6Data = {
		{{15},{0},{180,113},{2},{0.05F},{3},{16}},
		{{20},{1200},{215,135},{3},{0.08F},{3},{18}},
		{{25},{2400},{255,160},{3},{0.11F},{3},{20}},
		{{30},{3800},{300,188},{4},{0.15F},{3},{24}}
	};
	/**
	 * The first row has 0 in its last two cells, while later rows have non-zero values there.
	 */
	public static final float[][][] skill7Data = {
		{{65},{0},{160,90},{0},{0}},
		{{90},{2000},{200,112},{2},{0.1F}},
		{{115},{3500},{240,135},{2},{0.15F}},
		{{140},{5000},{280,157},{2},{0.2F}}
	};
	
	public static final float[][][] skill8Data = {
		{{60},{0},{140,100},{5},{0.05F},{1}},
		{{80},{3500},{170,125},{6},{0.1F},{1}},
		{{60},{5000},{200,150},{7},{0.15F},{2}},
		{{80},{7000},{240,180},{9},{0.2F},{2}}
	};
	/** 魔法师称号及说明 */
	public static final String[][] magicianStr = {
		{"魔法学徒","人物获得魔法学徒称号"},
		{"魔法学员","人物获得魔法学员称号"},
		{"魔法士","人物获得魔法士称号"},
		{"中级魔法士","人物获得中级魔法士称号"},
		{"大魔法士","人物获得大魔法士称号"},
		{"魔法师","人物获得魔法师称号"},
		{"中级魔法师","人物获得中级魔法师称号"},
		{"大魔法师","人物获得大魔法师称号"},
		{"法圣","人物获得法圣称号"},
		{"法神","人物获得法神称号"}
	};
	/** 玩家等级 */
	public static float[][][] magicianLev = {
		{{1,4,1.5F},{1.5F,3,1.5F},{2,2,1.5F}},
		{{1,4,1.5F},{2,3,1.5F},{3,2,1.5F}},
		{{1.5F,4,1.5F},{2,3,1.5F},{3,2,1.5F}},
		{{1.5F,8,1.3F},{2.5F,6,1.3F},{4,4,1.3F}},
		{{2,8,1.3F},{2.5F,6,1.3F},{4,4,1.3F}},
		{{2,8,1.3F},{3,6,1.3F},{5,4,1.3F}},
		{{2.5F,8,1.3F},{3,6,1.3F},{5,4,1.3F}},
		{{2.5F,10,1F},{3.5F,8,1F},{6,6,1F}},
		{{3,10,1F},{4,8,1F},{6,6,1F}},
		{{3,10,1F},{5,8,1F},{7,6,1F}}
	};
	/** 人物称号是否拥有*/
	public static boolean[] magicianSelect = new boolean[10];

	/** 名称及说明 */
	public static final String[][] skillStr = {
		{"火灵","触发燃烧效果"},
		{"冰心","触发冰冻效果"},
		{"雷动","触发麻痹效果"},
		{"冰火交加","对带有寒气效果的怪使用火系技能"},
		{"雷火齐鸣","对带有灼热效果的怪使用雷系技能"},
		{"冰雷相承","对带有痉挛效果的怪使用冰系技能"},
		{"冰天雪地","在场景中布下5个冰系法阵"},
		{"火海炼狱","在场景中布下5个火系法阵"},
		{"电闪雷鸣","在场景中布下5个雷系法阵"},
		{"火火火","释放30次魔法风暴"},
		{"毁天灭地","释放10次魔法风暴"},
		{"情有独钟-冰","在一个关卡中只使用冰系技能"},
		{"情有独钟-火","在一个关卡中只使用火系技能"},
		{"情有独钟-雷","在一个关卡中只使用雷系技能"},
		{"爱之入骨-冰","连续三关使用冰系技能"},
		{"爱之入骨-火","连续三关使用火系技能"},
		{"爱之入骨-雷","连续三关使用雷系技能"},
		{"手有富余","关卡完成剩余50基础元素"},
		{"勤俭节约","关卡完成剩余100基础元素"},
		{"你个富豪","关卡完成剩余200基础元素"}
	};
	/** 玩家技能是否拥有 */
	public static boolean[] skillSelect = new boolean[20];
	/**
	 * Starts at 0 and is changed only through setMagicLevel.
	 */
	private static int magicLevel = 0; // 当前人物拥有的等级
	/**
	 * Nine entries, one for each of skill0Data to skill8Data and for each skillLev slot.
	 */
	public static int[] skillOpenLimit = {2,2,9,3,3,12,5,7,15}; // 9种技能的解锁条件
	/**
	 * Starts at 1000. setMoney and addMoney store whatever they get with no lower bound, so money
	 * can go negative and very large sums wrap on int overflow.
	 */
	private static int money = 1000; // 虚拟货币
	//======================================================================//
	/**解锁地图 */
	public static int openLv = 1;
	public static int selectLv = 1;

	
	/** 关卡的解锁条件 */
	public static final String[][] levStr = {
		{"首战告捷","第1关取得胜利"},
		{"步步为营","第3关取得胜利"},
		{"一鼓作气","第5关取得胜利"},
		{"运筹帷幄","第10关取得胜利"},
		{"攻无不克","第15关取得胜利"},
		{"势如破竹","第20关取得胜利"},
		{"常胜将军","第30关取得胜利"},
		{"胜利在望","第40关取得胜利"},
		{"我是领主","第50关取得胜利"},
		{"完美之心1","第1次获得3星"},
		{"完美之心2","5关达到3星"},
		{"完美之心3","10关达到3星"},
		{"完美之心4","15关达到3星"},
		{"完美之心5","20关达到3星"},
		{"完美之心6","25关达到3星"},
		{"完美之心7","30关达到3星"},
		{"完美之心8","35关达到3星"},
		{"完美之心9","40关达到3星"},
		{"触手及天","45关达到3星"},
		{"你就是神","50关达到3星"}
	};
	/** 关卡的解锁情况 */
	public static boolean [] levSelect = new boolean[20];
	
	/**
	 * Three pages of 3, 8 and 2 lines, so code walking them must use each row's own length.
	 */
	public static String[][] storyStr = {
		{"元素大陆，一个魔法的世界","魔法师，一个受到人们尊敬、敬","畏的职业"},
		{"魔元历10254年","魔法元素突然暴乱","受暴乱元素支配的怪兽占领了","大片人类的疆土","毫无准备的魔法师们无力阻止","最终退出了美丽的家园","积蓄力量","准备反击"},
		{"今天","我们回来了"}
	};
	
	public static boolean isOpenMusic = false; // 音乐开启状态
	
	public static int getMoney(){return money;} 
	public static void setMoney(int sm){money = sm;}
	/**
	 * Adds in place, so a negative argument subtracts.
	 */
	public static void addMoney(int sm){money += sm;}
	public static int getMagicLevel(){return magicLevel;} // 魔法师等级
	/**
	 * Stores lv unchecked, so values outside the ten title rows are accepted.
	 */
	public static void setMagicLevel(int lv){magicLevel = lv;} // 魔法师等级
	public static int isOpenNewLv = 0;
	public static int starNUM = 0;
	
	/**
	 * These font and image fields start null and must be assigned before any drawing code uses
	 * them.
	 */
	public static BitmapFont skillFont; // 新字体
	public static BitmapFont numFont; // 数字
	public static BitmapFont about; // 关于内容的字体
	public static Image load1; // 加载图片
	public static Image load2;
	public static BitmapFont gameFont; // 新字体

	/**
	 * Nine per-skill values, all 0 at start. Each skill table has four level rows, so a stored
	 * value above 3 would index past them.
	 */
	public static int[] skillLev = new int[9];

	public static final String[] teachStr = {
			"基础元素，单独拖拽到场景中会出现相应属性的塔",
			"点击某一种基础元素，魔法师头顶的小球里会显示出您已经学会的相应技能",
			"拖拽技能到您想要释放技能的地方，松开手指",
			"当单独使用基础元素或是使用技能时，都会消耗相应数量的基础元素",
			"这里是你的生命值，当怪物越过防守区域时，生命值就会降低，当生命值降到最低时，则游戏失败",
			"使用元素塔或是技能时，都会消耗相应数量的基础元素，要注意合理搭配使用哦！",
			"当这个能量槽涨满之后，就可以释放终极魔法“魔法风暴”了", 
			"点击这里可以进入天气卡牌界面，适宜的天气可以让你相应的技能发挥更大的威力", 
			"通过特定关卡之后，技能会相应解锁", 
			"点击技能可对技能进行升级", 
			"这里可以查看成就",
			"这里可以进入商城", 
			"根据怪物形象可以判断怪物的属性哦", 
			"冰系技能对火系怪物有伤害加成", 
			"火系技能对木系怪物有伤害加成", 
			"点击技能图标，然后手指在战斗区域滑动", 
			"雷系技能对水系怪物有伤害加成", 
			"带有寒气效果的怪受到火系伤害会有伤害加成",
			"带有灼热效果的怪受到雷系伤害会有伤害加成", 
			"带有麻痹效果的怪受到水系伤害会有伤害加成" 
	};

	public static boolean isTeach1 = false, isTeach2 = false; // 教学状态

}
