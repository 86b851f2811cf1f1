/*
 * Timer callback that ends a stay in the bonus layer. It calls b(false) on bonusLayer, places the
 * body at destX, restores returnMusic, passes destX - 600 and cameraMaxX to camera.a and syncs the
 * line body. It then clears teleporting and sets a foot contact.
 */
package super_.smash.world.bros.entity;

import org.andengine.b.b.b.b;

import super_.smash.world.bros.loader.GameContext;

/**
 * spawnY is fixed at 800, or 25 physics units. stopMoving() keeps vertical velocity, so the full
 * velocity is zeroed next. Music returns to the returnMusic saved by teleport.
 */
public final class TeleportFinishCallback implements org.andengine.b.b.b.a_2 {
    final Player player;
    final float destX;
    final float spawnY;
    final float cameraMaxX;

    public TeleportFinishCallback(Player player, float destinationX, float maxX) {
        this.player = player;
        destX = destinationX;
        spawnY = 800f;
        cameraMaxX = maxX;
    }

    @Override
    public final void a(b timer) {
        GameContext.getInstance().level.bonusLayer.b(false);
        player.body.setTransform(destX / 32f, spawnY / 32f, 0);
        player.stopMoving();
        player.body.setLinearVelocity(0, 0);
        if (GameContext.getInstance().level.currentMusic != null) {
            GameContext.getInstance().level.currentMusic.f();
        }
        GameContext.getInstance().level.currentMusic = player.returnMusic;
        if (GameContext.getInstance().level.currentMusic != null) {
            GameContext.getInstance().level.currentMusic.k();
        }
        // e() is skipped for a killed player, leaving the restored track unstarted.
        if (!player.killed && GameContext.getInstance().level.currentMusic != null) {
            GameContext.getInstance().level.currentMusic.e();
        }
        // destX = 3000 gives 2400. syncLineToCamera runs after this call so the line body takes
        // the new camera.b().
        player.camera.a(destX - 600f, cameraMaxX, player.camera.d());
        player.syncLineToCamera();
        player.teleporting = false;
        // footContacts = 1 lets updateAnimation use its ground branch at once.
        player.footContacts = 1;
    }
}
