package com.nordanix.frankthejew.tween;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Tween Engine accessor for Actor. Y moves the actor and ALPHA fades its colour; each drives one
 * value.
 */
public class ActorAccessor implements TweenAccessor<Actor> {
	public static final int Y = 1, ALPHA = 3;

	@Override
	public int getValues(Actor target, int tweenType, float[] returnValues) {
		switch (tweenType) {
		case Y:
			returnValues[0] = target.getY();
			return 1;
		case ALPHA:
			returnValues[0] = target.getColor().a;
			return 1;
		default:
			assert false;
			return -1;
		}
	}

	@Override
	public void setValues(Actor target, int tweenType, float[] newValues) {
		switch (tweenType) {
		case Y:
			target.setY(newValues[0]);
			break;
		case ALPHA:
			target.setColor(target.getColor().r, target.getColor().g,
					target.getColor().b, newValues[0]);
			break;
		default:
			assert false;
		}
	}
}
