package com.nordanix.frankthejew.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.nordanix.frankthejew.FrankTheJew;

public class DesktopLauncher {
	public static void main(String[] args) {
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.title = "Frank the Jew";
		config.width = FrankTheJew.PREFERRED_WIDTH;
		config.height = FrankTheJew.PREFERRED_HEIGHT;
		new LwjglApplication(new FrankTheJew(), config);
		// The desktop has no tilt sensor: the arrow keys stand in for it.
		Gdx.input = ArrowKeyTilt.wrap(Gdx.input);
	}
}
