package super_.smash.world.bros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import super_.smash.world.bros.loader.LevelLoader;
import super_.smash.world.bros.result.OptionsScene;
import super_.smash.world.bros.scene.BlankScene;
import super_.smash.world.bros.scene.MapScene;
import super_.smash.world.bros.scene.WorldSelectScene;

public class StartTest extends GameTestBase {
	@Test
	public void splashGivesWayToTheMainMenuWhosePlayOpensTheLevelGrid() {
		assertSame(LevelLoader.getInstance().mapScreen, screen());
		assertTrue(screen() instanceof MapScene);
		assertTrue(game.apiClient != null && !game.apiClient.isConnected());
		tap(600, 400);
		run(0.5f);
		assertTrue(screen() instanceof WorldSelectScene);
	}

	@Test
	public void optionsSlidersSaveAndApplyTheVolumes() {
		tap(600, 260);
		final org.andengine.c.c.e options = screen().childScene();
		assertTrue(options instanceof OptionsScene);
		// The sound knob starts at the right end of its track (volume 1); drag it to the left end.
		final float camBottom = activity.i_2.getCamera().bottom();
		press(200, 180 - camBottom);
		activity.i_2.onTouch(android.view.MotionEvent.ACTION_MOVE, 0, 180 - camBottom);
		run(0.05f);
		release(0, 180 - camBottom);
		assertEquals(0f, prefs("sound").getFloat("sound_effects", -1), 0.001f);
	}
}
