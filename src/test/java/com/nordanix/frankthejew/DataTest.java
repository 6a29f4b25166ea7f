/*
 * Tests the save data: a saved and reloaded game keeps its values and the file is Base64 of JSON,
 * scores sort best first and keep twenty, and the high score is the larger of the best stored
 * score and the current one.
 */
package com.nordanix.frankthejew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.nordanix.frankthejew.utils.Data;
import com.nordanix.frankthejew.utils.Member;

public class DataTest extends GameHarness {
	@Test
	public void theSaveFileKeepsTheGameAcrossAReload() throws Exception {
		run(() -> {
			Data.Variables vars = Data.createVariables();
			vars.money = 77;
			vars.language = 1;
			vars.shirts[2] = true;
			vars.shirt = 2;
			vars.hat = -1;
			vars.steps = 42;
			vars.members.add(new Member("ANN", 9));
			Data.saveData();
			// Clearing money after saving means the 77 read back can only come from the file.
			vars.money = 0;
			Data.loadData();
		});
		Data.Variables vars = Data.getVars();
		assertEquals(77, vars.money);
		assertEquals(1, vars.language);
		assertTrue(vars.shirts[2]);
		assertEquals(2, vars.shirt);
		assertEquals(-1, vars.hat);
		assertEquals(42, vars.steps);
		assertEquals("ANN", vars.members.get(0).name);
		assertEquals(9, vars.members.get(0).score);

		JsonValue json = new JsonReader().parse(Base64Coder.decodeString(Gdx.files.local("bin/desc.json").readString()));
		assertEquals("the file is Base64 of the JSON", 77, json.getInt("money"));
	}

	@Test
	public void scoresAreSortedBestFirstAndCutToTwenty() throws Exception {
		List<Integer> expected = new ArrayList<Integer>();
		run(() -> {
			Data.getVars().members.clear();
			// five of each score, in mixed order
			for (int i = 0; i < 25; i++) {
				// i * 2 % 5 runs 0, 2, 4, 1, 3, so the scores cycle 0, 4, 8, 2, 6, five of each.
				Data.getVars().members.add(new Member("M" + i, i * 2 % 5 * 2));
				expected.add(i * 2 % 5 * 2);
			}
			Data.sortScores();
		});
		Collections.sort(expected, Collections.reverseOrder());
		List<Integer> sorted = new ArrayList<Integer>();
		for (Member member : Data.getVars().members)
			sorted.add(member.score);
		// Of the 25 scores, only the five zeros fall past the twentieth place.
		assertEquals(expected.subList(0, 20), sorted);
	}

	@Test
	public void theHighScoreIsTheBestOfTheStoredAndTheCurrent() throws Exception {
		run(() -> Data.getVars().members.clear());
		Data.currentScore = 5;
		// With no stored members, the current score is the high score.
		assertEquals(5, Data.getHighScore());
		Data.getVars().members.add(new Member("ANN", 9));
		assertEquals(9, Data.getHighScore());
		Data.currentScore = 12;
		assertEquals(12, Data.getHighScore());
	}
}
