package cat.platform.android;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Stage;

import javax.microedition.lcdui.Graphics;

/**
 * A stage that draws with the game's Graphics and hands it back typed.
 */
public class CatStage extends Stage {

	private Graphics graphics;

	public CatStage(float width, float height, boolean keepAspectRatio, Graphics batch) {
		super(width, height, keepAspectRatio, batch);
		graphics = batch;
	}

	@Override
	public Graphics getSpriteBatch() {
		return graphics;
	}

	/** The stage builds an OrthographicCamera for itself. */
	@Override
	public OrthographicCamera getCamera() {
		return (OrthographicCamera) super.getCamera();
	}
}
