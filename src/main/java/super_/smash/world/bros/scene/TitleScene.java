/*
 * Builds the title screen. init adds a 1200 by 704 background centred at 600, 352 and draws the
 * R.string.two_16 text over it. Pause, destroy and key handling do nothing.
 */
package super_.smash.world.bros.scene;

import android.view.KeyEvent;

import org.andengine.c.f.b_2;

import super_.smash.world.bros.R;
import super_.smash.world.bros.base.BaseScene;
import super_.smash.world.bros.loader.LevelLoader;

public final class TitleScene extends BaseScene {
    org.andengine.c.e.e background;

    @Override
    public void init() {
        background = new org.andengine.c.e.e(600, 352, 1200, 704, game.backgroundRegion, vertexBufferObjectManager) {
            @Override
            protected void b(org.andengine.opengl.util.c pGLState, org.andengine.b.a.b pCamera) {
                // The override keeps the normal b() step and then calls pGLState.c().
                super.b(pGLState, pCamera);
                pGLState.c();
            }
        };

        this.c(background);

        this.c(new b_2(600, 352, game.titleFont, activity.getString(R.string.two_16), vertexBufferObjectManager));
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public int getSceneId() {
        // The loader identifies this scene as PHASE_FOUR.
        return LevelLoader.Phase.PHASE_FOUR;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Always returns false, whatever key is pressed.
        return false;
    }
}
