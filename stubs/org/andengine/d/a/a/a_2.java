// Stand-in for the obfuscated AndEngine FixedStepPhysicsWorld: steps its World 60 times per second of frame time.
package org.andengine.d.a.a;

public class a_2 extends e {
    private static final float STEP = 1 / 60f;
    private float pending;

    public a_2(com.badlogic.gdx.math.Vector2 gravity) {
        super(gravity);
    }

    @Override
    protected void step(float secondsElapsed) {
        for (pending += secondsElapsed; pending >= STEP; pending -= STEP) worldStep(STEP);
    }
}
