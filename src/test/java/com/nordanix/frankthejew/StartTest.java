/*
 * Checks the game's start-up flow through the harness: a first run writes default saved data and
 * opens the disclaimer, the disclaimer's flag toggles the language and saves acceptance, and the
 * splash hands over to the main menu.
 */
package com.nordanix.frankthejew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.nordanix.frankthejew.screens.Achtung;
import com.nordanix.frankthejew.screens.MainMenu;
import com.nordanix.frankthejew.screens.Splash;
import com.nordanix.frankthejew.utils.Data;

public class StartTest extends GameHarness {
	@Test
	public void aFirstRunWritesDefaultsAndOpensTheDisclaimerElseTheSplash() throws Exception {
		assertEquals(480, FrankTheJew.WIDTH);
		assertEquals(800, FrankTheJew.HEIGHT);
		assertTrue(firstScreen instanceof Achtung);
		Data.Variables saved = saved();
		assertTrue(saved.firstRun);
		assertEquals(2000, saved.steps);

		run(() -> {
			Data.getVars().firstRun = false;
			Data.saveData();
			// Saving before create lets the rerun see firstRun false, so it must open Splash
			// instead.
			game.create();
		});
		awaitScreen(Splash.class);
	}

	@Test
	public void theDisclaimerFlagSwitchesTheLanguageAndAcceptIsSaved() throws Exception {
		run(() -> {
			Data.getVars().firstRun = true;
			Data.getVars().language = 2;
		});
		open(new Achtung());
		// The flag tap flips language 2 to 1, so the buttons must show the other labels; a second
		// tap returns it to 2.
		tap(20, 20);
		button("ELFOGAD");
		button("ELUTASÍT");
		assertEquals(1, saved().language);
		tap(20, 20);
		assertEquals(2, saved().language);

		// ACCEPT is found by its label in language 2.
		press("ACCEPT");
		assertFalse(saved().firstRun);
		awaitScreen(Splash.class);
	}

	@Test
	public void theSplashOpensTheMainMenuWithItsFullIntro() throws Exception {
		open(new Splash());
		MainMenu menu = awaitScreen(MainMenu.class);
		assertEquals(MainMenu.StartType.BASIC, field(menu, "startType"));
	}
}
