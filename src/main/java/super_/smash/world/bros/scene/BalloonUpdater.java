/*
 * Per-frame handler attached to a balloon that teleports the player once. It reaches the player,
 * the level bounds and the balloon only through its BalloonLauncher. When the player meets the
 * balloon, it gives the balloon a new l modifier and hands level.cloudsEnterX, cameraMaxX and
 * returnX to player.teleport.
 */
package super_.smash.world.bros.scene;

import org.andengine.c.a.l;

final class BalloonUpdater implements org.andengine.b.b.c {

	final BalloonLauncher launcher;
    boolean triggered;

	BalloonUpdater(BalloonLauncher balloonLauncher) {
		launcher = balloonLauncher;
        triggered = false;
	}

	/**
	 * Left empty; all of the work happens in a_.
	 */
	@Override
	public final void b_() {
	}

	@Override
	public final void a_(float pSecondsElapsed) {
		// triggered is never cleared, so once the teleport fires, later frames skip the whole
		// check and the teleport runs at most once per updater.
		if (!triggered) {
		    // With balloon.A() of 300 and balloon.D() of 64, the player's A() must exceed 300 - 32
		    // = 268, besides a(player) holding and the player not being killed.
		    if (launcher.balloon.a(launcher.hitBlock.level.player) &&
                    launcher.hitBlock.level.player.A() > launcher.balloon.A() - launcher.balloon.D() / 2 &&
                    !launcher.hitBlock.level.player.killed) {
                triggered = true;
                launcher.balloon.a(new l(2f, launcher.balloon.A(), 900f));
                launcher.hitBlock.level.player.teleport(launcher.balloon, launcher.hitBlock.level.cloudsEnterX,
                        launcher.hitBlock.level.cameraMaxX, launcher.hitBlock.level.returnX);
            }
		}
	}
}
