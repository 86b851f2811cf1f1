/*
 * Sprite with a dynamic body registered with physicsWorld. Each frame runs the parent step and
 * then checkCollision(), which subclasses supply. remove() makes the same b(false) and c(true)
 * calls as Pickup.remove(), after first switching the body off.
 */
package super_.smash.world.bros.entity.pickup;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * Mushroom released by a block: a dynamic body that the block pushes out on top of it;
 * checkCollision() runs every frame.
 */
public abstract class MushroomPickup extends org.andengine.c.e.e {
    private final Body body;

    public MushroomPickup(float x, float y, org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e vbo,
                          org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef) {
        super(x, y, region, vbo);
        body = org.andengine.d.a.a.d.a(physicsWorld, this, BodyDef.BodyType.DynamicBody, fixtureDef);
        // Fixed rotation stops Box2D from rotating the body on contact.
        body.setFixedRotation(true);
        physicsWorld.a(new org.andengine.d.a.a.b(this, body));
    }

    @Override
    protected void a(float pSecondsElapsed) {
        super.a(pSecondsElapsed);
        checkCollision();
    }

    public abstract void checkCollision();

    public void remove() {
        body.setActive(false);
        b(false);
        c(true);
    }
}
