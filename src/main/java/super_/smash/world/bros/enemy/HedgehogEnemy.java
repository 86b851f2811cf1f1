/*
 * Builds a rolling enemy whose body is a five-point polygon plus a circle fixture, and sends it
 * left when activated. createBody sizes the polygon from B() and D(), registers the sprite and
 * body pair with physWorld, then adds the circle through the same FixtureDef. onHit runs Enemy's
 * handling and always takes one hit point. A non-zero hitDirection then hurts it in that
 * direction, and zero kills it.
 */
package super_.smash.world.bros.enemy;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * Enemy that rolls to the left with an extra circular fixture at its base.
 */
public abstract class HedgehogEnemy extends Enemy {

	private float rollSpeed = 4f;

	public HedgehogEnemy(float pX, float pY, org.andengine.opengl.c.c.c pTiledTextureRegion,
			org.andengine.opengl.d.e vertexBufferObjectManager, org.andengine.d.a.a.e physWorld,
			BodyType bt, FixtureDef fixDef, org.andengine.b.a.a_2 camera) {
		super(pX, pY, pTiledTextureRegion, vertexBufferObjectManager, 1, physWorld, bt, fixDef,
				camera);
		// speed is set only after super(...) returns, so while Enemy's constructor runs it does
		// not yet hold 4.
		speed = rollSpeed;
	}

	@Override
	public final void createBody(org.andengine.d.a.a.e physWorld, FixtureDef fixDef) {
		// Uses 0.35 of the size instead of half. For a 64 px sprite hw = hh = 0.7, ht = 0.49, hb =
		// -0.91.
		float hw = B() * 0.35f / 32f, hh = D() * 0.35f / 32f;
		// ht and hb scale hh. With hh = 0.7, ht = 0.7 * 3.5 / 5 = 0.49 and hb = -0.7 * 6.5 / 5 =
		// -0.91, so the base sits further below the origin than the peak sits above it.
		float ht = hh * (5 - 1.5f) / 5;
		float hb = -hh * 6.5f / 5;
		// hl mirrors hr, so hl + hr in the peak vertex is 0. For a 64 px sprite the polygon runs
		// (0.7, -0.91), (0.7, 0.245), (0, 0.49), (-0.7, 0.245), (-0.7, -0.91): straight sides and
		// a pointed top.
		float hl = -hw;
		float hr = hw;

		// main body
		body = org.andengine.d.a.a.d.a(
				physWorld,
				this,
				new Vector2[] { new Vector2(hr, hb), new Vector2(hr, ht * 2.5f / 5),
						new Vector2(hl + hr, ht), new Vector2(hl, ht * 2.5f / 5),
						new Vector2(hl, hb) },
				BodyType.StaticBody, fixDef);

		physWorld.a(new org.andengine.d.a.a.b(this, body));
		// A second fixture, a circle of radius 0.5 centred 0.3 below the origin. It reuses the
		// caller's FixtureDef, whose shape and isSensor stay overwritten afterwards.
		CircleShape shapeDef = new CircleShape();
		shapeDef.setRadius(0.5f);
		shapeDef.setPosition(new Vector2(0, -0.3f));
		fixDef.shape = shapeDef;
		fixDef.isSensor = false;
		body.createFixture(fixDef);
		// Box2D copies the shape into the fixture, so the CircleShape can be freed right away.
		shapeDef.dispose();
	}

	@Override
	public final void onActivate() {
		// Starts moving left at rollSpeed, which is 4.
		body.setLinearVelocity(new Vector2(-rollSpeed, 0));
		a(150L);
	}

	@Override
	public final void onHit() {
		super.onHit();
		if(hitDirection != 0){
			loseHitPoint();
			hurt(hitDirection);
		} else {
			loseHitPoint();
			die();
		}
	}

}
