/*
 * Enemy whose static body is built from the sprite itself and registered with physicsWorld. speed
 * is 2 once the Enemy constructor has run, and onActivate uses it for a (-speed, 0) velocity.
 * onHit always takes a hit point, then hurts it toward hitDirection, or kills it when hitDirection
 * is 0.
 */
package super_.smash.world.bros.entity.enemy;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import super_.smash.world.bros.enemy.Enemy;

/**
 * Walker that crawls left at 2 through its eight walking frames; the ninth is the dead frame.
 */
public abstract class WormEnemy extends Enemy {

    public WormEnemy(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObject,
                     org.andengine.d.a.a.e physicsWorld, BodyDef.BodyType bodyType,
                     FixtureDef fixtureDef, org.andengine.b.a.a_2 target) {
        super(pX, pY, pTextureRegion, pVertexBufferObject, 1, physicsWorld, bodyType, fixtureDef, target);
        speed = 2f;
    }

    @Override
    public final void createBody(org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef) {
        body = org.andengine.d.a.a.d.a(physicsWorld, this, BodyDef.BodyType.StaticBody, fixtureDef);
        physicsWorld.a(new org.andengine.d.a.a.b(this, body));
    }

    @Override
    public final void onActivate() {
        body.setLinearVelocity(-speed, 0);
        // Nine durations: eight of 100 ms and a ninth that lasts 0.
        a(new long[]{100, 100, 100, 100, 100, 100, 100, 100, 0}, null);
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
