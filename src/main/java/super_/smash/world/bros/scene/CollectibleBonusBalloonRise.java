/*
 * Check that reaches the level through balloonBlock.collectibleBonus.level. When a_ matches, it
 * attaches an l that moves the balloon from its current A() to 900 over 2.0F, then calls
 * player.teleport with the balloon and the level's cloudsEnterX, cameraMaxX and returnX. b_() does
 * nothing.
 */
package super_.smash.world.bros.scene;

import org.andengine.c.a.l;

final class CollectibleBonusBalloonRise
        implements org.andengine.b.b.c
{
    final CollectibleBonusBalloon balloonBlock;
    /**
     * Set on the first match, so the teleport and the move to 900 happen only once.
     */
    boolean triggered;

    CollectibleBonusBalloonRise(CollectibleBonusBalloon balloonBlock)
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
        if (!triggered && balloonBlock.balloon.a(balloonBlock.collectibleBonus.level.player)
                && balloonBlock.collectibleBonus.level.player.A() > balloonBlock.balloon.A() - balloonBlock.balloon.D() / 2.0F
                && !balloonBlock.collectibleBonus.level.player.killed)
        {
            triggered = true;
            // The l starts from the balloon's A() at the moment of triggering, so the 2.0F move
            // covers whatever distance remains to 900.
            balloonBlock.balloon.a(new l(2.0F, balloonBlock.balloon.A(), 900F));
            balloonBlock.collectibleBonus.level.player.teleport(balloonBlock.balloon, balloonBlock.collectibleBonus.level.cloudsEnterX, balloonBlock.collectibleBonus.level.cameraMaxX, balloonBlock.collectibleBonus.level.returnX);
        }
    }
}
