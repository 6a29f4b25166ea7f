/*
 * Drives the shop through its buttons and checks the save file and the preview. Buying takes the
 * price and wears the item, putting on and taking off change the saved choice, and an unaffordable
 * purchase saves nothing. Frank's sprite layers must show each selected item. The shop's buttons
 * are private fields read by reflection.
 */
package com.nordanix.frankthejew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.nordanix.frankthejew.entities.Frank;
import com.nordanix.frankthejew.screens.MainMenu;
import com.nordanix.frankthejew.screens.Shop;
import com.nordanix.frankthejew.screens.Shop.SUBTOPIC;
import com.nordanix.frankthejew.utils.Data;

public class ShopTest extends GameHarness {
	private Shop shop;

	private TextButton shopButton(String name) throws Exception {
		return (TextButton) field(shop, name);
	}

	private String text(String name) throws Exception {
		return shopButton(name).getText().toString();
	}

	@Test
	public void theShopBuysPutsOnAndTakesOff() throws Exception {
		run(() -> {
			// Saved at once, so the file starts from 1000 money and the English labels the test
			// presses.
			Data.createVariables().money = 1000;
			Data.getVars().language = 2;
			Data.saveData();
		});
		open(new Shop());
		shop = (Shop) game.getScreen();
		assertEquals("TAKE OFF", text("actionButton"));
		assertTrue("a skin is not taken off", shopButton("actionButton").isDisabled());
		// press reaches the click listeners even of a disabled button; the saved skin must still
		// be 0.
		press("TAKE OFF");
		assertEquals(0, saved().skin);

		press("EUROPEAN");
		assertEquals("BUY", text("actionButton"));
		assertEquals("PRIZE: $140", ((Label) field(shop, "price")).getText().toString());
		press("BUY");
		Data.Variables saved = saved();
		assertEquals(1000 - 140, saved.money);
		assertTrue(saved.skins[1]);
		assertEquals(1, saved.skin);

		press("SKIN");
		press("EYE");
		assertEquals("HAT", text("subTopic"));
		press("TAKE OFF");
		assertEquals(-1, saved().hat);
		press("PUT ON");
		assertEquals(0, saved().hat);

		// Set only in memory: the saved money stays 860 unless a purchase is saved.
		run(() -> Data.getVars().money = 100);
		press("HAT");
		assertTrue("too little money", shopButton("actionButton").isDisabled());
		press("BUY");
		assertFalse(saved().hats[1]);
		// The refused purchase left the file as it was.
		assertEquals(860, saved().money);

		press("BACK");
		awaitScreen(MainMenu.class);
	}

	@Test
	public void frankPreviewsEveryItemOfEveryTopic() throws Exception {
		open(new Shop());
		shop = (Shop) game.getScreen();
		Frank frank = (Frank) field(shop, "frank");
		String[][] items = { SUBTOPIC.SKIN.ENG, SUBTOPIC.EYE.ENG, SUBTOPIC.HEAD.ENG, SUBTOPIC.SHIRT.ENG, SUBTOPIC.PANTS.ENG,
				SUBTOPIC.SHOES.ENG };
		// On Saturdays the beard is layer 2, and each later topic's layer one further on.
		int beard = Data.isSabbath() ? 1 : 0;
		for (int topic = 0; topic < items.length; topic++) {
			assertEquals(Shop.TOPIC.ENG[topic], text("topic"));
			for (String item : items[topic]) {
				assertEquals(item, text("subTopic"));
				assertEquals("one layer a topic", 6 + beard, frank.getSprites().size);
				if (beard == 1)
					assertTrue(((FileTextureData) frank.getSprites().get(2).getTexture().getTextureData()).getFileHandle().path().endsWith("beard.png"));
				// E.g. the shirt, topic 3, is layer 3, or 4 on a Saturday; skin and eye, topics 0
				// and 1, never move.
				FileTextureData image = (FileTextureData) frank.getSprites().get(topic < 2 ? topic : topic + beard).getTexture().getTextureData();
				// The image's file name must match the label's first word, ignoring case.
				assertTrue(image.getFileHandle().path(), image.getFileHandle().nameWithoutExtension().equalsIgnoreCase(item.split(" ")[0]));
				click(shopButton("subTopic"));
			}
			// After the last item, the item button wraps back to the first.
			assertEquals(items[topic][0], text("subTopic"));
			click(shopButton("topic"));
		}
	}
}
