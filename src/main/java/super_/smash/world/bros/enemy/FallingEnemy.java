/*
 * An enemy that stays put until the player is within 4 * 32 = 128 horizontally (wakeOnNear), then
 * is made dynamic and given an impulse of (0, -20). Once its y velocity reads exactly zero, the
 * update turns it into static ground with a new filter and user data. Because canBeHit is false,
 * Enemy.hurt always routes to onHit here.
 */
package super_.smash.world.bros.enemy;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import super_.smash.world.bros.loader.GameContext;

public abstract class FallingEnemy extends Enemy {
    /**
     * Mask and category written to every fixture when the enemy becomes ground.
     */
    short groundMask = 1006;
    short groundCategory = 1;

    public FallingEnemy(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObject,
                        org.andengine.d.a.a.e physicsWorld, BodyDef.BodyType bodyType,
                        FixtureDef fixtureDef, org.andengine.b.a.a_2 camera) {
        super(pX, pY, pTextureRegion, pVertexBufferObject, 1, physicsWorld, bodyType, fixtureDef, camera);
        wakeOnNear = true;
        aM = 1;
        canBeHit = false;
    }

    @Override
    public final void createBody(org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef) {
        // Static box 3.875 * 32 = 124 by 4 * 32 = 128, built static so it cannot move before
        // waking.
        body = org.andengine.d.a.a.d.a(physicsWorld, z(), A(), 3.875f * 32f,4.0f *
                32f, BodyDef.BodyType.StaticBody,
                fixtureDef);
        physicsWorld.a(new org.andengine.d.a.a.b(this, body));
    }

    @Override
    public final void onActivate() {
        body.setType(BodyDef.BodyType.DynamicBody);
        body.applyLinearImpulse(new Vector2(0, -20),
                new Vector2(body.getWorldCenter()), true);
    }

    @Override
    protected final void a(float pSecondsElapsed) {
        super.a(pSecondsElapsed);

        // once it has landed it turns into solid ground
        if (active && !dead && body.getLinearVelocity().y == 0) {
            if (GameContext.getInstance().groundSound != null) {
                GameContext.getInstance().groundSound.e();
            }
            body.setType(BodyDef.BodyType.StaticBody);
            Filter filterData = body.getFixtureList().get(0).getFilterData();
            filterData.maskBits = groundMask;
            filterData.categoryBits = groundCategory;
            aM = 0;
            // Replaces the SavedOption set by Enemy, so code reading the user data sees the string
            // "ground" instead of the enemy.
            body.setUserData("ground");
            for (int i = 0; i < body.getFixtureList().size; i++) {
                body.getFixtureList().get(i).setFilterData(filterData);
            }
            R();
            Q();
            c(true);
        }
    }

    @Override
    public final void onHit() {
        super.onHit();
        if (GameContext.getInstance().hurtSound != null) {
            GameContext.getInstance().hurtSound.e();
        }
        // Sets dead without loseHitPoint, so this enemy is not counted in enemiesDefeated. The
        // body is disabled at once, and b(false) and c(true) wait for the animation's c callback.
        dead = true;
        body.setLinearVelocity(0, 0);
        aF = false;
        b(new long[]{0, 0, 100, 100, 100, 100}, new org.andengine.c.e.a_2.a_3() {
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
                FallingEnemy.this.b(false);
                FallingEnemy.this.c(true);
            }
        });
        body.setActive(false);
    }
}
