package framework.storage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * One record in the external file dir + name. Values are appended untagged in DataOutput
 * encoding, so they must be read back in the order they were put.
 */
public class DataBase {

	private FileHandle file;
	private ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private DataOutputStream out = new DataOutputStream(bytes);

	public DataBase(String dir, String name) {
		file = Gdx.files.external(dir + name);
	}

	public void putInt(int v) {
		try {
			out.writeInt(v);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void putBool(boolean b) {
		try {
			out.writeBoolean(b);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** Replaces the stored record with the values put so far. */
	public void storeRec() {
		file.writeBytes(bytes.toByteArray(), false);
	}

	public DataInputStream getDataInputStream() {
		return new DataInputStream(file.read());
	}
}
