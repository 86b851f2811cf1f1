package super_.smash.world.bros.scene;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import super_.smash.world.bros.entity.Player;
import super_.smash.world.bros.entity.PhysicsEntity;

final class FallingBlock extends PhysicsEntity
{
    final Level level;

    FallingBlock(Level level, float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbom, org.andengine.d.a.a.e physicsWorld, 
            BodyDef.BodyType bodyType, FixtureDef fixtureDef, org.andengine.b.a.a_2 camera, Player player, 
            int levelNumber)
    {
        super(x, y, region, vbom, physicsWorld, bodyType, fixtureDef, camera, 2, player, 0.0F, levelNumber);
        this.level = level;
    }

    /**
     * Proceeds only if player.a(this) holds, the player's vertical velocity is not positive, the
     * player is not killed, and the offset test passes. Example: player A() 100, player D() 40,
     * D() 32 give 101, so A() must be under 101.
     */
    @Override
    public final void updateLogic()
    {
        // Falls shortly after the player lands on top of it
        if (!level.player.a(this) || level.player.A() - level.player.D() / 2.0F + D() / 2.0F + 5F <= A() || level.player.body.getLinearVelocity().y > 0.0F || level.player.killed)
            return;
        // Every update that passes the test queues another 0.05 s release timer.
        a(new org.andengine.b.b.b.b(0.05F, new FallingBlockRelease(this)));
    }
}
