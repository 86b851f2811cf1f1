/*
 * Update handler that ItemBlockBalloon registers on the balloon; once the player meets the
 * condition below, it starts a second rise and teleports the player using the level's
 * cloudsEnterX, cameraMaxX and returnX.
 */
package super_.smash.world.bros.scene;

import org.andengine.c.a.l;

final class ItemBlockBalloonRise
        implements org.andengine.b.b.c
{
    final ItemBlockBalloon balloonBlock;
    /**
     * Set on the first match, so the rise and the teleport run only once although the handler
     * keeps being called.
     */
    boolean triggered;

    ItemBlockBalloonRise(ItemBlockBalloon balloonBlock)
    {
        this.balloonBlock = balloonBlock;
        triggered = false;
    }

    @Override
    public final void b_()
    {
    }

    @Override
    public final void a_(float secondsElapsed)
    {
        // Needs overlap, player.A() above the balloon's A() minus half its D(), and a player who
        // is not killed.
        if (!triggered && balloonBlock.balloon.a(balloonBlock.itemBlock.level.player)
                && balloonBlock.itemBlock.level.player.A() > balloonBlock.balloon.A() - balloonBlock.balloon.D() / 2.0F
                && !balloonBlock.itemBlock.level.player.killed)
        {
            triggered = true;
            // Moves the balloon's A() up to 900 over two seconds.
            balloonBlock.balloon.a(new l(2.0F, balloonBlock.balloon.A(), 900F));
            balloonBlock.itemBlock.level.player.teleport(balloonBlock.balloon, balloonBlock.itemBlock.level.cloudsEnterX, balloonBlock.itemBlock.level.cameraMaxX, balloonBlock.itemBlock.level.returnX);
        }
    }
}
