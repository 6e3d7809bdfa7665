package framework.util;

/**
 * Base of objects that own loaded resources; clear releases them.
 */
public class ResManager {

	public void clear() {
	}
}
