/*
 * Enemy with two bodies: body, built as a static body in createBody at z(), A() with 0.4 of B(),
 * and dropBody, a kinematic sensor built after the Enemy constructor returns. Only dropBody is
 * registered with physicsWorld.a. While not dead, every frame places both bodies at z() / 32, A()
 * / 32. Once activated it plays seven frames, the last lasting 0, and starts a repeating 2.0 s
 * timer.
 */
package super_.smash.world.bros.entity.enemy;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import super_.smash.world.bros.enemy.Enemy;
import super_.smash.world.bros.scene.Level;

/**
 * Bee that every 2 s flies to the player's height. The sprite rides on dropBody, a sensor that
 * follows it while alive; once Level makes dropBody dynamic, the bee falls out of the level.
 */
public abstract class BeeEnemy extends Enemy {
    public Body dropBody;
    private final Level level;

    public BeeEnemy(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObject,
                    org.andengine.d.a.a.e physicsWorld, BodyDef.BodyType bodyType,
                    FixtureDef fixtureDef, org.andengine.b.a.a_2 target, Level level) {
        super(pX, pY, pTextureRegion, pVertexBufferObject, 1, physicsWorld, bodyType, fixtureDef, target);
        this.level = level;
        dropBody = org.andengine.d.a.a.d.a(physicsWorld, this, BodyDef.BodyType.KinematicBody, fixtureDef);
        // Only the first fixture is made a sensor. Box2D sensors report contacts but never push
        // other bodies.
        dropBody.getFixtureList().get(0).setSensor(true);
        physicsWorld.a(new org.andengine.d.a.a.b(this, dropBody));
    }

    @Override
    public final void createBody(org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef) {
        body = org.andengine.d.a.a.d.a(physicsWorld, z(), A(), B() / 2 * 4 / 5f, BodyDef.BodyType.StaticBody,
                fixtureDef);
    }

    @Override
    public final void onActivate() {
        a(new long[]{100, 100, 100, 100, 100, 100, 0}, null);
        a(new org.andengine.b.b.b.b(2.0f, true, new org.andengine.b.b.b.a_2() {
            @Override
            public void a(org.andengine.b.b.b.b pTimerHandler) {
                if (!dead) {
                    R();
                    // The timer reads level.player.A() on each tick, so the bee aims at the
                    // player's current value, not the one at activation. It calls R() just before
                    // attaching the new l.
                    BeeEnemy.this.a(new org.andengine.c.a.l(1.5f, A(), level.player.A()));
                }
            }
        }));
    }

    @Override
    protected final void a(float pSecondsElapsed) {
        super.a(pSecondsElapsed);
        // The sync stops at death, so after that neither body is moved here.
        if (!dead) {
            body.setTransform(z() / 32f, A() / 32f, 0);
            dropBody.setTransform(z() / 32f, A() / 32f, 0);
        }
    }

    @Override
    public final void onHit() {
        super.onHit();
        loseHitPoint();
        if (hitDirection != 0) {
            hurt(hitDirection);
        } else {
            die();
        }
    }
}
