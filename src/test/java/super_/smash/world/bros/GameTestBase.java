/*
 * Base class for the Robolectric game tests. startGame resets the singletons and opens
 * GameActivity, and the helpers drive it by game time, touches at screen coordinates and key
 * events. Every input helper advances the game 0.05 s afterwards, so the order and number of calls
 * shift timing. find and hud search the entity tree, until waits on a condition, and startLevel
 * and playLevel1 open levels the way a player would.
 */
package super_.smash.world.bros;

import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import super_.smash.world.bros.loader.GameContext;
import super_.smash.world.bros.loader.LevelLoader;
import super_.smash.world.bros.scene.Level;

/** Starts GameActivity under Robolectric and drives it with time, touches and keys. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	protected GameActivity activity;
	protected GameContext game;

	/**
	 * Starts the game as a fresh process would: the GameContext and LevelLoader singletons outlive
	 * an activity (LevelLoader keeps the engine it first saw), so they are set back to new ones.
	 * Then waits for the main menu.
	 */
	@Before
	public void startGame() throws Exception {
		game = GameContext.getInstance();
		// Reset before the activity is built, so the activity starts from fresh state.
		copyFields(new GameContext(), game);
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		final LevelLoader loader = LevelLoader.getInstance();
		final LevelLoader fresh = new LevelLoader();
		// These four screens were just made for this activity; they are carried into the fresh
		// loader so the reset keeps them.
		for (final String screen : new String[] {"mapScreen", "transitionScreen", "loadingScreen", "currentScreen"}) {
			LevelLoader.class.getField(screen).set(fresh, LevelLoader.class.getField(screen).get(loader));
		}
		copyFields(fresh, loader);
		// 1.5 s lets the main menu appear before a test starts.
		run(1.5f);
	}

	private static void copyFields(final Object from, final Object to) throws IllegalAccessException {
		// Only fields declared on the class itself are copied, not inherited ones, and static
		// fields are skipped.
		for (final Field field : from.getClass().getDeclaredFields()) {
			if (!java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
				field.setAccessible(true);
				field.set(to, field.get(from));
			}
		}
	}

	protected static void run(final float seconds) {
		Launcher.run(seconds);
	}

	/** Advances the game until the condition holds, at most 30 s. */
	protected static void until(final java.util.function.BooleanSupplier done) {
		// 1500 steps of 0.02 s make the 30 s cap; when it runs out the method just returns.
		for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
			run(0.02f);
		}
	}

	/** The first entity of the given type below parent, depth first. */
	protected static <T> T find(final org.andengine.c.a_2 parent, final Class<T> type) {
		for (int i = 0; i < parent.M(); i++) {
			final org.andengine.c.a_2 child = (org.andengine.c.a_2) parent.c(i);
			// A match on the child wins; otherwise its whole subtree is searched before the next
			// sibling.
			final T found = type.isInstance(child) ? type.cast(child) : find(child, type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The level's HUD text that starts with prefix, on one line. */
	protected static String hud(final Level level, final String prefix) {
		for (int i = 0; i < level.hud.M(); i++) {
			if (level.hud.c(i) instanceof org.andengine.c.f.b_2) {
				final String text = ((org.andengine.c.f.b_2) level.hud.c(i)).getText().toString();
				if (text.startsWith(prefix)) {
					// Newlines become spaces; null comes back when no text starts with prefix.
					return text.replace('\n', ' ');
				}
			}
		}
		return null;
	}

	/** Runs right, jumps at jumpX and stops at stopX, landing on the pipe there. */
	protected void hop(final Level level, final float jumpX, final float stopX) {
		key(KeyEvent.KEYCODE_D, true);
		until(() -> level.player.z() >= jumpX);
		press(1104, 224);
		until(() -> level.player.z() >= stopX);
		key(KeyEvent.KEYCODE_A, false);
		release(1104, 224);
		run(0.8f);
	}

	protected void press(final float x, final float y) {
		Launcher.touch(activity, MotionEvent.ACTION_DOWN, x, y);
		run(0.05f);
	}

	protected void release(final float x, final float y) {
		Launcher.touch(activity, MotionEvent.ACTION_UP, x, y);
		run(0.05f);
	}

	protected void tap(final float x, final float y) {
		press(x, y);
		// A tap takes 0.1 s of game time: 0.05 s after each half.
		release(x, y);
	}

	protected void key(final int keyCode, final boolean down) {
		activity.dispatchKeyEvent(new KeyEvent(down ? KeyEvent.ACTION_DOWN : KeyEvent.ACTION_UP, keyCode));
		run(0.05f);
	}

	protected SharedPreferences prefs(final String name) {
		return activity.getSharedPreferences(name, 0);
	}

	protected org.andengine.c.c.e screen() {
		return activity.i_2.getScene();
	}

	/** Opens the grid from the main menu and taps level 1, as a player starts it. */
	protected Level playLevel1() {
		tap(600, 400);
		run(0.5f);
		tap(300, 590);
		run(3);
		return (Level) screen();
	}

	/** Starts level n the way the grid's level button does (the grid is opened first) and waits until it runs. */
	protected Level startLevel(final int n) {
		// From the main menu, tapping Play at 600, 400 opens the grid first.
		if (screen() instanceof super_.smash.world.bros.scene.MapScene) {
			tap(600, 400);
			run(0.5f);
		}
		LevelLoader.getInstance().startStage(activity.i_2, n);
		run(3f);
		return (Level) screen();
	}
}
