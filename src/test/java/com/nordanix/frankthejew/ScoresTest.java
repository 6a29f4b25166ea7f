/*
 * Fills the score list out of order and opens the scores screen. It reads the labels in the scroll
 * pane, one line a member as rank, name and score, best first. The button labelled VISSZA must
 * then return to the main menu.
 */
package com.nordanix.frankthejew;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.nordanix.frankthejew.screens.MainMenu;
import com.nordanix.frankthejew.screens.Scores;
import com.nordanix.frankthejew.utils.Data;
import com.nordanix.frankthejew.utils.Member;

public class ScoresTest extends GameHarness {
	@Test
	public void theScoresAreListedBestFirstAndBackReturnsToTheMenu() throws Exception {
		run(() -> {
			Data.getVars().members.clear();
			Data.getVars().members.add(new Member("BOB", 5));
			Data.getVars().members.add(new Member("ANN", 9));
			Data.getVars().members.add(new Member("CY", 7));
			Data.sortScores();
		});
		open(new Scores());
		List<String> lines = onGame(() -> {
			List<String> texts = new ArrayList<String>();
			// The first ScrollPane in the stage holds a Table whose children are all Labels, one a
			// line.
			for (Actor line : ((Table) find(stage().getRoot(), ScrollPane.class, null).getWidget()).getChildren())
				texts.add(((Label) line).getText().toString());
			return texts;
		});
		assertEquals(Arrays.asList("1. ANN - 9", "2. CY - 7", "3. BOB - 5"), lines);
		press("VISSZA");
		awaitScreen(MainMenu.class);
	}
}
