package com.nordanix.frankthejew.screens;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.nordanix.frankthejew.FrankTheJew;
import com.nordanix.frankthejew.entities.Coin;
import com.nordanix.frankthejew.entities.Frank;
import com.nordanix.frankthejew.entities.Platform;
import com.nordanix.frankthejew.tween.LabelAccessor;
import com.nordanix.frankthejew.tween.SpriteAccessor;
import com.nordanix.frankthejew.utils.Data;
import com.nordanix.frankthejew.utils.LevelGenerator;

/**
 * Gameplay screen. The camera, platforms, coins and yourMoney are static so other classes can
 * reach them through Play. show() rebuilds all of them each time the screen opens.
 */
public class Play implements Screen {
	/** The camera of the viewport; it follows Frank upwards */
	private static OrthographicCamera camera;
	/** SpriteBatch to render out objects */
	private SpriteBatch spriteBatch;
	/** Stage to handle user interface and actions */
	private Stage stage;
	/** Where the atlas is */
	private TextureAtlas atlas;
	/** The skin of the menu */
	private Skin skin;
	/** The table to make UI handling easier */
	private Table table;
	/** The instance of our character */
	private Frank frank;
	/** The holder of platforms */
	public static Array<Platform> platforms;
	/** The holder of coins */
	public static Array<Coin> coins;
	/** Generates some platforms for our character to jump on */
	private LevelGenerator levelGenerator;
	/** This label shows the player's score */
	private Label scoreLabel;
	/** The score which the player has currently */
	private int score;
	/** This label shows a "SZÜNET" (i.e. "PAUSED") text */
	private Label pause;
	/** This is a black sprite to begin and end the Play*/
	private Sprite black;
	/** This label shows the player's money */
	private Label money;
	/** This int is the player's money */
	public static int yourMoney;
	/** This int is the player's money shown for now; it counts up towards yourMoney */
	private int currMoney;
	/** This task counts currMoney up; it is cancelled when the screen is left */
	private Timer.Task moneyCounter;
	/** This label shows how many jumps are left on the Sabbath */
	private Label stepLabel;
	/** This property says if the game waits for the player to tap the screen first */
	private boolean tapToStart;
	/** This sprite orders the player to touch the screen and start the actual gameplay */
	private Sprite tap;
	/** This is the TweenManager instance. It manages the fades and the pause label movement */
	private TweenManager tweenManager;
	/** This property says if the game is paused or not */
	private boolean paused;
	/** This property says if Frank's death has already been handled */
	private boolean died;
	/** This property says if the black overlay must be positioned and drawn */
	private boolean blackIsNecessary;

	@Override
	public void show() {
		/** We create our SpriteBatch here to not lose performance while rendering */
		spriteBatch = new SpriteBatch();

		/* User interface */
		/** Create an instance of the stage (The stage is the part of the UI or in particular an intermediate one between the actors and the rest) */
		stage = new Stage();
		/** Create an instance of TextureAtlas (That is the Skin graphics) */
		atlas = new TextureAtlas("ui/atlas.pack");
		/** Get the skin we have */
		skin = new Skin(Gdx.files.internal("ui/menuSkin.json"), atlas);
		/** The table sticks every actor together */
		table = new Table(skin);
		/** The table must not fill the parent in the beginning */
		table.setFillParent(false);

		yourMoney = 0;

		/** The game is paused until the player taps the screen */
		paused = true;
		/** The game should begin when the player touches the screen */
		tapToStart = true;
		/** Frank's death has not been handled yet */
		died = false;
		/* User interface END */

		/** Create Frank's instance */
		// Frank's side length is a third of the preferred height in landscape and a third of the
		// preferred width otherwise.
		if(FrankTheJew.WIDTH > FrankTheJew.HEIGHT) {
			frank = new Frank(0, FrankTheJew.PREFERRED_HEIGHT, FrankTheJew.PREFERRED_HEIGHT / 3, FrankTheJew.PREFERRED_HEIGHT / 3, true);
		}
		else {
			frank = new Frank(0, FrankTheJew.PREFERRED_HEIGHT, FrankTheJew.PREFERRED_WIDTH / 3, FrankTheJew.PREFERRED_WIDTH / 3, true);
		}
		frank.addSprites();
		frank.setupSprites();
		frank.rollSprites();

		/** Set the initial viewport; both dimensions are scaled by the width ratio */
		float camScaleX = (float) FrankTheJew.WIDTH / FrankTheJew.PREFERRED_WIDTH;
		// Both sides are divided by the width ratio, so the visible width is always
		// PREFERRED_WIDTH and the height follows the aspect ratio. With WIDTH 960, PREFERRED_WIDTH
		// 480 and HEIGHT 1600, the ratio is 2 and the viewport is 480 x 800.
		camera = new OrthographicCamera(FrankTheJew.WIDTH / camScaleX, FrankTheJew.HEIGHT / camScaleX);
		camera.position.set(FrankTheJew.PREFERRED_WIDTH / 2, FrankTheJew.PREFERRED_HEIGHT / 2, 0);
		// This uses the same formula as the follow check in render, so the first frame starts
		// where render would put it. It overrides the y set on the line above.
		camera.position.y = frank.getY() + FrankTheJew.PREFERRED_HEIGHT / 2 - frank.getHeight();

		/** Create the platforms holder and fill platforms with elements */
		platforms = new Array<Platform>();
		/** There must be a platform in the beginning on which our character stands so that he doesn't fall infinitely*/
		platforms.add(new Platform(frank.getX() - FrankTheJew.PREFERRED_WIDTH / 4, frank.getY() - frank.getWidth() / 8, FrankTheJew.PREFERRED_WIDTH * 2, frank.getWidth() / 8, Platform.Type.NORMAL));
		/** Create the coins holder */
		coins = new Array<Coin>();
		/** An instance of the LevelGenerator */
		levelGenerator = new LevelGenerator(0, FrankTheJew.PREFERRED_WIDTH, frank.getHeight() / 2, frank.getHeight() * 3, frank.getWidth(), frank.getWidth() / 8);

		/** Create the label with scores and money */
		scoreLabel = new Label("1000", skin, "heading");
		money = new Label("", skin, "heading");
		stepLabel = new Label("", skin, "heading");

		/** Create the pause label depending of the language */
		if (Data.getVars().language == 1) {
			pause = new Label("SZÜNET", skin, "pause");
		}
		else if (Data.getVars().language == 2) {
			pause = new Label("PAUSED", skin, "pause");
		}
		pause.setFontScale(2f * Data.getScale());
		// The label starts off-screen to the left by its scaled width. The pause tweens move it
		// between there, the centre and the right edge.
		pause.setPosition(-pause.getWidth() * pause.getFontScaleX(), 0);

		/** Set up the sprite */
		blackIsNecessary = true;
		black = new Sprite(new Texture("img/black.png"));
		black.setSize(FrankTheJew.PREFERRED_WIDTH * 2, FrankTheJew.PREFERRED_HEIGHT * 2);
		
		/** Set up the sprite */
		tap = new Sprite(new Texture("img/tap.png"));
		tap.setSize(FrankTheJew.PREFERRED_WIDTH / 2, FrankTheJew.PREFERRED_WIDTH / 2);
		tap.setPosition(camera.position.x - tap.getWidth() / 2, camera.position.y - tap.getHeight() / 2);

		Gdx.input.setInputProcessor(stage);
		Gdx.input.setCatchBackKey(true);
		Gdx.input.setInputProcessor(new InputProcessor() {
			@Override
			public boolean touchUp(int x, int y, int pointer, int button) {
				// Only the first touch-up acts. It fades black from 0.75 to 0 over 1 s and stops
				// drawing it once the fade ends. Frank starts moving right away.
				if(tapToStart) {
					tapToStart = false;

					Tween.registerAccessor(Sprite.class, new SpriteAccessor());
					Tween.to(black, SpriteAccessor.ALPHA, 1f).target(0f).start(tweenManager).setCallback(new TweenCallback() {
						@Override
						public void onEvent(int type, BaseTween<?> source) {
							blackIsNecessary = false;
						}
					});

					paused = false;
				}
				return false;
			}
			@Override
			public boolean touchDown(int screenX, int screenY, int pointer, int button) { 
				return false; 
			} 
			@Override
			public boolean touchDragged(int screenX, int screenY, int pointer) { 
				return false; 
			} 
			@Override
			public boolean scrolled(int amount) { 
				return false; 
			}
			@Override
			public boolean mouseMoved(int screenX, int screenY) { 
				return false; 
			}
			@Override
			public boolean keyUp(int key) {
				// A, like BACK, is ignored until the first tap has started the game.
				if (key == Keys.A && !tapToStart) {
					Tween.registerAccessor(Label.class, new LabelAccessor());
					if (!paused) {
						// Pausing sets paused at once, so Frank stops updating. The label is reset
						// to the left edge and slides to the centre in 0.5 s.
						paused = true;
						Tween.set(pause, LabelAccessor.X).target(-pause.getWidth() * pause.getFontScaleX()).start(tweenManager);
						Tween.to(pause, LabelAccessor.X, 0.5f).target((FrankTheJew.PREFERRED_WIDTH / 2) - pause.getWidth() * pause.getFontScaleX() / 2).start(tweenManager); 
					} 
					else {
						// When resuming, paused is cleared only after the label has slid out to
						// the right, so Frank stays frozen during the slide.
						Tween.to(pause, LabelAccessor.X, 0.5f).target(FrankTheJew.PREFERRED_WIDTH).start(tweenManager).setCallback(new TweenCallback() {
							@Override
							public void onEvent(int type, BaseTween<?> source) {
								paused = false;
							}
						});
					}
				}
				if (key == Keys.ESCAPE) {
					blackIsNecessary = true;
					((Game) Gdx.app.getApplicationListener()).setScreen(new MainMenu(MainMenu.StartType.LATER));
				}
				if(key == Keys.BACK) {
					Tween.registerAccessor(Label.class, new LabelAccessor());
					// BACK is ignored until the first tap has started the game.
					if(!tapToStart) {
						if (!paused) {
							paused = true;
							Tween.set(pause, LabelAccessor.X).target(-pause.getWidth() * pause.getFontScaleX()).start(tweenManager);
							Tween.to(pause, LabelAccessor.X, 0.5f).target((FrankTheJew.PREFERRED_WIDTH / 2) - pause.getWidth() * pause.getFontScaleX() / 2).start(tweenManager); 
						} 
						else {
							Tween.to(pause, LabelAccessor.X, 0.5f).target(FrankTheJew.PREFERRED_WIDTH).start(tweenManager).setCallback(new TweenCallback() {
								@Override
								public void onEvent(int type, BaseTween<?> source) {
									paused = false;
								}
							});
						}
					}
				}
				return false;
			}
			@Override
			public boolean keyTyped(char character) { 
				return false; 
			}
			@Override
			public boolean keyDown(int keycode) {
				return false;
			} 
		});

		/** Count the shown money up towards the real amount */
		moneyCounter = new Timer.Task() {
			@Override
			public void run() {
				// Every 0.05 s the shown money rises by 1, at most 20 per second, so a gain of 50
				// takes 2.5 s to show. It never counts down.
				if(yourMoney > currMoney) {
					currMoney++;
				}
			}
		};
		Timer.schedule(moneyCounter, 0, 0.05f);

		stage.addActor(table);

		table.add(scoreLabel).expandY().top().padTop(10);
		table.row();
		table.add(money).expandX().left().pad(5);
		// The jumps row exists only on the Sabbath. render updates its text under the same check.
		if(Data.isSabbath()) {
			table.row();
			table.add(stepLabel).expandX().left().pad(5);
		}

		tweenManager = new TweenManager();
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
		// The opening overlay fades to 0.75 alpha in 1 s. The first tap later takes it from there
		// to 0.
		Tween.to(black, SpriteAccessor.ALPHA, 1f).target(0.75f).start(tweenManager);
		tweenManager.update(Gdx.graphics.getDeltaTime());
	}

	@Override
	public void render(float deltaTime) {
		Gdx.gl.glClearColor(FrankTheJew.SCREEN_COLOR[0], //Red
				FrankTheJew.SCREEN_COLOR[1], // Green
				FrankTheJew.SCREEN_COLOR[2], // Blue
				1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		money.setText(new StringBuilder().append("$").append(currMoney).toString());
		if(Data.isSabbath()) {
			if(Data.getVars().language == 1) {
				stepLabel.setText("MARADÉK UGRÁS: " + Data.getVars().steps);
			}
			else if(Data.getVars().language == 2) {
				stepLabel.setText("JUMPS REMAINED: " + Data.getVars().steps);
			}
		}

		/** Check Frank's health */
		if(frank.isDead() && !died) {
			died = true;
			/** Frank is dead, so store the score and change to the death screen */
			Data.currentScore = score;
			blackIsNecessary = true;
			/** Screen fade-out transition */
			Tween.registerAccessor(Sprite.class, new SpriteAccessor());
			// After a 0.5 s fade to full black, the game moves to DeadFrank, carrying yourMoney.
			Tween.to(black, SpriteAccessor.ALPHA, 0.5f).target(1f).start(tweenManager).setCallback(new TweenCallback() {

				@Override
				public void onEvent(int type, BaseTween<?> source) {
					((Game) Gdx.app.getApplicationListener()).setScreen(new DeadFrank(yourMoney));
				}
			});
		}

		if(blackIsNecessary) {
			// The overlay is twice the preferred size, shifted left and down by a quarter of its
			// size. This leaves a margin around the view. With PREFERRED_WIDTH 480 it spans x from
			// -240 to 720.
			black.setPosition(-black.getWidth() / 4, camera.position.y - FrankTheJew.PREFERRED_HEIGHT / 2 - black.getHeight() / 4);
		}

		/** Make the camera follow the player */
		if((frank.getY() + FrankTheJew.PREFERRED_HEIGHT / 2 - frank.getHeight()) > camera.position.y) {
			camera.position.y = frank.getY() + FrankTheJew.PREFERRED_HEIGHT / 2 - frank.getHeight();
		}
		/** Update the camera */
		camera.update();
		/** Set the projective matrix of our SpriteBatch */
		spriteBatch.setProjectionMatrix(camera.combined);

		/** Generate platforms which are above the player */
		levelGenerator.generate(camera.position.y + camera.viewportHeight / 2);

		/** Begin the SpriteBatch */
		spriteBatch.begin();

		/** Draw platforms */
		for (Platform platform : platforms) {
			platform.draw(spriteBatch);
		}

		/** Draw coins */
		for (Coin coin : coins) {
			coin.draw(spriteBatch);
		}
		/** Should the player be able to move Frank? */
		if (!paused) {
			/** Update Frank's movement */
			frank.update(deltaTime);
		}
		/** Draw Frank */
		frank.draw(spriteBatch);

		/** If the game is paused, draw the pause label */
		if (paused) {
			// The tween drives x, and y is pinned to the camera centre each frame.
			pause.setPosition(pause.getX(), camera.position.y);
			pause.draw(spriteBatch, 1f);
		}

		/** End the SpriteBatch */
		spriteBatch.end();

		/** And here we update the user interface */
		stage.act(deltaTime);
		/** ...and draw it on the screen */
		stage.draw();
		
		// Tweens are updated after the main pass. Black and tap are drawn in a second batch pass,
		// still with the camera projection, so they appear above the stage UI.
		tweenManager.update(deltaTime);
		// The death fade's callback may have left this screen and released its resources.
		if (((Game) Gdx.app.getApplicationListener()).getScreen() != this)
			return;
		
		spriteBatch.begin();
		
		if (blackIsNecessary) {
			black.draw(spriteBatch);
		}

		if (tapToStart) {
			/** Draw the tap sprite */
			tap.draw(spriteBatch);
		}
		
		spriteBatch.end();

		/** Update the score from Frank's highest position */
		if (score < (int) frank.getY() / 10 - 32) {
			score = (int) frank.getY() / 10 - 32;
		}
		scoreLabel.setText(Integer.toString(score));
	}

	@Override
	public void resize(int width, int height) {
		/** Update the viewport of the Stage (calculate the correct preferred scale) */
		float ratio = (float) FrankTheJew.HEIGHT / FrankTheJew.WIDTH;
		// The stage always shows PREFERRED_WIDTH across, with the height scaled by the aspect
		// ratio. The gutter translation keeps the origin at the corner.
		stage.setViewport(FrankTheJew.PREFERRED_WIDTH, FrankTheJew.PREFERRED_WIDTH * ratio, true);
		stage.getCamera().translate(-stage.getGutterWidth(), -stage.getGutterHeight(), 0);
		if (table != null) {
			/** Update and recalculate the layout of the Table */
			table.invalidateHierarchy();
			table.setBounds(0, 0, FrankTheJew.PREFERRED_WIDTH, FrankTheJew.PREFERRED_WIDTH * ratio);
		}

		// table and frank are null if resize runs before show.
		if (frank != null) {
			/** Recalculate Frank's sprites to apply the new scales */
			frank.setupSprites();
		}
	}

	@Override
	public void hide() {
		// Resources are released whenever the screen is left. show creates them again.
		this.dispose();
	}

	@Override
	public void pause() { }

	@Override
	public void resume() {  }

	@Override
	public void dispose() {
		/** Dispose the game objects and textures */
		frank.dispose();
		
		for (Platform platform : platforms) {
			platform.dispose();
		}
		for (Coin coin : coins) {
			coin.dispose();
		}
		
		black.getTexture().dispose();
		tap.getTexture().dispose();
		moneyCounter.cancel();
		spriteBatch.dispose();
		stage.dispose();
		atlas.dispose();
		skin.dispose();
	}

	/**
	 * This function returns the camera object which is used to draw sprites on the screen.
	 * @return The camera.
	 */
	public static OrthographicCamera getCamera() {
		return camera;
	}
}
