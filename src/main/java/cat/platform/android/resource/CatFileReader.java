package cat.platform.android.resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

/**
 * Opens files bundled with the game.
 */
public class CatFileReader {

	public static FileHandle read(String path) {
		return Gdx.files.internal(path);
	}
}
