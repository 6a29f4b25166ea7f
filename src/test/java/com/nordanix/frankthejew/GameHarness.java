package com.nordanix.frankthejew;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.Json;
import com.nordanix.frankthejew.utils.Data;

/**
 * Runs the real game on the LWJGL backend, one application a test JVM, started as the desktop
 * launcher starts it but with no save file and forceExit off. Test bodies run on its render
 * thread.
 */
public abstract class GameHarness {
	protected static FrankTheJew game;
	/** The screen that create() opened */
	protected static Screen firstScreen;

	public interface Body {
		void run() throws Exception;
	}

	@BeforeClass
	public static void startGame() throws Exception {
		if (game != null)
			return;
		new File("bin/desc.json").delete();
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.width = FrankTheJew.PREFERRED_WIDTH;
		config.height = FrankTheJew.PREFERRED_HEIGHT;
		config.forceExit = false;
		game = new FrankTheJew();
		new LwjglApplication(game, config);
		for (int i = 0; i < 400 && firstScreen == null; i++) {
			Thread.sleep(50);
			firstScreen = game.getScreen();
		}
		assertNotNull("create() opened no screen", firstScreen);
	}

	/** Runs body on the render thread and returns its result. */
	@SuppressWarnings("unchecked")
	protected static <T> T onGame(Callable<T> body) throws Exception {
		Object[] result = new Object[2];
		CountDownLatch done = new CountDownLatch(1);
		Gdx.app.postRunnable(() -> {
			try {
				result[0] = body.call();
			} catch (Throwable t) {
				result[1] = t;
			}
			done.countDown();
		});
		assertTrue("the render thread did not run the body", done.await(20, TimeUnit.SECONDS));
		if (result[1] instanceof Exception)
			throw (Exception) result[1];
		if (result[1] instanceof Error)
			throw (Error) result[1];
		return (T) result[0];
	}

	protected static void run(Body body) throws Exception {
		onGame(() -> {
			body.run();
			return null;
		});
	}

	protected static void open(Screen screen) throws Exception {
		run(() -> game.setScreen(screen));
	}

	/** Waits for the game to show a screen of the given type, as a fade's callback opens it. */
	protected static <T extends Screen> T awaitScreen(Class<T> type) throws Exception {
		await(() -> type.isInstance(onGame(game::getScreen)));
		Screen screen = onGame(game::getScreen);
		if (!type.isInstance(screen))
			fail("no " + type.getSimpleName() + " was opened, still " + screen);
		return type.cast(screen);
	}

	/** Waits up to ten seconds for condition to hold, as frames come slowly on a busy machine. */
	protected static void await(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 200 && !condition.call(); i++)
			Thread.sleep(50);
	}

	protected static Stage stage() {
		return (Stage) Gdx.input.getInputProcessor();
	}

	/** The first actor of the type in the group, with the text if one is given */
	protected static <T extends Actor> T find(Group group, Class<T> type, String text) {
		for (Actor actor : group.getChildren()) {
			if (type.isInstance(actor) && (text == null || text.equals(((TextButton) actor).getText().toString())))
				return type.cast(actor);
			T found = actor instanceof Group ? find((Group) actor, type, text) : null;
			if (found != null)
				return found;
		}
		return null;
	}

	protected static TextButton button(String text) {
		TextButton button = find(stage().getRoot(), TextButton.class, text);
		assertNotNull("no button " + text, button);
		return button;
	}

	/** Presses the button through its own click listeners. */
	protected static void click(Actor button) throws Exception {
		run(() -> {
			for (EventListener listener : button.getListeners())
				if (listener instanceof ClickListener)
					((ClickListener) listener).clicked(new InputEvent(), 0, 0);
		});
	}

	protected static void press(String text) throws Exception {
		click(onGame(() -> button(text)));
	}

	/** Taps the screen's stage at window coordinates (y down). */
	protected static void tap(int x, int y) throws Exception {
		run(() -> {
			stage().touchDown(x, y, 0, 0);
			stage().touchUp(x, y, 0, 0);
		});
	}

	/** The save file, decoded */
	protected static Data.Variables saved() {
		return new Json().fromJson(Data.Variables.class, Base64Coder.decodeString(Gdx.files.local("bin/desc.json").readString()));
	}

	/** Counts down when the application quits. */
	protected static CountDownLatch quitting() {
		CountDownLatch quit = new CountDownLatch(1);
		Gdx.app.addLifecycleListener(new LifecycleListener() {
			public void pause() {
			}

			public void resume() {
			}

			public void dispose() {
				quit.countDown();
			}
		});
		return quit;
	}

	protected static Object field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}
}
