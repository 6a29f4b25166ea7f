/*
 * Runs the in-game shop screen, where the player steps through six clothing topics and their items
 * and then buys, puts on or takes off the chosen item. show() builds a Scene2D table of buttons
 * and labels plus a Frank preview and a black fade sprite. Each click changes indexTopic or
 * indexSubTopic and then calls setSubTopic, which refreshes the labels, the action button and the
 * preview. The action button writes owned flags, worn indexes and money into Data.getVars() and
 * saves. Leaving fades to black and hands control to MainMenu; hide() disposes everything, so the
 * next show() rebuilds the screen from scratch.
 */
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
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.nordanix.frankthejew.FrankTheJew;
import com.nordanix.frankthejew.entities.Frank;
import com.nordanix.frankthejew.tween.SpriteAccessor;
import com.nordanix.frankthejew.utils.Data;

/**
 * A Screen whose fields are all created in show(). Screen methods called before show() would meet
 * null fields.
 */
public class Shop implements Screen{

    private Stage stage;
    private Skin skin;
    private TextureAtlas atlas;
    private TextButton topic, subTopic, backButton, actionButton;
    private Label heading, price, yourMoney;
    private SpriteBatch spriteBatch;
    private Frank frank;
    private float frankX, frankY;
    private Sprite black;
    private TweenManager tweenManager;
    private Table table;

    /**
     * The topic currently shown, from 0 to 5 in TOPIC order. It picks the switch branch in
     * setSubTopic and in the action listener.
     */
    private int indexTopic = 0;
    /**
     * One selected item index per topic, sized from the six topics. Its position i matches switch
     * case i below and the first index of Data.prices.
     */
    private int[] indexSubTopic = new int[TOPIC.ENG.length];
    // 1 = buy, 2 = put on, 3 = take off
    private int action = 1;

    /**
     * Topic names per language: HUN is used when language is 1 and ENG when it is 2. Each position
     * lines up with indexTopic.
     */
    public static class TOPIC {
        public static final String[] HUN = {"BŐR","SZEM","FEJ","ING","NADRÁG","CIPŐ"};
        public static final String[] ENG = {"SKIN","EYE","HEAD","SHIRT","PANTS","SHOES"};
    }

    /**
     * Item names per topic, with one nested class per TOPIC entry. The HUN and ENG arrays of one
     * class have the same length, and subTopicHelper wraps indexSubTopic at that length.
     */
    public static class SUBTOPIC {
        public static class SKIN {
            public static final String[] HUN = {"EURÓPAI", "ÉSZAKI", "BARNA", "KÍNAI"};
            public static final String[] ENG = {"EUROPEAN", "NORD", "BROWN", "CHINESE"};
        }

        public static class EYE {
            public static final String[] HUN = {"FEKETE", "KÉK", "SZÜRKE", "ZÖLD", "PIROS", "KÍNAI"};
            public static final String[] ENG = {"BLACK", "BLUE", "GRAY", "GREEN", "RED", "CHINESE"};
        }

        public static class HEAD {
            public static final String[] HUN = {"KALAP", "KIPA", "KORONA", "EMO", "MASZK", "PUNK"};
            public static final String[] ENG = {"HAT", "KIPPAH", "CROWN", "EMO", "MASK", "PUNK"};
        }

        public static class SHIRT {
            public static final String[] HUN = {"FILA", "DC", "NIKE", "KOCKÁS ING", "KOPONYA"};
            public static final String[] ENG = {"FILA", "DC", "NIKE", "PLAID SHIRT", "SKULL"};
        }

        public static class PANTS {
            public static final String[] HUN = {"BARNA", "FEKETE", "KÉK", "ZÖLD", "SÁRGA"};
            public static final String[] ENG = {"BROWN", "BLACK", "BLUE", "GREEN", "YELLOW"};
        }

        public static class SHOES {
            public static final String[] HUN = {"FEKETE", "KÉK", "ZÖLD", "PIROS", "FEHÉR"};
            public static final String[] ENG = {"BLACK", "BLUE", "GREEN", "RED", "WHITE"};
        }
    }


    /**
     * Builds the whole screen each time it is shown and resets the selection to the first topic
     * and the first item of every topic.
     */
    @Override
    public void show() {

        spriteBatch = new SpriteBatch();

        // Init Stage
        atlas = new TextureAtlas("ui/atlas.pack");
        skin = new Skin(Gdx.files.internal("ui/menuSkin.json"), atlas);
        stage = new Stage();
        table = new Table(skin);
        table.setFillParent(false);

        tweenManager = new TweenManager();

        indexTopic = 0;

        // Stage clicks only reach the buttons once the stage is the input processor.
        Gdx.input.setInputProcessor(stage);

        for (int i = 0; i < indexSubTopic.length; i++)
            indexSubTopic[i] = 0;

        // Fade overlay
        black = new Sprite(new Texture("img/black.png"));
        black.setSize(FrankTheJew.WIDTH, FrankTheJew.HEIGHT);

        // Frank the Actor
        frankX = FrankTheJew.WIDTH - (FrankTheJew.WIDTH - FrankTheJew.PREFERRED_WIDTH*Data.getScale())/2 - 120*Data.getScale();
        frankY = 0;
        frank = new Frank((int)frankX,(int)frankY, (int)(150*Data.getScale()),(int)(150*Data.getScale()),false);
        frank.addSprites(true);
        frank.setupSprites();

        // Labels are only built for language 1 (Hungarian) or 2 (English). The starting price text
        // is replaced by setSubTopic right after.
        if (Data.getVars().language == 1) {
            heading = new Label("BOLT", skin, "heading");
            topic = new TextButton(TOPIC.HUN[0],skin);
            subTopic = new TextButton(SUBTOPIC.SKIN.HUN[indexSubTopic[indexTopic]], skin);
            backButton = new TextButton("VISSZA", skin);
            yourMoney = new Label("TE PÉNZED: $" + Data.getVars().money, skin, "pause");
            price = new Label("ÁR: $" + Data.prices[0][0], skin, "pause");
        }
        else if (Data.getVars().language == 2) {
            heading = new Label("SHOP", skin, "heading");
            topic = new TextButton(TOPIC.ENG[0],skin);
            subTopic = new TextButton(SUBTOPIC.SKIN.ENG[indexSubTopic[indexTopic]], skin);
            backButton = new TextButton("BACK", skin);
            yourMoney = new Label("YOUR MONEY: $" + Data.getVars().money, skin, "pause");
            price = new Label("PRIZE: $" + Data.prices[0][0], skin, "pause");
        }
        // Starts with empty text. setSubTopic fills in its caption and enabled state.
        actionButton = new TextButton("", skin);

        // Must run after price, subTopic and actionButton exist, because subTopicHelper writes to
        // all three. It also sets the first preview on Frank.
        setSubTopic();

        yourMoney.setFontScale(0.8f);
        price.setFontScale(0.9f);
        heading.setFontScale(1.5f);

        // Input Controls
        topic.addListener(new ClickListener(){

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Cycles through topics and wraps from 5 back to 0. The item index of each topic
                // is kept, so coming back shows the same item.
                indexTopic++;
                if (indexTopic > TOPIC.ENG.length - 1)
                    indexTopic = 0;

                if (Data.getVars().language == 1)
                    topic.setText(TOPIC.HUN[indexTopic]);
                else if (Data.getVars().language == 2)
                    topic.setText(TOPIC.ENG[indexTopic]);

                setSubTopic();
            }
        });

        subTopic.addListener(new ClickListener(){

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Increments without a bound here. subTopicHelper resets it to 0 once it passes
                // the last item: with SKIN's four names, 3 becomes 4 and then 0.
                indexSubTopic[indexTopic]++;

                setSubTopic();
            }
        });

        backButton.addListener(new ClickListener(){

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Fades the black sprite to full alpha over half a second. The callback, fired
                // when the tween completes, then swaps in the main menu; that swap hides and
                // disposes this screen.
                Tween.registerAccessor(Sprite.class, new SpriteAccessor());
                Tween.to(black, SpriteAccessor.ALPHA, 0.5f)
                        .target(1)
                        .start(tweenManager)
                        .setCallback(new TweenCallback() {
                            @Override
                            public void onEvent(int i, BaseTween<?> baseTween) {
                                ((Game) Gdx.app.getApplicationListener()).setScreen(new MainMenu(MainMenu.StartType.LATER));
                            }
                        });
            }
        });

        actionButton.addListener(new ClickListener(){

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Clicks on a disabled button still reach the listener, so this check stops a buy
                // with too little money and the removal of skin or eye.
                if (!actionButton.isDisabled()) {

                    // Take off: sets the worn index of the slot to -1. Only topics 2 to 5 have a
                    // case, because subTopicHelper disables take off for skin and eye.
                    if (action == 3) {
                        switch (indexTopic) {
                            case 2: {
                                Data.getVars().hat = -1;
                                break;
                            }
                            case 3: {
                                Data.getVars().shirt = -1;
                                break;
                            }
                            case 4: {
                                Data.getVars().pant = -1;
                                break;
                            }
                            case 5: {
                                Data.getVars().shoe = -1;
                                break;
                            }
                        }
                    } else {
                        // Put on (action 2) or buy (action 1). Both set the worn index to the
                        // selected item, and a buy also marks it owned first. The byte cast fits
                        // because every item list is far shorter than 128.
                        switch (indexTopic) {
                            case 0:
                                if (action == 1)
                                    Data.getVars().skins[indexSubTopic[indexTopic]] = true;

                                Data.getVars().skin = (byte) indexSubTopic[indexTopic];
                                break;
                            case 1:
                                if (action == 1)
                                    Data.getVars().eyes[indexSubTopic[indexTopic]] = true;

                                Data.getVars().eye = (byte) indexSubTopic[indexTopic];
                                break;
                            case 2:
                                if (action == 1)
                                    Data.getVars().hats[indexSubTopic[indexTopic]] = true;

                                Data.getVars().hat = (byte) indexSubTopic[indexTopic];
                                break;
                            case 3:
                                if (action == 1)
                                    Data.getVars().shirts[indexSubTopic[indexTopic]] = true;

                                Data.getVars().shirt = (byte) indexSubTopic[indexTopic];
                                break;
                            case 4:
                                if (action == 1)
                                    Data.getVars().pants[indexSubTopic[indexTopic]] = true;

                                Data.getVars().pant = (byte) indexSubTopic[indexTopic];
                                break;
                            case 5:
                                if (action == 1)
                                    Data.getVars().shoes[indexSubTopic[indexTopic]] = true;

                                Data.getVars().shoe = (byte) indexSubTopic[indexTopic];
                                break;
                        }

                        // A buy takes off the price of the selected item. For example, money 500
                        // and price 120 leave 380, which is shown straight away.
                        if (action == 1) {
                            Data.getVars().money -= Data.prices[indexTopic][indexSubTopic[indexTopic]];
                            if (Data.getVars().language == 1)
                                yourMoney.setText("TE PÉNZED: $" + Data.getVars().money);
                            else if (Data.getVars().language == 2)
                                yourMoney.setText("YOUR MONEY: $" + Data.getVars().money);
                        }
                    }
                    // Refreshes the button: a just-bought or just-worn item now matches worn and
                    // shows take off, and a removed one shows put on. The new state is then saved.
                    setSubTopic();
                    Data.saveData();
                }
            }
        });

        // Table Structure
        stage.addActor(table);
        // One column of rows: heading, topic and item at the top. The expandY on the item row
        // pushes price, money, action and back to the bottom left.
        table.add(heading).top().padTop(5).row();
        table.add(topic).top().padTop(10).row();
        table.add(subTopic).expandY().top().padTop(5).row();
        table.add(price).expandX().bottom().left().pad(5).row();
        table.add(yourMoney).bottom().left().pad(5).row();
        table.add(actionButton).bottom().left().pad(5).row();
        table.add(backButton).bottom().left().padLeft(5).padBottom(10).row();

        // Tweens
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());
        Tween.to(black, SpriteAccessor.ALPHA, 2f)
                .target(0).start(tweenManager);

        tweenManager.update(Gdx.graphics.getDeltaTime());
    }

    /**
     * Draws the stage first, then Frank and the black sprite through a separate batch. The overlay
     * is drawn last, so the fade covers both the UI and Frank.
     */
    @Override
    public void render(float delta) {

        Gdx.gl.glClearColor(FrankTheJew.SCREEN_COLOR[0], FrankTheJew.SCREEN_COLOR[1], FrankTheJew.SCREEN_COLOR[2], 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Scene2D
        stage.act(delta);
        stage.draw();

        spriteBatch.begin();
        frank.draw(spriteBatch,indexTopic);
        black.draw(spriteBatch);
        spriteBatch.end();

        // Advances both tweens. The back-button callback, and so the screen change, fires inside
        // this call.
        tweenManager.update(delta);
    }

    /**
     * Fits a virtual viewport of PREFERRED_WIDTH wide, with the height scaled by the real
     * HEIGHT/WIDTH ratio. The camera is shifted by the gutters, so the table laid out from (0,0)
     * sits inside the letterboxed area.
     */
    @Override
    public void resize(int width, int height) {
        final float ratio = (float)FrankTheJew.HEIGHT / FrankTheJew.WIDTH;
        stage.setViewport(FrankTheJew.PREFERRED_WIDTH, FrankTheJew.PREFERRED_WIDTH * ratio, true);
        stage.getCamera().translate(-stage.getGutterWidth(), -stage.getGutterHeight(), 0);

        // The check covers a resize that arrives before show() has built the table.
        if (table != null) {
            table.invalidateHierarchy();
            table.setBounds(0, 0, FrankTheJew.PREFERRED_WIDTH, FrankTheJew.PREFERRED_WIDTH*ratio);
        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    /**
     * Releases all resources whenever the screen is left, which is why show() recreates them.
     */
    @Override
    public void hide() {
        dispose();
    }

    /**
     * Frees the texture of the fade sprite here, since it was created directly in show() and is
     * not owned by the atlas or the skin.
     */
    @Override
    public void dispose() {
        frank.dispose();
        stage.dispose();
        atlas.dispose();
        skin.dispose();
        black.getTexture().dispose();
        spriteBatch.dispose();
    }

    /**
     * Picks the name array, owned flags and worn index for the current topic and language, then
     * previews the selected item on Frank. Skin and eye pass false for noneAllowed, so they can
     * never be taken off.
     */
    private void setSubTopic() {
        switch(indexTopic) {
            case 0:
                if (Data.getVars().language == 1)
                    subTopicHelper(SUBTOPIC.SKIN.HUN.length, SUBTOPIC.SKIN.HUN, Data.getVars().skins, Data.getVars().skin,false);
                else if (Data.getVars().language == 2)
                    subTopicHelper(SUBTOPIC.SKIN.ENG.length, SUBTOPIC.SKIN.ENG, Data.getVars().skins, Data.getVars().skin,false);
                break;
            case 1:
                if (Data.getVars().language == 1)
                    subTopicHelper(SUBTOPIC.EYE.HUN.length, SUBTOPIC.EYE.HUN, Data.getVars().eyes, Data.getVars().eye,false);
                else if (Data.getVars().language == 2)
                    subTopicHelper(SUBTOPIC.EYE.ENG.length, SUBTOPIC.EYE.ENG, Data.getVars().eyes, Data.getVars().eye,false);
                break;
            case 2:
                if (Data.getVars().language == 1)
                    subTopicHelper(SUBTOPIC.HEAD.HUN.length, SUBTOPIC.HEAD.HUN, Data.getVars().hats, Data.getVars().hat,true);
                else if (Data.getVars().language == 2)
                    subTopicHelper(SUBTOPIC.HEAD.ENG.length, SUBTOPIC.HEAD.ENG, Data.getVars().hats, Data.getVars().hat,true);
                break;
            case 3:
                if (Data.getVars().language == 1)
                    subTopicHelper(SUBTOPIC.SHIRT.HUN.length, SUBTOPIC.SHIRT.HUN, Data.getVars().shirts, Data.getVars().shirt,true);
                else if (Data.getVars().language == 2)
                    subTopicHelper(SUBTOPIC.SHIRT.ENG.length, SUBTOPIC.SHIRT.ENG, Data.getVars().shirts, Data.getVars().shirt,true);
                break;
            case 4:
                if (Data.getVars().language == 1)
                    subTopicHelper(SUBTOPIC.PANTS.HUN.length, SUBTOPIC.PANTS.HUN, Data.getVars().pants, Data.getVars().pant,true);
                else if (Data.getVars().language == 2)
                    subTopicHelper(SUBTOPIC.PANTS.ENG.length, SUBTOPIC.PANTS.ENG, Data.getVars().pants, Data.getVars().pant,true);
                break;
            case 5:
                if (Data.getVars().language == 1)
                    subTopicHelper(SUBTOPIC.SHOES.HUN.length, SUBTOPIC.SHOES.HUN, Data.getVars().shoes, Data.getVars().shoe,true);
                else if (Data.getVars().language == 2)
                    subTopicHelper(SUBTOPIC.SHOES.ENG.length, SUBTOPIC.SHOES.ENG, Data.getVars().shoes, Data.getVars().shoe,true);
                break;
        }
        // Shows the selected item on Frank even when it is not owned or worn, and the sprites are
        // rebuilt to match.
        frank.setSprite(indexTopic, indexSubTopic[indexTopic]);
        frank.setupSprites();
    }

    /**
     * length must equal the lengths of names and owned. worn is the worn index, or -1 for none,
     * which never matches and so shows put on.
     */
    private void subTopicHelper(int length, String [] names, boolean [] owned, byte worn, boolean noneAllowed) {
        // Wraps an index pushed past the end by the item button. For example, SHIRT has 5 names,
        // so 5 becomes 0.
        if (indexSubTopic[indexTopic] > length - 1)
            indexSubTopic[indexTopic] = 0;
        subTopic.setText(names[indexSubTopic[indexTopic]]);
        if (Data.getVars().language == 1)
            price.setText("ÁR: $" + Data.prices[indexTopic][indexSubTopic[indexTopic]]);
        else if (Data.getVars().language == 2)
            price.setText("PRIZE: $" + Data.prices[indexTopic][indexSubTopic[indexTopic]]);

        // Enabled by default. Only the two cases below disable it again.
        actionButton.setDisabled(false);

        // Not owned: offers a buy, and disables it when money is below the price of the item.
        if (!owned[indexSubTopic[indexTopic]]) {
            action = 1;
            if (Data.getVars().language == 1)
                actionButton.setText("MEGVESZ");
            else if (Data.getVars().language == 2)
                actionButton.setText("BUY");
            if (Data.getVars().money < Data.prices[indexTopic][indexSubTopic[indexTopic]])
                actionButton.setDisabled(true);
        } else {
            // Owned and worn: offers take off, but disables it for topics where going without is
            // not allowed. Owned but not worn: offers put on.
            if (worn == indexSubTopic[indexTopic]) {
                if (Data.getVars().language == 1)
                    actionButton.setText("LEVESZ");
                else if (Data.getVars().language == 2)
                    actionButton.setText("TAKE OFF");
                action = 3;
                if (!noneAllowed)
                    actionButton.setDisabled(true);
            } else {
                if (Data.getVars().language == 1)
                    actionButton.setText("FELVESZ");
                else if (Data.getVars().language == 2)
                    actionButton.setText("PUT ON");
                action = 2;
            }
        }
    }
}
