/*
 * A level tile on the world-select grid. A touch down plays the click sound and marks it pressed;
 * a later touch up while pressed clears the scene reference, disposes the select scene and starts
 * the stage numbered from page, column and row.
 */
package super_.smash.world.bros.scene;

import android.view.MotionEvent;

import super_.smash.world.bros.loader.LevelLoader;

final class LevelButton extends org.andengine.c.e.c {
    final WorldSelectScene scene;
    final int page;
    final int column;
    final int row;
    boolean pressed = false;

    LevelButton(WorldSelectScene pScene, float pX, float pY, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbo, int pPage, int pColumn, int pRow) {
        super(pX, pY, region, vbo);
        scene = pScene;
        page = pPage;
        column = pColumn;
        row = pRow;
    }

    @Override
    public boolean a(org.andengine.e.b.a_2 touchEvent,
                     float localX, float localY) {
        super.a(touchEvent, localX, localY);
        boolean handled = true;

        switch (touchEvent.d()) {
            case MotionEvent.ACTION_DOWN:
                if (scene.game.clickSound != null)
                    scene.game.clickSound.e();
                handled = true;
                pressed = true;
                break;
            case MotionEvent.ACTION_UP:
                if (pressed) {
                    scene.game.worldSelectScene = null;
                    scene.game.disposeScene(scene);
                    // Each page holds 20 levels in rows of 5. Page 1, column 2, row 3 gives 20 + 3
                    // + 15 = 38, the same number that is passed to startStage.
                    scene.game.currentLevel = page * 20 + (column + 1) + row * 5;
                    LevelLoader.getInstance().startStage(scene.engine, page * 20 + (column + 1) + row * 5);
                }
                break;
            default:
                // Moves and any other action report the touch as not handled.
                handled = false;
                break;
        }

        return handled;
    }
}
