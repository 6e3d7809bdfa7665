/*
 * Loads one level file from Sys.defRoot. It holds an int count followed by that many type bytes,
 * then an int count of wave records, each read as six ints and a float in field order.
 */
package com.nortator.magicstorm.def;

import framework.Sys;
import framework.util.Tool;

import java.io.DataInputStream;

public class Lev {

	public final static int BYTE = 0;
	public final static int SHORT = 1;
	public final static int INT = 2;
	public final static int STRING = 3;

	public static LevelWaveBean[] datas;
	public static int types[];

	public static LevelWaveBean[] load(String filename) {

		filename = Sys.defRoot + filename;

		try {

			DataInputStream dis = Tool.getDataInputStream(filename);

			types = new int[dis.readInt()];
			for (int i = 0; i < types.length; i++) {
				types[i] = dis.readByte();
			}

			int dataLen = dis.readInt();
			datas = new LevelWaveBean[dataLen];
			for (int j = 0; j < dataLen; j++) {
				LevelWaveBean data = new LevelWaveBean();
				data.wave = dis.readInt();
				data.position = dis.readInt();
				data.type = dis.readInt();
				data.delay = dis.readInt();
				data.count = dis.readInt();
				data.rate = dis.readInt();
				data.variable = dis.readFloat();
				datas[j] = data;
			}
			dis.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The result also stays in the static datas and types fields until the next call
		// overwrites them.
		return datas;
	}
}
