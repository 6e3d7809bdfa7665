/*
 * Holds global static settings: debug and feature flags, the frame limit, asset paths built from
 * one root prefix, start coordinates and default fonts.
 */
package framework;

import javax.microedition.lcdui.Font;

public class Sys {
	public static final boolean ENABLE_AVATAR = false;
	/**
	 * SimpleGame.setCurrSys prints its switch trace only while this is true.
	 */
	public static boolean ENABLE_LOG = true;
	public static boolean ALPHA = false, DEBUG_DRAW_ON = false,IMAGE_FORMAT_RGB565 = false;
	public static boolean LIMIT_FPS = true;
	public static boolean SHOW_FPS = true;
	/**
	 * FRAME_PER_MM is computed once at class load: 1000 / 30 is 33 in integer division. Later
	 * changes to this field do not update it.
	 */
	public static int LIMIT_FPS_COUNT = 30;
	/**
	 * Milliseconds per frame at the FPS limit.
	 */
	public static int FRAME_PER_MM = 1000 / LIMIT_FPS_COUNT;

	public static boolean NPC_COLLIDABLE = false;

	/**
	 * Each path below is this prefix plus a fixed tail, except infoRoot and rmsRoot, which are the
	 * bare prefix.
	 */
	public static String rootSuffix = "td/";
	public static String avatarRoot = rootSuffix + "avatar/";
	public static String scriptRoot = rootSuffix + "script/";
	public static String spriteRoot = rootSuffix + "sprite/";
	public static String achRoot = rootSuffix + "ach/";
	public static String fontRoot = rootSuffix + "font/";
	public static String imgRoot = rootSuffix + "img/";
	public static String mapRoot = rootSuffix+"map/";
	public static String defRoot = rootSuffix+"def/";
	public static String soundRoot = rootSuffix+"sound/";
	public static String physicsRoot = rootSuffix+"physics/";
	public static String particleRoot = rootSuffix+"particle/";
	public static String sceneRoot = rootSuffix+"scene/";
	public static String infoRoot = rootSuffix;
	public static String addPngRoot = rootSuffix+"add/";
	public static String uiRoot = rootSuffix+"ui/";
	public static String xmlRoot = rootSuffix+"xml/";
	public static String setting = rootSuffix+"setting.ini";
	public static String rmsRoot = rootSuffix;
	public static String debugFile = rootSuffix+"debug.property";
	public static String texturePacker = rootSuffix+"pack/";
	
	/**
	 * Rebuilds all twenty derived paths, so any path added above must be added here too or it
	 * keeps the old prefix. The suffix is joined as given and needs its own trailing slash: game/
	 * gives game/img/.
	 */
	public static void setRootSuffix(String suffix) {
		rootSuffix = suffix;
	    avatarRoot = suffix + "avatar/";
		scriptRoot = suffix + "script/";
		spriteRoot = suffix + "sprite/";
		achRoot = suffix + "ach/";
		fontRoot = suffix + "font/"; 
		imgRoot = suffix + "img/"; 
		mapRoot = suffix+"map/";
		defRoot = suffix+"def/";
		soundRoot = suffix+"sound/";
		physicsRoot = suffix+"physics/";
		particleRoot = suffix+"particle/";
		sceneRoot = suffix+"scene/";
		infoRoot = suffix;
		addPngRoot = suffix+"add/";
		uiRoot = suffix+"ui/";
		xmlRoot = suffix+"xml/";
		setting = suffix+"setting.ini";
		rmsRoot = suffix;
		debugFile = suffix+"debug.property";
		texturePacker = suffix+"pack/";
	}
	
	public static int initX = 0;
	public static int initY = 0;
	/**
	 * font and fontSmall are built with identical arguments.
	 */
	public static Font font = Font.getFont(0, 0, 0);
	public static Font fontLarge = Font.getFont(0, 0, 16);
	public static Font fontMedium = Font.getFont(0, 0, 8);
	public static Font fontSmall = Font.getFont(0, 0, 0);
}
