package com.nordanix.frankthejew.screens;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.nordanix.frankthejew.FrankTheJew;
import com.nordanix.frankthejew.tween.SpriteAccessor;
import com.nordanix.frankthejew.utils.Data;

/**
 * Leaderboard screen. It lists each member with a rank, name and score. The back button fades out
 * and returns to the main menu.
 */
public class Scores implements Screen {
	/** The stage is a kind of composition of the UI actors */
	private Stage stage;
	/** The global atlas and skin which will be used to get images of the UI elements */
	private TextureAtlas atlas;
	private Skin skin;
	/** The table does the layout for us */
	private Table table;
	/** The objects */
	private TextButton backButton;
	private Label heading;
	private Array<Label> lines;
	private ScrollPane scrollPane;
	/** TweenManager */
	private TweenManager tweenManager;
	/** SpriteBatch to render out objects */
	private SpriteBatch spriteBatch;
	/** This is a black sprite to begin and end the menu */
	private Sprite black;
	
	@Override
	public void show() {
		/** Create an instance of the stage (The stage is the part of the UI or in particular an intermediate one between the actors and the rest) */
		stage = new Stage();
		/** Route input to the stage */
		Gdx.input.setInputProcessor(stage);
		/** Create an instance of TextureAtlas (That is the Skin graphics) */
		atlas = new TextureAtlas("ui/atlas.pack");
		/** Get the skin we have */
		skin = new Skin(Gdx.files.internal("ui/menuSkin.json"), atlas);
		/** The table sticks every actor together */
		table = new Table(skin);
		/** The table must not fill the parent in the beginning */
		table.setFillParent(false);
		
		/** Make the heading label depending of the language */
		if (Data.getVars().language == 1) {
			heading = new Label("EREDMÉNYEK", skin, "heading");
		}
		else if (Data.getVars().language == 2) {
			heading = new Label("SCORES", skin, "heading");
		}
		heading.setFontScale(1.5f);
		lines = new Array<Label>();
		for (int i = 0; i < Data.getVars().members.size; i++) {
			lines.add(new Label(Data.getVars().members.get(i).name, skin, "heading"));
		}
		/** Create the relative objects */
		backButton = new TextButton("VISSZA", skin);
		/** Add listeners */
		backButton.addListener(new ClickListener() {
	        @Override
	        public void clicked(InputEvent event, float x, float y) {
	        	Tween.registerAccessor(Sprite.class, new SpriteAccessor());
				Tween.to(black, SpriteAccessor.ALPHA, 0.5f).target(1f).start(tweenManager).setCallback(new TweenCallback() {
					
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						((Game) Gdx.app.getApplicationListener()).setScreen(new MainMenu(MainMenu.StartType.LATER));
					}
				});
	        }
		});
		Table scrollTable = new Table();
		scrollTable.setBounds(0, 0, FrankTheJew.WIDTH, FrankTheJew.HEIGHT);
		for (int i = 0; i < Data.getVars().members.size; i++) {
			// The rank is the list index plus one, so the order of members sets the ranking, for
			// example "1. name - score". With no members the list is empty.
			scrollTable.add(new Label(new StringBuilder().append(i + 1).append(". ").append(Data.getVars().members.get(i).name).append(" - ").append(Data.getVars().members.get(i).score).toString(), skin, "heading")).left().row();
		}
		scrollPane = new ScrollPane(scrollTable);
		// Overscroll is allowed only vertically.
		scrollPane.setOverscroll(false, true);
		
		/** We create our SpriteBatch here to not lose performance while rendering */
		spriteBatch = new SpriteBatch();
		
        /** We make a black screen to fade in/out the menu */
		black = new Sprite(new Texture("img/black.png"));
		// The size is in screen pixels. This batch never gets a projection set, so it keeps
		// libGDX's default pixel-sized orthographic projection, and the sprite covers the whole
		// screen.
		black.setSize(FrankTheJew.WIDTH, FrankTheJew.HEIGHT);
		
		stage.addActor(table);
		
		table.add(heading).top().padTop(10);
		table.row();
		table.add(scrollPane).expand().top().padTop(10);
		table.row();
		table.add(backButton).expandX().right().bottom().padRight(10).padBottom(10);
		    
        /** Create an instance of the tween manager and start the transition */
        tweenManager = new TweenManager();
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
		// The sprite starts at full alpha, so this fades the screen in from black over 2 s. The
		// update call applies the first tween values before the first frame.
		Tween.to(black, SpriteAccessor.ALPHA, 2f).target(0f).start(tweenManager);
		tweenManager.update(Gdx.graphics.getDeltaTime());
	}

	@Override
	public void render(float deltaTime) {
		Gdx.gl.glClearColor(FrankTheJew.SCREEN_COLOR[0], //Red
                FrankTheJew.SCREEN_COLOR[1], // Green
                FrankTheJew.SCREEN_COLOR[2], // Blue
		        1);
		// Clear GL context with glClear command.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		stage.act(deltaTime);
		stage.draw();
		
		spriteBatch.begin();
        // Black is drawn after the stage so it covers the UI during fades. The tweens advance
        // afterwards.
        black.draw(spriteBatch);
        spriteBatch.end();
        tweenManager.update(deltaTime);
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
	}

	@Override
	public void hide() {
		// Leaving the screen disposes it. show rebuilds everything the next time it opens.
		this.dispose();
	}

	@Override
	public void pause() { }

	@Override
	public void resume() { }

	@Override
	public void dispose() {
		stage.dispose();
        atlas.dispose();
        skin.dispose();
        black.getTexture().dispose();
        spriteBatch.dispose();
	}
}
