/*
 * Tween engine accessor for a Label. The SCALE type moves the font's X and Y scale together as two
 * values, and the X type moves the horizontal position as one value.
 */
package com.nordanix.frankthejew.tween;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class LabelAccessor implements TweenAccessor<Label> {
	public static final int SCALE = 0, X = 1;

	@Override
	public int getValues(Label target, int tweenType, float[] returnValues) {
		switch (tweenType) {
		case SCALE:
			returnValues[0] = target.getFontScaleX();
			returnValues[1] = target.getFontScaleY();
			// The return value tells the engine how many leading slots of the array were filled.
			return 2;
		case X:
			returnValues[0] = target.getX();
			return 1;
		default:
			// An unknown type fails the assertion when assertions are enabled; otherwise it
			// reports -1 values.
			assert false;
			return -1;
		}
	}

	@Override
	public void setValues(Label target, int tweenType, float[] newValues) {
		switch (tweenType) {
		case SCALE:
			target.setFontScale(newValues[0], newValues[1]);
			break;
		case X:
			target.setX(newValues[0]);
			break;
		default:
			assert false;
		}
	}
}
