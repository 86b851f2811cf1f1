/*
 * Block that spends itself the first time update() sees a bump and pays out according to the first
 * property of its bonusTile. The passing check sets collected and clears level.blockHitAllowed,
 * then branches on properties.get(0).a: coin, star, diamond, mush or baloon. Each branch plays
 * sounds and puts an item into the level. The star, diamond, mushroom, power-up and balloon
 * callback objects receive this block so they can reach level. showSpent() follows every passing
 * check, whatever the property list holds.
 */
package super_.smash.world.bros.scene;

import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.c.a.h;
import org.andengine.c.a.i;
import org.andengine.c.a.l;
import org.andengine.c.a.o;
import org.andengine.c.a.p;

import super_.smash.world.bros.entity.BasePlatform;
import super_.smash.world.bros.entity.pickup.CoinSprite;
import super_.smash.world.bros.entity.pickup.MushroomPickup;

// Bonus block that releases the item named in its tile properties when the player bumps it.
final class CollectibleBonus extends BasePlatform {

    /**
     * Set once and never cleared here, so a block pays out at most once.
     */
    private boolean collected = false;

    /**
     * Its property list e picks the item. An empty list still spends the block but spawns nothing
     * and gives no score.
     */
    final org.andengine.d.b.d bonusTile;

    final Level level;

    CollectibleBonus(Level level, final float pX,
                     final float pY, final org.andengine.opengl.c.c.c pTextureRegion,
                     final org.andengine.opengl.d.e pVertexBufferObjectManager,
                     final org.andengine.d.a.a.e physicsWorld, FixtureDef pFixtureDef, org.andengine.d.b.d bonusTile) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager, physicsWorld, pFixtureDef);
        this.level = level;
        this.bonusTile = bonusTile;
    }

    /**
     * Every condition must hold: blockHitAllowed set, not yet collected, player.a(this) true, vertical
     * velocity y not negative, player.A() below A(), and player not killed. The offset limit is
     * half of B(); with B() of 32 the player's z() must be within 16 of this block's.
     */
    @Override
    public final void update() {
        // triggered once when the player bumps the block
        if (!(a(level.camera))
                && level.blockHitAllowed && !collected
                && level.player.a(this)
                && level.player.body.getLinearVelocity().y >= 0
                && level.player.A() < A()
                && Math.abs(level.player.z() - z()) < B() / 2
                && !level.player.killed) {
            // Set before any payout so that later frames fail the !collected test even if a spawn
            // below throws.
            collected = true;
            // Clearing blockHitAllowed stops any other block from passing the check above until it is
            // set again.
            level.blockHitAllowed = false;
            final org.andengine.d.b.i<org.andengine.d.b.g> properties = bonusTile.e;

            if (properties.size() != 0) {
                // Only the first property is read, and its a field names the item. Every name
                // except coin plays coinSound first, and a name matching none of the five strings
                // plays that sound and spawns nothing.
                if (properties.get(0).a.equals("coin")) {
                    level.coinsCollected++;
                    level.refreshCoins();
                    if(level.game.coinSound!=null) {
                        level.game.coinSound.e();
                    }

                    // run the callback after 0.1 s
                    CollectibleBonusSoundCallback callback = new CollectibleBonusSoundCallback(this);
                    a(new org.andengine.b.b.b.b(
                            0.1f, callback));

                    // spawn coin
                    level.c(
                            new CoinSprite(z(),
                                    A()+D()/2f+20+level.game.coinRegion.c()/2f,
                                    level.game.coinRegion, level.vertexBufferObjectManager));

                    // Only the coin branch adds score and bumps coinsCollected; the item branches
                    // leave scoring to the spawned pickups.
                    level.addScore(50);
                }

                else {
                    if(level.game.coinSound!=null) {
                        level.game.coinSound.e();
                    }
                    if (properties.get(0).a.equals("star")) {
                        if(level.game.itemSound!=null) {
                            level.game.itemSound.e();
                        }

                        // spawn star
                        org.andengine.d.a.a.d.a(0, 1f, 0, false, (short) 4, (short) 129);
                        // The star goes onto itemLayer directly rather than through
                        // level.c.
                        CollectibleBonusStar star = new CollectibleBonusStar(this, z()+1,A()+11,level.game.starTexture, level.vertexBufferObjectManager);
                        level.itemLayer.c(star);
                    }

                    // spawn diamond
                    else if (properties.get(0).a.equals("diamond")) {
                        if(level.game.itemSound!=null) {
                            level.game.itemSound.e();
                        }
                        org.andengine.d.a.a.d.a(0, 0.6f, 0, false, (short) 4, (short) 129);
                        // The diamond sits 1 to the side of z() and at A() + D()/2 + 20, the
                        // coin's offset without the coin-region term.
                        CollectibleBonusDiamond diamond = new CollectibleBonusDiamond(this, z()+1,A()+D()/2f+20,level.game.diamondRegion, level.vertexBufferObjectManager);
                        level.c(diamond);
                    }

                    // spawn mush
                    else if (properties.get(0).a.equals("mush")) {
                        if(level.game.mushroomSound!=null) {
                            level.game.mushroomSound.e();
                        }
                        // Form 0 gets a physics-backed CollectibleBonusMushroom, which has b(0)
                        // called on it before it is added, and the combo is reset. Any other form
                        // value spawns a CollectibleBonusPowerUp on itemLayer instead.
                        if (level.player.form == 0) {
                            MushroomPickup mushroom = new CollectibleBonusMushroom(this, z(),A()+10,level.game.mushroomRegion, level.vertexBufferObjectManager, level.physicsWorld,org.andengine.d.a.a.d.a(0, 0f, 0, false, (short) 4, (short) 129));
                            mushroom.b(0);
                            level.c(mushroom);

                            level.resetCombo();
                        } else {
                            // spawn power-up
                            CollectibleBonusPowerUp powerUp = new CollectibleBonusPowerUp(this, z(),A()+11,level.game.flowerShotRegion, level.vertexBufferObjectManager);
                            level.itemLayer.c(powerUp);
                        }
                    }

                    // spawn baloon
                    else if (properties.get(0).a.equals("baloon")) {
                        // Unlike the other items, the balloon is built at a fixed 800 on its
                        // second coordinate rather than relative to the block, and no item sound
                        // plays.
                        org.andengine.c.e.e balloon = new org.andengine.c.e.e(z(), 800, level.game.balloonRegion,
                                level.vertexBufferObjectManager);

                        balloon.J();

                        if(level.game.balloonSound!=null) {
                            level.game.balloonSound.e();
                        }

                        // move the balloon up to the block
                        float fromY = balloon.A();
                        // The target is 160 past this block's A(). With A() of 300 the balloon is
                        // sent from its own A() to 460 over 2, and CollectibleBonusBalloon is the
                        // listener.
                        float toY = A() + 160;

                        CollectibleBonusBalloon callback = new CollectibleBonusBalloon(this,balloon);

                        balloon.a(new l(2f, fromY, toY, callback));

                        // wiggle in a loop
                        o scaleUp = new o(1f, 0.95f, 1.05f);
                        o scaleDown = new o(1f, 1.05f, 0.95f);
                        h[] modifiers = new h[]{

                                scaleUp, scaleDown};

                        p motionSequence = new p(
                                modifiers);
                        i loop = new i(motionSequence);

                       balloon.a(loop);

                        // The balloon joins the level only after both the l modifier and the loop
                        // are attached to it.
                        level.c(balloon);
                    }
                }

            }

             // Reached for every bump that passes the check, including an empty property list or
             // an unknown item name.
             showSpent();
        }
    }
}
