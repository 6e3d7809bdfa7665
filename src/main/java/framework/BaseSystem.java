/*
 * Gives every SubSys method an empty body, so a subsystem can extend it and override only the
 * hooks it needs. Any hook it leaves alone does nothing.
 */
package framework;

import framework.storage.DataBase;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public class BaseSystem implements SubSys {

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

	@Override
	public void clear() {
	}

	@Override
	public void init() {
	}

	/**
	 * With logic and paint both empty, an instance that overrides neither ticks and draws nothing.
	 */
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
