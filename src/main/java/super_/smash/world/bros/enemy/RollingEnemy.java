package super_.smash.world.bros.enemy;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * An enemy with a five-point polygon body. On waking it moves at -3.5 and plays a looping frame
 * set.
 */
public abstract class RollingEnemy extends Enemy {
    float speed2 = 3.5f;

    public RollingEnemy(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObject,
                 org.andengine.d.a.a.e physicsWorld, BodyDef.BodyType bodyType,
                 FixtureDef fixtureDef, org.andengine.b.a.a_2 target) {
        super(pX, pY, pTextureRegion, pVertexBufferObject, 1, physicsWorld, bodyType, fixtureDef, target);
        d(true);
        // The Enemy constructor has returned by now, so speed2 is already 3.5 here.
        speed = speed2;
    }

    @Override
    public final void createBody(org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef) {
        // Example with B() = D() = 64: box sides 0.96, giving x points at ±0.576, a bottom at
        // -0.672 and an apex at 0.576. The vertices run counter-clockwise, as Box2D polygons
        // require.
        float boxWidth = (B() * 0.48f / 32f);
        float boxHeight = (D() * 0.48f / 32f);
        float x1, x2, x3, y1, y2, y3;
        y2 = -boxHeight * 3.5f / 5f;
        x1 = -boxWidth * 3.0f / 5f;
        x2 = boxWidth * 3.0f / 5f;
        y1 = 0f;
        x3 = 0f;
        y3 = boxHeight * 3.0f / 5f;
        body = org.andengine.d.a.a.d.a(physicsWorld, this, new Vector2[] {
                new Vector2(x2, y2), new Vector2(x2, y1), new Vector2(x3, y3), new Vector2(x1, y1), new Vector2(x1, y2)
        }, BodyDef.BodyType.StaticBody,
                fixtureDef);

        physicsWorld.a(new org.andengine.d.a.a.b(this, body));
    }

    @Override
    public final void onActivate() {
        body.setLinearVelocity(new Vector2(-speed2, 0f));
        // Four frames of 100 ms each, then a final frame of 0 ms.
        a(new long[] {100, 100, 100, 100, 0}, null);
    }

    @Override
    public final void onHit() {
        super.onHit();
        // A nonzero hitCount is passed to hurt as the direction. Otherwise the enemy dies without
        // score. tickRespawn always runs first.
        if (hitCount != 0) {
            tickRespawn();
            hurt(hitCount);
        } else {
            tickRespawn();
            die();
        }
    }
}
