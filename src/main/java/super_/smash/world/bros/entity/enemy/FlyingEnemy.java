/*
 * Enemy with a static body from d.a at z(), A() with 0.4 of B(), registered with physicsWorld. It
 * never sets speed. onActivate sets the velocity to (0, 3f), plays five frames and starts a
 * repeating 1.5f timer. onHit always takes a hit point, then hurts it toward hitDirection, or
 * kills it when hitDirection is 0.
 */
package super_.smash.world.bros.entity.enemy;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import super_.smash.world.bros.enemy.Enemy;

/**
 * Bird that flies up and down at 3, turning every 1.5 s.
 */
public abstract class FlyingEnemy extends Enemy {

    public FlyingEnemy(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObject,
                       org.andengine.d.a.a.e physicsWorld, BodyDef.BodyType bodyType,
                       FixtureDef fixtureDef, org.andengine.b.a.a_2 target) {
        super(pX, pY, pTextureRegion, pVertexBufferObject, 1, physicsWorld, bodyType, fixtureDef, target);
    }

    @Override
    public final void createBody(org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef) {
        body = org.andengine.d.a.a.d.a(physicsWorld, z(), A(), B() / 2 * 4 / 5f, BodyDef.BodyType.StaticBody,
                fixtureDef);
        physicsWorld.a(new org.andengine.d.a.a.b(this, body));
    }

    @Override
    public final void onActivate() {
        body.setLinearVelocity(0, 3f);
        // Four frames of 100 ms, then a fifth that lasts 0.
        a(new long[]{100, 100, 100, 100, 0}, null);
        a(new org.andengine.b.b.b.b(1.5f, true, new org.andengine.b.b.b.a_2() {
            @Override
            public void a(org.andengine.b.b.b.b pTimerHandler) {
                if (!dead) {
                    // Negating keeps the size of the velocity: 3 becomes -3 on the first tick and
                    // 3 again on the second. x is set back to 0 each time, and after death the
                    // timer changes nothing.
                    body.setLinearVelocity(0, -body.getLinearVelocity().y);
                }
            }
        }));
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
