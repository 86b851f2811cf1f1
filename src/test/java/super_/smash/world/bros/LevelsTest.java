/*
 * Starts every level from 1 to 80 and expects that, after half a second, the player's A() value
 * has moved by at most 1 and stays above 96 with health left. It then reads every public
 * GameContext field and requires each org.andengine.opengl.c.c.b among them to report b() above
 * zero.
 */
package super_.smash.world.bros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

import super_.smash.world.bros.loader.GameContext;
import super_.smash.world.bros.scene.Level;

public class LevelsTest extends GameTestBase {
	@Test
	public void everyShippedLevelLoadsWithItsArtAndThePlayerStandingOnGround() throws Exception {
		for (int n = 1; n <= 80; n++) {
			final Level level = startLevel(n);
			assertEquals(n, level.levelNumber);
			final float y = level.player.A();
			run(0.5f);
			assertEquals("level " + n, y, level.player.A(), 1f);
			assertTrue("level " + n, y > 96 && level.player.health > 0);
		}
		for (final Field field : GameContext.class.getFields()) {
			final Object value = field.get(game);
			if (value instanceof org.andengine.opengl.c.c.b) {
				assertTrue(field.getName(), ((org.andengine.opengl.c.c.b) value).b() > 0);
			}
		}
	}
}
