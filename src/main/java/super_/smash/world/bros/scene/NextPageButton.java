/*
 * A right arrow on a world-select page. When f() is true it advances currentPage, clears animating
 * and slides levelLayer one page left; when e() is true it plays the click sound.
 */
package super_.smash.world.bros.scene;

import org.andengine.c.a.k;

final class NextPageButton extends org.andengine.c.e.c {
    final WorldSelectScene scene;

    NextPageButton(WorldSelectScene scene, float pX, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbo) {
        super(pX, 370, region, vbo);
        this.scene = scene;
    }

    @Override
    public boolean a(org.andengine.e.b.a_2 touchEvent,
                     float localX, float localY) {
        super.a(touchEvent, localX, localY);
        if (touchEvent.f()) {

            ++scene.currentPage;
            scene.animating = false;
            // A page is 1200 wide, matching WorldSelectScene's x * 1200 offsets, so a layer at z()
            // 0 moves to -1200.
            scene.levelLayer.a(new k(scene.levelLayer.z(), scene.levelLayer.z() - 1200, org.andengine.g.g.a.d.a()));
        } else if (touchEvent.e()) {
            if (scene.game.clickSound != null)
                scene.game.clickSound.e();
        }
        return true;
    }
}
