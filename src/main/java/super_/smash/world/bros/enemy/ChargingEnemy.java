/*
 * Makes an enemy that hops at the hero. A repeating timer started in onActivate launches it
 * diagonally toward the player, and the per-frame update a(dt) stops it once its vertical velocity
 * reads exactly zero, switching back to a two-frame animation. The timer sets jumping and speed,
 * and the update clears them, so the enemy alternates between leaping and resting.
 */
package super_.smash.world.bros.enemy;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import super_.smash.world.bros.scene.Level;

/**
 * Enemy that periodically leaps toward the hero.
 */
public abstract class ChargingEnemy extends Enemy {

	int direction = -1;
	Level level;
	boolean airborne;
	public ChargingEnemy(float pX, float pY, org.andengine.opengl.c.c.c pTiledTextureRegion,
			org.andengine.opengl.d.e vertexBufferObjectManager, org.andengine.d.a.a.e physWorld,
			BodyType bt, FixtureDef fixDef, org.andengine.b.a.a_2 camera, Level level) {
		super(pX, pY, pTiledTextureRegion, vertexBufferObjectManager, 1, physWorld, bt, fixDef,
				camera);
		body.getFixtureList().get(0).setFriction(0.9f);
		speed = 10f;
		this.level = level;
	}

	@Override
	protected final void a(float dt) {
		super.a(dt);
		if(!dead){
			// landed: stop moving and go back to the idle animation
			if(body.getLinearVelocity().y == 0 && !airborne){
				jumping = false;
				speed = 0.001f;
				if(X())
					body.setLinearVelocity(0.001f,0);
				else
					body.setLinearVelocity(-0.001f,0);
				a(new long[]{150,150}, null);
			}
		}
	}

	@Override
	public final void createBody(final org.andengine.d.a.a.e physWorld, FixtureDef fixDef) {
		// Half-extents are scaled by 1/32. For example, B() = D() = 64 gives hw = hh = 1, ht =
		// 0.7, hb = -0.74, hl = -0.6 and hr = 0.7.
		float hw = B() * 0.5f / 32f, hh = D() * 0.5f / 32f;
		float ht = hh * (4 - 0.5f) / 5;
		float hb = -hh * (4 - 0.3f) / 5;
		float hl = -hw * (4 - 1f) / 5;
		float hr = hw * (4 - 0.5f) / 5;

		// main body
		body = org.andengine.d.a.a.d.a(
				physWorld,
				this,
				new Vector2[] { new Vector2(hr, hb), new Vector2(hr, ht * 1.5f / 5),
						new Vector2(0, ht * 2f / 5), new Vector2(hl, ht * 1.5f / 5), new Vector2(hl, hb) },
				BodyType.DynamicBody, fixDef);

		physWorld.a(new org.andengine.d.a.a.b(this, body));
	}
	

	@Override
	public final void onActivate() {
		a(new org.andengine.b.b.b.b(0.5f, true,
				new org.andengine.b.b.b.a_2() {
					@Override
					public void a(org.andengine.b.b.b.b pTimerHandler) {
						pTimerHandler.a = 2f;
						if(!dead){
							long[] frameDurations = {0,0,200,200};
							jumping = true;
							ChargingEnemy.this.a(frameDurations, null); 
							// direction is +1 when this z() is below the player's and -1
							// otherwise, so equal values launch it with x velocity -10.
							if(z() < level.player.z())
								direction = 1;
							else
								direction = -1;
							speed = 10f;
							body.setLinearVelocity(new Vector2(direction * 10, 10));
						}
					}
		}));
	}

	@Override
	public final void onHit() {
		super.onHit();
		// loseHitPoint runs here and again in whichever branch follows, so each hit calls it
		// twice.
		loseHitPoint();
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
