package super_.smash.world.bros.scene;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.c.a.l;
import org.andengine.c.a.o;
import org.andengine.c.a.p;

import super_.smash.world.bros.entity.BasePlatform;
import super_.smash.world.bros.entity.pickup.CoinSprite;

/**
 * A bumpable block. The second property entry, items.get(1).a, picks the reward: "coin", "star",
 * "diamond", "mush" or "baloon". With a single entry, a player whose form is above 0 breaks it
 * instead.
 */
final class ItemBlock extends BasePlatform
{
    final Level level;
    final org.andengine.d.b.d properties;
    final int gridRow;
    final int gridColumn;
    private boolean spent;
    boolean canSpawn;
    private boolean coinSpawned;
    private float baseY;

    ItemBlock(Level level, float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbom, org.andengine.d.a.a.e physicsWorld, 
            FixtureDef fixtureDef, org.andengine.d.b.d properties, int gridRow, int gridColumn)
    {
        super(x, y, region, vbom, physicsWorld, fixtureDef);
        this.level = level;
        this.properties = properties;
        this.gridRow = gridRow;
        this.gridColumn = gridColumn;
        spent = false;
        canSpawn = true;
        coinSpawned = false;
        // A hit registers only while A() still equals this starting value.
        baseY = A();
    }

    @Override
    public final void update()
    {
        // Nothing happens while a(level.camera) is true.
        if (a(level.camera))
        {
            return;
        }
        // The two bracketed clauses together pass only when the block is not spent, A() equals
        // baseY and form is 0 or more, so a negative form never hits. The player must also have
        // player.A() under A(), a vertical velocity that is not negative, and |player.z() - z()|
        // under B()/2.
        if (!level.blockHitAllowed || (level.player.form <= 0 || spent || A() != baseY) && (level.player.form != 0 || spent || A() != baseY) || !level.player.a(this) || level.player.body.getLinearVelocity().y < 0.0F || level.player.A() >= A() || !(Math.abs(level.player.z() - z()) < B() / 2.0F) || level.player.killed)
        {
            return;
        }
        org.andengine.d.b.i<org.andengine.d.b.g> items = properties.e;
        // Cleared before any reward, so no other block reacts until blockHitAllowed is set true again.
        level.blockHitAllowed = false;
        // A single-entry block hit by a player whose form is above 0 is marked spent and never
        // reacts again.
        if (level.player.form > 0 && items.size() == 1)
        {
            spent = true;
        }
        if (items.size() > 1)
        {
            if (items.get(1).a.equals("coin"))
            {
                // While canSpawn holds, every hit pays a coin and 50 points and queues a further 3
                // s ItemBlockReset. The earliest of those timers closes the window.
                if (canSpawn)
                {
                    if (level.game.bumpSound != null)
                    {
                        level.game.bumpSound.e();
                    }
                    level.coinsCollected++;
                    level.refreshCoins();
                    org.andengine.b.b.b.a_2 soundCallback = new ItemBlockSoundCallback(this);
                    // The coin sound follows the bump sound by 0.1 s.
                    a(new org.andengine.b.b.b.b(0.1F, soundCallback));
                    level.c(new CoinSprite(z(), A() + D() / 2.0F + 20F + level.game.coinRegion.c() / 2.0F, level.game.coinRegion, level.vertexBufferObjectManager));
                    level.addScore(50);
                } else
                {
                    // Gives the same frame as the non-coin branch below, because (t+1)*3-2 equals
                    // t*3+1. For example, variant 2 gives 7 either way.
                    aM = (variant + 1) * 3 - 2;
                    spent = true;
                    // Once the window has closed, this hit pays one last coin and leaves the block
                    // spent.
                    if (!coinSpawned)
                    {
                        level.coinsCollected++;
                        level.refreshCoins();
                        if (level.game.bumpSound != null)
                        {
                            level.game.bumpSound.e();
                        }
                        org.andengine.b.b.b.a_2 lastCoinSoundCallback = new ItemBlockSoundCallbackAlt(this);
                        a(new org.andengine.b.b.b.b(0.1F, lastCoinSoundCallback));
                        level.c(new CoinSprite(z(), A() + D() / 2.0F + 20F + level.game.coinRegion.c() / 2.0F, level.game.coinRegion, level.vertexBufferObjectManager));
                        level.addScore(50);
                        coinSpawned = true;
                    }
                }
            } else
            {
                // Every non-coin key, including one that matches nothing, plays the bump sound
                // first.
                if (level.game.bumpSound != null)
                {
                    level.game.bumpSound.e();
                }
                if (items.get(1).a.equals("star"))
                {
                    if (level.game.itemSound != null)
                    {
                        level.game.itemSound.e();
                    }
                    // The fixture definition is created but not used
                    org.andengine.d.a.a.d.a(0.0F, 1.0F, 0.0F, false, (short) 4, (short) 129);
                    ItemBlockStar star = new ItemBlockStar(this, z() + 1.0F, A() + 11F, level.game.starTexture, level.vertexBufferObjectManager);
                    level.itemLayer.c(star);
                } else
                if (items.get(1).a.equals("diamond"))
                {
                    if (level.game.itemSound != null)
                    {
                        level.game.itemSound.e();
                    }
                    // The fixture definition is created but not used
                    org.andengine.d.a.a.d.a(0.0F, 0.6F, 0.0F, false, (short) 4, (short) 129);
                    ItemBlockDiamond diamond = new ItemBlockDiamond(this, z() + 1.0F, A() + D() / 2.0F + 20F, level.game.diamondRegion, level.vertexBufferObjectManager);
                    level.c(diamond);
                } else
                if (items.get(1).a.equals("mush"))
                {
                    if (level.game.mushroomSound != null)
                    {
                        level.game.mushroomSound.e();
                    }
                    // Form 0 gets a physics-backed mushroom. Any other form gets the flower
                    // power-up instead.
                    if (level.player.form == 0)
                    {
                        ItemBlockMushroom mushroom = new ItemBlockMushroom(this, z(), A() + 10F, level.game.mushroomRegion, level.vertexBufferObjectManager, level.physicsWorld, org.andengine.d.a.a.d.a(0.0F, 0.0F, 0.0F, false, (short) 4, (short) 129));
                        level.itemLayer.c(mushroom);
                    } else
                    {
                        ItemBlockPowerUp powerUp = new ItemBlockPowerUp(this, z(), 11F + A(), level.game.flowerShotRegion, level.vertexBufferObjectManager);
                        level.itemLayer.c(powerUp);
                    }
                } else
                if (items.get(1).a.equals("baloon"))
                {
                    // The key must read "baloon" exactly. The balloon is built at 800, and
                    // ItemBlockBalloon attaches its rise check when that listener fires.
                    org.andengine.c.e.e balloon = new org.andengine.c.e.e(z(), 800F, level.game.balloonRegion, level.vertexBufferObjectManager);
                    balloon.J();
                    if (level.game.balloonSound != null)
                    {
                        level.game.balloonSound.e();
                    }
                    l riseModifier = new l(2.0F, balloon.A(), A() + 160F, new ItemBlockBalloon(this, balloon));
                    balloon.a(riseModifier);
                    org.andengine.c.a.h scaleModifiers[] =
                    {
                        new o(1.0F, 0.95F, 1.05F), new o(1.0F, 1.05F, 0.95F)
                    };
                    p scaleSequence = new p(scaleModifiers);
                    org.andengine.c.a.i loopScaleModifier = new org.andengine.c.a.i(scaleSequence);
                    balloon.a(loopScaleModifier);
                    level.c(balloon);
                }
            }
        }
        // Second pass. Coin blocks stay unspent so they can be hit again, while any other reward
        // marks the block spent at once.
        if (items.size() > 1)
        {
            if (items.get(1).a.equals("coin"))
            {
                setBroken(false);
                // After three seconds the next hit empties the coin block
                org.andengine.b.b.b.a_2 resetCallback = new ItemBlockReset(this);
                a(new org.andengine.b.b.b.b(3F, resetCallback));
            } else
            {
                spent = true;
                setBroken(false);
                aM = variant * 3 + 1;
            }
        } else
        if (level.player.form > 0)
        {
            // A single-entry block broken by a player whose form is above 0 counts as an enemy
            // stomp worth 10 points.
            level.enemiesStomped++;
            level.addScore(10);
            setBroken(true);
            if (level.game.stompSound != null)
            {
                level.game.stompSound.e();
            }
            level.spawnDebris(z(), A(), variant);
            level.updateBlockBodies(this, false);
            // gridRow > 1 keeps gridRow - 2 at 0 or above, since row 1 would index -1.
            if (gridRow > 1 && level.blockGrid[gridRow - 2][gridColumn] == null)
            {
                // When that grid cell is empty, a 64 by 32 static body tagged "enemy_obstacle" is
                // placed at A() + B()/2 + 16.
                Body wallTop = org.andengine.d.a.a.d.a(level.physicsWorld, z(), A() + B() / 2.0F + 16F, 64F, 32F, BodyDef.BodyType.StaticBody, Level.obstacleFixture);
                wallTop.setUserData("enemy_obstacle");
            }
        } else
        {
            // Form 0 on a single-entry block only bumps. spent stays false, so the block can be
            // hit again.
            if (level.game.bumpSound != null)
            {
                level.game.bumpSound.e();
            }
            setBroken(false);
        }
    }
}
