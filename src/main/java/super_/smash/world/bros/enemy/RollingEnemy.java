/*
 * An enemy with a five-sided body that rolls at a fixed 3.5. Enemy's update keeps its x speed at
 * least 3.5 and reverses it on a stall. onActivate starts it leftward with an x velocity of -3.5
 * and an animation. Hits lose the single hit point, then use Enemy.hurt for a nonzero hitDirection
 * or die otherwise.
 */
package super_.smash.world.bros.enemy;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

public abstract class RollingEnemy extends Enemy {
    float rollSpeed = 3.5f;

    public RollingEnemy(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObject,
                 org.andengine.d.a.a.e physicsWorld, BodyDef.BodyType bodyType,
                 FixtureDef fixtureDef, org.andengine.b.a.a_2 camera) {
        super(pX, pY, pTextureRegion, pVertexBufferObject, 1, physicsWorld, bodyType, fixtureDef, camera);
        d(true);
        // The Enemy constructor has returned by now, so rollSpeed is already 3.5 here.
        speed = rollSpeed;
    }

    @Override
    public final void createBody(org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef) {
        // Half-sizes in physics units. With B() and D() both 32, boxWidth and boxHeight are 0.48,
        // giving sides at ±0.288, bottom -0.336, shoulders at 0 and apex 0.288: a flat base with a
        // peaked top.
        float boxWidth = (B() * 0.48f / 32f);
        float boxHeight = (D() * 0.48f / 32f);
        float left, right, apexX, shoulderY, bottom, apexY;
        bottom = -boxHeight * 3.5f / 5f;
        left = -boxWidth * 3.0f / 5f;
        right = boxWidth * 3.0f / 5f;
        shoulderY = 0f;
        apexX = 0f;
        apexY = boxHeight * 3.0f / 5f;
        body = org.andengine.d.a.a.d.a(physicsWorld, this, new Vector2[] {
                new Vector2(right, bottom), new Vector2(right, shoulderY), new Vector2(apexX, apexY), new Vector2(left, shoulderY), new Vector2(left, bottom)
        }, BodyDef.BodyType.StaticBody,
                fixtureDef);

        physicsWorld.a(new org.andengine.d.a.a.b(this, body));
    }

    @Override
    public final void onActivate() {
        body.setLinearVelocity(new Vector2(-rollSpeed, 0f));
        a(new long[] {100, 100, 100, 100, 0}, null);
    }

    @Override
    public final void onHit() {
        super.onHit();
        // A nonzero hitDirection is passed to hurt as the direction. Otherwise the enemy dies
        // without score. loseHitPoint always runs first.
        if (hitDirection != 0) {
            loseHitPoint();
            // Not overridden here, so this is Enemy.hurt: the kill is counted by loseHitPoint and
            // then scores 100 while canBeHit holds.
            hurt(hitDirection);
        } else {
            loseHitPoint();
            die();
        }
    }
}
