/*
 * Acts as the libGDX application listener. It builds a stage whose touch callbacks convert and
 * forward input to MagicStormGame, and wires all input through a multiplexer. Each frame it either
 * runs and draws the game or, while the asset manager is still working, draws a pulsing loading
 * screen with a progress bar. When loading completes it binds the loaded images and animations and
 * sets isLoadEnd. That flag gates both game logic and touch forwarding. After drawing, it sleeps
 * to hold the frame cap.
 */
package com.nortator.magicstorm;

import cat.platform.android.CatStage;
import cat.platform.android.MultiInputProcessor;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.nortator.magicstorm.android.AndroidAccelerometer;
import com.nortator.magicstorm.android.AndroidData;
import com.nortator.magicstorm.android.GhostBlowsLightAccelermeter;

import framework.Global;
import framework.Sys;
import framework.util.Tool;

import javax.microedition.lcdui.Graphics;

public class MagicStormMain implements ApplicationListener, InputProcessor {

	/**
	 * When true, render prints the measured frame rate at most once every 10 seconds.
	 */
	public static boolean LOG_FPS = false;
	/**
	 * Set in the constructor; MagicStormGame.onLoadFinish reads save data through it.
	 */
	public static MagicStormMain instance;
	
	public OrthographicCamera camera;
	
	public CatStage root;
	public MagicStormGame game;
	public AndroidAccelerometer accelerometer;
	public AndroidData data;

	/**
	 * First processor in the multiplexer; create registers the stage into it.
	 */
	private MultiInputProcessor multiInputProcessor = new MultiInputProcessor();
	
	private int fps = 60;
	/**
	 * Milliseconds per frame, by integer division: 1000 / 60 = 16.
	 */
	private int dur = 1000 / fps;
	/**
	 * Starts at 0, so on the first frame the elapsed time is huge and no pacing sleep happens.
	 */
	private long lastTime;
	private long lastFpsTime;
	
	/**
	 * Alpha of the loading image, kept between 0.5 and 1; isAdd picks whether it rises or falls.
	 */
	private float scale = 1f;
	private boolean isAdd = false;
	
	/**
	 * Gates game logic and touch forwarding; render clears it whenever the asset manager reports
	 * unfinished work.
	 */
	private boolean isLoadEnd = false;
	
	GestureDetector gestureDetector;
	GestureController controller;
	
	/**
	 * Each callback returns false, so the detector consumes no gesture.
	 */
	class GestureController implements GestureDetector.GestureListener {
		@Override
		public boolean touchDown(float x, float y, int pointer, int button) {
			return false;
		}

		@Override
		public boolean tap(float x, float y, int count, int button) {
			return false;
		}

		@Override
		public boolean longPress(float x, float y) {
			return false;
		}

		@Override
		public boolean fling(float velocityX, float velocityY, int button) {
			return false;
		}

		@Override
		public boolean pan(float x, float y, float deltaX, float deltaY) {
			return false;
		}

		@Override
		public boolean zoom(float initialDistance, float distance) {
			return false;
		}
		
		@Override
		public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2,
				Vector2 pointer1, Vector2 pointer2) {
			return false;
		}

		@Override
		public boolean panStop(float x, float y, int pointer, int button) {
			return false;
		}
	};
	
	/**
	 * Only stores references; anything that needs Gdx is left to create, which libGDX calls later.
	 */
	public MagicStormMain(AndroidAccelerometer accelerometer, AndroidData data) {
		instance = this;
		
		this.accelerometer = accelerometer;
		this.data = data;
	}

	@Override
	public void create() {
		Global.setDevSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		setFps(Sys.LIMIT_FPS_COUNT);
		
		// Catching the back key lets keyUp receive Keys.BACK instead of the system closing the
		// app.
		Gdx.input.setCatchBackKey(true);
		
		// The stage is sized from Global.scrWidth and Global.scrHeight, so it is built after
		// setDevSize.
		root = new CatStage(Global.scrWidth, Global.scrHeight, true, new Graphics()) {
			final Vector2 stageCoords = new Vector2();


			@Override
			public boolean keyDown(int keycode) {
				// Key events go to this class's handlers first, then to the stage's own handling,
				// whose result is returned.
				MagicStormMain.this.keyDown(keycode);
				return super.keyDown(keycode);
			}

			@Override
			public boolean keyTyped(char character) {
				MagicStormMain.this.keyTyped(character);
				return super.keyTyped(character);
			}

			@Override
			public boolean keyUp(int keycode) {
				MagicStormMain.this.keyUp(keycode);
				return super.keyUp(keycode);
			}

			// Stage y grows upwards; the game expects y growing downwards
			@Override
			public final boolean touchDown (int screenX, int screenY, int pointer, int button) {
				camera.update();
				screenToStageCoordinates(stageCoords.set(screenX, screenY));
				// Touches are dropped until loading has ended. Returning false lets later
				// processors in the multiplexer still see the event.
				if(isLoadEnd&&Tool.assetManager.update()) {
					game.pointerPressed(stageCoords.x, Global.scrHeight - stageCoords.y, pointer);
				}
				return false;
			}

			@Override
			public final boolean touchDragged (int screenX, int screenY, int pointer) {
				camera.update();
				screenToStageCoordinates(stageCoords.set(screenX, screenY));
				if(isLoadEnd&&Tool.assetManager.update()) {
					game.pointerDragged(stageCoords.x, Global.scrHeight - stageCoords.y, pointer);
				}
				return false;
			}

			@Override
			public final boolean touchUp (int screenX, int screenY, int pointer, int button) {
				camera.update();
				screenToStageCoordinates(stageCoords.set(screenX, screenY));
				if(isLoadEnd&&Tool.assetManager.update()) {
					game.pointerReleased(stageCoords.x, Global.scrHeight - stageCoords.y, pointer);
				}
				return false;
			}
		};
		camera = root.getCamera();
		
		registerInputProcessor(root);

		// The first use of MagicStormGame runs its static resource loading. That needs Gdx to be
		// ready, which it is only inside create.
		game = new MagicStormGame();
		
		
		controller = new GestureController();
		gestureDetector = new GestureDetector(controller);
		// The stage's processor chain is asked first, then the gesture detector.
		InputMultiplexer multiplexer=new InputMultiplexer();
		multiplexer.addProcessor(multiInputProcessor);
		multiplexer.addProcessor(gestureDetector);
		
		Gdx.input.setInputProcessor(multiplexer);
	}

	public void registerInputProcessor(InputProcessor processor) {
		multiInputProcessor.registerInputProcessor(processor);
	}

	public void unregisterInputProcessor(InputProcessor processor) {
		multiInputProcessor.unregisterInputProcessor(processor);
	}
	
	public void setFps(int fps) {
		this.fps = fps;
		// A cap of 0 sets dur to 0, and render skips pacing entirely because fps > 0 is false;
		// setFps(30) gives 33 ms.
		this.dur = fps == 0 ? 0 : 1000 / fps;
	}
	
	public void render(Graphics g) {
		// update() is called before isLoadEnd is checked, so the asset manager advances every
		// frame even before loading has ended.
		if(Tool.assetManager.update()&&isLoadEnd) {
			game.logic();
			
			g.begin();
			g.enableBlending();
			game.render(g);
			g.end();
		} else {
			// If queued assets appear again later, logic and touch input stop and this loading
			// screen returns until they finish.
			isLoadEnd = false;
			
			g.begin();
			g.enableBlending();
			
			g.setColor(0.0f, 0.0f, 0.0f, 1.0f);
			g.fillRect(0, 0, 640, 960);
			g.setColor(1f, 1f, 1f, scale);
			g.drawImage(ConstData.load1, Global.halfScrW, Global.halfScrH, 3);
			
			// Restores opaque white so the pulsing alpha does not fade later draws.
			g.setColor(1f, 1f, 1f, 1f);
			
			// pulse the loading image alpha between 0.5 and 1
			if(isAdd) {
				// Steps of 0.05 mean 10 frames from 1 down to 0.5 and 10 back, a 20-frame cycle,
				// about a third of a second at 60 fps.
				scale += 0.05f;
				
				if(scale >= 1) {
					scale = 1;
					isAdd = false;
				}
			} else {
				scale -= 0.05f;
				
				if(scale <= 0.5f) {
					scale = 0.5f;
					isAdd = true;
				}
			}
			
			// clip the progress bar to the loaded fraction
			g.setClip(Global.halfScrW - 138, 0, (int)(ConstData.load2.getWidth() * Tool.assetManager.getProgress()), Global.scrHeight);
			g.drawImage(ConstData.load2, Global.halfScrW - 138, Global.halfScrH + 45, 4, 1, 1, 0);
			g.clipBack();
			
			g.end();
			
			// Once all assets are in, loaded images and animations are bound, and collision data
			// is fetched for the current screen. Setting the flag then makes the next frame take
			// the game branch; game.currSubSys must already be set here.
			if(Tool.assetManager.update()) {
				Tool.setImageRes();
				Tool.setPlayerrRes();
				game.currSubSys.getCollisionAreasData();
				
				isLoadEnd = true;
			}
		}
	}
	
	@Override
	public void render() {
		final GL10 gl = Gdx.graphics.getGL10();
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		gl.glEnable(GL10.GL_BLEND);

		// The stage draws first, then the game draws through the stage's sprite batch.
		root.draw();
		render(root.getSpriteBatch());
		
		// Elapsed milliseconds since the previous frame ended. With a 16 ms budget and 10 ms
		// elapsed, the thread sleeps 6 ms; an over-budget frame only yields with a 1-nanosecond
		// sleep.
		final long dur = System.currentTimeMillis() - lastTime;
		if (fps > 0) {
			if (dur < this.dur) {
				try {
					Thread.sleep(this.dur - dur);
				} catch (final InterruptedException e) {
					e.printStackTrace();
				}
			} else {
				try {
					Thread.sleep(0, 1);
				} catch (final InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		// Taken after the sleep, so the next frame measures only its own work.
		lastTime = System.currentTimeMillis();
		if (LOG_FPS) {
			if (System.currentTimeMillis() - lastFpsTime > 10000) {
				System.out.println("fps=" + Gdx.graphics.getFramesPerSecond());
				lastFpsTime = System.currentTimeMillis();
			}
		}

		gl.glDisable(GL10.GL_BLEND);
	}

	@Override
	public void dispose() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void resume() {
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		// The w, a, s and d keys set romX and romY to plus or minus 2; nothing here resets them,
		// so each value stays until another key overwrites it.
		if (character == 'd') {
			GhostBlowsLightAccelermeter.romY = -2;
		}
		if (character == 'a') {
			GhostBlowsLightAccelermeter.romY = 2;
		}
		if (character == 'w') {
			GhostBlowsLightAccelermeter.romX = -2;
		}
		if (character == 's') {
			GhostBlowsLightAccelermeter.romX = 2;
		}
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		// The back key acts on release and exits through the activity.
		if (keycode == Keys.BACK) {
			MagicStormActivity.exitGameT();
		}
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Touch handling here is a no-op; the stage's overrides do the forwarding.
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}
}
