/*
 * The shop button, fixed at 1080, 120. When f() is true it opens a ShopScene built from this
 * scene's camera, engine and currentPage, and when e() is true it plays the click sound.
 */
package super_.smash.world.bros.scene;

final class PlayButton extends org.andengine.c.e.c {
    final WorldSelectScene scene;

    PlayButton(WorldSelectScene scene, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbo) {
        super(1080, 120, region, vbo);
        this.scene = scene;
    }

    @Override
    public boolean a(org.andengine.e.b.a_2 touchEvent,
                     float localX, float localY) {
        super.a(touchEvent, localX, localY);
        if (touchEvent.f()) {

                scene.a(new ShopScene(scene.camera, scene.game, scene.vertexBufferObjectManager, scene, scene.engine, false, scene.currentPage, null, false), false, true, true);
                // WorldSelectScene.onPause reads this static flag and skips its return-to-map path
                // while it is true.
                WorldSelectScene.shopOpened = true;

        } else if (touchEvent.e()) {
            if (scene.game.clickSound != null)
                scene.game.clickSound.e();
        }
        return true;
    }
}
