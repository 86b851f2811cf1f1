/*
 * Sets up a static circular enemy that cannot be hit. createBody places a circle of radius B() * 4
 * / 10 at z(), A(), and onActivate attaches one modifier built from the values 0.15 and -20.
 */
package super_.smash.world.bros.enemy;

import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * Static circular enemy that keeps rotating and cannot be hit.
 */
public abstract class StationaryEnemy extends Enemy {

	public StationaryEnemy(float pX, float pY, org.andengine.opengl.c.c.c pTiledTextureRegion,
			org.andengine.opengl.d.e vertexBufferObjectManager, org.andengine.d.a.a.e physWorld,
			BodyType bt, FixtureDef fixDef, org.andengine.b.a.a_2 camera) {
		super(pX, pY, pTiledTextureRegion, vertexBufferObjectManager, 1, physWorld, bt, fixDef,
				camera);
		canBeHit = false;
	}

	@Override
	public final void createBody(org.andengine.d.a.a.e physWorld, FixtureDef fixDef) {
		// With B() = 50, the radius passed is 20.
		body = org.andengine.d.a.a.d.a(physWorld, z(),
				A(), B() * 4 / 10, BodyType.StaticBody, fixDef);
		physWorld.a(new org.andengine.d.a.a.b(this, body, false, false));
	}

	@Override
	public final void onActivate() {
		a(new org.andengine.c.a.i(new org.andengine.c.a.n(0.15f,-20)));
	}

	@Override
	public final void onHit() {
		super.onHit();
	}

}
