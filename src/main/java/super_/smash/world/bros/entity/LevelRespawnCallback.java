/*
 * Modifier listener whose finish moves the player to (x, y). It restores returnMusic, copies the
 * entity position into the body and begins a transition. 0.3 s later it moves the body, passes x -
 * 600 and cameraMaxX to camera.a and runs a 1.5 s l modifier. When that modifier ends, bonusLayer
 * gets b(false), the body turns dynamic and the player's flags are cleared.
 */
package super_.smash.world.bros.entity;

import com.badlogic.gdx.physics.box2d.BodyDef;

import org.andengine.b.b.b.b;

import super_.smash.world.bros.loader.GameContext;
import super_.smash.world.bros.scene.Level;

/**
 * Music from returnMusic resumes at once, before the 0.3 s delay; the position change and the
 * rise follow.
 */
public final class LevelRespawnCallback implements org.andengine.c.a.h.a_2 {
    final Player player;
    final float x;
    final float y;
    final float cameraMaxX;
    final Level level;

    public LevelRespawnCallback(Player player, float posX, float posY, float maxX, Level level) {
        this.player = player;
        x = posX;
        y = posY;
        cameraMaxX = maxX;
        this.level = level;
    }

    @Override
    public final void a(Object item) {
        player.showDuckFrame();
    }

    @Override
    public final void a(org.andengine.g.g.g modifier, Object item) {
        if (GameContext.getInstance().level.currentMusic != null) {
            GameContext.getInstance().level.currentMusic.f();
        }
        GameContext.getInstance().level.currentMusic = player.returnMusic;
        if (GameContext.getInstance().level.currentMusic != null) {
            GameContext.getInstance().level.currentMusic.k();
        }
        if (!player.killed && GameContext.getInstance().level.currentMusic != null) {
            GameContext.getInstance().level.currentMusic.e();
        }
        // The entity's z() and A(), divided by 32 into physics units, are copied into the body
        // before the transition begins.
        player.body.setTransform(player.z() / 32f, player.A() / 32f, 0);
        GameContext.getInstance().level.beginTransition();
        player.a(new b(0.3f, new org.andengine.b.b.b.a_2() {
            @Override
            public void a(b timer) {
                player.body.setTransform(x / 32f, y / 32f, 0);
                // x - 600 matches the 600 offset of the connector's scroll rule: x = 2000 gives
                // 1400.
                player.camera.a(x - 600f, cameraMaxX, player.camera.d());
                player.syncLineToCamera();
                // The l modifier runs from 572 - y to 764 - y, so y = 300 gives 272 to 464.
                player.a(new org.andengine.c.a.l(1.5f, 572 - y, 704 - y + 60, new org.andengine.c.a.h.a_2() {
                    @Override
                    public void a(Object item) {
                        player.resetFrame();
                    }

                    @Override
                    public void a(org.andengine.g.g.g modifier, Object item) {
                        GameContext.getInstance().level.bonusLayer.b(false);
                        // Only x is reset to the target. The height keeps the entity's A() as
                        // reached by the l modifier.
                        player.body.setTransform(x / 32f, player.A() / 32f, 0);
                        // A dynamic body lets the connector's falling and movement code act on it
                        // again, since both check for DynamicBody.
                        player.body.setType(BodyDef.BodyType.DynamicBody);
                        level.drawPlayerOverMap();
                        player.inAction = false;
                        player.transitioning = false;
                        player.teleporting = false;
                        player.footContacts = 1;
                        player.resetFrame();
                        player.inAction = false;
                        // Sets leftBonusArea on the player held by the level.
                        GameContext.getInstance().level.player.leftBonusArea = true;
                    }
                }));
            }
        }));
    }
}
