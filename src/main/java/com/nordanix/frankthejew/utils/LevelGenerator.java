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
			// Climbing a platform's height at a time, the next platform goes where the climb first
			// passes a gap drawn at random between the two gaps. Small gaps come oftener than large
			// ones, so a bounce (about 300 high) nearly always reaches a platform.
			float gap = minGap;
			while (gap < maxGap && gap < MathUtils.random(minGap, maxGap))
				gap += height;
			y += Math.min(gap, maxGap);
			float x = MathUtils.random(leftEdge, rightEdge - width);
			Play.platforms.add(new Platform(x, y, width, height, Platform.Type.NORMAL));
			// A coin, a square twice the platform's height, rests on a third of the platforms.
			if (MathUtils.randomBoolean(1f / 3))
				Play.coins.add(new Coin(x + MathUtils.random(width - height * 2), y + height, height * 2, height * 2, Coin.Type.NORMAL));
		}
	}
}
