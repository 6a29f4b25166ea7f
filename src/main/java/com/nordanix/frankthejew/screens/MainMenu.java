/*
 * Builds and runs the main menu screen: a scene2d table holds a heading, a subheading and four
 * buttons, and Frank, a language flag and a full-screen black overlay are drawn over it. show
 * creates every widget and sprite, then starts the opening tweens chosen by the constructor's
 * start type. render only draws once show has set setAll, and it advances the shared TweenManager
 * each frame. Button clicks fade the overlay to opaque and then switch screens or exit, and a
 * touch in the flag corner toggles the language between 1 and 2 and saves it. resize lays the
 * stage out for the ad setting, and hide disposes everything.
 */
package com.nordanix.frankthejew.screens;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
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
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.nordanix.frankthejew.FrankTheJew;
import com.nordanix.frankthejew.entities.Flag;
import com.nordanix.frankthejew.entities.Frank;
import com.nordanix.frankthejew.tween.ActorAccessor;
import com.nordanix.frankthejew.tween.SpriteAccessor;
import com.nordanix.frankthejew.utils.Data;

import java.util.Calendar;

public class MainMenu implements Screen {

	private Stage stage;
	private Table table;
	private SpriteBatch spriteBatch;
	private Skin skin;
	private TextureAtlas atlas;
	/**
	 * Stays false while show builds the screen, so render only clears the screen until every field
	 * it draws exists.
	 */
	private boolean setAll;
	private TweenManager tweenManager;
	/**
	 * Duration in seconds of the exit fades and of each step of the opening sequence.
	 */
	private float slideTime = 0.5f;
	
	private Frank frank;
	private Flag flag;
	private Sprite black;
	
	private Label heading;
	private Label subHeading;
	
	private TextButton buttonPlay;
	private TextButton buttonScores;
	private TextButton buttonShop;
	private TextButton buttonExit;

	/**
	 * Variables for positioning
	 */
	private float scale, frankX, frankY;
	
	/**
	 * The type of the initial screen transition effect
	 */
	private int startType;

	/**
	 * Read by resize to shrink the viewport and by show for the heading padding, so it must be set
	 * before those run to have an effect.
	 */
	private boolean ad;
	
	/**
	 * Creates the Main Menu screen with a transition effect
	 * @param startType
	 * The type of the initial screen transition effect
	 */
	public MainMenu(int startType) {
		this.startType = startType;
		ad = false;
		
		// When Data reports the Sabbath, the first menu built on a new calendar date stores that
		// date, resets steps to 2000 and saves. Later menus the same day leave steps alone. The
		// stored month follows Calendar's zero-based numbering.
		if(Data.isSabbath()) {
			if(Data.getVars().year != Calendar.getInstance().get(Calendar.YEAR)
					|| Data.getVars().month != Calendar.getInstance().get(Calendar.MONTH)
					|| Data.getVars().day != Calendar.getInstance().get(Calendar.DATE)) {
				Data.getVars().year = Calendar.getInstance().get(Calendar.YEAR);
				Data.getVars().month = Calendar.getInstance().get(Calendar.MONTH);
				Data.getVars().day = Calendar.getInstance().get(Calendar.DATE);
				Data.getVars().steps = 2 * 1000;
				Data.saveData();
			}
		}
	}

	@Override
	public void render(float deltaTime) {

		// The clear color is chosen on every frame, so a change in the Sabbath state recolors the
		// background without rebuilding the screen.
		if(Data.isSabbath())
			Gdx.gl.glClearColor(	FrankTheJew.SABBATH_COLOR[0],
							FrankTheJew.SABBATH_COLOR[1], 
							FrankTheJew.SABBATH_COLOR[2], 
							1);
		else
			Gdx.gl.glClearColor(	FrankTheJew.SCREEN_COLOR[0],
					FrankTheJew.SCREEN_COLOR[1],
					FrankTheJew.SCREEN_COLOR[2],
					1);
		
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		if(setAll) {
			
			// The subheading text is reassigned below on every frame, which is how a language
			// toggle from the flag reaches that label without recreating it.
			stage.act(deltaTime);
			stage.draw();
			
			/*
			 * Language-specific text
			 */
			if(Data.getVars().language == 1)
				subHeading.setText("A FÜGGŐLEGES KALAND");
			else if(Data.getVars().language == 2)
				subHeading.setText("THE VERTICAL ADVENTURE");
			
			/*
			 * Draws Frank, the flag and the black overlay
			 */
			spriteBatch.begin();
			frank.draw(spriteBatch);
			flag.draw(spriteBatch);
			black.draw(spriteBatch);
			spriteBatch.end();
			
			// Tweens advance after drawing, so values changed here show up in the next frame.
			tweenManager.update(deltaTime);
		}
	}
	
	@Override
	public void resize(int width, int height) {
		
		// This local is the height/width ratio. For example, with a
		// ratio of 1.6 and a preferred width of 480, the viewport is 768 high without ads. With
		// ads it is 5/6 of that (640), and the camera moves up by 1/12 (64), which is half the
		// removed sixth.
		float ratio = FrankTheJew.HEIGHT / (float) FrankTheJew.WIDTH;
		
		if(ad) {
			stage.setViewport(	FrankTheJew.PREFERRED_WIDTH,
					FrankTheJew.PREFERRED_WIDTH * ratio / 6 * 5,
					true);
			stage.getCamera().translate(	-stage.getGutterWidth(),
					-stage.getGutterHeight() + FrankTheJew.PREFERRED_WIDTH * ratio / 12,
					0);
			
			if(table != null) {
				table.invalidateHierarchy();
				table.setBounds(0, 0, FrankTheJew.PREFERRED_WIDTH, FrankTheJew.PREFERRED_WIDTH * ratio / 6 * 5);
			}
		} else {
			stage.setViewport(	FrankTheJew.PREFERRED_WIDTH,
					FrankTheJew.PREFERRED_WIDTH * ratio,
					true);
			stage.getCamera().translate(	-stage.getGutterWidth(),
					-stage.getGutterHeight(),
					0);
			
			if(table != null) {
				table.invalidateHierarchy();
				table.setBounds(0, 0, FrankTheJew.PREFERRED_WIDTH, FrankTheJew.PREFERRED_WIDTH * ratio);
			}
		}
		
		if(frank != null)
			frank.setupSprites();
	}

	@Override
	public void show() {
		
		stage = new Stage();
		setAll = false;
		
		Gdx.input.setInputProcessor(stage);
		
		atlas = new TextureAtlas("ui/atlas.pack");
		skin = new Skin(Gdx.files.internal("ui/menuSkin.json"), atlas);
		
		table = new Table(skin);
		table.setFillParent(false);
		
		spriteBatch = new SpriteBatch();
		scale =Data.getScale();
		// Puts Frank 120 scaled units left of the right edge of the centered, scaled
		// preferred-width area. For example, WIDTH 800, PREFERRED_WIDTH 480 and scale 1.5 give a
		// scaled width of 720, a margin of 40, a right edge at 760 and frankX = 580.
		frankX = FrankTheJew.WIDTH - (FrankTheJew.WIDTH - FrankTheJew.PREFERRED_WIDTH * scale) / 2 - 120 * scale;
		frankY = 0;
		
		// Frank and the flag at 224 share the same box, 150 scaled units square at frankX, 0.
		frank = new Frank((int)frankX, (int)frankY, (int)(150 * scale), (int)(150 * scale), false);
		frank.addSprites();
		frank.setupSprites();

		/*
		 * Language selection by touching the flag area in the bottom right corner
		 */
		stage.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // x and y are stage coordinates with the origin at the bottom left, so with a
                // preferred width of 480 the hot corner is x from 360 and y up to 150. A flag
                // value other than 1 or 2 changes no text, but the data is still saved.
                if(x >= (FrankTheJew.PREFERRED_WIDTH - 120) && y <= 150) {
                	if(flag.getCurrentFlag() == 1) {
                		buttonPlay.setText("START");
                		buttonScores.setText("SCORES");
                		buttonShop.setText("SHOP");
                		buttonExit.setText("EXIT");
                		flag.setCurrentFlag((byte)2);
                		Data.getVars().language = 2;
                	} else if(flag.getCurrentFlag() == 2) {
                		buttonPlay.setText("KEZDÉS");
                		buttonScores.setText("EREDMÉNYEK");
                		buttonShop.setText("BOLT");
                		buttonExit.setText("KILÉPÉS");
                		flag.setCurrentFlag((byte)1);
                		Data.getVars().language = 1;
                	}
                	Data.saveData();
                }
                super.touchUp(event, x, y, pointer, button);
            }
        });

		// The listener above only reads flag when a touch arrives, which is after show has
		// assigned it here.
		flag = new Flag((int)frankX, frankY, (int)(150 * scale), (int)(150 * scale));
		
		// The flag value starts from the saved language and drives the button labels chosen below.
		flag.setCurrentFlag(Data.getVars().language);
		
		// The overlay covers the whole screen and is drawn after the stage, so fading its alpha
		// hides or reveals everything.
		black = new Sprite(new Texture("img/black.png"));
		black.setSize(FrankTheJew.WIDTH, FrankTheJew.HEIGHT);
		
		heading = new Label("FRANK THE JEW", skin, "heading");
		heading.setFontScale(1.5f);
		
		/*
		 * Language-specific subheading
		 */
		if(Data.getVars().language == 1)
			subHeading = new Label("A FÜGGŐLEGES KALAND", skin, "heading");
		else if(Data.getVars().language == 2)
			subHeading = new Label("THE VERTICAL ADVENTURE", skin, "heading");
			
		subHeading.setFontScale(0.8f);
		
		buttonPlay = new TextButton("", skin);
		buttonPlay.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {

				Tween.registerAccessor(Sprite.class, new SpriteAccessor());
				// The overlay fades to opaque over slideTime, and the callback then swaps in the
				// next screen. Game.setScreen hides this one, which disposes it.
				Tween.to(black, SpriteAccessor.ALPHA, slideTime).target(1).start(tweenManager).setCallback(new TweenCallback() {
			    	
			    	@Override
					public void onEvent(int type, BaseTween<?> source) {
			    		((Game)Gdx.app.getApplicationListener()).setScreen(new Play());
					}
				});
			}
		});
		buttonPlay.pad(10);
		
		buttonScores = new TextButton("", skin);
		buttonScores.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {

				Tween.registerAccessor(Sprite.class, new SpriteAccessor());
				// Same fade-then-switch as the play button, leading to Scores.
				Tween.to(black, SpriteAccessor.ALPHA, slideTime).target(1).start(tweenManager).setCallback(new TweenCallback() {
			    	
			    	@Override
					public void onEvent(int type, BaseTween<?> source) {
			    		((Game)Gdx.app.getApplicationListener()).setScreen(new Scores());
					}
				});
			}
		});
		buttonScores.pad(10);
		
		buttonShop = new TextButton("", skin);
		buttonShop.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {

				Tween.registerAccessor(Sprite.class, new SpriteAccessor());
				// Same fade-then-switch, leading to Shop.
				Tween.to(black, SpriteAccessor.ALPHA, slideTime).target(1).start(tweenManager).setCallback(new TweenCallback() {
			    	
			    	@Override
					public void onEvent(int type, BaseTween<?> source) {
			    		((Game)Gdx.app.getApplicationListener()).setScreen(new Shop());
					}
				});
			}
		});
		buttonShop.pad(10);
		
		buttonExit = new TextButton("", skin);
		buttonExit.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				
				Tween.registerAccessor(Sprite.class, new SpriteAccessor());
				
				// Frank's sprites and the flag slide right to x = WIDTH while the overlay darkens
				// and the table drops. All tweens share slideTime, so the exit callback on the
				// table tween fires as they all finish.
				for(Sprite sprite : frank.getSprites())
					Tween.to(sprite, SpriteAccessor.X, slideTime).target(FrankTheJew.WIDTH).start(tweenManager);
				Tween.to(flag, SpriteAccessor.X, slideTime).target(FrankTheJew.WIDTH).start(tweenManager);
				
				Tween.to(black, SpriteAccessor.ALPHA, slideTime).target(1).start(tweenManager);
				Tween.registerAccessor(Actor.class, new ActorAccessor());
				Tween.to(table, ActorAccessor.Y, slideTime).target(FrankTheJew.PREFERRED_HEIGHT / 8).setCallback(new TweenCallback() {

					@Override
					public void onEvent(int type, BaseTween<?> source) {
						Gdx.app.exit();
					}
				}).start(tweenManager);
				
			}
		});
		buttonExit.pad(10);
		
		/*
		 * Language-specific buttons' text
		 */
		if(flag.getCurrentFlag() == 2) {
			buttonPlay.setText("START");
			buttonScores.setText("SCORES");
			buttonShop.setText("SHOP");
			buttonExit.setText("EXIT");
		} else if(flag.getCurrentFlag() == 1) {
			buttonPlay.setText("KEZDÉS");
			buttonScores.setText("EREDMÉNYEK");
			buttonShop.setText("BOLT");
			buttonExit.setText("KILÉPÉS");
		}
		
		table.add(heading).top();
		if(!ad)
			table.getCell(heading).padTop(10);
		table.row();
		// expandY gives the subheading row the spare height, and top keeps the subheading at the
		// top of it, which pushes the buttons toward the bottom.
		table.add(subHeading).expandY().top();
		table.row();
		table.add(buttonPlay).expandX().pad(5).left();
		table.row();
		table.add(buttonScores).expandX().pad(5).left();
		table.row();
		table.add(buttonShop).expandX().pad(5).left();
		table.row();
		table.add(buttonExit).pad(5).left();
		
		stage.addActor(table);
		
		tweenManager = new TweenManager();
		
		// A start type other than BASIC or LATER starts no tween here.
		switch(startType) {
		
			case StartType.BASIC:
				fromBasic();
				break;
				
			case StartType.LATER:
				fromLater();
				break;
		}
		
		// One update before the first frame applies the start values of the from and set tweens,
		// so nothing is drawn at its final place first.
		tweenManager.update(Gdx.graphics.getDeltaTime());
		setAll = true;
	}
	
	/**
	 * Basic transition of elements
	 */
	private void fromBasic() {
		
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
		// Tween.from starts each value at the target and animates it back to its current value, so
		// the sprites slide in from x = WIDTH over 2 seconds.
		for(Sprite sprite : frank.getSprites())
			Tween.from(sprite, SpriteAccessor.X, 2).target(FrankTheJew.WIDTH).start(tweenManager);
		Tween.from(flag, SpriteAccessor.X, 2).target(FrankTheJew.WIDTH).start(tweenManager);
		Tween.to(black, SpriteAccessor.ALPHA, 2).target(0).start(tweenManager);
		
		Tween.registerAccessor(Actor.class, new ActorAccessor());
		
		// The buttons are hidden first, then the heading fades in over slideTime and each button
		// fades in for slideTime / 2 in turn. With slideTime 0.5 the sequence lasts 1.5 seconds,
		// running alongside the 2-second overlay fade and table slide.
		Timeline.createSequence().beginSequence()
		.push(Tween.set(buttonPlay, ActorAccessor.ALPHA).target(0))
		.push(Tween.set(buttonScores, ActorAccessor.ALPHA).target(0))
		.push(Tween.set(buttonShop, ActorAccessor.ALPHA).target(0))
		.push(Tween.set(buttonPlay, ActorAccessor.ALPHA).target(0))
		.push(Tween.set(buttonExit, ActorAccessor.ALPHA).target(0))
		.push(Tween.from(heading, ActorAccessor.ALPHA, slideTime).target(0))
		.push(Tween.to(buttonPlay, ActorAccessor.ALPHA, slideTime / 2).target(1))
		.push(Tween.to(buttonScores, ActorAccessor.ALPHA, slideTime / 2).target(1))
		.push(Tween.to(buttonShop, ActorAccessor.ALPHA, slideTime / 2).target(1))
		.push(Tween.to(buttonExit, ActorAccessor.ALPHA, slideTime / 2).target(1))
		.end().start(tweenManager);
		
		// The table rises from Y = PREFERRED_HEIGHT / 8 to its laid-out position.
		Tween.from(table, ActorAccessor.Y, 2).target(FrankTheJew.PREFERRED_HEIGHT / 8).start(tweenManager);
	}

	/**
	 * Fade-in transition of the black overlay only
	 */
	private void fromLater() {
		
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
		// Only the overlay fades, so widgets and sprites appear in place at once.
		Tween.to(black, SpriteAccessor.ALPHA, 2).target(0).start(tweenManager);
	}

	/**
	 * Types of screen transition effects
	 */
	public static class StartType {
		
		/**
		 * Values passed to the constructor and switched on in show.
		 */
		public static final int BASIC = 0, LATER = 1;
	}
	
	@Override
	public void hide() {
		// Game.setScreen calls hide on the outgoing screen, so leaving the menu frees its
		// resources, and showing it again needs show to rebuild them.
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
		stage.dispose();
		atlas.dispose();
		skin.dispose();
		
		// The overlay's texture was created directly in show rather than taken from the atlas, so
		// it is disposed on its own.
		black.getTexture().dispose();
		frank.dispose();
		flag.dispose();
		
		spriteBatch.dispose();
	}
	
	/**
	 * Info if the mobile device has ads
	 * @return has ads - yes or no
	 */
	public boolean isAd() {
		return ad;
	}

	/**
	 * Sets whether the device has ads
	 * @param ad
	 */
	public void setAd(boolean ad) {
		// Takes effect at the next resize and, for the heading padding, at the next show.
		this.ad = ad;
	}
}
