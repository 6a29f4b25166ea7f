/*
 * Tween engine accessor for a Sprite. It reads and writes the x position, the y position or the
 * colour's alpha, each as a single value chosen by the tween type constant.
 */
package com.nordanix.frankthejew.tween;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.g2d.Sprite;

public class SpriteAccessor implements TweenAccessor<Sprite> {
	public static final int X = 0, Y = 1, ALPHA = 2;

	@Override
	public int getValues(Sprite target, int tweenType, float[] returnValues) {
		switch (tweenType) {
		case X:
			returnValues[0] = target.getX();
			return 1;
		case Y:
			returnValues[0] = target.getY();
			return 1;
		case ALPHA:
			// Only the alpha channel of the sprite's colour is tweened.
			returnValues[0] = target.getColor().a;
			return 1;
		default:
			assert false;
			return -1;
		}
	}

	@Override
	public void setValues(Sprite target, int tweenType, float[] newValues) {
		switch (tweenType) {
		case X:
			target.setX(newValues[0]);
			break;
		case Y:
			target.setY(newValues[0]);
			break;
		case ALPHA:
			// The current red, green and blue are read back and passed unchanged, so only the
			// opacity changes and the tint is kept.
			target.setColor(target.getColor().r, target.getColor().g,
					target.getColor().b, newValues[0]);
			break;
		default:
			assert false;
		}
	}
}
