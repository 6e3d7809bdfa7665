/*
 * Keeps one libGDX Music object per resource name in static arrays and plays, pauses or stops them
 * either by index or by a name string. An init call must come first, because it fills musicResStr
 * and musics in parallel so that index i names the same track in both. The String-based calls add
 * the suffix when it is missing and may map the name through the replace table to the track at the
 * same index. They then act on the first track whose path ends with the result. Playback starts
 * only while ConstData.isOpenMusic is set, while pause, stop and volume changes act regardless of
 * it.
 */
package cat.platform.android.resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.nortator.magicstorm.ConstData;

public class MusicPlayer {
	public static String[] musicResStr;

	public static Music[]  musics;

	public static String suffix = ".ogg";
	public static float musicvolume = 1f;
	public static void setSuffix(String suf){
		suffix = suf;
	}

	/**
	 * Loads every name through CatFileReader and makes every track loop; an empty name array
	 * leaves both arrays empty.
	 */
	public static void init(String[] resNames) {

		musicResStr = resNames;
		musics = new Music[musicResStr.length];
		for (int i = 0; i < musics.length; i++) {
			musics[i] = Gdx.audio.newMusic(CatFileReader
					.read(musicResStr[i]));

			musics[i].setLooping(true);
		}
	}
	/**
	 * Works like init(String[]), except that loop[i] sets looping per track, so loop needs at
	 * least as many entries as resNames; an empty name list returns early and keeps any arrays
	 * from an earlier init.
	 */
	public static void init(String[] resNames, boolean[] loop) {
		if (resNames.length==0){
			return;
		}
		musicResStr = resNames;
		musics = new Music[musicResStr.length];
		for (int i = 0; i < musics.length; i++) {
			musics[i] = Gdx.audio.newMusic(CatFileReader
					.read(musicResStr[i]));

			musics[i].setLooping(loop[i]);
		}
	}
	
	/**
	 * Aliases: an entry replace[j] equal to the suffixed name redirects the call to
	 * musicResStr[j], so entries must line up by index with the loaded tracks.
	 */
	public static String[] replace;
	
	/**
	 * Does nothing while ConstData.isOpenMusic is false.
	 */
	public static void play(final int num) {
		if (ConstData.isOpenMusic)
		musics[num].play();	
	}
	public static void pause(final int num) {
		musics[num].pause();
	}
	
	public static void pause(){
		for (int i = 0; i < musics.length; i++) {
			MusicPlayer.pause(i);
		}
		
	}
	
	public static void stop(){
		for (int i = 0; i < musics.length; i++) {
			MusicPlayer.stop(i);
		}
	}
	public static void stop(final int num) {
		musics[num].stop();
	}
	public static void setReplace(String[] repl){
		replace = repl;
	}
	/**
	 * Example: with suffix ".ogg", play("bgm") looks for "bgm.ogg", and a path such as
	 * "music/bgm.ogg" matches because the test is endsWith; only the first match plays.
	 */
	public static void play(String resS) {
		if (ConstData.isOpenMusic){
			if (!resS.endsWith(suffix)){
				resS+=suffix;
			}
		if (replace!=null){
			for (int j = 0; j < replace.length; j++) {
				if (replace[j].equals(resS)){
					resS = musicResStr[j];
					break;
				}
			}
		}
		for (int i = 0; i < musicResStr.length; i++) {
			if (musicResStr[i].endsWith(resS)) {
				MusicPlayer.play(i);
			
				break;
			}
		}
		}
	}
	public static void pause(String resS) {
		if (!resS.endsWith(suffix)){
			resS+=suffix;
		}
		if (replace!=null){
			for (int j = 0; j < replace.length; j++) {
				if (replace[j].equals(resS)){
					resS = musicResStr[j];
					break;
				}
			}
		}
		for (int i = 0; i < musicResStr.length; i++) {
			if (musicResStr[i].endsWith(resS)) {
				MusicPlayer.pause(i);
			
				break;
			}
		}
	}
	
	
	public static void stop(String resS) {
		if (!resS.endsWith(suffix)){
			resS+=suffix;
		}
		if (replace!=null){
			for (int j = 0; j < replace.length; j++) {
				if (replace[j].equals(resS)){
					resS = musicResStr[j];
					break;
				}
			}
		}
		for (int i = 0; i < musicResStr.length; i++) {
			if (musicResStr[i].endsWith(resS)) {
				MusicPlayer.stop(i);
				
				break;
			}
		}
	}
	
	/**
	 * Stores the value for getMusicVolume and applies it at once to every currently loaded track.
	 */
	public static void setMusicVolume(float volume) {
		musicvolume=volume;
		for (int i = 0; i < musics.length; i++) {
			musics[i].setVolume(volume);
		}
	}

	public static float getMusicVolume() {
		return musicvolume;
	}

}
