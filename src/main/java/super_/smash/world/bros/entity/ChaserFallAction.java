package super_.smash.world.bros.entity;

import org.andengine.b.b.b.b;
import super_.smash.world.bros.loader.GameContext;

public final class ChaserFallAction implements org.andengine.c.e.a_2.a_3 {
	
	final SinkingPlatform platform;
	final Player player;
	
	public ChaserFallAction(SinkingPlatform platform, Player player) {
		this.platform = platform;
		this.player = player;
	}

	@Override
	public final void a() {
		
		if(GameContext.getInstance().startSound != null)
			GameContext.getInstance().startSound.e();
	}

	@Override
	public final void b() {

	}

	@Override
	public final void a(int frameIndex) {

	}

	@Override
	public final void c() {
		
		platform.aM = 0;
		
		// The bounce happens only when the z() values of platform and player differ by less than
		// 50.
		if (player.a(platform)
				&& Math.abs(platform.z()
						- player.z()) < 50.0f) {
			if (GameContext.getInstance().bounceSound != null)
				GameContext.getInstance().bounceSound.e();

			// This replaces the whole velocity, including the horizontal part.
			player.body.setLinearVelocity(0, 60.0f);
		}

		// move the platform back to its resting height after a short delay
		platform.a(new b(
				0.5f, new org.andengine.b.b.b.a_2() {
					
					@Override
					public final void a(b pTimerHandler) {
						platform.body.setTransform(platform.body.getPosition().x, platform.restY, 0.0F);
					}
				}));

		// armed is cleared at once, 0.5 s before the timer restores the body.
		platform.armed = false;
	}

}
