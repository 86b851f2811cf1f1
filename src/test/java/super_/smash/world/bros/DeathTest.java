/*
 * Robolectric tests of losing a run: a knock-out, a pit, a trap and the countdown. Each is
 * followed to the panel that opens afterwards and, through retry and the map button, beyond it.
 * texts and hud collect the visible text entities to read what the screen shows, and timeLeft
 * pulls the time number out of the HUD.
 */
package super_.smash.world.bros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import super_.smash.world.bros.scene.Level;
import super_.smash.world.bros.scene.LevelSelectScene;
import super_.smash.world.bros.scene.MapScene;

public class DeathTest extends GameTestBase {
	private void untilDead(final Level level) {
		until(() -> level.player.killed);
		assertTrue(level.player.killed);
	}

	/** The visible texts under an entity. */
	static List<String> texts(final org.andengine.c.a_2 entity) {
		// Depth first: each child's own text comes before its descendants' texts.
		final List<String> out = new ArrayList<>();
		for (int i = 0; i < entity.M(); i++) {
			final org.andengine.c.a_2 child = (org.andengine.c.a_2) entity.c(i);
			// Visibility is tested on the text alone; the recursion still searches children of
			// hidden entities.
			if (child.u() && child instanceof org.andengine.c.f.b_2) out.add(((org.andengine.c.f.b_2) child).getText().toString());
			out.addAll(texts(child));
		}
		return out;
	}

	private List<String> hud() {
		return texts(activity.i_2.getCamera().o);
	}

	@Test
	public void checkpointIsKeptByRetryAndClearedByTheMapButton() {
		Level level = startLevel(3);
		// Onto the first pipe, then over the hedgehog's pen onto the second, where the checkpoint
		// (x 736) stands behind the level's first two coins.
		hop(level, 330, 395);
		hop(level, 420, 736);
		assertTrue(game.checkpointReached);
		// 23 is 736 / 32, the checkpoint's x divided by 32.
		assertEquals(23f, game.checkpointX, 0.01f);
		assertEquals(2, prefs("play_games").getInt("coinsCollectedGP", -1));
		// Back off the pipe into the hedgehog: knocked out, and the game-over panel 2.5 s later.
		key(KeyEvent.KEYCODE_A, true);
		untilDead(level);
		assertFalse(level.currentMusic.playing);
		// No child scene 2.2 s after death and the panel 0.5 s later: together they bracket the
		// 2.5 s delay.
		run(2.2f);
		assertNull(screen().childScene());
		run(0.5f);
		assertTrue(screen().childScene() instanceof LevelSelectScene);
		assertTrue(texts(screen().childScene()).contains(activity.getString(R.string.game_over)));
		// Retry: a new run of the level from the checkpoint.
		tap(480, 102);
		run(3f);
		level = (Level) screen();
		assertNull(level.childScene());
		assertFalse(level.player.killed);
		assertTrue(level.currentMusic.playing);
		assertEquals(736f, level.player.z(), 2f);
		assertEquals(136f, activity.i_2.getCamera().left(), 1f);
		// Score 100 and 2 coins from the checkpoint.
		assertTrue(hud().contains(activity.getString(R.string.score) + "\n100"));
		assertTrue(hud().contains(activity.getString(R.string.coins) + "\n2"));
		// Die again from there; the map button leaves the level and forgets the checkpoint.
		key(KeyEvent.KEYCODE_A, true);
		untilDead(level);
		run(3f);
		assertTrue(screen().childScene() instanceof LevelSelectScene);
		tap(720, 102);
		run(1f);
		assertTrue(screen() instanceof MapScene);
		assertFalse(game.checkpointReached);
	}

	private int timeLeft() {
		for (final String text : hud()) {
			// The text is label, newline, number, and the part after the newline is parsed. -1
			// means no time text was found.
			if (text.startsWith(activity.getString(R.string.time))) return Integer.parseInt(text.substring(text.indexOf('\n') + 1));
		}
		return -1;
	}

	@Test
	public void countdownHoldsInThePauseMenuWarnsAt50AndEndsInTimeUp() {
		// Level 3's hedgehog is fenced in, so the player can stand still at the start.
		startLevel(3);
		final int start = timeLeft();
		run(5f);
		// 5 s lowers the time by 10, so the count falls by about 2 per second.
		assertEquals(start - 10, timeLeft(), 1);
		// Opens the pause menu. The 10 s spent there must not move the count, and 400, 102 leaves
		// it.
		tap(1145, 650);
		run(10f);
		tap(400, 102);
		run(0.1f);
		assertEquals(start - 10, timeLeft(), 1);
		// From start - 10, running (start - 70) / 2 s at 2 per second leaves 60, just above the
		// warning. Example: start 400 gives 165 s and ends at 60.
		run((start - 70) / 2f);
		assertFalse(hud().contains(activity.getString(R.string.min50)));
		run(6f);
		// 6 s more takes the time to about 48, past 50.
		assertTrue(hud().contains(activity.getString(R.string.min50)));
		// 28 s more would take 48 below zero, so time runs out.
		run(28f);
		assertTrue(screen().childScene() instanceof LevelSelectScene);
		assertTrue(texts(screen().childScene()).contains(activity.getString(R.string.time_up)));
	}

	@Test
	public void fallingIntoAPitOpensThePanelAfter1_5s() {
		final Level level = startLevel(11);
		key(KeyEvent.KEYCODE_D, true);
		untilDead(level);
		assertTrue(level.player.A() < 0);
		// 1.2 s and then 0.5 s bracket the 1.5 s pit delay.
		run(1.2f);
		assertNull(screen().childScene());
		run(0.5f);
		assertTrue(texts(screen().childScene()).contains(activity.getString(R.string.game_over)));
	}

	@Test
	public void aTrapShrinksAFirePlayerThenKillsAndTheRetryStartsSmallWithoutShots() {
		// Saved as form 2 in level 17 with 5 shots, so the level begins in the fire form.
		prefs("levels").edit().putInt("playerState", 2).putInt("playerStateInLevel", 17).putInt("bullets", 5).commit();
		final Level level = startLevel(17);
		assertEquals(2, level.player.form);
		assertEquals(5, level.bullets);
		key(KeyEvent.KEYCODE_D, true);
		until(() -> level.player.form == 0);
		assertEquals(0, level.player.form);
		assertFalse(level.player.killed);
		untilDead(level);
		// Dying saves form 0 and 0 shots, and the retry starts from these values.
		assertEquals(0, prefs("levels").getInt("bullets", -1));
		assertEquals(0, prefs("levels").getInt("playerState", -1));
		run(3f);
		tap(480, 102);
		run(3f);
		final Level retried = (Level) screen();
		assertEquals(0, retried.player.form);
		assertEquals(0, retried.bullets);
	}
}
