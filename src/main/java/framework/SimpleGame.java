/*
 * Owns the active subsystem and drives it each frame. render clears the screen to black, has
 * currSubSys paint, then overlays a scene-change effect while one runs. setCurrSys swaps
 * subsystems and may start that effect. logic first applies any result flagged through ConstData's
 * sms fields; otherwise it runs currSubSys.logic unless the game is paused or an effect is
 * running.
 */
package framework;

import com.nortator.magicstorm.ConstData;
import com.nortator.magicstorm.MagicStormCover;
import com.nortator.magicstorm.MagicStormMain;
import com.nortator.magicstorm.MagicStormSkillCover;
import com.nortator.magicstorm.MagicStormWorldCover;
import com.nortator.magicstorm.map.MagicStormMap;

import framework.map.MapManager;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class SimpleGame extends BaseGame {

	public static SimpleGame instance;

	public int currX, currY, currX2, currY2, x, y, x2, y2;

	public SubSys lastSubSys;

	public MapManager magicMap;

	public Vector subSys = new Vector();

	/**
	 * Starts as a NullSystem, so calls forwarded before the first setCurrSys do nothing.
	 */
	public SubSys currSubSys = new NullSystem();

	public void onLoadFinish() {
		subSys.addElement(cover);
		subSys.addElement(mm);
	}

	public void addSubSys(SubSys subSys) {
		this.subSys.addElement(subSys);
	}

	public MapManager mm;
	public MagicStormCover cover;
	public MagicStormWorldCover worldCover;
	public MagicStormSkillCover skillCover;

	public SimpleGame() {
		x2 = Global.scrWidth;
		y2 = Global.scrHeight;
		currX2 = x2;
		currY2 = y2;
		instance = this;
		// mm must be built before onLoadFinish, which appends it to subSys after cover.
		mm = new MapManager(this);
		onLoadFinish();
	}

	@Override
	public void render(Graphics g) {
		// 0xff000000 is opaque black. Clearing first lets the subsystem paint onto a blank frame,
		// and the effect then paints over both.
		g.setColor2D(0xff000000);
		g.fillRect(0, 0, Global.scrWidth, Global.scrHeight);
		currSubSys.paint(g);
		if (changingScene)
			renderScene(g);
	}

	public void resetRect() {
		currY = currX = y = x = 0;
		currX2 = x2 = Global.scrWidth;
		currY2 = y2 = Global.scrHeight;
	}

	public void setCurrSys(SubSys ss, int changeScene, boolean lastClearMem,
			boolean thisInit, boolean loadSmpRes) {

		if ((Sys.ENABLE_LOG))
			System.out.print("====SimpleGame.setGameState from" + currSubSys
					+ " ");
		lastSubSys = currSubSys;
		currSubSys = ss;
		if ((Sys.ENABLE_LOG))
			System.out.println("====to " + currSubSys);

		// The outgoing subsystem is cleared before the incoming one is initialised.
		if (lastClearMem) {
			if ((Sys.ENABLE_LOG))
				System.out.println("====" + lastSubSys + " clear");
			lastSubSys.clear();
		}
		if (thisInit) {
			if ((Sys.ENABLE_LOG))
				System.out.println("====" + currSubSys + " init");
			currSubSys.init();
		}

		// -1 means no effect. A value matching none of the three constants still sets
		// changingScene but draws nothing and never resets it, so currSubSys.logic stops running.
		if (changeScene != -1) {
			setChangeScene(changeScene);
		} else {
			changingScene = false;
		}

	}

	public static final int CHANGE_ROLL_ADD = 100;
	public static final int CHANGE_ROLL_SUB = 1;
	public static final int CHANGE_BLOCK = 0;

	public int changeState;
	private int blockCounter;
	private int rollCounter;

	private boolean changingScene;

	/**
	 * Resets the chosen effect's counter: roll-add grows from 0 degrees, roll-sub shrinks from 72,
	 * and block shrinks from 40 pixels.
	 */
	private void setChangeScene(int state) {

		changeState = state;
		switch (changeState) {
		case CHANGE_ROLL_ADD:
			rollCounter = 0;
			break;
		case CHANGE_ROLL_SUB:
			rollCounter = 72;
			break;
		case CHANGE_BLOCK:
			blockCounter = 40;
			break;
		}
		changingScene = true;
	}

	/**
	 * Steps the effect once per paint, so its speed follows the frame rate. The step that reaches
	 * the end still draws, and only then does changingScene turn false.
	 */
	private void renderScene(Graphics g) {
		switch (changeState) {
		case CHANGE_ROLL_ADD:
			// rollCounter runs 0, 3, up to 72. The five wedges start 72 degrees apart from 90, so
			// at 72 they fill the whole circle.
			if (rollCounter < 72) {
				rollCounter += 3;
			} else {
				changingScene = false;
			}
			g.setColor2D(0xff000000);
			int arcWidth = 640, arcHeight = 640;
			// Shift binds looser than minus, so this is (scrWidth - 640) / 2, which centres the
			// 640 box. For example, 800 gives 80 and 480 gives -80.
			int x = Global.scrWidth - arcWidth >> 1;
			int y = Global.scrHeight - arcHeight >> 1;
			for (int i = 0; i < 5; i++) {
				g.fillArc(x, y, arcWidth, arcHeight, i * 72 + 90, rollCounter);
			}
			break;
		case CHANGE_ROLL_SUB:
			// Each wedge's end stays at 162 + i * 72 while its width falls from 72 to 0, so the
			// solid circle opens up.
			if (rollCounter > 0) {
				rollCounter -= 3;
			} else {
				changingScene = false;
			}
			g.setColor2D(0xff000000);
			arcWidth = 640;
			arcHeight = 640;
			x = Global.scrWidth - arcWidth >> 1;
			y = Global.scrHeight - arcHeight >> 1;
			for (int i = 0; i < 5; i++) {
				g.fillArc(x, y, arcWidth, arcHeight, 162 - rollCounter + i * 72,
						rollCounter);
			}
			break;
		case CHANGE_BLOCK:
			if (blockCounter > 0) {
				blockCounter -= 2;
			} else {
				changingScene = false;
			}
			g.setColor2D(0xff000000);
			// Draws a grid of 40-pixel cells, with one extra column and row to cover the
			// remainder. Each cell holds a centred square of side blockCounter; at 30 the inset is
			// (40 - 30) >> 1 = 5.
			int size = 40;
			for (int x1 = 0; x1 < Global.scrWidth / size + 1; x1++) {
				for (int y1 = 0; y1 < Global.scrHeight / size + 1; y1++) {
					g.fillRect(x1 * size + (size - blockCounter >> 1), y1
							* size + (size - blockCounter >> 1), blockCounter,
							blockCounter);
				}
			}
			break;
		}
	}

	public void logic() {
		// While smsEnd is set, the tick only applies the result chosen by smslogic and smsNum and
		// runs no subsystem logic.
		if(ConstData.smsEnd)
		{
		    if(ConstData.smslogic != -1)
		    {
		    	switch(ConstData.smslogic)
		    	{
		    		case 0:
		    			switch(ConstData.smsNum)
		    			{
		    				case 0:
		    					ConstData.Activation = false;	
		    					setCurrSys(cover, -1, true, true, false);		    					
		    					break;
		    			}
		    			// Clearing both fields makes each result apply once. A smslogic of -1, or
		    			// any value other than 0 and 1, leaves smsEnd set and keeps logic halted.
		    			ConstData.smsEnd = false;
		    			ConstData.smslogic = -1;
		    			break;
					// Group 1 either sets Activation, adds 2000 or 5000 money, adds 30 to each
					// magicElementNum entry, or adds 5 to weatherCard slot 0, 1 or 2. The money
					// and card items save at once.
					case 1:
						switch(ConstData.smsNum)
						{		    			
							case 0:
								ConstData.Activation = true;			    					
		    					break;
		    				case 1:
		    					ConstData.addMoney(2000);
		    					MagicStormMain.instance.data.save();
		    					break;
		    				case 2:
		    					ConstData.addMoney(5000);
		    					MagicStormMain.instance.data.save();
		    					break;				
		    				case 3:
		    					for(int i=0;i<MagicStormMap.instance.magicElementNum.length;i++)
		    					{
		    					    MagicStormMap.instance.magicElementNum[i] += 30;
		    					}		    					
		    					break;				
		    				case 4:
		    					ConstData.weatherCard[0] += 5;
		    					MagicStormMain.instance.data.save();
		    					break;		    					
		    				case 5:
		    					ConstData.weatherCard[1] += 5;
		    					MagicStormMain.instance.data.save();
		    					break;	
		    				case 6:
		    					ConstData.weatherCard[2] += 5;
		    					MagicStormMain.instance.data.save();
		    					break;
					
						}
		    			ConstData.smsEnd = false;
		    			ConstData.smslogic = -1;
						break;	
		    	}			    		    			    	
		    }	
		}
		else
	    {
			// A paused tick runs nothing, and checkLogic also skips the tick while an effect
			// plays.
			if (!isPaused())
			    checkLogic();
	    }
	}

	public void checkLogic() {
		if (!changingScene)
			currSubSys.logic();
	}

	public void stop() {
		platform.exit();
	}

	private Platform platform;

	public void setPlatform(Platform p) {
		platform = p;
	}

	public void repaint() {
		if (platform != null) {
			platform.repaint();
			platform.serviceRepaints();
		}
	}

	private boolean paused;

	public void pause() {
		currSubSys.pause();
		paused = true;
	}

	public boolean isPaused() {
		return paused; 
	}

	public void resume() {
		currSubSys.resume();
		paused = false;
	}

	@Override
	public void clear() {
	}

	@Override
	public void init() {
	}

	public void pointerPressed(float x, float y, int pid) {
		super.pointerPressed(x, y, pid);
		currSubSys.pointerPressed(x, y, pid);
	}

	public void pointerReleased(float x, float y, int pid) {
		super.pointerReleased(x, y, pid);
		currSubSys.pointerReleased(x, y, pid);
	}

	public void pointerDragged(float x, float y, int pid) {
		super.pointerDragged(x, y, pid);
		currSubSys.pointerDragged(x, y, pid);
	}

	/**
	 * Key presses reach only the base class, not currSubSys.
	 */
	public void keyPressed(int keyCode) {
		super.keyPressed(keyCode);

	}

}
