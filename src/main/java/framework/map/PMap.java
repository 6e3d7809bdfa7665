/*
 * Loads a tile map from a sequential ".map" stream: image names, place name, tile size, grid size
 * and layer count, then NPC data. It keeps the viewport, the pass grid, per-layer Block arrays and
 * linked tower and enemy Role lists. clear() recycles images, drops the pass grid and sets
 * cleared. reload() rebuilds images and roles only while cleared is set. Sprite insert and remove
 * methods build a fresh layer array and re-sort it by bottom y. The pass queries all index
 * pass[row][column] and treat out-of-range cells as not passable.
 */
package framework.map;

import framework.Global;
import framework.Sys;
import framework.map.sprite.Block;
import framework.map.sprite.EnemyList;
import framework.map.sprite.Role;
import framework.map.sprite.TowerList;
import framework.storage.DataBase;
import framework.storage.Saveable;
import framework.util.ResManager;
import framework.util.Tool;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 地图类 封装了控制普通地图需要调用的方法
 */
public class PMap extends ResManager implements Saveable
{
	/** 各图层的对应静态值 */
	public static final int LEVEL_BOTTOM = 0;
	public static final int LEVEL_NORMAL = 1;
	public static final int LEVEL_TOP = 2;

	public static final int MORNING = 0;
	public static final int NOON = 1;
	public static final int SUNSET = 2;
	public static final int NIGHT = 3;

	/** 图片地图的总列数和总行数 */
	public int tileXSum, tileYSum;

	/** 图片地图屏幕显示的起始列和行 */
	public int viewTileXStart;
	public int viewTileYStart;
	/** 图片地图屏幕显示的结束列和行 */
	public int viewTileXSum;
	public int viewTileYSum;
	/** 标记地图是否已经被清空 */
	public boolean cleared;

	public Vector excitableBlock = new Vector(8, 8);
	public Vector hittableBlock = new Vector(8, 8);

	/** 图片地图的格子宽度，格子高度，图层层数 */
	public static int tileWH = 16;
	public int tileLayer;
	public int mapRealWidth;
	public int mapRealHeight;

	/** 图片地图的视口,左上角位置坐标以及宽度和高度 */
	public int viewX, viewY;
	public int viewWidth, viewHeight;

	/** 图层图片集 */
	public static Image[] mapImg;
	/** 图片编号 */
	public static String[] imgName;
	/** 各点的阻挡信息 */
	public byte[][] pass;
	/** 地形名称 */
	public String mapPlace;
	/** 地图名称 */
	public String mapName;

	/** 背景颜色 */
	public int bgColor;
	/** 是否重新排序 */
	public boolean needSortSpr = true;
	/** 强制最近矩形 */
	public boolean forceRect;
	/** 重置buff */
	public boolean needResetBuff;
	/** 需要排序底部 */
	public boolean needSortBottomSpr;
	/** 需要排序高部 */
	public boolean needSortTopSpr;

	public EnemyList enemyList = new EnemyList(this);
	/** 英雄和部下列表 */
	public TowerList towerList = new TowerList(this);
	/** 图层数组 */
	public MapLayer[] layer;
	/** Blocks of the bottom, normal and top layers, indexed by the LEVEL_ constants. */
	public Block[][] layerSprite = { new Block[0], new Block[0], new Block[0] };

	public int no;
	public boolean pauseNpcAction;
	public boolean shutDownMap;

	public MapManager mm;
	public int spriteSum;

	public PMap(MapManager mm)
	{
		super();
		this.mm = mm;
	}

	/**
	 * Of the arguments, only mapPath and camera reach loadMap, and camera is passed as both the x
	 * and the y view coordinate.
	 */
	public PMap(MapManager mm, String mapPath, int unit, int camera,
			boolean dynamic, boolean follow, int viewZoom)
	{
		this(mm);
		loadMap(mapPath, camera, camera);
	}

	/** 清除函数 */
	public void clear()
	{

		// Roles form singly linked lists through next, starting at start. Every tower, then every
		// enemy, is cleared before the superclass clear runs.
		Role sprite = towerList.start;
		while (sprite != null)
		{
			sprite.clear();
			sprite = sprite.next;
		}
		sprite = enemyList.start;
		while (sprite != null)
		{
			sprite.clear();
			sprite = sprite.next;
		}
		super.clear();
		/** 销毁图片地图 */
		if (mapImg != null)
		{
			// mapImg is static, so recycling here frees the images for every PMap instance, not
			// just this one.
			for (int i = 0; i < mapImg.length; i++)
			{
				mapImg[i].recycle();
			}
		}
		if (pass != null)
		{
			// Each row is nulled before the grid itself, so no row stays reachable through the old
			// array.
			for (int i = 0; i < pass.length; i++)
			{
				pass[i] = null;
			}
			pass = null;
		}
		mapImg = null;
		/** 将临时数据释放 */
		System.gc();
		// reload() checks this flag, and it does nothing until clear() has set it.
		cleared = true;
	}

	public void setViewport(int x, int y, int w, int h)
	{
		viewX = x;
		viewY = y;
		viewWidth = w;
		viewHeight = h;
	}

	public void setForceMinRect(boolean b)
	{}

	public void release()
	{
		clear();
	}

	/** 将地图用到的所有图片重新载入并切好 */
	public void reload()
	{
		if (cleared)
		{
			if (Sys.ENABLE_LOG)
				System.out
						.println("=================map reload=================");
			/** 图片的实际数目 */
			int cellLen = 0;
			mapImg = new Image[imgName.length];
			int[] endIndex = new int[imgName.length];
			/** 用来记录图片中最后一个图片在总数的的位置 */
			for (int i = 0; i < mapImg.length; i++)
			{
				mapImg[i] = Tool.getImage(Sys.imgRoot + imgName[i]);
				// Tile count of one source image. For example, a 64x32 image with 16-pixel cells
				// gives 4*2 = 8 tiles.
				int tileSum = mapImg[i].getWidth() / getCellWidth()
						* (mapImg[i].getHeight() / getCellHeight());
				// endIndex is cumulative. Images with 8 and 6 tiles give endIndex {8,14} and
				// cellLen 14, so image k owns indices endIndex[k-1] up to endIndex[k]-1.
				endIndex[i] = i == 0 ? tileSum : endIndex[i - 1] + tileSum;
				cellLen += tileSum;
			}
			/** 图片分解时小图存放的数组 */
			Image[] imgCell = new Image[cellLen];
			/** 将图片解成格子小图 */
			for (int k = 0; k < endIndex.length; k++)
			{
				int imgWidth = mapImg[k].getWidth() / tileWH;
				int start = k == 0 ? 0 : endIndex[k - 1];
				for (int i = start; i < endIndex[k]; i++)
				{
					// The index within the image is split into column and row. With 4 tiles per
					// row, local index 5 gives tilex 16 and tiley 16 when tileWH is 16.
					int tilex = (i - start) % imgWidth * tileWH;
					int tiley = (i - start) / imgWidth * tileWH;
					imgCell[i] = Image.createImage(mapImg[k], tilex, tiley,
							tileWH, tileWH, 0);
				}
			}
			for (int i = 0; i < cellLen; i++)
			{
				imgCell[i] = null;
			}
			imgCell = null;
			/** 重新加载角色资源 */
			Role npcSprite = towerList.start;
			// Each tower and then each enemy reloads its own resources by walking the next links.
			while (npcSprite != null)
			{
				npcSprite.reload();
				npcSprite = npcSprite.next;
			}
			npcSprite = enemyList.start;
			while (npcSprite != null)
			{
				npcSprite.reload();
				npcSprite = npcSprite.next;
			}
			// The viewport is clamped to the map and the visible tile range recomputed before
			// cleared is reset.
			adjustViewPort();
			cleared = false;
		}
	}

	/** 载入脚本 */
	public void readNPC(DataInputStream in, PMap map) throws IOException
	{}

	/** 载入数据 */
	public void load(DataInputStream in) throws IOException
	{}

	/** 存储数据 */
	public void save(DataBase db)
	{}

	/** 保存地图中NPC的状态 */
	public void saveNPC(DataBase db, Role s)
	{}

	/**
	 * 载入地图并 设定当前屏幕显示位置。
	 * 
	 * @param name
	 *            地图文件名
	 * @param coordX
	 *            要显示的屏幕的x坐标
	 * @param coordY
	 *            要显示的屏幕的y坐标
	 * */
	public void loadMap(String name, int coordX, int coordY)
	{

		cleared = false;
		mm.game.repaint();
		// A name without the extension gets it appended, so "a" and "a.map" open the same file.
		if (!name.endsWith(".map"))
			name += ".map";
		mapName = name;
		DataInputStream in;

		in = Tool.getDataInputStream(Sys.mapRoot + name);
		int unit = -1;
		// release() runs clear(), which recycles the previous images and pass grid before the new
		// data is read.
		release();

		/** 下面是具体的载入过程 */
		this.enemyList.removeAll();
		this.towerList.removeAll();
		this.excitableBlock.removeAllElements();
		this.hittableBlock.removeAllElements();
		this.towerList.removeAll();
		this.enemyList.removeAll();
		try
		{
			/** 读取基本lmap信息 **/
			loadBaseMap(in);
			/** 读取NPC信息 **/
			loadNpc(in);
			this.bgColor = -1;
			needSortSpr = true;
			// setCurrSys gets different flag values depending on whether mm is already the game's
			// current subsystem.
			if (mm.equals(mm.game.currSubSys))
			{
				mm.game
						.setCurrSys(mm, unit, false,
								false, true);
			}
			else
			{
				mm.game
						.setCurrSys(mm, unit, true, true, true);
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				// The stream is closed even after a read error, and any failure to close is
				// ignored.
				in.close();
			}
			catch (IOException e)
			{}
		}
	}

	/** 载入下面的背景并取得渐消信息 */
	public void loadBgNFg(DataInputStream in) throws IOException
	{
		// Each entry's fields are read only to move the stream past them. Only the trailing
		// bgColor int is kept. A negative count byte skips the loop.
		byte max = in.readByte();
		for (int i = 0; i < max; i++)
		{
			String url = in.readUTF();
			short moveX = in.readShort();
			short moveY = in.readShort();
			/* bottom = */in.readByte();
			/* transpLv = */in.readByte();
			/* needRepeat = */in.readBoolean();
		}
		this.bgColor = in.readInt();
	}

	/** 载入事件 */
	public void loadEvent(DataInputStream in) throws IOException
	{
		// Each event record is read only to move the stream past it, and nothing from it is
		// stored.
		int max = in.readInt();
		String url;
		for (int i = 0; i < max; i++)
		{
			in.readShort();
			in.readShort();
			in.readShort();
			in.readShort();
			in.readByte();
			in.readBoolean();
			url = in.readUTF();
			url = Sys.scriptRoot + url;
			in.readShort();
			/* loadIntoRam = */in.readBoolean();
		}
	}

	/** 读取NPC信息 **/
	public boolean loadNpc(DataInputStream in) throws IOException
	{
		// Reads nothing and returns false, so loadMap continues with the stream just past the base
		// map data.
		return false;
	}

	public void addTower(Role npc)
	{
		this.towerList.add(npc);
	}

	public void addEnemy(Role npc)
	{
		this.enemyList.add(npc);
	}

	/** 读取地图信息 **/
	public void loadBaseMap(DataInputStream in) throws IOException
	{
		// The image count is stored as a single byte.
		imgName = new String[in.readByte()];
		for (int i = 0; i < imgName.length; i++)
		{
			imgName[i] = in.readUTF();
		}
		mapPlace = in.readUTF();
		// The file stores two ints here. tileWH keeps the second, and getCellWidth and
		// getCellHeight both return it.
		tileWH = in.readInt();
		tileWH = in.readInt();
		mapImg = new Image[imgName.length];
		for (int i = 0; i < mapImg.length; i++)
		{
			// The RGB565 flag is switched on only for each map image load and off again
			// afterwards.
			Sys.IMAGE_FORMAT_RGB565 = true;
			mapImg[i] = Tool.getImage(Sys.imgRoot + imgName[i]);
			Sys.IMAGE_FORMAT_RGB565 = false;
		}
		tileXSum = in.readInt();
		tileYSum = in.readInt();
		this.tileLayer = in.readByte();
		// Pixel size of the map. For example, 40 columns of 16-pixel tiles give 640.
		mapRealWidth = tileWH * tileXSum;
		mapRealHeight = tileWH * tileYSum;
		/** 默认视口大小为屏幕大小 */
		this.viewWidth = Global.scrWidth;
		this.viewHeight = Global.scrHeight;
	}

	public void sortSprite(Block[] spr)
	{
		// Exchange sort by ascending getBottomY, done in place. Bottoms [30,10,20] become
		// [10,20,30].
		for (int i = 0; i < spr.length; i++)
			for (int j = i + 1; j < spr.length; j++)
				if (spr[i].getBottomY() > spr[j].getBottomY())
				{
					Block temp = spr[i];
					spr[i] = spr[j];
					spr[j] = temp;
				}
	}

	public void insertSprites(Block[] spr, int level)
	{
		// The old blocks are copied first and the new ones after, into a fresh array. needSortSpr
		// is raised only for LEVEL_NORMAL, but the array is sorted on every level.
		Block[] sprite = layerSprite[level];
		Vector vec = new Vector(sprite.length + spr.length);
		int i;
		for (i = 0; i < sprite.length; i++)
		{
			vec.addElement(sprite[i]);
		}
		for (i = 0; i < spr.length; i++)
		{
			vec.addElement(spr[i]);
		}
		sprite = new Block[vec.size()];
		vec.copyInto(sprite);
		layerSprite[level] = sprite;
		switch (level)
		{
		case LEVEL_NORMAL:
			this.needSortSpr = true;
			break;
		}
		sortSprite(sprite);
	}

	public void insertSprite(Block spr, int level)
	{
		// Same as insertSprites for a single block: copy, append, store, flag for the normal
		// layer, then sort.
		Block[] sprite = layerSprite[level];
		Vector vec = new Vector(sprite.length + 1);
		for (int i = 0; i < sprite.length; i++)
		{
			vec.addElement(sprite[i]);
		}
		vec.addElement(spr);
		sprite = new Block[vec.size()];
		vec.copyInto(sprite);
		layerSprite[level] = sprite;
		switch (level)
		{
		case LEVEL_NORMAL:
			this.needSortSpr = true;
			break;
		}
		sortSprite(sprite);
	}

	public void removeSprites(Block[] spr, int level)
	{
		Block[] sprite = layerSprite[level];
		Vector vec = new Vector(sprite.length - 1);
		for (int i = 0; i < sprite.length; i++)
		{
			Block element = sprite[i];
			boolean needRemove = false;
			// Blocks are matched with equals. Each block that matches any entry is cleared and
			// left out of the new array.
			for (int j = 0; j < spr.length; j++)
			{
				if (element.equals(spr[j]))
				{
					needRemove = true;
					break;
				}
			}
			if (needRemove)
			{
				element.clear();
				continue;
			}
			vec.addElement(element);
		}
		sprite = new Block[vec.size()];
		vec.copyInto(sprite);
		layerSprite[level] = sprite;
		switch (level)
		{
		case LEVEL_NORMAL:
			this.needSortSpr = true;
			break;
		}
		sortSprite(sprite);
	}

	public void removeSprite(Block spr, int level)
	{
		Block[] sprite = layerSprite[level];
		Vector vec = new Vector(sprite.length - 1);
		for (int i = 0; i < sprite.length; i++)
		{
			Block element = sprite[i];
			// Every element equal to spr is dropped. spr.clear() runs whether or not it was found.
			if (!element.equals(spr))
			{
				vec.addElement(element);
			}
		}
		spr.clear();
		sprite = new Block[vec.size()];
		vec.copyInto(sprite);
		layerSprite[level] = sprite;
		switch (level)
		{
		case LEVEL_NORMAL:
			this.needSortSpr = true;
			break;
		}
		sortSprite(sprite);
	}

	public void sortSpr(Role spr, boolean repaintNow)
	{
		this.needSortSpr = true;
	}

	public void sortAllSpr()
	{
		this.needSortSpr = true;
	}

	/** 移动视口 */
	public void scrollTo(int toX, int toY)
	{
		this.viewX = toX;
		this.viewY = toY;
	}

	/** 将视口调整到适当的大小 */
	public final void adjustViewPort()
	{
		if (viewX < 0)
			viewX = 0;
		if (viewY < 0)
			viewY = 0;
		// The lower bound is applied first, then the upper one. With mapRealWidth 640 and
		// viewWidth 480, viewX 300 becomes 160.
		if (viewX > mapRealWidth - viewWidth)
			viewX = mapRealWidth - viewWidth;
		if (viewY > mapRealHeight - viewHeight)
			viewY = mapRealHeight - viewHeight;

		// The tile range comes from mapTileDiv. viewTileXSum is the tile holding the right edge,
		// an end index, not a count: viewX 160 with width 480 gives 640>>6 = 10.
		viewTileXStart = mapTileDiv(viewX);
		viewTileYStart = mapTileDiv(viewY);
		viewTileXSum = mapTileDiv(viewX + viewWidth);
		viewTileYSum = mapTileDiv(viewY + viewHeight);
	}

	public void paintMap(Graphics g, int x, int y, boolean fg)
	{

		// The whole screen is filled with bgColor before tiles are drawn.
		g.setColor2D(this.bgColor);
		g.fillRect(0.0F, 0.0F, Global.scrWidth, Global.scrHeight);
		drawNormalTile(g, 0, 0);
	}

	public void paintRole(Graphics g, int x, int y, boolean fg)
	{
	}

	/** 给NPC排序 */
	public void sort(Block[] list)
	{
		for (int i = 0; i < list.length; i++)
			for (int j = i + 1; j < list.length; j++)
				if (list[i].getBottomY() > list[j].getBottomY())
				{

					Block temp = list[i];
					list[i] = list[j];
					list[j] = temp;// 交换数组元素的值
				}
	}

	/** 坐标转换为格子编号（每格64像素） */
	public static int mapTileDiv(int a)
	{
		// An arithmetic shift, so for non-negative a it equals a/64. For negative a it rounds
		// toward minus infinity, so -1 gives -1.
		return a >> 6;
	}

	/** 格子编号转换为坐标（每格64像素） */
	public static int mapTileMul(int a)
	{
		return a << 6;
	}

	public void drawNormalTile(Graphics g, int x, int y)
	{
	}

	/** 绘制背景 */
	public void drawBg(Graphics g, boolean top)
	{

	}

	public void drawSprites(Block[] mapSprite, Graphics g, int x, int y,
			boolean layer)
	{
		for (int i = 0; i < mapSprite.length; i++)
		{
			Block mapBlock = mapSprite[i];
			// Only blocks inside the viewport are drawn. layer picks paintBlock over the block's
			// own paint.
			if (mapBlock.inScreen(viewX, viewY, viewWidth, viewHeight))
			{
				if (layer)
					paintBlock(mapBlock, g, x, y);
				else
					mapBlock.paint(g, x, y);
			}
		}
	}

	public void drawSprites(TowerList tl, Block[] mapSprite, Graphics g, int x,
			int y, boolean layer)
	{
		Role sprite = tl.start;
		// The walk begins from start.next, so start's own paint is never called here, and start
		// must not be null.
		while (sprite.next != null)
		{
			sprite = sprite.next;
			sprite.paint(g, x, y, layer);
		}
	}

	public void drawSprites(EnemyList el, Block[] mapSprite, Graphics g, int x,
			int y, boolean layer)
	{
		Role sprite = el.start;
		while (sprite.next != null)
		{
			sprite = sprite.next;
			sprite.paint(g, x, y, layer);
		}
	}

	public void paintBlock(Block mapBlock, Graphics g, int x, int y)
	{

		mapBlock.paint(g, x, y);
	}

	/** 设置地图偏移 */
	public void setMapOffset(int x, int y)
	{
		int offx, offy;
		if (x > 0)
			offx = x;
		else
			offx = 0;
		if (y > 0)
			offy = y;
		else
			offy = 0;
		// Negative offsets go to 0, then the upper bound applies, then a final floor of 0. x=700
		// with mapRealWidth 640 and viewWidth 480 gives 160.
		if (offx >= mapRealWidth - viewWidth)
			offx = mapRealWidth - viewWidth;
		if (offy >= mapRealHeight - viewHeight)
			offy = mapRealHeight - viewHeight;
		if (offx <= 0)
			offx = 0;
		if (offy <= 0)
			offy = 0;
		scrollTo(offx, offy);
	}

	/** 获得是否可以通过某种地形 */
	public boolean getPassable(int tileX, int tileY)
	{

		// pass[0].length is the column count and pass.length the row count. Only a cell holding 0
		// passes.
		return tileX >= 0 && tileY >= 0 && tileX < pass[0].length
				&& tileY < pass.length && pass[tileY][tileX] == 0;
	}

	/** 获得某格的地形类型，越界返回-1 */
	public int getPassType(int tileX, int tileY)
	{

		// Returns the raw terrain byte for an in-range cell, so callers can tell -1 (outside) from
		// any stored value.
		return tileX >= 0 && tileY >= 0 && tileX < pass[0].length
				&& tileY < pass.length ? pass[tileY][tileX] : -1;
	}

	/** 获得是否可以通过某种地形 */
	public boolean isPassType(int tileX, int tileY, int type)
	{

		return tileX >= 0 && tileY >= 0 && tileX < pass[0].length
				&& tileY < pass.length && pass[tileY][tileX] == type;
	}

	/** 获取某格是否可以通过，角色所在格视为可通过 */
	public boolean canPass(Role s, int x, int y)
	{

		boolean b = true;

		if (x >= 0 && y >= 0 && x < pass[0].length && y < pass.length)
		{
			// The role's own cell counts as passable whatever its pass value is, and a null role
			// has no such cell. Out-of-range cells fail even for the role's own cell.
			if ((s == null || s.xTile != x || s.yTile != y)
					&& pass[y][x] != 0)
				b = false;
		}
		else
			b = false;

		return b;
	}

	/** 获取某格是否为指定地形，角色所在格视为可通过 */
	public boolean canPass(Role s, int x, int y, int passType)
	{

		boolean b = true;

		if (x >= 0 && y >= 0 && x < pass[0].length && y < pass.length)
		{
			// Same as canPass, except an in-range cell must hold exactly passType.
			if ((s == null || s.xTile != x || s.yTile != y)
					&& pass[y][x] != passType)
				b = false;
		}
		else
			b = false;

		return b;
	}

	public final int getCellWidth()
	{
		return tileWH;
	}

	public final int getCellHeight()
	{
		return tileWH;
	}

	/** 返回总列数 */
	public final int getColumns()
	{
		return tileXSum;
	}

	/** 返回总行数 */
	public final int getRows()
	{
		return tileYSum;
	}

	public int[] getAvailablePt()
	{
		int[] pt = new int[2];
		int xTile = Tool.getRandomIn(0, this.tileXSum);
		int yTile = Tool.getRandomIn(0, this.tileYSum);
		// Random cells are drawn until one passes canPass with no role, which means an in-range
		// cell holding 0.
		while (!canPass(null, xTile, yTile))
		{
			xTile = Tool.getRandomIn(0, this.tileXSum);
			yTile = Tool.getRandomIn(0, this.tileYSum);
		}
		// pt[0] is the column and pt[1] the row, in tiles.
		pt[0] = xTile;
		pt[1] = yTile;
		return pt;
	}

	/** 设置地图的时间 */
	public void setTime(int time)
	{
	}
}
