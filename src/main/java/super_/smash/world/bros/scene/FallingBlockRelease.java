/*
 * Timer callback that FallingBlock schedules 0.05 seconds after the player lands on it, releasing
 * the block so it falls.
 */
package super_.smash.world.bros.scene;

import com.badlogic.gdx.physics.box2d.BodyDef;

final class FallingBlockRelease
        implements org.andengine.b.b.b.a_2
{
    final FallingBlock fallingBlock;

    FallingBlockRelease(FallingBlock fallingBlock)
    {
        this.fallingBlock = fallingBlock;
    }

    @Override
    public final void a(org.andengine.b.b.b.b timerHandler)
    {
        fallingBlock.activate();
        // A dynamic body is moved by gravity, unlike the body type it had before.
        fallingBlock.platformBody.setType(BodyDef.BodyType.DynamicBody);
    }
}
