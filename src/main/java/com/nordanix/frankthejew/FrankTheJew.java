package com.nordanix.frankthejew;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.nordanix.frankthejew.screens.Achtung;
import com.nordanix.frankthejew.screens.Splash;
import com.nordanix.frankthejew.utils.Data;

/**
 * The game's main class. WIDTH and HEIGHT are the window's size in pixels; the screens lay
 * themselves out for the PREFERRED_WIDTH x PREFERRED_HEIGHT portrait layout.
 */
public class FrankTheJew extends Game {
	public static int WIDTH, HEIGHT;
	public static final int PREFERRED_WIDTH = 480, PREFERRED_HEIGHT = 800;
	/** Clear colours {r, g, b}: the screens' sky, and the main menu's on Saturdays */
	public static final float[] SCREEN_COLOR = { 0.45f, 0.7f, 0.95f },
			SABBATH_COLOR = { 0.2f, 0.25f, 0.45f };

	@Override
	public void create() {
		WIDTH = Gdx.graphics.getWidth();
		HEIGHT = Gdx.graphics.getHeight();
		// Data's scale comes from WIDTH and HEIGHT, so they are set first.
		Data.loadData();
		if (Data.getVars().firstRun)
			setScreen(new Achtung());
		else
			setScreen(new Splash());
	}
}
