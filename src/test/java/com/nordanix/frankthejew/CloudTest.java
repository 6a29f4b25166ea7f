/*
 * Builds a cloud and checks its three sprite layers, then draws and disposes it on the render
 * thread.
 */
package com.nordanix.frankthejew;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.nordanix.frankthejew.entities.Cloud;

public class CloudTest extends GameHarness {
	private static void assertLayer(Sprite layer, float y, float height) {
		assertEquals(10, layer.getX(), 0);
		assertEquals(y, layer.getY(), 0);
		assertEquals(100, layer.getWidth(), 0);
		assertEquals(height, layer.getHeight(), 0);
	}

	@Test
	public void aCloudDrawsThreeStackedLayersOfItsWidth() throws Exception {
		run(() -> {
			Cloud cloud = new Cloud(10, 20, 100, 30);
			// Each layer starts where the one below ends: 20 + 12 = 32 and 32 + 30 = 62; all share
			// the cloud's x 10 and width 100.
			assertLayer(cloud.getBot(), 20, 12);
			assertLayer(cloud.getMid(), 32, 30);
			assertLayer(cloud.getTop(), 62, 6);
			SpriteBatch batch = new SpriteBatch();
			batch.begin();
			cloud.draw(batch);
			batch.end();
			batch.dispose();
			cloud.dispose();
		});
	}
}
