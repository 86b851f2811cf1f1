/*
 * Lowers the platform's body by 0.125 body units on the single-argument callback, keeping its x
 * and zeroing the angle; the modifier callback does nothing.
 */
package super_.smash.world.bros.entity;

public final class ChaserJumpAction implements org.andengine.c.a.h.a_2 {
	
	final SinkingPlatform platform;
	
	public ChaserJumpAction(SinkingPlatform platform) {
		this.platform = platform;
	}

	@Override
	public final void a(Object item) {
		platform.body.setTransform(platform.body.getPosition().x, platform.body.getPosition().y -0.125f, 0.0F);
	}

	@Override
	public final void a(org.andengine.g.g.g modifier,
			Object item) {
		
	}
}
