/*
 * A full-screen background, 1200 by 704 centred at 600, 352, whose b() step also calls
 * pGLState.c().
 */
package super_.smash.world.bros.scene;

final class WorldSelectBackground extends org.andengine.c.e.e {
    final WorldSelectScene scene;

    WorldSelectBackground(WorldSelectScene scene, org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e vbo) {
        super(600, 352, 1200, 704, region, vbo);
        this.scene = scene;
    }

    @Override
    protected void b(org.andengine.opengl.util.c pGLState, org.andengine.b.a.b pCamera) {
        super.b(pGLState, pCamera);
        pGLState.c();
    }
}
