/*
 * Platform sprite with a body tagged "ground". Its frame step starts it near the camera and turns
 * it back once it is more than 200 past its start. Types 0 and 1 call activate() on the first
 * frame where the game has started and z() - camera.m() lies strictly between -600 and 704. Type 2
 * never starts itself and is never turned, so only an outside call to activate() moves it. frame()
 * is shared with MotorPlatform and PlatformSegment.
 */
package super_.smash.world.bros.entity;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import super_.smash.world.bros.loader.GameContext;

/**
 * Platform of a given type: 0 moves horizontally and 1 vertically at speed, each starting once the
 * game runs and it is near the camera, and turning back 200 px from its start; 2 (gravity) only
 * moves when activated. updateLogic() runs every frame.
 */
public abstract class PhysicsEntity extends org.andengine.c.e.a_2 {
    public Body platformBody;
    public float speed;
    private final org.andengine.b.a.a_2 camera;
    private final int type;
    private final float startX;
    private final float startY;
    private boolean started;

    public PhysicsEntity(float x, float y, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObject,
                         org.andengine.d.a.a.e physicsWorld, BodyDef.BodyType bodyType, FixtureDef fixtureDef,
                         org.andengine.b.a.a_2 camera, int type, Player player, float speed, int levelNumber) {
        super(x, y, pTextureRegion, pVertexBufferObject);
        this.camera = camera;
        this.type = type;
        this.speed = speed;
        startX = x;
        startY = y;
        aF = false;
        aM = frame(levelNumber);
        platformBody = org.andengine.d.a.a.d.a(physicsWorld, this, bodyType, fixtureDef);
        platformBody.setUserData("ground");
        physicsWorld.a(new org.andengine.d.a.a.b(this, platformBody));
    }

    /**
     * The platform frame: 3 in hard mode, 4 on every tenth level, otherwise levelNumber / 20.
     */
    static int frame(int levelNumber) {
        // Outside hard mode, level 30 gives 4 because 30 % 10 == 0, and level 47 gives 47 / 20 =
        // 2; hard mode gives 3 for any level.
        return GameContext.getInstance().level.hardMode ? 3 : levelNumber % 10 == 0 ? 4 : levelNumber / 20;
    }

    @Override
    protected void a(float pSecondsElapsed) {
        super.a(pSecondsElapsed);
        if (type != 2 && !started && GameContext.getInstance().level.gameStarted
                && z() - camera.m() < 704.0f && z() - camera.m() > -600.0f) {
            activate();
        }
        Vector2 velocity = platformBody.getLinearVelocity();
        // Type 0 measures from startX on z(); every other type measures from startY on A().
        float offset = type == 0 ? z() - startX : A() - startY;
        // The platform turns only while it is moving away from its start. For type 0 with offset
        // 210 and velocity.x 3 the product is positive, so the velocity flips to -3. On the next
        // frame the offset is still above 200 but the product is negative, so it does not flip
        // back.
        if (type != 2 && Math.abs(offset) > 200.0f && offset * (type == 0 ? velocity.x : velocity.y) > 0) {
            platformBody.setLinearVelocity(-velocity.x, -velocity.y);
        }
        updateLogic();
    }

    public void activate() {
        if (!started) {
            started = true;
            // Type 0 gets (-speed, 0), type 1 gets (0, -speed) and type 2 gets (0, 0). The started
            // guard makes repeat calls do nothing.
            platformBody.setLinearVelocity(type == 0 ? -speed : 0, type == 1 ? -speed : 0);
        }
    }

    public abstract void updateLogic();
}
