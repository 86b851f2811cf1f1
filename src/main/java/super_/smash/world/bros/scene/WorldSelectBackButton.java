/*
 * The back button at 120, 120 on the world-select scene. When f() is true it leaves for the map;
 * when e() is true it plays the click sound.
 */
package super_.smash.world.bros.scene;

import super_.smash.world.bros.loader.GameContext;
import super_.smash.world.bros.loader.LevelLoader;

final class WorldSelectBackButton extends org.andengine.c.e.c {
    final WorldSelectScene scene;

    WorldSelectBackButton(WorldSelectScene pScene, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbo) {
        super(120, 120, region, vbo);
        scene = pScene;
    }

    @Override
    public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent,
                     float pTouchAreaLocalX, float pTouchAreaLocalY) {
        super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
        if (pSceneTouchEvent.f()) {
            // Textures are unloaded and game.worldSelectScene is cleared before the scene is
            // disposed, then returnToMap runs last.
            GameContext.getInstance().unloadLevelSelectTextures();
            scene.game.worldSelectScene = null;

            scene.game.disposeScene(scene);
            LevelLoader.getInstance().returnToMap(scene.engine);
        } else if (pSceneTouchEvent.e()) {
            if (scene.game.clickSound != null)
                scene.game.clickSound.e();
        }
        return true;
    }
}
