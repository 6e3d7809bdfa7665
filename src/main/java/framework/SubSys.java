/*
 * Defines what the game asks of each subsystem on top of Saveable: clear and init around a switch,
 * per-frame logic and paint, key, pointer, HUD pointer and zoom input, and pause and resume.
 * setCurrSys clears the old subsystem before initialising the new one.
 */
package framework;

import framework.storage.Saveable;

import javax.microedition.lcdui.Graphics;

public interface SubSys extends Saveable {

	public void clear();
	
	public void init();
	
	public void logic();
	
	public void paint(Graphics g);
	
	public void paintHUD(Graphics g);

	public void keyDown(int keyCode);
	
	public void keyUp(int keyCode);
	
	public void keyTyped(char chr);
	
	public void pointerDragged(float x, float y, int pid);
	
	public void pointerPressed(float x,float y,int pid);
	
	public void pointerReleased(float x, float y, int pid);
	
	public void GestureZoom(float startDis, float currDis);
	
	public void HUDPointerDragged(float x, float y, int pid);
	
	public void HUDPointerPressed(float x,float y,int pid);
	
	public void HUDPointerReleased(float x, float y, int pid);
	
	
	public void getCollisionAreasData();
	
	public void pause();
	
	public void resume();
	
}
