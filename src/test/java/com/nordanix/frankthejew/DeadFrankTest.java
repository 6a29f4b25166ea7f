/*
 * Drives the death screen through its name field and buttons and checks the save file. A blank
 * name keeps the screen open, and a typed name is upper-cased and cut. Each of NEW GAME and EXIT
 * TO MENU stores the run once, adds the amount given to the screen to the money and opens its
 * screen.
 */
package com.nordanix.frankthejew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.nordanix.frankthejew.screens.DeadFrank;
import com.nordanix.frankthejew.screens.MainMenu;
import com.nordanix.frankthejew.screens.Play;
import com.nordanix.frankthejew.utils.Data;

public class DeadFrankTest extends GameHarness {
	/**
	 * Focuses the first text field and feeds it one keyTyped per character through the stage, as a
	 * keyboard would.
	 */
	private TextField type(String text) throws Exception {
		return onGame(() -> {
			TextField name = find(stage().getRoot(), TextField.class, null);
			stage().setKeyboardFocus(name);
			for (char c : text.toCharArray())
				stage().keyTyped(c);
			return name;
		});
	}

	/** Taps the button twice, as a player's double click comes, before its fade can end */
	private void doubleTap(String text) throws Exception {
		Vector2 at = onGame(() -> stage().stageToScreenCoordinates(button(text).localToStageCoordinates(new Vector2(5, 5))));
		tap((int) at.x, (int) at.y);
		tap((int) at.x, (int) at.y);
	}

	@Test
	public void aNameIsRequiredAndBothButtonsStoreTheRun() throws Exception {
		run(() -> {
			Data.getVars().language = 2;
			Data.getVars().members.clear();
			Data.getVars().money = 50;
			Data.currentScore = 123;
		});
		open(new DeadFrank(30));
		type("  ");
		press("NEW GAME");
		Thread.sleep(800);
		assertTrue("a blank name is refused", game.getScreen() instanceof DeadFrank);
		assertEquals(0, saved().members.size);

		TextField name = type("frank the jew");
		// The text is read on the render thread, as render empties it for a moment each frame.
		await(() -> onGame(name::getText).equals("  FRANK THE"));
		// Appended to the two spaces, the typed text is upper-cased and kept to eleven characters:
		// 2 + 5 + 1 + 3.
		assertEquals("  FRANK THE", onGame(name::getText));
		run(() -> name.setText("frank"));
		doubleTap("NEW GAME");
		awaitScreen(Play.class);
		Data.Variables saved = saved();
		assertEquals("the run is stored once", 1, saved.members.size);
		assertEquals("FRANK", saved.lastName);
		// 50 + 30, the amount given to the screen.
		assertEquals(80, saved.money);
		assertEquals("FRANK", saved.members.get(0).name);
		assertEquals(123, saved.members.get(0).score);

		run(() -> Data.currentScore = 200);
		open(new DeadFrank(5));
		// An empty type only fetches the field, which must already hold the last name.
		assertEquals("the name is remembered", "FRANK", onGame(type("")::getText));
		doubleTap("EXIT TO MENU");
		awaitScreen(MainMenu.class);
		saved = saved();
		assertEquals(2, saved.members.size);
		assertEquals(85, saved.money);
		// The new 200 sorts ahead of the earlier 123.
		assertEquals(200, saved.members.get(0).score);
		assertEquals(123, saved.members.get(1).score);
	}
}
