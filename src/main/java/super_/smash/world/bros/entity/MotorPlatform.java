/*
 * The sprite moves through a repeating l pair from y to y + 160 and back, 2.0f each way. Every
 * frame a(...) copies z() / 32 and A() / 32 into the body with setTransform, so the body follows
 * the sprite rather than the physics step. aM takes PhysicsEntity.frame(levelNumber), and the body
 * is never registered with physicsWorld.a.
 */
package super_.smash.world.bros.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * Platform that rides 160 px up and down, 2 s each way, its body held on the sprite. updateLogic() runs every
 * frame; clearing the modifiers stops it.
 */
public abstract class MotorPlatform extends org.andengine.c.e.a_2 {
    private final Body body;

    public MotorPlatform(float x, float y, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObject,
                         org.andengine.d.a.a.e physicsWorld, BodyDef.BodyType bodyType, FixtureDef fixtureDef,
                         org.andengine.b.a.a_2 camera, Player player, int levelNumber) {
        super(x, y, pTextureRegion, pVertexBufferObject);
        aF = false;
        aM = PhysicsEntity.frame(levelNumber);
        body = org.andengine.d.a.a.d.a(physicsWorld, this, bodyType, fixtureDef);
        body.setUserData("ground");
        body.setFixedRotation(true);
        a(new org.andengine.c.a.i(new org.andengine.c.a.p(new org.andengine.c.a.l(2.0f, y, y + 160.0f),
                new org.andengine.c.a.l(2.0f, y + 160.0f, y))));
    }

    @Override
    protected final void a(float pSecondsElapsed) {
        super.a(pSecondsElapsed);
        body.setTransform(z() / 32.0f, A() / 32.0f, 0);
        // Velocity is zeroed every frame, so only setTransform places the body.
        body.setLinearVelocity(0, 0);
        updateLogic();
    }

    public abstract void updateLogic();
}
