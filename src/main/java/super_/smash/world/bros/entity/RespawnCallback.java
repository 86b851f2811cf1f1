/*
 * Modifier listener that moves the player into the bonus layer. The track it stores in
 * player.returnMusic is the one LevelRespawnCallback and TeleportFinishCallback restore later. It
 * chooses the new music by level.bonusType, places the body at spawnX and passes bonusStartX + 64
 * and bonusEndX to camera.a. It clears teleporting and inAction only once the body is placed.
 */
package super_.smash.world.bros.entity;

import com.badlogic.gdx.physics.box2d.BodyDef;

import org.andengine.b.b.b.b;

import super_.smash.world.bros.loader.GameContext;
import super_.smash.world.bros.scene.Level;

/**
 * On start the duck frame is set. On finish the body snaps to the entity position, and after
 * 0.3 s the level music, camera and spawn point are applied.
 */
public final class RespawnCallback implements org.andengine.c.a.h.a_2 {
    final Player player;
    final Level level;
    final float bonusStartX;
    final float bonusEndX;
    final float spawnX;

    public RespawnCallback(Player player, Level level, float startX, float endX, float spawnPosX) {
        this.player = player;
        this.level = level;
        bonusStartX = startX;
        bonusEndX = endX;
        spawnX = spawnPosX;
    }

    @Override
    public final void a(Object item) {
        player.showDuckFrame();
    }

    @Override
    public final void a(org.andengine.g.g.g modifier, Object item) {
        // The entity position, divided by 32, is copied into the body before the transition, as in
        // LevelRespawnCallback.
        player.body.setTransform(player.z() / 32f, player.A() / 32f, 0);
        GameContext.getInstance().level.beginTransition();
        player.a(new b(0.3f, new org.andengine.b.b.b.a_2() {
            @Override
            public void a(b timer) {

                GameContext.getInstance().level.bonusLayer.b(true);
                player.returnMusic = GameContext.getInstance().level.currentMusic;
                if (GameContext.getInstance().level.currentMusic != null) {
                    GameContext.getInstance().level.currentMusic.f();
                }
                // bonusType 0 picks undergroundMusic and 2 picks waterMusic. Any other value
                // leaves currentMusic as the level track that was just passed to f(), so k() and
                // e() then run on that same track.
                if (level.bonusType == 0) {
                    GameContext.getInstance().level.currentMusic = GameContext.getInstance().undergroundMusic;
                } else if (level.bonusType == 2) {
                    GameContext.getInstance().level.currentMusic = GameContext.getInstance().waterMusic;
                }
                if (GameContext.getInstance().level.currentMusic != null) {
                    GameContext.getInstance().level.currentMusic.k();
                }
                if (!player.killed && GameContext.getInstance().level.currentMusic != null) {
                    GameContext.getInstance().level.currentMusic.e();
                }
                player.body.setType(BodyDef.BodyType.DynamicBody);
                // Camera 64 right of bonusStartX, as in teleport.
                player.camera.a(bonusStartX + 64f, bonusEndX, player.camera.d());
                // 23.4375 physics units is 750 scene units (750 / 32).
                player.body.setTransform(spawnX / 32f, 23.4375f, 0);
                level.drawPlayerOverMap();
                player.teleporting = false;

                // footContacts is set only for a standing player before showFallFrame. A crouching
                // one goes through showJumpFrame's crouch loop.
                if (player.crouching) {
                    player.showFallFrame();
                } else {
                    player.footContacts = 1;
                    player.showFallFrame();
                }

                player.inAction = false;
            }
        }));
    }
}
