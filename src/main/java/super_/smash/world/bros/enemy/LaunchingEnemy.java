package super_.smash.world.bros.enemy;

import java.util.Random;

/**
 * A sprite that performs a single 0.2 s move once it is within 22 * 32 = 704 of the camera. onTick
 * runs every frame.
 */
public abstract class LaunchingEnemy extends org.andengine.c.e.e {

    private org.andengine.b.a.a_2 camera;
    private boolean launched = false;
    boolean randomSwing;

    public LaunchingEnemy(float pX, float pY, org.andengine.opengl.c.c.b pTextureRegion, org.andengine.opengl.d.e vertexBufferObject,
                               org.andengine.b.a.a_2 camera, boolean randomSwing) {
        super(pX, pY, pTextureRegion, vertexBufferObject);
        v();
        this.randomSwing = randomSwing;
        this.camera = camera;
        c(pY - (D() / 2f));
    }

    @Override
    protected final void a(final float pSecondsElapsed) {
        super.a(pSecondsElapsed);
        if (!launched && (z() - camera.m()) < 22f*32f) {
            launched = true;
            H();
            Random random = new Random();
            random.nextInt(2);
            int dir = 1;
            // Only randomSwing instances randomise: direction is -1 on half the draws, with an
            // offset of 12 to 19. Otherwise the offset is a fixed +11.
            if (randomSwing) {
                if (random.nextInt(2) == 1) {
                    dir = -1;
                }
            }
            if (randomSwing) {
                org.andengine.c.a.n anim = new org.andengine.c.a.n(0.2f, G() + (dir * (12 + random.nextInt(8))));
                a(new org.andengine.c.a.i(anim));
            } else {
                org.andengine.c.a.n anim = new org.andengine.c.a.n(0.2f, G() + (dir * 11));
                a(new org.andengine.c.a.i(anim));
            }
        }
        onTick();
    }

    public abstract void onTick();
}
