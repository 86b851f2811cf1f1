/*
 * Counts hits on a TriggeredPlatform through aM. The single-argument callback marks the platform
 * pending. The modifier callback plays hitSound when it isn't null and either raises aM or, once
 * aM has reached 2, deactivates the body and lowers enemyCount, never below 0.
 */
package super_.smash.world.bros.entity;

import super_.smash.world.bros.loader.GameContext;
import super_.smash.world.bros.scene.Level;

public final class TriggeredPlatformListener implements org.andengine.c.a.h.a_2 {

	final TriggeredPlatform platform;
	final Level level;

	public TriggeredPlatformListener(final TriggeredPlatform platform, Level level) {
		this.platform = platform;
		this.level = level;
	}

	@Override
	public final void a(Object item) {
		platform.pending = true;
	}

	@Override
	public final void a(org.andengine.g.g.g modifier,
			Object item) {

		// Starting from aM 0, two callbacks raise it to 1 and 2, and the third takes the removal
		// branch.
		if (platform.aM < 2) {

			platform.aM++;

			if (platform.aM == 0) {
				if(GameContext.getInstance().hitSound != null)
					GameContext.getInstance().hitSound.e();
			}
			else {
				if (GameContext.getInstance().hitSound != null) {
					GameContext.getInstance().hitSound.e();
				}
			}
		}

		else {
			
			if(GameContext.getInstance().hitSound != null)
				GameContext.getInstance().hitSound.e();

			platform.b(false);
			platform.body.setActive(false);
			level.updateBlockBodies(
					platform, false);	
			level.physicsWorld.k();
			level.enemyCount--;
			if (level.enemyCount < 0)
				level.enemyCount = 0;
			level.physicsWorld.m();
		}

		platform.pending = false;
	}
}
