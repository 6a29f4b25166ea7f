/*
 * Keeps the game's persistent state in static fields: a Variables record holding money, wardrobe
 * ownership, language, a date and the high-score members, saved to a local file as Base64-encoded
 * JSON. loadData must run first, because it computes the display scale, reads or creates the
 * record and allocates the scratch list that sortScores needs. Callers change the record through
 * getVars and then call saveData to persist it. getHighScore first sorts the members into
 * descending order, capped at 20.
 */
package com.nordanix.frankthejew.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;
import com.nordanix.frankthejew.FrankTheJew;

import java.util.Calendar;

public class Data {
	/**
	 * Public fields with no constructor logic, so libGDX Json can write the record and rebuild it
	 * by reflection.
	 */
	public static class Variables {
		public String lastName;
		public int money, steps, year, month, day;
		public byte skin, hat, eye, shirt, pant, shoe, language;
		public boolean firstRun;
		public boolean[] skins, hats, eyes, pants, shoes, shirts;
		public Array<Member> members;
	}

	private static Variables vars;
	private static FileHandle file = Gdx.files.local("bin/desc.json");
	/**
	 * Six rows with lengths 4, 6, 6, 5, 5 and 5; each row starts with 0, as index 0 of every
	 * ownership array starts owned in createVariables.
	 */
	public static int[][] prices = new int[][] { { 0, 140, 420, 325 },
			{ 0, 120, 120, 150, 160, 180 }, { 0, 240, 530, 190, 430, 380 },
			{ 0, 250, 210, 150, 170 }, { 0, 110, 110, 130, 135 },
			{ 0, 120, 125, 105, 110 } };
	public static int currentScore = 0;
	/**
	 * Scratch list reused by sortScores; it stays null until loadData runs.
	 */
	private static Array<Integer> scores;
	private static float scale;

	public static Variables createVariables() {
		vars = new Variables();
		vars.money = 0;
		vars.firstRun = true;
		vars.language = 2;

		vars.hats = new boolean[6];
		vars.skins = new boolean[4];
		vars.eyes = new boolean[6];
		vars.pants = new boolean[5];
		vars.shoes = new boolean[5];
		vars.shirts = new boolean[5];

		// New boolean arrays already hold false, so these loops only make the reset explicit.
		for (int i = 0; i < vars.hats.length; i++)
			vars.hats[i] = false;
		for (int i = 0; i < vars.skins.length; i++)
			vars.skins[i] = false;
		for (int i = 0; i < vars.eyes.length; i++)
			vars.eyes[i] = false;
		for (int i = 0; i < vars.pants.length; i++)
			vars.pants[i] = false;
		for (int i = 0; i < vars.shoes.length; i++)
			vars.shoes[i] = false;
		for (int i = 0; i < vars.shirts.length; i++)
			vars.shirts[i] = false;

		vars.hats[0] = true;
		vars.skins[0] = true;
		vars.eyes[0] = true;
		vars.pants[0] = true;
		vars.shoes[0] = true;
		vars.shirts[0] = true;

		vars.hat = 0;
		vars.skin = 0;
		vars.eye = 0;
		vars.pant = 0;
		vars.shoe = 0;
		vars.shirt = 0;

		vars.members = new Array<Member>();

		vars.steps = 2000;

		vars.year = Calendar.getInstance().get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so January is stored as 0.
		vars.month = Calendar.getInstance().get(Calendar.MONTH);
		vars.day = Calendar.getInstance().get(Calendar.DATE);
		return vars;
	}

	public static void saveData() {
		Json json = new Json();
		json.setOutputType(JsonWriter.OutputType.json);
		// The false flag overwrites instead of appending, and the stored text is Base64 of the
		// JSON, not readable JSON.
		file.writeString(Base64Coder.encodeString(json.toJson(vars)), false);
	}

	public static void loadData() {
		// Uses the shorter side: landscape scales by height, otherwise by width; for example, a
		// height of 1080 against a preferred height of 720 gives 1.5.
		if (FrankTheJew.WIDTH > FrankTheJew.HEIGHT)
			scale = (float) FrankTheJew.HEIGHT / FrankTheJew.PREFERRED_HEIGHT;
		else
			scale = (float) FrankTheJew.WIDTH / FrankTheJew.PREFERRED_WIDTH;
		if (file.exists()) {
			Json json = new Json();
			// The Base64 text is decoded first, and only then parsed as JSON into a Variables.
			vars = json.fromJson(Variables.class,
					(Base64Coder.decodeString(file.readString())));
		} else {
			// On first run the defaults are written straight away, so the file exists at the next
			// launch.
			vars = createVariables();
			saveData();
		}
		scores = new Array<Integer>();
	}

	public static int getHighScore() {
		sortScores();
		// Returns the larger of currentScore and the top member's score, or currentScore when the
		// list is empty.
		return vars.members.size == 0 ? currentScore
				: currentScore > vars.members.get(0).score ? currentScore
						: vars.members.get(0).score;
	}

	public static void sortScores() {
		// Lists of zero or one entry are left as they are, and the 20-entry trim is skipped too.
		if (vars.members.size > 1) {
			scores.clear();
			for (int i = 0; i < vars.members.size; i++)
				scores.add(vars.members.get(i).score);
			scores.sort();
			// For each ascending score, members holding it are swapped into position i; for
			// example, members scoring 5, 9, 7 end up ordered 5, 7, 9.
			for (int i = 0; i < scores.size; i++)
				for (int j = i; j < vars.members.size; j++)
					if (scores.get(i) == vars.members.get(j).score) {
						vars.members.swap(i, j);
					}
			// Reversing gives descending order, so index 0 holds the best score, which
			// getHighScore reads.
			vars.members.reverse();
			// Drops entries from the end, keeping the 20 highest scores.
			while (vars.members.size > 20)
				vars.members.removeIndex(20);
		}
	}

	public static boolean isSabbath() {
		Calendar cal = Calendar.getInstance();
		// Reads today's weekday from the default calendar, so the result follows the device's time
		// zone.
		return cal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY;
	}

	public static float getScale() {
		return scale;
	}

	/**
	 * Returns the live record; changes reach the file only after saveData.
	 */
	public static Variables getVars() {
		return vars;
	}
}
