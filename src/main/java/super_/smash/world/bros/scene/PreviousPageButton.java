/*
 * A left arrow on every world-select page after the first. When f() is true it steps currentPage
 * back, clears animating and slides levelLayer one page right; when e() is true it plays the click
 * sound.
 */
package super_.smash.world.bros.scene;

import org.andengine.c.a.k;

final class PreviousPageButton extends org.andengine.c.e.c {
    final WorldSelectScene scene;

    PreviousPageButton(WorldSelectScene scene, float pX, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbo) {
        super(pX, 370, region, vbo);
        this.scene = scene;
    }

    @Override
    public boolean a(org.andengine.e.b.a_2 touchEvent,
                     float localX, float localY) {
        super.a(touchEvent, localX, localY);
        if (touchEvent.f()) {

                --scene.currentPage;
                scene.animating = false;
                // For example, a layer at -2400, showing page 2, moves to -1200, which shows page
                // 1.
                scene.levelLayer.a(new k(scene.levelLayer.z(), scene.levelLayer.z() + 1200, org.andengine.g.g.a.d.a()));

        } else if (touchEvent.e()) {
            if (scene.game.clickSound != null)
                scene.game.clickSound.e();
        }
        return true;
    }
}
