/*
 * Callback that ties a HitBlock to one balloon: the two-argument a(...) attaches a fresh
 * BalloonUpdater to the balloon, and the single-argument a(tag) does nothing.
 */
package super_.smash.world.bros.scene;

final class BalloonLauncher implements org.andengine.c.a.h.a_2 {

	final HitBlock hitBlock;
	final org.andengine.c.e.e balloon;

	BalloonLauncher(HitBlock hitBlock, org.andengine.c.e.e balloon) {
        this.hitBlock = hitBlock;
		this.balloon = balloon;
	}

	@Override
	public final void a(final Object pTag) {
	}

	@Override
	public final void a(final org.andengine.g.g.g pPathModifier,
			final Object pTag) {
		// Each call registers another BalloonUpdater with its own triggered flag, so repeated
		// calls leave several updaters checking the same balloon.
		balloon.a(new BalloonUpdater(this));
	}
}
