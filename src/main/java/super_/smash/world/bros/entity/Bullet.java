/*
 * Each bullet is built once with a dynamic body tagged "bullet" and registered with physicsWorld.
 * setBullet(true) makes Box2D use continuous collision checks on it, which matters for fast
 * bodies. The constructor ends by calling release(), so a new bullet starts with fired false, its
 * body inactive and b(false) applied. Each frame runs the parent step and then updateLogic().
 */
package super_.smash.world.bros.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * Pooled fire-form shot: a dynamic circle, hidden and inactive until Level fires it. updateLogic() runs every
 * frame; release() puts the bullet back in the pool.
 */
public abstract class Bullet extends org.andengine.c.e.a_2 {
    public Body body;
    public boolean fired;
    public float speedX;

    public Bullet(org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObject,
                  org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef) {
        super(0, 0, pTextureRegion, pVertexBufferObject);
        body = org.andengine.d.a.a.d.b(physicsWorld, this, BodyDef.BodyType.DynamicBody, fixtureDef);
        body.setUserData("bullet");
        body.setBullet(true);
        physicsWorld.a(new org.andengine.d.a.a.b(this, body));
        // Calling release() last means the body already exists and is registered when it is
        // switched off.
        release();
    }

    @Override
    protected final void a(float pSecondsElapsed) {
        super.a(pSecondsElapsed);
        updateLogic();
    }

    public abstract void updateLogic();

    public final void release() {
        fired = false;
        body.setActive(false);
        b(false);
    }

    public final void startAnimation() {
        a(100L);
    }
}
