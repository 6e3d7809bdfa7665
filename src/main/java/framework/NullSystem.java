/*
 * Implements each SubSys method with an empty body, giving a do-nothing subsystem. SimpleGame
 * starts currSubSys as one, so frames, pauses and pointer events that arrive before the first
 * setCurrSys reach these no-ops rather than a null reference.
 */
package framework;

import framework.storage.DataBase;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public class NullSystem implements SubSys {

	@Override
	public void load(DataInputStream din) throws IOException {

	}

	@Override
	public void save(DataBase db) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void getCollisionAreasData() {

	}

	/**
	 * Because clear and init are empty, setCurrSys can clear or initialise this subsystem when
	 * switching away from it without side effects.
	 */
	@Override
	public void clear() {
	}

	@Override
	public void init() {
	}

	@Override
	public void logic() {
	}

	@Override
	public void paint(Graphics g) {
	}

	@Override
	public void paintHUD(Graphics g) {
	}

	@Override
	public void keyDown(int keyCode) {
	}

	@Override
	public void keyUp(int keyCode) {
	}

	@Override
	public void keyTyped(char chr) {
	}

	@Override
	public void pointerDragged(float x, float y, int pid) {

	}

	@Override
	public void pointerPressed(float x, float y, int pid) {

	}

	@Override
	public void pointerReleased(float x, float y, int pid) {

	}

	@Override
	public void GestureZoom(float startDis, float currDis) {

	}

	@Override
	public void HUDPointerDragged(float x, float y, int pid) {

	}

	@Override
	public void HUDPointerPressed(float x, float y, int pid) {
	}

	@Override
	public void HUDPointerReleased(float x, float y, int pid) {
	}

}
