/*
 * Shows the game-over screen after a fall, with the run's score, the stored high score and a field
 * for the player's name. show() builds the localized labels and buttons and starts the tweens: a
 * ghost sprite bobbing up and down and a black overlay fading out. A button press with a non-blank
 * name records a Member with Data.currentScore, sorts the scores, remembers the name, adds this
 * run's money, and saves. It then fades the overlay back in, and the tween callback switches to
 * Play or to the main menu. render() upper-cases the name each frame, advances the stage and the
 * tweens, and draws the sprites only while this screen is still current.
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
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.nordanix.frankthejew.FrankTheJew;
import com.nordanix.frankthejew.tween.SpriteAccessor;
import com.nordanix.frankthejew.utils.Data;
import com.nordanix.frankthejew.utils.Member;

/**
 * Game-over screen. It receives the money collected during the run.
 */
public class DeadFrank implements Screen {
	private Stage stage;
	private SpriteBatch spriteBatch;
	private TextureAtlas atlas;
	private Sprite black;
	private Sprite ghost;
	private Skin skin;
	private Table table;
	private TextButton newGame, exit;
	private Label fall, score, highScore;
	private TextField nameText;
	/**
	 * Money from the run. It is added to the stored total only when a button is pressed with a
	 * valid name.
	 */
	private int money;
	/**
	 * Drives the ghost bob and both overlay fades. render() advances it.
	 */
	private TweenManager tweenManager;
	
	public DeadFrank(int money) {
		this.money = money;
	}
	
	@Override
	public void show() {
		spriteBatch = new SpriteBatch();
		atlas = new TextureAtlas("ui/atlas.pack");
		skin = new Skin(Gdx.files.internal("ui/menuSkin.json"), atlas);
		stage = new Stage();
		table = new Table(skin);
		table.setFillParent(false);
		tweenManager = new TweenManager();
		Gdx.input.setInputProcessor(stage);
		// Created before the language branch because both branches fill it.
		nameText = new TextField("", skin);
		if (Data.getVars().language == 1)
		{
		fall = new Label("LEESTÉL", skin, "description");
		score = new Label("ELÉRT PONTSZÁM: " + Data.currentScore, skin, "description");
		highScore = new Label("LEGJOBB PONTSZÁM: " + Data.getHighScore(), skin, "description");
		// With no stored scores the field shows a hint. Otherwise it is prefilled with the last
		// name entered.
		if (Data.getVars().members.size == 0)
			nameText.setMessageText("ÍRD BE A NEVED");
		else
			nameText.setText(Data.getVars().lastName);
		newGame = new TextButton("ÚJ JÁTÉK", skin);
		exit = new TextButton("KILÉPÉS A MENÜBE", skin);
		}
		else if (Data.getVars().language == 2)
		{
			fall = new Label("YOU FELL DOWN", skin, "description");
			score = new Label("YOUR SCORE: " + Data.currentScore, skin, "description");
			highScore = new Label("HIGHSCORE: " + Data.getHighScore(), skin, "description");
			if (Data.getVars().members.size == 0)
				nameText.setMessageText("ENTER YOUR NAME");
			else
				nameText.setText(Data.getVars().lastName);
			newGame = new TextButton("NEW GAME", skin);
			exit = new TextButton("EXIT TO MENU", skin);
		}
		fall.setFontScale(1.5f);
		nameText.setMaxLength(11);
		// Full-screen overlay used for fading. It is tweened to transparent in show() and back to
		// opaque when a button is pressed.
		black = new Sprite(new Texture("img/black.png"));
		black.setSize(FrankTheJew.WIDTH, FrankTheJew.HEIGHT);
		ghost = new Sprite(new Texture("img/frank/ghost.png"));
		// A square half the screen width wide, centred horizontally, with its bottom at
		// mid-height.
		ghost.setSize(FrankTheJew.WIDTH / 2, FrankTheJew.WIDTH / 2);
		ghost.setPosition(FrankTheJew.WIDTH / 2 - (ghost.getWidth() / 2), FrankTheJew.HEIGHT / 2);
		newGame.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// A blank name leaves the press without effect, so the player stays on this
				// screen.
				if (validName(nameText.getText()))
				{
					// One press only: the buttons take no more touches while the screen fades.
					table.setTouchable(Touchable.disabled);
					// Each accepted press appends a new entry, so the same name can appear several
					// times.
					Data.getVars().members.add(new Member(nameText.getText(), Data.currentScore));
					Data.sortScores();
					Data.getVars().lastName = nameText.getText();
					Data.getVars().money += money;
					Data.saveData();
					Tween.to(black, SpriteAccessor.ALPHA, 0.5f).target(1).start(tweenManager).setCallback(new TweenCallback() {
						@Override
						public void onEvent(int type, BaseTween<?> source) {
							((Game)Gdx.app.getApplicationListener()).setScreen(new Play());
						}
					});
				}
			}
		});
		// Same steps as the new-game button, but the fade ends in the main menu.
		exit.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (validName(nameText.getText()))
				{
					// One press only: the buttons take no more touches while the screen fades.
					table.setTouchable(Touchable.disabled);
					Data.getVars().members.add(new Member(nameText.getText(), Data.currentScore));
					Data.sortScores();
					Data.getVars().lastName = nameText.getText();
					Data.getVars().money += money;
					Data.saveData();
					Tween.to(black, SpriteAccessor.ALPHA, 0.5f).target(1).start(tweenManager).setCallback(new TweenCallback() {
						@Override
						public void onEvent(int type, BaseTween<?> source) {
							((Game)Gdx.app.getApplicationListener()).setScreen(new MainMenu(MainMenu.StartType.LATER));
						}
					});
				}
			}
		});
		stage.addActor(table);
		table.add(fall).padTop(10).row();
		table.add(nameText).expandY().top().row();
		table.add(score).bottom().row();
		table.add(highScore).bottom().padTop(5).row();
		table.add(newGame).bottom().pad(5).row();
		table.add(exit).bottom().padBottom(5);
		
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
		// Moves the ghost down by a quarter of its height and back, 2 seconds each way, repeating
		// without end. At WIDTH 800 the ghost is 400 high and travels 100.
		Tween.to(ghost, SpriteAccessor.Y, 2).target((FrankTheJew.HEIGHT / 2) - (ghost.getHeight() / 4)).repeatYoyo(-1, 0).start(tweenManager);
		Tween.to(black, SpriteAccessor.ALPHA, 2).target(0).start(tweenManager);
		// Advances the tweens once so they have begun before the first render.
		tweenManager.update(Gdx.graphics.getDeltaTime());
	}

	@Override
	public void resize(int width, int height) {
		// Uses the fixed preferred size with aspect keeping, then shifts the camera by the
		// resulting gutters.
		stage.setViewport(FrankTheJew.PREFERRED_WIDTH, FrankTheJew.PREFERRED_HEIGHT, true);
		stage.getCamera().translate(-stage.getGutterWidth(), -stage.getGutterHeight(), 0);
		if (table != null) {
			table.invalidateHierarchy();
			table.setBounds(0, 0, FrankTheJew.PREFERRED_WIDTH, FrankTheJew.PREFERRED_HEIGHT);
		}
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		// Keep the entered name upper-case without moving the cursor
		String name = nameText.getText();
		int curPos = nameText.getCursorPosition();
		nameText.setText("");
		nameText.setText(name.toUpperCase());
		nameText.setCursorPosition(curPos);
		stage.act(delta);
		stage.draw();
		tweenManager.update(delta);
		// A button's fade callback may have left this screen and released its resources.
		if (((Game) Gdx.app.getApplicationListener()).getScreen() != this)
			return;
		// The sprites are drawn after the stage, with the overlay last, so the fade covers the
		// ghost and the UI alike.
		spriteBatch.begin();
		ghost.draw(spriteBatch);
		black.draw(spriteBatch);
		spriteBatch.end();
	}

	@Override
	public void hide() {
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
		// These textures were created inline, so they are reachable only through their sprites.
		black.getTexture().dispose();
		ghost.getTexture().dispose();
		stage.dispose();
		atlas.dispose();
		skin.dispose();
		spriteBatch.dispose();
	}
	
	/**
	 * True when the name has any non-whitespace character. For example, "  " is rejected and " A "
	 * is accepted.
	 */
	private boolean validName(String name)
	{
		return !name.replaceAll("\\s", "").isEmpty();
	}

}
