/*
 * Wakes through Enemy's camera-distance test, since wakeOnNear stays false. onActivate waits a
 * random 0 to 0.5 s, then starts a repeating 1.5 s timer that launches the path. Until dead, the
 * update sets the body's y to A() / 32 while keeping its x. Hits through hurt or onHit lose the
 * single hit point and disable the body.
 */
package super_.smash.world.bros.enemy;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import super_.smash.world.bros.loader.GameContext;
import super_.smash.world.bros.scene.Level;

/**
 * A static body repositioned each frame from A(). After waking, it periodically runs a path away
 * from homeY and back.
 */
public abstract class TrackingEnemy extends Enemy {

    private org.andengine.c.a.p pathMove = null;

    private org.andengine.b.b.b.b timer = null;
    private float homeY;
    Level level;

    public TrackingEnemy(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager, org.andengine.d.a.a.e physicsWorld, BodyDef.BodyType bodyType,
                 FixtureDef fixtureDef, org.andengine.b.a.a_2 camera, Level level) {
        // hitPoints of 1 means the first loseHitPoint counts it in enemiesDefeated and marks the
        // enemy dead.
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager, 1, physicsWorld, bodyType, fixtureDef, camera);
        g(0.9f);
        homeY = pY;
        this.level = level;
    }

    @Override
    public final void createBody(org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef) {
        // Circle radius B() * 3 / 10; with B() of 64 that is 19.2.
        body = org.andengine.d.a.a.d.a(physicsWorld, z(), A(), B()*3 / 10f, BodyDef.BodyType.StaticBody,
                fixtureDef);

        physicsWorld.a(new org.andengine.d.a.a.b(this, body, false, false));

    }

    @Override
    public final void onActivate() {
        a(150L);
        a(new org.andengine.b.b.b.b(GameContext.getInstance().random.nextFloat() / 2f, new org.andengine.b.b.b.a_2() {
            @Override
            public void a(org.andengine.b.b.b.b pTimerHandler) {
                // Checks every 1.5 s. The path only starts when the player is more than 86 away,
                // and it takes 1 + 2 + 1 = 4 s: out 105 from homeY, a pause, then back.
                TrackingEnemy.this.a(new org.andengine.b.b.b.b(1.5f, true, new org.andengine.b.b.b.a_2() {
                    @Override
                    public void a(org.andengine.b.b.b.b pTimerHandler) {
                        if (Math.abs(level.player.z() - z()) > 86f) {
                            R();
                            // The path is built from homeY rather than the current A(), so every
                            // run starts and ends at the home position.
                            pathMove = new org.andengine.c.a.p(new org.andengine.c.a.l(1.0f, homeY, homeY + 105f),
                                    new org.andengine.c.a.c(2.0f),
                                    new org.andengine.c.a.l(1.0f, homeY + 105f, homeY));
                            TrackingEnemy.this.a(pathMove);
                            pTimerHandler.a = 6.0f;

                        }
                    }
                }));
            }
        }));
    }

    @Override
    protected final void a(float pSecondsElapsed) {
        super.a(pSecondsElapsed);
        if (!dead) {
            // Only y follows A(); x is taken from the body, so the body never moves sideways here.
            body.setTransform(
                    new Vector2(body.getPosition().x, A() / 32f), 0);
        }
    }

    @Override
    public final void onHit() {
        super.onHit();
        // With 1 hit point, this counts the kill and marks the enemy dead, unless hurt has already
        // set hitPoints to 0.
        loseHitPoint();
        d(0);
        body.setActive(false);
        R();
        Q();
        a(new org.andengine.c.a.a_2(0.2f, 1, 0));
    }

    @Override
    public final void hurt(int dir) {
        // With canBeHit true, Enemy.hurt zeroes hitPoints, so the loseHitPoint inside onHit does
        // nothing: the enemy scores 100 but is not counted. With canBeHit false, Enemy.hurt itself
        // calls onHit, so onHit runs twice.
        super.hurt(dir);
        onHit();
    }
}
