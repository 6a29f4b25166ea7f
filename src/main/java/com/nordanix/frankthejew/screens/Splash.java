/*
 * Fades a full-window splash image in from transparent and out again on black, then hands the game
 * to the main menu with its BASIC start. show builds the batch, sprite and tweens; render draws
 * and then advances the tweens; hide frees the batch and texture when the screen is left.
 */
package com.nordanix.frankthejew.screens;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.nordanix.frankthejew.FrankTheJew;
import com.nordanix.frankthejew.tween.SpriteAccessor;

/**
 * Fades the splash image in and out, then opens the main menu with its full intro.
 */
public class Splash implements Screen {
	private SpriteBatch spriteBatch;
	private Sprite splash;
	private TweenManager tweenManager;

	@Override
	public void show() {
		spriteBatch = new SpriteBatch();
		tweenManager = new TweenManager();
		splash = new Sprite(new Texture("img/splash.png"));
		splash.setSize(FrankTheJew.WIDTH, FrankTheJew.HEIGHT);

		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
		// The alpha goes in for 1.5 s, held for 1 s, then out again.
		Tween.set(splash, SpriteAccessor.ALPHA).target(0).start(tweenManager);
		// With the yoyo repeat, the callback, which fires when the tween completes, comes after
		// 1.5 + 1 + 1.5 = 4 s.
		Tween.to(splash, SpriteAccessor.ALPHA, 1.5f).target(1).repeatYoyo(1, 1f).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				((Game) Gdx.app.getApplicationListener()).setScreen(new MainMenu(MainMenu.StartType.BASIC));
			}
		}).start(tweenManager);
		// This first update applies the set tween, so the first frame draws the sprite transparent
		// rather than at full alpha.
		tweenManager.update(Gdx.graphics.getDeltaTime());
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		spriteBatch.begin();
		splash.draw(spriteBatch);
		spriteBatch.end();
		tweenManager.update(delta);
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void hide() {
		// The game calls hide when another screen replaces this one, so the batch and texture are
		// freed at that point.
		dispose();
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		spriteBatch.dispose();
		splash.getTexture().dispose();
	}
}
