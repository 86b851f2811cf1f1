package super_.smash.world.bros.enemy;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import super_.smash.world.bros.entity.Player;
import super_.smash.world.bros.loader.GameContext;
import super_.smash.world.bros.scene.Level;

import java.util.Random;

/**
 * Static enemy that acts as ground and triggers {@link #attack()} on timers.
 */
public abstract class GroundEnemy extends Enemy {

	Random random2 = new Random();

	private Level level;
	private Player player;

	public GroundEnemy(float pX, float pY, org.andengine.opengl.c.c.c pTiledTextureRegion,
			org.andengine.opengl.d.e vertexBufferObjectManager, org.andengine.d.a.a.e physWorld,
			BodyType bt, FixtureDef fixDef, org.andengine.b.a.a_2 camera, Player player,
			Level level) {
		super(pX, pY, pTiledTextureRegion, vertexBufferObjectManager, 2, physWorld, bt, fixDef,
				camera);
		this.level = level;
		this.player = player;
		// Cannot be hit, and it wakes within 800 px. The sprite is raised 4 px from the given y.
		canBeHit = false;
		wakeRange = 800.0f;
		c(A() - 4.0f);
	}

	public abstract void attack();

	int facing = 1;
	boolean triggered = false;

	@Override
	public final void createBody(final org.andengine.d.a.a.e physWorld, FixtureDef fixDef) {
		float hw = B() * 0.5f / 32f, hh = D() * 0.5f / 32f;
		// Full width, top at 0.8 hh, and bottom at hb * 5.4 / 5 = -0.9504 hh. For hh = 1 the
		// polygon spans -0.95 to 0.8.
		float ht = hh * (5 - 1f) / 5;
		float hb = -hh * (5 - .6f) / 5;
		float hl = -hw;
		float hr = hw;

		// main body
		body = org.andengine.d.a.a.d.a(
				physWorld,
				this,
				new Vector2[] { new Vector2(hr, hb * 5.4f / 5), new Vector2(hr, ht),
						new Vector2(hl, ht), new Vector2(hl, hb * 5.4f / 5) },
				BodyType.StaticBody, fixDef);

	}

	@Override
	public final void onActivate() {
		// The tag and the active flag are reset on every activation, so a body deactivated earlier
		// becomes solid ground again.
		body.setUserData("ground");
		body.setActive(true);
		// One-shot timer: the first attack runs 1 s after activation. The repeating 4 s timer
		// below then calls it again every 4 s.
		a(new org.andengine.b.b.b.b(1.0f, false,
				new org.andengine.b.b.b.a_2() {
					@Override
					public void a(org.andengine.b.b.b.b pTimerHandler) {
						attack();

					}
				}));
		a(new org.andengine.b.b.b.b(4.0f, true,
				new org.andengine.b.b.b.a_2() {
					@Override
					public void a(org.andengine.b.b.b.b pTimerHandler) {
						attack();

					}
				}));

	}

	@Override
	public final void onHit() {
		super.onHit();
		// The hit effect plays only for a nonzero hitDirection and only if one is configured.
		if (hitDirection != 0) {
			if (GameContext.getInstance().hitEffect != null)
				GameContext.getInstance().hitEffect.e();
		}
		loseHitPoint();
		// It dies only when hitPoints has reached zero or below.
		if (hitPoints <= 0)
			die();
	}
}
