/*
 * Declares a View touch listener that also reports, for each pointer, whether it is down and
 * where, and hands out a list of touch events.
 */
package org.dravatix.framework.impl;

import android.view.View;

import java.util.List;

import org.dravatix.framework.Input;

public interface TouchHandler extends View.OnTouchListener {

	public boolean isTouchDown(int pointer);

	public int getTouchX(int pointer);

	public int getTouchY(int pointer);

	public List<Input.TouchEvent> getTouchEvents();

}
