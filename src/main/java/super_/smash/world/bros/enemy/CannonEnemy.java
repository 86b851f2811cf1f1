package super_.smash.world.bros.enemy;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * Cannot be hurt, so Enemy.hurt routes here to onHit and awards no score. Once woken it runs a 1.5
 * s move that shifts A() by -25 * 32 = -800, then dies.
 */
public abstract class CannonEnemy extends Enemy {
    private boolean armed = false;

    public CannonEnemy(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObject,
                       org.andengine.d.a.a.e physicsWorld, BodyDef.BodyType bodyType,
                       FixtureDef fixtureDef, org.andengine.b.a.a_2 camera) {
        super(pX, pY, pTextureRegion, pVertexBufferObject, 1, physicsWorld, bodyType, fixtureDef, camera);
        // armed turns true 0.1 s after construction. Before that, the zero-velocity death check
        // below cannot fire.
        a(new org.andengine.b.b.b.b(0.1f, new org.andengine.b.b.b.a_2() {
            @Override
            public void a(org.andengine.b.b.b.b pTimerHandler) {
                armed = true;
            }
        }));
        canBeHit = false;
    }

    @Override
    public final void createBody(org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef) {
        body = org.andengine.d.a.a.d.a(physicsWorld, z(), A(), ((B() / 2)) * 4 / 5f, BodyDef.BodyType.StaticBody,
                fixtureDef);
        // Box2D uses continuous collision for bullet bodies. No connector is registered, so a()
        // places the body every frame.
        body.setBullet(true);
    }

    @Override
    public final void onActivate() {
        R();
        Q();
        a(new org.andengine.c.a.l(1.5f, A(), A() - (25 * 32f), new org.andengine.c.a.h.a_2() {
            @Override
            public void a(Object o) {

            }

            @Override
            public void a(org.andengine.g.g.g modifier, Object o) {
                loseHitPoint();
                die();
            }
        }));
    }

    @Override
    public final void onHit() {
        super.onHit();
        loseHitPoint();
        die();
    }

    @Override
    protected final void a(float pSecondsElapsed) {
        super.a(pSecondsElapsed);
        if (!dead) {
            body.setTransform(z() / 32f, A() / 32f, 0);
        }
        // Also dies, once, when y velocity is exactly zero after the first 0.1 s: an egg not woken
        // by then (onActivate clears the timer) still has its static body.
        if (armed && !dead && body.getLinearVelocity().y == 0) {
            loseHitPoint();
            die();
        }
    }
}
