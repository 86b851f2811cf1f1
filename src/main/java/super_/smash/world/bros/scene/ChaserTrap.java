package super_.smash.world.bros.scene;

import super_.smash.world.bros.entity.SinkingPlatform;

/**
 * Sinking platform that starts watching for the player once the player comes down onto it.
 */
final class ChaserTrap extends SinkingPlatform {
    final Level level;

    ChaserTrap(Level pLevel, float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbo) {
        super(x, y, region, vbo);
        level = pLevel;
    }

    /**
     * armed is set before the handler is registered. This stops later frames from adding more
     * handlers until ChaseHandler clears it. A dead player never arms the trap.
     */
    @Override
    public final void updateLogic() {
        if (!armed && level.player.A() - level.player.D() / 2f + D()/2f + 5f > this.A()
                && level.player.body.getLinearVelocity().y < 0) {
            if (!level.player.dead) {
                armed = true;
                this.a(
                        new org.andengine.b.b.b.b(0.02f, new ChaseHandler(this, this)));
            }
        }
    }
}
