/*
 * Plays the Play screen and checks a run from the first tap to the death screen, pause and resume,
 * and the release of resources. It also checks Frank's landing and steering and the level
 * generator's layout. Several steps render frames themselves with a fixed 1/60 s delta, so results
 * do not depend on this machine's frame rate.
 */
package com.nordanix.frankthejew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.nordanix.frankthejew.entities.Coin;
import com.nordanix.frankthejew.entities.Frank;
import com.nordanix.frankthejew.entities.Platform;
import com.nordanix.frankthejew.screens.DeadFrank;
import com.nordanix.frankthejew.screens.MainMenu;
import com.nordanix.frankthejew.screens.Play;
import com.nordanix.frankthejew.utils.Data;
import com.nordanix.frankthejew.utils.LevelGenerator;

public class PlayTest extends GameHarness {
	private Play play;
	private Frank frank;

	@Before
	public void openPlay() throws Exception {
		// Plenty of jumps, so no bounce is refused during the runs.
		run(() -> Data.getVars().steps = 2000);
		open(new Play());
		play = (Play) game.getScreen();
		frank = (Frank) field(play, "frank");
		Thread.sleep(300);
	}

	private void key(int key) throws Exception {
		run(() -> Gdx.input.getInputProcessor().keyUp(key));
	}

	private int score() throws Exception {
		return Integer.parseInt(((Label) field(play, "scoreLabel")).getText().toString());
	}

	@Test
	public void aRunFromTheFirstTapToTheFall() throws Exception {
		float y = frank.getY(), cameraY = Play.getCamera().position.y;
		int score = score();
		Thread.sleep(200);
		assertEquals("Frank waits for the first tap", y, frank.getY(), 0);

		// The moves run at 60 frames a second, as on a phone, whatever this machine renders.
		int gained = onGame(() -> {
			Gdx.input.getInputProcessor().touchUp(240, 400, 0, 0);
			// 36 frames are 0.6 s of game time.
			for (int i = 0; i < 36; i++)
				play.render(1 / 60f);
			OrthographicCamera camera = Play.getCamera();
			assertTrue("the camera follows Frank up", camera.position.y > cameraY);
			float highest = 0;
			for (Platform p : Play.platforms)
				highest = Math.max(highest, p.getY());
			assertTrue("platforms reach the top of the view", highest >= camera.position.y + camera.viewportHeight / 2);
			assertTrue(score() > score);

			Play.coins.clear();
			int money = Play.yourMoney;
			// A coin laid exactly over Frank's bounds must be picked up in the next frame.
			Coin coin = new Coin(frank.getX(), frank.getY(), frank.getWidth(), frank.getHeight(), Coin.Type.NORMAL);
			Play.coins.add(coin);
			play.render(1 / 60f);
			assertFalse(Play.coins.contains(coin, true));
			// A pauses the game, which the checks below rely on.
			Gdx.input.getInputProcessor().keyUp(Keys.A);
			return Play.yourMoney - money;
		});
		assertTrue("a coin brings " + gained, gained >= 10 && gained <= 14);

		y = frank.getY();
		Label money = (Label) field(play, "money");
		// The label counts towards the total over several frames, so the test waits for it.
		await(() -> money.getText().toString().equals("$" + Play.yourMoney));
		assertEquals("the $ label counts up", "$" + Play.yourMoney, money.getText().toString());
		assertEquals("paused", y, frank.getY(), 0);
		key(Keys.A);
		float still = y;
		await(() -> frank.getY() != still);
		assertNotEquals("resumed", y, frank.getY(), 0);

		// Putting Frank 2000 below the camera's centre, far under the view, ends the run.
		run(() -> frank.setY(Play.getCamera().position.y - 2000));
		assertEquals(Play.yourMoney, field(awaitScreen(DeadFrank.class), "money"));

		open(new MainMenu(MainMenu.StartType.LATER));
		// Counts of managed textures and meshes; equal counts before and after a Play visit mean
		// Play disposed all it created.
		Callable<String> resources = () -> Texture.getNumManagedTextures() + Mesh.getManagedStatus();
		String before = onGame(resources);
		open(new Play());
		key(Keys.ESCAPE);
		awaitScreen(MainMenu.class);
		assertEquals("leaving Play releases all it made", before, onGame(resources));
	}

	/**
	 * Runs a Frank rising from 110 below a platform until he bounces; returns his lowest y while
	 * falling, his highest y and the jumps left.
	 */
	private float[] bounce(int steps) throws Exception {
		return onGame(() -> {
			Data.getVars().steps = steps;
			Play.platforms = new Array<Platform>();
			// The platform spans the full 480 width, so Frank's x does not matter.
			Play.platforms.add(new Platform(0, 1000, 480, 20, Platform.Type.NORMAL));
			Play.getCamera().position.y = 1300;
			Frank frank = new Frank(100, 890, 160, 160, true);
			float low = 2000, high = 0, last;
			boolean falling = false;
			for (int i = 0; i < 200; i++) {
				last = frank.getY();
				frank.update(1 / 60f);
				// Rising again after falling marks the bounce, which ends the loop.
				if (falling && frank.getY() > last)
					break;
				falling = frank.getY() < last;
				if (falling)
					low = Math.min(low, frank.getY());
				high = Math.max(high, frank.getY());
			}
			return new float[] { low, high, Data.getVars().steps };
		});
	}

	@Test
	public void frankLandsOnlyWhileFallingAndSpendsAJumpOnSaturdays() throws Exception {
		float[] run = bounce(10);
		// The platform's top is 1000 + 20 = 1020, so a peak above it shows he went through from
		// below without being bounced.
		assertTrue("he rose through the platform without a bounce", run[1] > 1020 && run[1] < 1250);
		assertTrue("he landed on it", run[0] >= 1000);
		// The bounce costs a jump only on a Saturday.
		assertEquals(Data.isSabbath() ? 9 : 10, run[2], 0);
	}

	@Test
	public void withNoJumpsLeftFrankFallsThrough() throws Exception {
		// With 0 jumps, his fall goes below the platform's 1000.
		assertTrue(bounce(0)[0] < 1000);
	}

	private static float roll(Frank frank, float roll) {
		Input input = Gdx.input;
		// Every Input call but getRoll goes to the real input; the finally restores it even if
		// update throws.
		Gdx.input = (Input) Proxy.newProxyInstance(Input.class.getClassLoader(), new Class<?>[] { Input.class },
				(proxy, method, args) -> method.getName().equals("getRoll") ? roll : method.invoke(input, args));
		try {
			frank.update(1 / 60f);
		} finally {
			Gdx.input = input;
		}
		return frank.getX();
	}

	@Test
	public void tiltingSteersFrankAndHeWrapsAroundTheSides() throws Exception {
		run(() -> {
			Frank frank = new Frank(100, 5000, 160, 160, true);
			frank.addSprites();
			// Frank is 160 wide at x 100: a roll of 30 moves him 10 right in one frame and flips
			// his first sprite to face right.
			assertEquals(110, roll(frank, 30), 0.5f);
			assertTrue("he faces right", frank.getSprites().get(0).isFlipX());
			assertEquals(100, roll(frank, -30), 0.5f);
			assertFalse(frank.getSprites().get(0).isFlipX());
			frank.setX(395);
			// From 395 a step right crosses the side; the expected x values put his centre on an
			// edge, -80 + 80 = 0 and then 400 + 80 = 480.
			assertEquals(-80, roll(frank, 30), 0);
			assertEquals(400, roll(frank, -30), 0);
			frank.dispose();
		});
	}

	@Test
	public void theGeneratorKeepsItsGapsAndEdges() throws Exception {
		run(() -> {
			Play.platforms = new Array<Platform>();
			Play.coins = new Array<Coin>();
			Play.platforms.add(new Platform(0, 0, 480, 20, Platform.Type.NORMAL));
			// Edges 0 and 480, gaps 80 to 480, platforms 160 x 20; coins are then 40 square.
			new LevelGenerator(0, 480, 80, 480, 160, 20).generate(20000);
			// The generator appends platforms in rising order, so neighbours in the array are
			// neighbours in height.
			for (int i = 1; i < Play.platforms.size; i++) {
				Platform p = Play.platforms.get(i);
				float gap = p.getY() - Play.platforms.get(i - 1).getY();
				assertTrue("gap " + gap, gap >= 80 && gap <= 480);
				assertTrue("x " + p.getX(), p.getX() >= 0 && p.getX() + 160 <= 480);
				assertEquals(20, p.getHeight(), 0);
			}
			assertTrue(Play.platforms.peek().getY() >= 20000);
			assertTrue(Play.coins.size > 0);
			for (Coin c : Play.coins) {
				boolean resting = false;
				for (Platform p : Play.platforms)
					resting |= c.getY() == p.getY() + 20 && c.getX() >= p.getX() && c.getX() + 40 <= p.getX() + 160;
				assertTrue("a coin rests on a platform", resting);
			}
		});
	}
}
