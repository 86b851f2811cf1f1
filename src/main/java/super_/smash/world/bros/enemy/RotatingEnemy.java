/*
 * A sprite without a physics body. Its update checks a one-time trigger and calls the subclass's
 * onTick every frame, before and after triggering. The trigger also needs Level.gameStarted, so it
 * cannot fire before the level starts. The random delay comes from GameContext's shared Random,
 * not from this class's own field.
 */
package super_.smash.world.bros.enemy;

import super_.smash.world.bros.loader.GameContext;

import java.util.Random;

/**
 * Triggers once, when the game has started and it is within 1200 of the camera. After a random
 * delay of 0 to 1 s it runs a sequence: 1.3 s from A() to 600, 1.3 s back, then a 1 s wait.
 */
public abstract class RotatingEnemy extends org.andengine.c.e.a_2 {

    Random random;
    private org.andengine.b.a.a_2 camera;
    private boolean wasRotated = false;
    private boolean wasFlipped = false;
    private boolean triggered;

    public RotatingEnemy(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObject, org.andengine.b.a.a_2 camera) {
        super(pX, pY, pTextureRegion, pVertexBufferObject);
        v();
        g(1.1f);
        this.camera = camera;
        c(pY - 150f);
        triggered = false;
        random = new Random();
    }

    @Override
    protected final void a(final float pSecondsElapsed) {
        super.a(pSecondsElapsed);
        if (GameContext.getInstance().level.gameStarted && !triggered && (z() - camera.m()) < 1200f) {
            a(100L);
            triggered = true;
            // nextFloat gives a delay in [0, 1) seconds.
            float delay = GameContext.getInstance().random.nextFloat();
            a(new org.andengine.b.b.b.b(delay, new org.andengine.b.b.b.a_2() {
                @Override
                public void a(org.andengine.b.b.b.b pTimerHandler) {

                    // A() is read when the timer fires, so both ends of the round trip use that
                    // value: 400 goes to 600 and back to 400. The first leg's start callback calls
                    // d(0.0f) and its finish callback d(180.0f).
                    RotatingEnemy.this.a(new org.andengine.c.a.i(
                            new org.andengine.c.a.p(new org.andengine.c.a.l(1.3f, A(), 600, new org.andengine.c.a.h.a_2() {
                                @Override
                                public void a(Object o) {
                                    d(0.0f);
                                }

                                @Override
                                public void a(org.andengine.g.g.g modifier, Object o) {
                                    d(180.0f);
                                }
                            }), new org.andengine.c.a.l(1.3f, 600, A()),
                                    new org.andengine.c.a.c(1.0f))
                    ));
                }
            }));
        }
        // Runs on every frame, whether or not the trigger has fired.
        onTick();
    }

    public abstract void onTick();
}
