/*
 * Pauses a running level with the HUD button at (1145, 650) and checks the panel's buttons along y
 * 102: resume at x 400, restart at 600 and level select at 800. pauseLevel reaches level n through
 * the grid, whose first row puts level n at x 150 + 150n. Level 2 is therefore at 450 and needs
 * one saved result to be open.
 */
package super_.smash.world.bros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;

import super_.smash.world.bros.scene.Level;
import super_.smash.world.bros.scene.MainMenuScene;
import super_.smash.world.bros.scene.WorldSelectScene;

public class PauseTest extends GameTestBase {
	/** Opens level n from the grid and pauses it with the HUD pause button. */
	private Level pauseLevel(final int n) {
		tap(600, 400);
		run(0.5f);
		tap(150 + 150 * n, 590);
		run(3);
		final Level level = (Level) screen();
		tap(1145, 650);
		run(0.5f);
		assertTrue(level.childScene() instanceof MainMenuScene);
		return level;
	}

	@Test
	public void pauseFreezesTheLevelAndResumeContinuesIt() {
		final Level level = playLevel1();
		// D stays held through the pause and is never released, so after resuming the player keeps
		// moving right with no new key press; during the 1 s pause, z() must not change at all.
		key(KeyEvent.KEYCODE_D, true);
		run(0.3f);
		tap(1145, 650);
		assertTrue(level.childScene() instanceof MainMenuScene);
		assertTrue(level.currentMusic.paused);
		assertEquals(-1000f, activity.i_2.getCamera().o.A(), 0);
		final float x = level.player.z();
		run(1);
		assertEquals(x, level.player.z(), 0);

		tap(400, 102);
		assertNull(level.childScene());
		assertTrue(level.currentMusic.playing);
		assertEquals(0f, activity.i_2.getCamera().o.A(), 0);
		run(0.5f);
		assertTrue(level.player.z() > x + 50);
	}

	@Test
	public void restartRebuildsTheSameLevel() {
		prefs("levels").edit().putString("points0", "100,1;").commit();
		final Level level = pauseLevel(2);
		tap(600, 102);
		run(3);
		final Level again = (Level) screen();
		// Restart must build a new Level instance with the same number, with the game started, no
		// pause scene, the player back near x 128 and the music playing.
		assertNotSame(level, again);
		assertEquals(2, again.levelNumber);
		assertTrue(again.gameStarted);
		assertNull(again.childScene());
		assertEquals(128f, again.player.z(), 1);
		assertTrue(again.currentMusic.playing);
	}

	@Test
	public void selectLevelReturnsToTheGridOnTheLevelsPage() {
		prefs("levels").edit().putString("points0", "100,1;").commit();
		final Level level = pauseLevel(2);
		// With world 1 full the grid would open on page 2; from level 2 it opens on page 1.
		prefs("levels").edit().putString("points0", new String(new char[20]).replace("\0", "100,1;"))
				.putBoolean("world_unlocked1", true).commit();
		tap(800, 102);
		run(0.5f);
		assertTrue(screen() instanceof WorldSelectScene);
		assertEquals("blank_btn.png:0 \"2\"", GridTest.at(this, 450, 590));
		// Leaving for the grid must also stop the level's music.
		assertFalse(level.currentMusic.playing);
	}
}
