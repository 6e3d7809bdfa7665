package framework.storage;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Something whose state is written to a DataBase record and read back in the same order.
 */
public interface Saveable {

	public void load(DataInputStream din) throws IOException;

	public void save(DataBase db);
}
