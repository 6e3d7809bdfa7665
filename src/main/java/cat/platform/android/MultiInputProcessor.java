/*
 * Fans each input event out to every registered processor, in registration order, and reports it
 * handled if any of them returned true. Handling never stops the fan-out, so later processors
 * still see events that earlier ones consumed. The processor list is shared between registration
 * and dispatch, and every event method reads it the same way.
 */
package cat.platform.android;

import com.badlogic.gdx.InputProcessor;

import java.util.ArrayList;

/**
 * Hands every input event to all registered processors, in the order they were registered. An
 * event counts as handled when any of them handled it.
 */
public class MultiInputProcessor implements InputProcessor {

	/**
	 * Dispatch order is registration order; nothing blocks duplicates, so a processor added twice
	 * receives each event twice.
	 */
	private ArrayList<InputProcessor> processors = new ArrayList<InputProcessor>();

	public void registerInputProcessor(InputProcessor p) {
		processors.add(p);
	}

	public void unregisterInputProcessor(InputProcessor p) {
		// ArrayList.remove drops only the first matching entry, and does nothing if the processor
		// was never registered.
		processors.remove(p);
	}

	@Override
	public boolean keyDown(int keycode) {
		boolean handled = false;
		// Iterating a copy lets a processor register or unregister during the event without a
		// ConcurrentModificationException; the change applies from the next event. The
		// non-short-circuit |= makes sure every processor is called.
		for (InputProcessor p : new ArrayList<InputProcessor>(processors))
			handled |= p.keyDown(keycode);
		// With no processors registered, the result is false.
		return handled;
	}

	@Override
	public boolean keyUp(int keycode) {
		boolean handled = false;
		for (InputProcessor p : new ArrayList<InputProcessor>(processors))
			handled |= p.keyUp(keycode);
		return handled;
	}

	@Override
	public boolean keyTyped(char character) {
		boolean handled = false;
		for (InputProcessor p : new ArrayList<InputProcessor>(processors))
			handled |= p.keyTyped(character);
		return handled;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		boolean handled = false;
		for (InputProcessor p : new ArrayList<InputProcessor>(processors))
			handled |= p.touchDown(screenX, screenY, pointer, button);
		return handled;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		boolean handled = false;
		for (InputProcessor p : new ArrayList<InputProcessor>(processors))
			handled |= p.touchUp(screenX, screenY, pointer, button);
		return handled;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		boolean handled = false;
		for (InputProcessor p : new ArrayList<InputProcessor>(processors))
			handled |= p.touchDragged(screenX, screenY, pointer);
		return handled;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		boolean handled = false;
		for (InputProcessor p : new ArrayList<InputProcessor>(processors))
			handled |= p.mouseMoved(screenX, screenY);
		return handled;
	}

	@Override
	public boolean scrolled(int amount) {
		boolean handled = false;
		for (InputProcessor p : new ArrayList<InputProcessor>(processors))
			handled |= p.scrolled(amount);
		return handled;
	}
}
