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

	/** Starts the game as a fresh process would (LevelLoader keeps the engine it first saw) and waits for the main menu. */
	@Before
	public void startGame() throws Exception {
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		final Field engine = LevelLoader.class.getDeclaredField("engine");
		engine.setAccessible(true);
		engine.set(LevelLoader.getInstance(), activity.i_2);
		game = GameContext.getInstance();
		GameContext.reset();
		run(1.5f);
	}

	protected static void run(final float seconds) {
		Launcher.run(seconds);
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

	/** Starts level n the way the grid's level button does (the grid is opened first) and waits until it runs. */
	protected Level startLevel(final int n) {
		if (screen() instanceof super_.smash.world.bros.scene.MapScene) {
			tap(600, 400);
			run(0.5f);
		}
		LevelLoader.getInstance().startStage(activity.i_2, n);
		run(3f);
		return (Level) screen();
	}
}
