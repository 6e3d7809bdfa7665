/*
 * Loads one libGDX Sound per resource name and limits how often each sound may start. play(int,
 * boolean) is the core: it skips a sound until minDivide has passed since its last start, and a
 * non-multi play must also wait out sndLength. A multi play that has a slot array from setMultiSum
 * reuses the slot started earliest, and only after that slot's sound would have ended, which caps
 * overlapping copies at the slot count. The String overloads map names through replace and match
 * them with endsWith, but add no suffix. init must run before any play or setter, because it
 * creates every array.
 */
package cat.platform.android.resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.nortator.magicstorm.ConstData;

import java.util.Arrays;

public class SoundPlayer {

	/**
	 * Millisecond time of each sound's latest accepted start; it is 0 after init, so the first
	 * play passes both gap checks.
	 */
	private static long[] lastPlayTime;

	/**
	 * Play length per sound in milliseconds, set through setSndLength; a value of 0 means a
	 * non-multi play is held back only by minDivide.
	 */
	public static long[] sndLength;
	
	/**
	 * Start times of the overlapping copies of each sound; a null row means multi plays of that
	 * sound have no slot limit.
	 */
	public static long[][] multiSum;
	
	public static long[] minDivide;//最小间隔
	public static String[] sndResStr;

	public static Sound[]  snds;
	/** The id of each sound's latest copy, -1 until it has played. */
	private static long[] playIds;
	public static String suffix = ".ogg";
	public static float soundvolume = 1f;
	public static void setSuffix(String suf){
		suffix = suf;
	}
	
	public static void init(String[] resNames) {
		if (resNames.length==0){
			return;
		}
		sndResStr = resNames;
		snds = new Sound[sndResStr.length];
		lastPlayTime = new long[sndResStr.length];
		sndLength = new long[sndResStr.length];
		minDivide = new long[sndResStr.length];
		multiSum = new long[sndResStr.length][];
		playIds = new long[sndResStr.length];
		Arrays.fill(playIds, -1);
		// A sound whose load throws stays null, and every later play of it returns early.
		for (int i = 0; i < snds.length; i++) {
			try {
				snds[i] = Gdx.audio.newSound(CatFileReader
						.read(sndResStr[i]));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * The slots start at 0, so each of the first sum multi plays finds a free slot.
	 */
	public static void setMultiSum(int num,int sum){
		multiSum[num] = new long[sum];
	}
	public static void setSndLength(int num, long len) {
		sndLength[num] = len;
	}
	
	public static void play(int num, boolean multi) {
		if (!ConstData.isOpenMusic || snds[num]==null){
			return;
		}
		// Example: with minDivide 100, sndLength 500 and the last start at 1000, nothing plays at
		// 1050; at 1200 a multi play may start, while a non-multi play must wait until after 1500.
		if (System.currentTimeMillis()-lastPlayTime[num]>minDivide[num]){
			if (multi||(System.currentTimeMillis()-lastPlayTime[num]>sndLength[num])){
				
				if (!multi){
					playIds[num] = snds[num].play(soundvolume);
					lastPlayTime[num]=System.currentTimeMillis();
				}
				else{
					if (multiSum[num]!=null){
						// find the slot that was played earliest
						int index = 0;
						long earliest = Long.MAX_VALUE;
						for (int i = 0; i < multiSum[num].length; i++) {
							if (multiSum[num][i]<earliest){
								earliest = multiSum[num][i];
								index = i;
							}
						}
						// Example: with two slots started at 1000 and 1300 and a length of 500, a
						// play at 1400 picks slot 0 but 1500 is not before 1400, so nothing plays;
						// at 1600 slot 0 is reused.
						if (sndLength[num]+earliest<System.currentTimeMillis()){
							playIds[num] = snds[num].play(soundvolume);
							multiSum[num][index] = System.currentTimeMillis();
							lastPlayTime[num]=System.currentTimeMillis();
						}
					}else{
						playIds[num] = snds[num].play(soundvolume);
						lastPlayTime[num]=System.currentTimeMillis();
					}
				}
				
			}else{
				return;
			}
		}else{
			return;
		}
		

	}
	//用于重新指定对应的音乐
	public static String[] replace;
	public static void setReplace(String[] repl){
		replace = repl;
	}
	
	/**
	 * Unlike MusicPlayer, no suffix is added here, so resS must end exactly as the stored path
	 * does.
	 */
	public static void play(String resS, boolean multi) {
		if (ConstData.isOpenMusic){
		
		if (replace!=null){
			for (int j = 0; j < replace.length; j++) {
				if (replace[j].equals(resS)){
					resS = sndResStr[j];
					break;
				}
			}
		}
		for (int i = 0; i < sndResStr.length; i++) {
			if (sndResStr[i].endsWith(resS)) {
				SoundPlayer.play(i, multi);			
				break;
			}
		}
		
		}
	}
	/**
	 * Behaves like play(resS, true), so a call with only a name allows overlapping copies.
	 */
	public static void play(String resS) {
		if (ConstData.isOpenMusic){
		
		if (replace!=null){
			for (int j = 0; j < replace.length; j++) {
				if (replace[j].equals(resS)){
					resS = sndResStr[j];
					break;
				}
			}
		}
		for (int i = 0; i < sndResStr.length; i++) {
			if (sndResStr[i].endsWith(resS)) {
				SoundPlayer.play(i, true);			
				break;
			}
		}
		}
	}
	public static void setSoundVolume(float volume) {
		soundvolume = volume;
		// Later plays take soundvolume; the latest copy of each loaded sound changes now.
		for (int i = 0; i < snds.length; i++) {
			if (snds[i] != null)
				snds[i].setVolume(playIds[i], volume);
		}
	}

	public static float getSoundVolume() {
		return soundvolume;
	}

}
