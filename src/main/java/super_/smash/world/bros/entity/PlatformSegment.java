/*
 * Kinematic platform tagged "ground" and registered with the physics world, given a constant
 * velocity of (0, 3.0f) at construction. Each frame, once A() exceeds top, setTransform puts the
 * body back at bottom / 32 and keeps z() / 32. The segments of one chain therefore cycle between
 * the limits PlatformFactory passes in.
 */
package super_.smash.world.bros.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * One platform of a vertical chain: rises at 3 and wraps from top back to bottom.
 */
public final class PlatformSegment extends org.andengine.c.e.a_2 {
    private final Body body;
    private final float bottom;
    private final float top;

    PlatformSegment(float x, float y, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObject,
                    org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef, float bottom, float top, int levelNumber) {
        super(x, y, pTextureRegion, pVertexBufferObject);
        this.bottom = bottom;
        this.top = top;
        aF = false;
        aM = PhysicsEntity.frame(levelNumber);
        body = org.andengine.d.a.a.d.a(physicsWorld, this, BodyDef.BodyType.KinematicBody, fixtureDef);
        body.setUserData("ground");
        physicsWorld.a(new org.andengine.d.a.a.b(this, body));
        // The velocity is set only here. The wrap changes position but not velocity, so the body
        // keeps rising after every jump.
        body.setLinearVelocity(0, 3.0f);
    }

    @Override
    protected void a(float pSecondsElapsed) {
        super.a(pSecondsElapsed);
        if (A() > top) {
            body.setTransform(z() / 32.0f, bottom / 32.0f, 0);
        }
    }
}
