/*
 * Enemy whose body is built from the sprite itself as a static body and registered with
 * physicsWorld. speed is set to 5 after the Enemy constructor runs. onHit first runs Enemy's
 * handling and always takes one hit point before choosing between hurt and die.
 */
package super_.smash.world.bros.enemy;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * A thrown body that travels left at 5 once woken; a hit hurts it by hitDirection, or kills it
 * when hitDirection is 0.
 */
public abstract class MovingBody extends Enemy {

    public MovingBody(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObject,
                      org.andengine.d.a.a.e physicsWorld, BodyDef.BodyType bodyType,
                      FixtureDef fixtureDef, org.andengine.b.a.a_2 camera) {
        super(pX, pY, pTextureRegion, pVertexBufferObject, 1, physicsWorld, bodyType, fixtureDef, camera);
        speed = 5f;
    }

    @Override
    public final void createBody(org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef) {
        body = org.andengine.d.a.a.d.a(physicsWorld, this, BodyDef.BodyType.StaticBody, fixtureDef);
        physicsWorld.a(new org.andengine.d.a.a.b(this, body));
    }

    @Override
    public final void onActivate() {
        // speed is read at activation, so a change made to it before onActivate is what takes
        // effect.
        body.setLinearVelocity(-speed, 0);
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
