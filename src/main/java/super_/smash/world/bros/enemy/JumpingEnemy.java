package super_.smash.world.bros.enemy;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import super_.smash.world.bros.entity.Player;
import super_.smash.world.bros.loader.GameContext;

/**
 * Enemy that jumps up toward the hero once activated.
 */
public abstract class JumpingEnemy extends Enemy {

	float speed4 = 3.5f;

	public JumpingEnemy(float pX, float pY, org.andengine.opengl.c.c.c pTiledTextureRegion,
			org.andengine.opengl.d.e vertexBufferObjectManager, org.andengine.d.a.a.e physWorld,
			BodyType bt, FixtureDef fixDef, org.andengine.b.a.a_2 camera) {
		super(pX, pY, pTiledTextureRegion, vertexBufferObjectManager, 1, physWorld, bt, fixDef,
				camera);
	}

	@Override
	public final void createBody(final org.andengine.d.a.a.e physWorld, FixtureDef fixDef) {
		// Half-extents at 0.48 scale. For 64 px: hw = hh = 0.96, hb = -0.288, hl = -0.576, hr =
		// 0.576; the apex sits at x = 0.
		float hw = B() * 0.48f / 32f, hh = D() * 0.48f / 32f;
		float ht = hh;
		float hb = -hh * (4 - 2.5f) / 5;
		float hl = -hw * (3 - 0f) / 5;
		float hr = hw * (3 - 0f) / 5;

		// main body
		body = org.andengine.d.a.a.d.a(
				physWorld,
				this,
				new Vector2[] { new Vector2(hr, hb), new Vector2(hr, ht * 0 / 5),
						new Vector2(hl + hr, ht), new Vector2(hl, ht * 0 / 5),
						new Vector2(hl, hb) },
				BodyType.StaticBody, fixDef);

		physWorld.a(new org.andengine.d.a.a.b(this, body));

	}

	@Override
	public final void onActivate() {
		charging = true;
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

	Player player;
	float fallStartY;
	boolean charging;
	boolean canJump = true;
	int jumpState;

	@Override
	protected final void a(float dt) {
		super.a(dt);
		if(!dead){
			// The player is resolved lazily on the first live update and kept afterwards.
			if(player == null)
				player = GameContext.getInstance().level.player;
			if(charging){
				// While falling, horizontal motion is nearly stopped with the facing's sign kept,
				// and vertical speed is damped by 0.9 each frame.
				if(body.getLinearVelocity().y < 0){
					// Runs once per jump: records A() at the first falling frame.
					if(jumpState == 1){
						fallStartY = A();
						jumpState = 0;
					}
					if(X())
						body.setLinearVelocity(0.000001f,body.getLinearVelocity().y * 0.9f);
					else
						body.setLinearVelocity(-0.000001f,body.getLinearVelocity().y * 0.9f);
	                // Jumping is allowed again after falling more than 50 px from that recorded
	                // value.
	                if(fallStartY - A() > 50) canJump = true;
				}
				// && binds tighter than ||. It jumps when more than 128 px below the player, under
				// y 400 and allowed to, or whenever y is under 64 + half height. It never jumps
				// while the hero's leftBonusArea is set.
				if( ( A() < player.A() - 128 && A() < 400 && canJump || A() < 64 + D()/2)
						&& !GameContext.getInstance().level.player.leftBonusArea){
					double dx = Math.abs(player.z() - z());
	                double x = dx > 250 ? 250 : dx; // distance is capped at 250px
	                // Horizontal speed scales with distance: dx 125 gives 5.5, and dx of 250 or
	                // more gives 11. Vertical speed is always 21.
	                float jumpSpeedX = (float) (x * 11 / 250);
					if(z() < player.z()){
						body.setLinearVelocity(jumpSpeedX, 21);
						jumpState = 1;
					} else {
						body.setLinearVelocity(-jumpSpeedX, 21);
						jumpState = 1;
					}
					canJump = false;
				}
			}
		}
	}

}
