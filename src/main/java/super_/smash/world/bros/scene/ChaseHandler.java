package super_.smash.world.bros.scene;

import super_.smash.world.bros.entity.Player;
import super_.smash.world.bros.entity.SinkingPlatform;
import super_.smash.world.bros.entity.ChaserFallAction;
import super_.smash.world.bros.entity.ChaserJumpAction;

/**
 * Timer callback that makes a chaser trap sink when the player is on top of it.
 */
final class ChaseHandler implements org.andengine.b.b.b.a_2 {
    final ChaserTrap trap;
    final SinkingPlatform platform;

    ChaseHandler(ChaserTrap trap, SinkingPlatform platform) {
        this.trap = trap;
        this.platform = platform;
    }

    /**
     * Re-checked on every timer tick. armed stays true only while all three conditions hold.
     * Clearing it lets ChaserTrap.updateLogic arm a new handler.
     */
    @Override
    public final void a(org.andengine.b.b.b.b pTimerHandler) {
        if (trap.level.player.a(platform) && trap.level.player.A() > platform.A() + platform.D()
                && Math.abs(trap.level.player.z() - platform.z()) < 50f) {
            trap.armed = true;
            Player player = trap.level.player;
            // -99 means not yet recorded. Only the first sink stores the body position; later
            // sinks keep that value.
            if (trap.restY == -99) {
                trap.restY = trap.body.getPosition().y;
            }
            org.andengine.c.a.i sinkLoop =
                    new org.andengine.c.a.i(new org.andengine.c.a.c(0.05f, new ChaserJumpAction(trap)), 5);
            trap.a(sinkLoop);
            trap.b(new long[]{0, 50, 200}, new ChaserFallAction(trap, player));
        } else {
            trap.armed = false;
        }
    }
}
