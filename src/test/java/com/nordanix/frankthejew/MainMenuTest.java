/*
 * Checks the main menu's buttons, its language corner and its Saturday behaviour. Before each test
 * the English language is set, and each test opens a fresh menu with LATER.
 */
package com.nordanix.frankthejew;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.utils.ScreenUtils;
import com.nordanix.frankthejew.screens.MainMenu;
import com.nordanix.frankthejew.screens.Play;
import com.nordanix.frankthejew.screens.Scores;
import com.nordanix.frankthejew.screens.Shop;
import com.nordanix.frankthejew.utils.Data;

public class MainMenuTest extends GameHarness {
	@Before
	public void english() throws Exception {
		run(() -> Data.getVars().language = 2);
	}

	@Test
	public void startScoresAndShopOpenTheirScreens() throws Exception {
		open(new MainMenu(MainMenu.StartType.LATER));
		press("START");
		awaitScreen(Play.class);
		// Each press leaves the menu, so a new one is opened before the next.
		open(new MainMenu(MainMenu.StartType.LATER));
		press("SCORES");
		awaitScreen(Scores.class);
		open(new MainMenu(MainMenu.StartType.LATER));
		press("SHOP");
		awaitScreen(Shop.class);
	}

	@Test
	public void theFlagCornerSwitchesTheButtonsLanguageAndSavesIt() throws Exception {
		open(new MainMenu(MainMenu.StartType.LATER));
		// Window coordinates with y down: in the 480 x 800 window this is 20 from the right edge
		// and 10 from the top.
		tap(460, 790);
		for (String text : new String[] { "KEZDÉS", "EREDMÉNYEK", "BOLT", "KILÉPÉS" })
			button(text);
		assertEquals(1, saved().language);
		tap(460, 790);
		button("START");
		assertEquals(2, saved().language);
	}

	@Test
	public void onSaturdaysTheMenuRefillsTheJumpsOnceADayAndTakesTheSabbathColour() throws Exception {
		boolean sabbath = Data.isSabbath();
		run(() -> {
			Data.getVars().steps = 5;
			Data.getVars().day = 0;
		});
		open(new MainMenu(MainMenu.StartType.LATER));
		// On a Saturday, opening the menu refills the jumps to 2000 and saves them; otherwise the
		// 5 stays.
		assertEquals(sabbath ? 2000 : 5, Data.getVars().steps);
		if (sabbath)
			assertEquals(2000, saved().steps);
		run(() -> Data.getVars().steps = 7);
		open(new MainMenu(MainMenu.StartType.LATER));
		// A second opening on the same day leaves the 7 alone.
		assertEquals(7, Data.getVars().steps);

		float[] colour = sabbath ? FrankTheJew.SABBATH_COLOR : FrankTheJew.SCREEN_COLOR;
		float[] seen = new float[3];
		await(() -> {
			byte[] pixel = onGame(() -> {
				game.getScreen().render(0);
				return ScreenUtils.getFrameBufferPixels(240, 400, 1, 1, false);
			});
			float off = 0;
			for (int i = 0; i < 3; i++)
				off = Math.max(off, Math.abs(colour[i] - (seen[i] = (pixel[i] & 0xff) / 255f)));
			return off < 0.02f;
		});
		assertArrayEquals(colour, seen, 0.02f);
	}
}
