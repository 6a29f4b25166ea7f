package com.nordanix.frankthejew.utils;

import com.badlogic.gdx.math.MathUtils;
import com.nordanix.frankthejew.entities.Coin;
import com.nordanix.frankthejew.entities.Platform;
import com.nordanix.frankthejew.screens.Play;

/**
 * Keeps adding platforms to Play.platforms above the highest one, and now and then a coin on top
 * of a new platform to Play.coins.
 */
public class LevelGenerator {
	private float leftEdge, rightEdge, minGap, maxGap, width, height;

	public LevelGenerator(float leftEdge, float rightEdge, float minGap, float maxGap, float width, float height) {
		this.leftEdge = leftEdge;
		this.rightEdge = rightEdge;
		this.minGap = minGap;
		this.maxGap = maxGap;
		this.width = width;
		this.height = height;
	}

	/**
	 * Adds platforms until the highest one reaches top. Each lies a random gap above the one
	 * before, at a random x that keeps it whole between the edges.
	 */
	public void generate(float top) {
		float y = Play.platforms.get(0).getY();
		for (Platform p : Play.platforms)
			y = Math.max(y, p.getY());

		while (y < top) {
			y += MathUtils.random(minGap, maxGap);
			float x = MathUtils.random(leftEdge, rightEdge - width);
			Play.platforms.add(new Platform(x, y, width, height, Platform.Type.NORMAL));
			// A coin, a square twice the platform's height, rests on a third of the platforms.
			if (MathUtils.randomBoolean(1f / 3))
				Play.coins.add(new Coin(x + MathUtils.random(width - height * 2), y + height, height * 2, height * 2, Coin.Type.NORMAL));
		}
	}
}
