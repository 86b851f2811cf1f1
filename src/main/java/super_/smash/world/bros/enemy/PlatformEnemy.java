/*
 * A kinematic enemy that wakes when the player is within 128 horizontally. It then runs a chain of
 * modifiers: from A() to 650, a 0.5 s pause, 3.5 s back to targetY, and after 1 s it clears
 * active. While active, the update copies A() / 32 into the body's y so the body follows the
 * modifiers. Hits go through onHit, which loses the single hit point and then either hurts or dies
 * depending on hitDirection.
 */
package super_.smash.world.bros.enemy;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import super_.smash.world.bros.loader.GameContext;

public abstract class PlatformEnemy extends Enemy {

    short groundMask = 1006;
    short groundCategory = 1;

    private float targetY;
    public boolean hitByBullet;

    public PlatformEnemy(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObject,
                         org.andengine.d.a.a.e physicsWorld, BodyDef.BodyType bodyType,
                         FixtureDef fixtureDef, org.andengine.b.a.a_2 camera) {
        super(pX, pY, pTextureRegion, pVertexBufferObject, 1, physicsWorld, bodyType, fixtureDef, camera);
        wakeOnNear = true;
        // The starting y, which the return leg of the activation chain goes back to.
        targetY = pY;
        g(0.85f);
        a(120L);
    }

    @Override
    public final void createBody(org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef) {
        body = org.andengine.d.a.a.d.a(physicsWorld, z(), A(), ((B() / 2)) * 3.5f / 5f, BodyDef.BodyType.KinematicBody,
                fixtureDef);
        physicsWorld.a(new org.andengine.d.a.a.b(this, body, true, true));
    }

    @Override
    public final void onActivate() {
        // Duration scales with the distance to 650 at 600 per second, times 1.5. With A() at 350,
        // the distance is 300 and dur is 0.5, so the move takes 0.75 s.
        float dist = 650f - A();
        float dur = dist / 600f;
        a(new org.andengine.c.a.l(1.5f * dur, A(), (650), new org.andengine.c.a.h.a_2() {
            @Override
            public void a(Object o) {
                if (GameContext.getInstance().warnSound != null) {
                    GameContext.getInstance().warnSound.e();
                }
            }

            @Override
            public void a(org.andengine.g.g.g modifier, Object o) {
                PlatformEnemy.this.a(new org.andengine.c.a.c(0.5f, new org.andengine.c.a.h.a_2() {
                    @Override
                    public void a(Object o) {
                    }

                    @Override
                    public void a(org.andengine.g.g.g modifier, Object o) {
                        PlatformEnemy.this.a(new org.andengine.c.a.l(3.5f, A(), targetY, new org.andengine.c.a.h.a_2() {
                            @Override
                            public void a(Object o) {

                            }

                            @Override
                            public void a(org.andengine.g.g.g modifier, Object o) {
                                PlatformEnemy.this.a(new org.andengine.b.b.b.b(1.0f, new org.andengine.b.b.b.a_2() {
                                    @Override
                                    public void a(org.andengine.b.b.b.b pTimerHandler) {
                                        // Clearing active while dead is false lets Enemy's
                                        // near-player wake fire again, so the cycle repeats
                                        // whenever the player is within 128.
                                        active = false;
                                    }
                                }));
                            }
                        }));
                    }
                }));
            }
        }));
    }

    @Override
    protected final void a(float pSecondsElapsed) {
        super.a(pSecondsElapsed);
        // Once active is cleared, the body stops being moved to match A().
        if (active && !dead) {
            body.setTransform(
                    body.getPosition().x, A() / 32f, 0);
        }
    }

    @Override
    public final void hurt(int dir) {
        // Only forwards to Enemy.hurt; being final stops subclasses from changing hit handling.
        super.hurt(dir);
    }

    @Override
    public final void onHit() {
        super.onHit();
        // A nonzero hitDirection calls Enemy.hurt directly, with hitDirection as the direction.
        // Otherwise the enemy dies without score. loseHitPoint runs first in both cases.
        if (hitDirection != 0) {
            loseHitPoint();
            // With 1 hit point, loseHitPoint counts the kill before hurt sets hitPoints to 0, so
            // this path is both counted and scores 100 while canBeHit holds.
            super.hurt(hitDirection);
        } else {
            loseHitPoint();
            die();
        }
    }
}
