/*
 * Checks that EXIT on the main menu moves the menu's private table upwards, read by reflection,
 * and then quits the application within five seconds.
 */
package com.nordanix.frankthejew;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.nordanix.frankthejew.screens.MainMenu;
import com.nordanix.frankthejew.utils.Data;

public class ExitTest extends GameHarness {
	@Test
	public void exitSlidesTheMenuOutAndQuits() throws Exception {
		CountDownLatch quit = quitting();
		run(() -> Data.getVars().language = 2);
		open(new MainMenu(MainMenu.StartType.LATER));
		Table table = (Table) field(game.getScreen(), "table");
		float y = table.getY();
		press("EXIT");
		// The slide takes frames, so y is polled on the render thread until it rises.
		await(() -> onGame(table::getY) > y);
		assertTrue("the menu slides", onGame(table::getY) > y);
		assertTrue(quit.await(5, TimeUnit.SECONDS));
	}
}
