package framework;

/**
 * The host a SimpleGame runs in: quitting and repainting.
 */
public interface Platform {

	public void exit();

	public void repaint();

	public void serviceRepaints();
}
