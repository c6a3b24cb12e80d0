package org.dravatix.framework;

import java.util.List;

/**
 * Buffered touch and key events, handed over once each, and the current state of each pointer.
 */
public interface Input {

	public static class KeyEvent {
		public static final int KEY_DOWN = 0;
		public static final int KEY_UP = 1;

		public int type;
		public int keyCode;
	}

	public static class TouchEvent {
		public static final int TOUCH_DOWN = 0;
		public static final int TOUCH_UP = 1;
		public static final int TOUCH_DRAGGED = 2;

		public int type;
		public int x, y;
		/**
		 * Pointer id as the platform assigns it, the same for one finger from down to up;
		 * AndroidInput keeps only ids 0 to 9.
		 */
		public int pointer;
	}

	/**
	 * This reads state only; calling it consumes no events.
	 */
	public boolean isTouchDown(int pointer);

	public List<KeyEvent> getKeyEvents();

	public List<TouchEvent> getTouchEvents();

}
