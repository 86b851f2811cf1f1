/*
 * Enemy with a kinematic body that does no contact damage. When activated, it attaches a repeating
 * pair of l entries between A() and A() + 20, 1f each. On hit it takes a hit point, plays
 * stepEffect if it is set, and starts a five-frame sequence. Only that sequence's c() callback
 * switches the body off and calls die(). Unlike the other enemies here, createBody does not call
 * physWorld.a(...).
 */
package super_.smash.world.bros.enemy;

import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import super_.smash.world.bros.loader.GameContext;

/**
 * Kinematic platform that bobs up and down and breaks when hit.
 */
public abstract class SeaBombEnemy extends Enemy {

	float speed5 = 3.5f;

	public SeaBombEnemy(float pX, float pY, org.andengine.opengl.c.c.c pTiledTextureRegion,
			org.andengine.opengl.d.e vertexBufferObjectManager, org.andengine.d.a.a.e physWorld,
			BodyType bt, FixtureDef fixDef,
			org.andengine.b.a.a_2 camera) {
		super(pX, pY, pTiledTextureRegion, vertexBufferObjectManager, 1, physWorld, bt, fixDef,
				camera);
		// Touching this platform does no damage.
		canDamage = false;
	}

	@Override
	public final void createBody(org.andengine.d.a.a.e physWorld, FixtureDef fixDef) {

		body = org.andengine.d.a.a.d.b(physWorld, this,
				BodyType.KinematicBody, fixDef);

	}

	@Override
	public final void onActivate() {
		// The bob range is A() to A() + 20, captured at activation, so it moves with the
		// position held then.
		a(new org.andengine.c.a.i(new org.andengine.c.a.p(
				new org.andengine.c.a.l(1f, A(), A() + 20),
				new org.andengine.c.a.l(1f, A() + 20, A()))));

	}

	@Override
	public final void onHit() {
		// Enemy's handling and loseHitPoint both run before the sequence starts, so the hit point
		// is gone while the frames still play.
		super.onHit();
		loseHitPoint();
		// The first frame has zero duration. The removal waits for the listener below.
		long[] frameDurations = { 0, 100, 100, 100, 100 };
		// With the null check, onHit still runs when stepEffect has not been set.
		if (GameContext.getInstance().stepEffect != null)
			GameContext.getInstance().stepEffect.e();
		 b(frameDurations, new org.andengine.c.e.a_2.a_3() {
		
			@Override
			public void a() {
		
			}
			
			@Override
			public void b() {
					
			}
					
			@Override
			public void a(int frameIndex) {
					
			}

			@Override
			public void c() {
				// Deactivation and death happen only in this callback, not when the hit lands.
				body.setActive(false);
				die();
			}
		 });
	}

}
