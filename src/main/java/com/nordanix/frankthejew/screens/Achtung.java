/*
 * Shows a disclaimer screen that the player must accept or decline, in Hungarian or English, with
 * a flag sprite in the top-left corner that switches between the two. show() builds every widget
 * and texture, choosing the language from Data.getVars().language: 1 gives the Hungarian text and
 * flag, 2 gives the English ones. Accept clears the first-run flag, saves and moves on to Splash;
 * decline exits the application. A touch listener on the whole stage switches the language when
 * the touch lands on the flag, updating the labels and texture in place and saving the choice.
 * hide() disposes every resource, and the next show() creates them all again.
 */
package com.nordanix.frankthejew.screens;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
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
import com.nordanix.frankthejew.FrankTheJew;
import com.nordanix.frankthejew.tween.SpriteAccessor;
import com.nordanix.frankthejew.utils.Data;

/**
 * Disclaimer screen. Its widgets exist only between show() and hide().
 */
public class Achtung implements Screen {
	private Stage stage;
	private SpriteBatch spriteBatch;
	private Sprite flag;
	private Texture engTexture, hunTexture;
	private TextureAtlas atlas;
	private Skin skin;
	private Table table;
	private Label achtung, desc;
	private TextButton yesButton;
	private TextButton noButton;
	private ScrollPane scrollPane;
	/**
	 * Ratio of the real screen width to PREFERRED_WIDTH. The flag hit test in show() multiplies
	 * some touch coordinates by it.
	 */
	private float scale;
	/**
	 * Both texts are kept as fields so the flag listener can swap the description without
	 * rebuilding the label.
	 */
	private String hunText;
	private String engText;
	
	@Override
	public void show() {
		stage = new Stage();
		// For example, with WIDTH 800 and PREFERRED_WIDTH 480 the scale is about 1.667.
		scale = (float) FrankTheJew.WIDTH / FrankTheJew.PREFERRED_WIDTH;
		spriteBatch = new SpriteBatch();
		engTexture = new Texture("img/flag/engFull.png");
		hunTexture = new Texture("img/flag/hunFull.png");
		// Language 1 uses the Hungarian flag and 2 the English flag. The same check picks the text
		// and button labels further down.
		if (Data.getVars().language == 1)
			flag = new Sprite(hunTexture);
		else if (Data.getVars().language == 2)
					flag = new Sprite(engTexture);
		// The flag's height is a tenth of the screen width and its width is 1.7 times that. At
		// WIDTH 800 it is 80 high and 136 wide.
		flag.setSize(FrankTheJew.WIDTH / 10 * 1.7f, FrankTheJew.WIDTH / 10);
		// Places the flag with a 5-pixel margin from the left and top edges.
		flag.setPosition(5, FrankTheJew.HEIGHT - flag.getHeight() - 5);
		// The stage takes input so that both the buttons and the flag listener receive touches.
		Gdx.input.setInputProcessor(stage);
		atlas = new TextureAtlas("ui/atlas.pack");
		// The skin's drawables come from this atlas. Both are disposed in dispose().
		skin = new Skin(Gdx.files.internal("ui/menuSkin.json"), atlas);
		table = new Table(skin);
		// The table does not fill its parent. resize() gives it explicit bounds instead.
		table.setFillParent(false);
		achtung = new Label("ACHTUNG!", skin, "description");
		achtung.setColor(1, 0.2f, 0.2f, 1);
		achtung.setFontScale(1.5f);
		
		hunText = "I.\nFRANK, ÉS AZ ŐT KÖRÜLVEVŐ VIRTUÁLIS UNIVERZUM\nEGY KÖZÖNSÉGES PROGRAMOZÓ KÉPZELETÉNEK\nSZÜLEMÉNYE. ENNEK TUDATÁBAN TÉVES ELKÉPZELÉS\nVOLNA ARRA GONDOLNI, HOGY A JÁTÉK BÁRMIFÉLE\nMÓDON KAPCSOLÓDIK A VALÓSÁGHOZ.\n\nII.\nNÉHÁNYAN ÚGY HISZIK, A JÁTÉK CÍMÉBEN A JEW\nEGY SZÓ, MELY A KARAKTER VALLÁSI IDENTITÁSÁT\nJELÖLI.\n...MILYEN OSTOBÁK...\nHABÁR VALÓBAN ÚGY TŰNHET EZT UTÓLAG\nERŐLTETTEM RÁ, A JEW VALÓJÁBAN A \"JUMPING\nENERGETIC VICTORIOUS VETERAN\" RÖVIDÍTÉSE.\n\nIII.\nA JÁTÉKBAN ELVÉTVE SZARKAZMUS TALÁLHATÓ.\n\nIIII.\n(TROLOLOL)\nÉN -JÁTÉKOS- KIJELENTEM, HOGY A SZABÁLYOKAT\nMEGÉRTETTEM, ÉS ELFOGADOM, ENNEK TUDATÁBAN\nJÁTSZOM A JÁTÉKKAL.";
		engText = "(TAPPING ON A FLAG CHANGES THE LANGUAGE)\nI.\nFRANK, AND THE SURROUNDING VIRTUAL UNIVERSE\nARE A FIGMENT OF A COMMON PROGRAMMER'S\nIMAGINATION. WITH THIS INFORMATION IT WOULD BE\nA MISTAKE TO THINK THAT THE GAME IS ANYHOW\nRELATED TO REALITY.\n\nII.\nSOME MAY THINK, THAT THE TITLE OF THE GAME IS\nA WORD.\n...SO STUPID...\nHOWEVER IT MAY REALLY LOOKS LIKE I JUST PRESSED\nON THIS, BUT THE JEW IS THE ABBREVIATION OF\n\"JUMPING ENERGETIC VICTORIOUS VETERAN\".\n\nIII.\nSARCASM RARELY FOUND IN THE GAME.\n\nIIII.\n(TROLOLOL)\nI -PLAYER- ENUNCIATE THAT I HAVE UNDERSTOOD AND\nACCEPT THE RULES, AND I PLAY THE GAME WITH THIS\nIN MIND.";
		if (Data.getVars().language == 1)
			desc = new Label(hunText, skin, "description");
		else if (Data.getVars().language == 2)
			desc = new Label(engText, skin, "description");
		desc.setFontScale(0.6f);
		desc.setColor(Color.WHITE);
		
		if (Data.getVars().language == 1)
			yesButton = new TextButton("ELFOGAD", skin);
		if (Data.getVars().language == 2)
			yesButton = new TextButton("ACCEPT", skin);
		yesButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Registers the Sprite tween accessor before the screen is switched.
				Tween.registerAccessor(Sprite.class, new SpriteAccessor());
				// The cleared flag is saved straight away so the choice persists past this screen.
				Data.getVars().firstRun = false;
				Data.saveData();
				((Game)Gdx.app.getApplicationListener()).setScreen(new Splash());
			}
		});
		if (Data.getVars().language == 1)
			noButton = new TextButton("ELUTASÍT", skin);
		if (Data.getVars().language == 2)
			noButton = new TextButton("DECLINE", skin);
		noButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Tween.registerAccessor(Sprite.class, new SpriteAccessor());
				Gdx.app.exit();
			}
		});
		// The description and both buttons are stacked in one inner table inside a scroll pane, so
		// the text can scroll along with the buttons.
		Table scrollTable = new Table();
		scrollTable.setBounds(0, 0, FrankTheJew.WIDTH, FrankTheJew.HEIGHT);
		scrollTable.add(desc).expand().padLeft(10).padRight(10).padTop(10).padBottom(10);
		scrollTable.row();
		scrollTable.add(yesButton).expandX().center().bottom().padBottom(10);
		scrollTable.row();
		scrollTable.add(noButton).expandX().center().bottom().padBottom(10);
		scrollPane = new ScrollPane(scrollTable);
		// Overscroll is enabled only on the vertical axis.
		scrollPane.setOverscroll(false, true);
		
		// The outer table holds the title at the top with the scroll pane below it.
		stage.addActor(table);
		table.add(achtung).expandY().top().padTop(10);
		table.row();
		table.add(scrollPane).expandX();
		// Tapping the flag toggles between Hungarian and English
		stage.addListener(new ClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Horizontally, the touch must lie from the flag's left edge to its right edge,
				// with x scaled on the right-hand test. Vertically, it must lie from the flag's
				// bottom, with y scaled, up to 5 pixels below the screen top.
				if (x >= flag.getX() && x * scale <= flag.getX() + flag.getWidth() && y * scale >= flag.getY() && y <= FrankTheJew.HEIGHT - 5)
				{
					// Each branch switches to the other language, setting both buttons, the
					// description, the flag texture and the stored language together.
					if (Data.getVars().language == 1)
					{
					yesButton.setText("ACCEPT");
					noButton.setText("DECLINE");
					desc.setText(engText);
					flag.setTexture(engTexture);
					Data.getVars().language = 2;
					}
					else if (Data.getVars().language == 2)
					{
						yesButton.setText("ELFOGAD");
						noButton.setText("ELUTASÍT");
						desc.setText(hunText);
						flag.setTexture(hunTexture);
						Data.getVars().language = 1;
					}
					// Saves after either branch so the new language persists.
					Data.saveData();
				}
				// Passes the event on so ClickListener keeps its own press tracking.
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}

	@Override
	public void resize(int width, int height) {
		// This local ratio is the HEIGHT/WIDTH aspect ratio. The viewport
		// stays PREFERRED_WIDTH wide with the screen's aspect, e.g. 480 wide at 800x480 gives 480
		// x 288.
		float ratio = (float) FrankTheJew.HEIGHT / FrankTheJew.WIDTH;
		stage.setViewport(FrankTheJew.PREFERRED_WIDTH, FrankTheJew.PREFERRED_WIDTH * ratio, true);
		// Shifts the camera by the letterbox gutters computed by setViewport with aspect keeping,
		// so stage coordinates start at the visible content's corner.
		stage.getCamera().translate(-stage.getGutterWidth(), -stage.getGutterHeight(), 0);
		// resize can run before show() has built the table.
		if (table != null) {
			table.invalidateHierarchy();
			table.setBounds(0, 0, FrankTheJew.PREFERRED_WIDTH, FrankTheJew.PREFERRED_WIDTH * ratio);
		}
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		stage.act(delta);
		stage.draw();
		
		spriteBatch.begin();
		// The flag is drawn after the stage with its own batch, so it sits on top of the UI in
		// screen coordinates.
		flag.draw(spriteBatch);
		spriteBatch.end();
	}

	@Override
	public void hide() {
		// Resources are released on every hide, because show() recreates them.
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
		spriteBatch.dispose();
		hunTexture.dispose();
		engTexture.dispose();
	}

}
