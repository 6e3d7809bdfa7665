/*
 * Loads the game's shared resources once, in the static initializer, the first time the class is
 * used: level data, four bitmap fonts each paired with a linearly filtered texture, two loading
 * images, a Skill4 grid and the music and sound players. The constructor publishes the newest
 * instance in a static field. When the framework signals that loading has finished, onLoadFinish
 * builds the four screens, runs the superclass hook, reads saved data through MagicStormMain and
 * switches to the cover screen.
 */
package com.nortator.magicstorm;

import cat.platform.android.resource.MusicPlayer;
import cat.platform.android.resource.SoundPlayer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.nortator.magicstorm.def.LevelData;
import com.nortator.magicstorm.map.MagicStormMap;
import com.nortator.magicstorm.skill.Skill4;

import framework.Global;
import framework.SimpleGame;
import framework.Sys;
import framework.animation.Playerr;
import framework.util.Tool;

public class MagicStormGame extends SimpleGame {

	public static MagicStormGame instance;
	
	public static Playerr loadRes;
	
	static {
		
		
		LevelData.load();
		
		
		TextureRegion gameFontRegion = new TextureRegion(new Texture(Sys.fontRoot + "gameFont.png"));
		// Linear min and mag filtering smooths the glyphs when the font is drawn scaled; the same
		// is done for each font texture below.
		gameFontRegion.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ConstData.gameFont = new BitmapFont(Gdx.files.internal(Sys.fontRoot + "gameFont.fnt"), gameFontRegion, false);
		
		TextureRegion skillFontRegion = new TextureRegion(new Texture(Sys.fontRoot + "skilFont.png"));
		skillFontRegion.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ConstData.skillFont = new BitmapFont(Gdx.files.internal(Sys.fontRoot + "skilFont.fnt"), skillFontRegion, false);
		
		// These two images are loaded here rather than waiting for the asset manager, because
		// MagicStormMain.render draws them on the loading screen while the manager is still
		// working.
		ConstData.load1 = Tool.getImage(Sys.texturePacker, "load1", "load");
		ConstData.load2 = Tool.getImage(Sys.texturePacker, "load2", "load");
		
		TextureRegion numFontRegion = new TextureRegion(new Texture(Sys.fontRoot + "num.png"));
		numFontRegion.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ConstData.numFont = new BitmapFont(Gdx.files.internal(Sys.fontRoot + "num.fnt"), numFontRegion, false);
		
		
		TextureRegion aboutRegion = new TextureRegion(new Texture(Sys.fontRoot + "about.png"));
		aboutRegion.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ConstData.about = new BitmapFont(Gdx.files.internal(Sys.fontRoot + "about.fnt"), aboutRegion, false);
		
		
		
		
		// Each grid cell is half a map tile, and integer division drops any remainder: a
		// 480-pixel-wide screen with 32-pixel tiles gives 480 / 16 = 30 columns. mapTileWH must be
		// at least 2, or the divisor is zero.
		Skill4.skillPass = new byte[Global.scrWidth / (ConstData.mapTileWH / 2)][Global.scrHeight / (ConstData.mapTileWH / 2)];
		
		// The path array and the boolean array are matched by index, so each added track needs its
		// own flag at the same position.
		MusicPlayer.init(new String[] {
			Sys.soundRoot + "sound_1.mp3",
			Sys.soundRoot + "sound_2.mp3",
			Sys.soundRoot + "sound_3.mp3"
		}, new boolean[] {
			true,
			true,
			true
		});
		
		// Eighteen effect files are registered, in this order.
		SoundPlayer.init(new String[] {
			Sys.soundRoot + "sound_4.mp3",
			Sys.soundRoot + "sound_5.mp3",
			Sys.soundRoot + "sound_6.mp3",
			Sys.soundRoot + "sound_7.mp3",
			Sys.soundRoot + "sound_8.mp3",
			Sys.soundRoot + "sound_9_1.mp3",
			Sys.soundRoot + "sound_9_2.mp3",
			Sys.soundRoot + "sound_10_1.mp3",
			Sys.soundRoot + "sound_10_2.mp3",
			Sys.soundRoot + "sound_11.mp3",
			Sys.soundRoot + "sound_12.mp3",
			Sys.soundRoot + "sound_13.mp3",
			Sys.soundRoot + "firewall.mp3",
			Sys.soundRoot + "HitEnemy.mp3",
			Sys.soundRoot + "HitTower.mp3",
			Sys.soundRoot + "hurt.mp3",
			Sys.soundRoot + "shengli.mp3",
			Sys.soundRoot + "shibai.mp3",
		});
		MusicPlayer.setMusicVolume(1);
		SoundPlayer.setSoundVolume(1);
	}

	
	public MagicStormGame() {
		super();
		
		// Each construction overwrites the static field, so it holds the most recently created
		// game.
		instance = this;
	}
	
	@Override
	public void onLoadFinish() {
		// The screens are created before super.onLoadFinish runs.
		cover = new MagicStormCover(this);
		magicMap = new MagicStormMap(this);
		worldCover = new MagicStormWorldCover(this);
		skillCover = new MagicStormSkillCover(this);
		super.onLoadFinish();
		
			// Save data is reached through MagicStormMain.instance, so MagicStormMain must be
			// constructed before loading finishes.
			MagicStormMain.instance.data.read();
			setCurrSys(cover, -1, true, true, false);
	}
}
