/*
 * Checks the start of the game. The map screen from LevelLoader must show with the games client
 * connected, and its button at (600, 400) must open the grid. Its button at (600, 260) opens an
 * OptionsScene child whose sound slider saves and applies the volume. A second activity built at
 * the end shows the saved value is read when the game starts.
 */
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
		assertTrue(game.apiClient.isConnected());
		tap(600, 400);
		run(0.5f);
		assertTrue(screen() instanceof WorldSelectScene);
	}

	@Test
	public void optionsSlidersSaveAndApplyTheVolumesAndBackReturnsToTheMenu() {
		// Kept so the test can check that back restores this same instance.
		final org.andengine.c.c.e menu = screen().childScene();
		tap(600, 260);
		assertTrue(screen().childScene() instanceof OptionsScene);
		// The sound knob starts at the right end of its track (400..800, volume 1); dragged to 500
		// it stays under the finger: volume 0.25.
		press(800, 512);
		activity.i_2.onTouch(android.view.MotionEvent.ACTION_MOVE, 500, 512);
		run(0.05f);
		release(500, 512);
		final org.andengine.c.e.c knob = find(screen().childScene(), org.andengine.c.e.c.class);
		// The knob's centre, at half of B() through toScene and shifted by the camera's left(),
		// must sit at 500, under the finger.
		assertEquals(500f, knob.toScene(knob.B() / 2, 0)[0] - activity.i_2.getCamera().left(), 0.5f);
		// On the 400 to 800 track, (500 − 400) / 400 gives 0.25, which must be saved under
		// "sound_effects" and set as masterVolume.
		assertEquals(.25f, prefs("sound").getFloat("sound_effects", -1), 0.001f);
		assertEquals(.25f, activity.i_2.c().masterVolume, 0.001f);
		tap(600, 102);
		run(0.1f);
		assertSame(menu, screen().childScene());
		// Back must also leave the camera's m() at 600.
		assertEquals(600f, activity.i_2.getCamera().m(), 0.001f);
		// The saved volume is applied when the game starts again.
		assertEquals(.25f, org.robolectric.Robolectric.buildActivity(GameActivity.class).setup().get().i_2.c().masterVolume, 0.001f);
	}
}
