/*
 * Enemy with a static body from d.a at z(), A() with 0.4 of B(), registered with physicsWorld.
 * speed is 2 once the Enemy constructor has run. onActivate sets the velocity to (-speed, 0) and
 * plays four 100 ms frames with no listener. onHit always takes a hit point, then hurts it toward
 * hitDirection, or kills it when hitDirection is 0.
 */
package super_.smash.world.bros.entity.enemy;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import super_.smash.world.bros.enemy.Enemy;

/**
 * Bird that flies left at 2 on frames 0 to 3; Level plays its attack frames and drops the eggs.
 */
public abstract class FlyingAnimationEnemy extends Enemy {

    public FlyingAnimationEnemy(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObject,
                                org.andengine.d.a.a.e physicsWorld, BodyDef.BodyType bodyType,
                                FixtureDef fixtureDef, org.andengine.b.a.a_2 target) {
        super(pX, pY, pTextureRegion, pVertexBufferObject, 1, physicsWorld, bodyType, fixtureDef, target);
        speed = 2f;
    }

    @Override
    public final void createBody(org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef) {
        body = org.andengine.d.a.a.d.a(physicsWorld, z(), A(), B() / 2 * 4 / 5f, BodyDef.BodyType.StaticBody,
                fixtureDef);
        physicsWorld.a(new org.andengine.d.a.a.b(this, body));
    }

    @Override
    public final void onActivate() {
        // speed is read here, so a change made before activation takes effect.
        body.setLinearVelocity(-speed, 0);
        a(new long[]{100, 100, 100, 100}, null);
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
