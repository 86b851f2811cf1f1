package super_.smash.world.bros.enemy;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import super_.smash.world.bros.loader.GameContext;

/**
 * Solid enemy that slides to the left and is removed once it passes the left bound.
 */
public abstract class SlidingEnemy extends Enemy {

	float slideSpeed = 3.5f;

	public SlidingEnemy(float pX, float pY, org.andengine.opengl.c.c.c pTiledTextureRegion,
			org.andengine.opengl.d.e vertexBufferObjectManager, org.andengine.d.a.a.e physWorld, BodyType bt,
			FixtureDef fixDef, org.andengine.b.a.a_2 camera) {
		super(pX, pY, pTiledTextureRegion, vertexBufferObjectManager, 1, physWorld, bt, fixDef,
				camera);
		body.getFixtureList().get(0).setSensor(false);
		// Speed starts at slideSpeed, 3.5, which onActivate also uses.
		speed = slideSpeed;
	}

	@Override
	public final void createBody(org.andengine.d.a.a.e physWorld, FixtureDef fixDef) {
		body = org.andengine.d.a.a.d.b(physWorld, this,
				BodyType.StaticBody, fixDef);
		physWorld.a(new org.andengine.d.a.a.b(this, body));

	}

	@Override
	public final void onActivate() {
		// Moves left at 3.5 from activation and plays the four timed frames, with the fifth at
		// zero.
		body.setLinearVelocity(new Vector2(-slideSpeed, 0));
		long[] frameDurations = { 100,100,100,100,0 };
		a(frameDurations, null);
	}

	@Override
	protected final void a(float dt) {
		super.a(dt);
		// Checked every update, independent of dead. The enemy is deactivated before die. The left
		// bound is levelMaxX, where Level ends the main level: a water room's left wall.
		if(z() < GameContext.getInstance().levelMaxX){
			body.setActive(false);
			die();
		}
	}

	@Override
	public final void onHit() {
		super.onHit();
		// A nonzero hitDirection hurts by that amount, and zero kills.
		if(hitDirection != 0){
			loseHitPoint();
			hurt(hitDirection);
		} else {
			loseHitPoint();
			die();
		}
	}

}
