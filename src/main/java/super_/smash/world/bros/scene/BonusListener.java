package super_.smash.world.bros.scene;

/**
 * Timer callback; if coinSound is null it does nothing.
 */
final class BonusListener implements org.andengine.b.b.b.a_2 {
	final HitBlock hitBlock;

	BonusListener(HitBlock hitBlock) {
        this.hitBlock = hitBlock;
	}

	@Override
	public final void a(final org.andengine.b.b.b.b timerHandler) {
		if(hitBlock.level.game.coinSound!=null)
			hitBlock.level.game.coinSound.e();
	}
}
