package org.dravatix.framework.impl;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.dravatix.framework.Input;

/**
 * Touch and key listener of the render view; touches of every pointer are scaled from the view's
 * pixels to the frame buffer, and both kinds of event wait in a buffer for the next frame.
 */
public class AndroidInput implements Input, TouchHandler, View.OnKeyListener {
	/**
	 * Pointer ids of 10 and above are skipped, both in events and in state.
	 */
	static final int MAX_TOUCHPOINTS = 10;

	boolean[] isTouched = new boolean[MAX_TOUCHPOINTS];
	int[] touchX = new int[MAX_TOUCHPOINTS];
	int[] touchY = new int[MAX_TOUCHPOINTS];
	List<TouchEvent> touchEvents = new ArrayList<TouchEvent>();
	List<KeyEvent> keyEvents = new ArrayList<KeyEvent>();
	int width, height;

	public AndroidInput(View view, int width, int height) {
		this.width = width;
		this.height = height;
		// Focus in touch mode lets the view get key events through onKey.
		view.setOnTouchListener(this);
		view.setOnKeyListener(this);
		view.setFocusableInTouchMode(true);
		view.requestFocus();
	}

	@Override
	public synchronized boolean onTouch(View v, MotionEvent event) {
		// The masked action compares equal to POINTER_DOWN or POINTER_UP whatever pointer index it
		// carries.
		int action = event.getActionMasked();
		for (int i = 0; i < event.getPointerCount(); i++) {
			int pointerId = event.getPointerId(i);
			if (pointerId >= MAX_TOUCHPOINTS)
				continue;
			// Only the pointer that goes down or up changes state, the others report a drag; a cancel
			// lifts them all.
			boolean acting = i == event.getActionIndex() || action == MotionEvent.ACTION_CANCEL;
			TouchEvent touchEvent = new TouchEvent();
			if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) && acting) {
				touchEvent.type = TouchEvent.TOUCH_DOWN;
				isTouched[pointerId] = true;
			} else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP
					|| action == MotionEvent.ACTION_CANCEL) && acting) {
				touchEvent.type = TouchEvent.TOUCH_UP;
				isTouched[pointerId] = false;
			} else if (action == MotionEvent.ACTION_MOVE) {
				touchEvent.type = TouchEvent.TOUCH_DRAGGED;
			} else {
				continue;
			}
			touchEvent.pointer = pointerId;
			// Scaled from view pixels: on a 1080-wide view, x 540 becomes 540 * 640 / 1080 = 320.
			// The multiply is done in float before the divide, so no precision is lost.
			touchEvent.x = touchX[pointerId] = (int) (event.getX(i) * width / v.getWidth());
			touchEvent.y = touchY[pointerId] = (int) (event.getY(i) * height / v.getHeight());
			touchEvents.add(touchEvent);
		}
		return true;
	}

	@Override
	public synchronized boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
		// ACTION_MULTIPLE is passed on and never buffered.
		if (event.getAction() == android.view.KeyEvent.ACTION_MULTIPLE)
			return false;
		KeyEvent keyEvent = new KeyEvent();
		keyEvent.keyCode = keyCode;
		keyEvent.type = event.getAction() == android.view.KeyEvent.ACTION_DOWN ? KeyEvent.KEY_DOWN
				: KeyEvent.KEY_UP;
		keyEvents.add(keyEvent);
		// Not consumed, so the activity still sees the back and volume keys.
		return false;
	}

	// Pointers past the ones kept are never down.
	public synchronized boolean isTouchDown(int pointer) {
		return pointer >= 0 && pointer < MAX_TOUCHPOINTS && isTouched[pointer];
	}

	public synchronized int getTouchX(int pointer) {
		// No range check here: a pointer outside 0 to 9 throws, unlike isTouchDown. The value is
		// the last position seen and is kept after the pointer goes up.
		return touchX[pointer];
	}

	public synchronized int getTouchY(int pointer) {
		return touchY[pointer];
	}

	public synchronized List<TouchEvent> getTouchEvents() {
		// The list is swapped, not cleared, so the caller owns the returned list and later touches
		// go into the new one.
		List<TouchEvent> events = touchEvents;
		touchEvents = new ArrayList<TouchEvent>();
		return events;
	}

	public synchronized List<KeyEvent> getKeyEvents() {
		List<KeyEvent> events = keyEvents;
		keyEvents = new ArrayList<KeyEvent>();
		return events;
	}
}
