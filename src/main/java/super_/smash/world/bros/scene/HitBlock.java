/*
 * Each frame, update decides whether the player has struck this block and, on the first hit that
 * qualifies, spends the block and releases the item named by spawnItems. The checks run in a fixed
 * nest: the block fails the camera test and the level gate is open, the player touches it, its
 * vertical velocity is not negative, it sits low enough and close enough on z(), and it is alive.
 * A hit closes Level.blockHitAllowed and may write the block into blockGrid. It then spawns the
 * first listed item, counts the find, may unlock an achievement and calls showSpent when
 * removeHitBlocks is set.
 */
package super_.smash.world.bros.scene;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.google.android.gms.games.Games;

import org.andengine.c.a.l;
import org.andengine.c.a.o;
import org.andengine.c.a.p;

import super_.smash.world.bros.R;
import super_.smash.world.bros.entity.BasePlatform;
import super_.smash.world.bros.entity.pickup.CoinSprite;
import super_.smash.world.bros.loader.GameContext;

/**
 * Query block being hit from below. Spawns the contained item.
 */
final class HitBlock extends BasePlatform {
    private final int row;
    private final int column;
    private final org.andengine.d.b.d spawnItems;
    /**
     * Set once and never cleared here, so each block reacts to a single hit only.
     */
    private boolean hitHandled = false;
    final Level level;

    /**
     * row and column must each be at most the grid size minus two, or the four grid writes on a hit
     * go out of range.
     */
    HitBlock(Level level, float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbo,
             org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef, int row, int column, org.andengine.d.b.d spawnItems) {
        super(x, y, region, vbo, physicsWorld, fixtureDef);
        this.level = level;
        this.row = row;
        this.column = column;
        this.spawnItems = spawnItems;
    }

    @Override
    public final void update() {
        // Because a hit sets blockHitAllowed to false, every other HitBlock ignores the player
        // until other level code opens the gate again.
        if (!this.a(level.camera)
                && level.blockHitAllowed) {
            if (!hitHandled) {
                if (level.player.a(this)) {
                    if (level.player.body.getLinearVelocity().y >= 0) {
                        // Worked example: player A() 100, D() 60 and I() 1 give 100 - 30 + 20 =
                        // 90, so the hit counts only when this block's A() is above 122.
                        if ((level.player.A() - level.player.D() / 2f + level.player.D() / 3f
                                * level.player.I()) < this
                                .A() - 32) {
                            // A gap of exactly 16 still counts: player z() 116 against block z()
                            // 100 passes, while 117 fails.
                            if (Math.abs(level.player.z()
                                    - this.z()) <= 16) {
                                if (!level.player.dead) {
                                    // Both flags are set before any item is spawned, so a second
                                    // update in the same hit finds hitHandled already true.
                                    hitHandled = true;
                                    level.blockHitAllowed = false;
                                    // A kept block is written into all four cells of its footprint
                                    // and registered with updateBlockBodies. With removeHitBlocks set, it
                                    // is removed instead at the end of the hit.
                                    if (!level.removeHitBlocks) {
                                        level.blockGrid[row][column] = this;
                                        level.blockGrid[row][column + 1] = this;
                                        level.blockGrid[row + 1][column] = this;
                                        level.blockGrid[row + 1][column + 1] = this;
                                        level.updateBlockBodies(this, true);
                                    }

                                    this.aF = false;
                                    this.aM = (this.ac() - 1);
                                    b(true);

                                    // Only the first entry decides the content. An empty list
                                    // spawns nothing, but the hit still counts toward
                                    // hiddenBlocksFound and the achievement. A name that matches
                                    // none of the checks only plays bumpSound.
                                    org.andengine.d.b.i<org.andengine.d.b.g> items = spawnItems.e;
                                    if (items.size() != 0) {
                                        if (items.get(0).a.equals("coin")) {
                                            // The coin is counted and scored at once rather than
                                            // collected later, and the HUD is refreshed through
                                            // refreshCoins.
                                            level.coinsCollected++;
                                            level.refreshCoins();
                                            if (level.game.bumpSound != null) {
                                                level.game.bumpSound.e();
                                            }

                                            // BonusListener is attached to this block as a timer
                                            // with a 0.1 interval.
                                            BonusListener soundCallback = new BonusListener(this);
                                            this.a(new org.andengine.b.b.b.b(0.1f, soundCallback));

                                            // The coin sprite is placed above the block: with
                                            // block A() 300, D() 64 and coinRegion.c() 40, its
                                            // second coordinate is 300 + 32 + 20 + 20 = 372.
                                            level.c(new CoinSprite(this
                                                    .z(), (this.A()
                                                    + this.D()
                                                    / 2f + 20f + level.game.coinRegion.c()
                                                    / 2f), level.game.coinRegion, level.vertexBufferObjectManager));

                                            level.addScore(50);
                                        } else {
                                            // Every entry other than "coin" plays bumpSound first,
                                            // including names that match none of the later checks.
                                            if (level.game.bumpSound != null) {
                                                level.game.bumpSound.e();
                                            }
                                            if (items.get(0).a.equals("star")) {
                                                if (level.game.itemSound != null) {
                                                    level.game.itemSound.e();
                                                }

                                                org.andengine.d.a.a.d.a(0, 1, 0, false, (short) 4, (short) 129);
                                                // The star is added to itemLayer at A() plus 11,
                                                // while the diamond below is added to the level
                                                // itself.
                                                StarCollider star = new StarCollider(this, this.z(), this.A()+11f, level.game.starRegion, level.vertexBufferObjectManager);
                                                level.itemLayer.c(star);
                                            } else if (items.get(0).a.equals("diamond")) {
                                                if (level.game.itemSound != null) {
                                                    level.game.itemSound.e();
                                                }

                                                org.andengine.d.a.a.d.a(0, 0.6f, 0, false, (short) 4, (short) 129);
                                                DiamondCollider diamond = new DiamondCollider(this, this.z() + 1, this.A()+this.D()/2f+20f, level.game.diamondRegion, level.vertexBufferObjectManager);
                                                level.c(diamond);
                                            } else if (items.get(0).a.equals("mush")) {
                                                if (level.game.mushroomSound != null) {
                                                    level.game.mushroomSound.e();
                                                }

                                                // Power level 0 gets a MushroomCollider. Any other
                                                // power level gets a StompCollider from flowerShotRegion
                                                // instead.
                                                if (level.player.form == 0) {

                                                    // The mushroom alone gets the physics world and a
                                                    // fixture definition built with the values 4 and
                                                    // 129, so it takes part in the simulation.
                                                    MushroomCollider mushroom = new MushroomCollider(this, this.z(), this.A()+10f, level.game.mushroomRegion, level.vertexBufferObjectManager, level.physicsWorld, org.andengine.d.a.a.d.a(0, 0, 0, false, (short) 4, (short) 129));
                                                    level.itemLayer.c(mushroom);
                                                } else {

                                                    StompCollider powerUp = new StompCollider(this, this.z(), this.A()+11f, level.game.flowerShotRegion, level.vertexBufferObjectManager);
                                                    level.itemLayer.c(powerUp);
                                                }
                                            } else if (items.get(0).a.equals("baloon")) {
                                                // The balloon is created at this block's z() with
                                                // 800 as its second coordinate.
                                                final org.andengine.c.e.e balloon = new org.andengine.c.e.e(z(), 800, level.game.balloonRegion, level.vertexBufferObjectManager);
                                                balloon.J();
                                                if (level.game.balloonSound != null) {
                                                    level.game.balloonSound.e();
                                                }

                                                // The l modifier runs over 2 from the balloon's
                                                // current A() to 160 above the block, for example
                                                // 300 + 160 = 460, and reports to BalloonLauncher.
                                                l riseModifier = new l(2, balloon.A(), this.A()+160, new BalloonLauncher(this, balloon));
                                                balloon.a(riseModifier);

                                                // Two o steps with duration 1.0, from 0.95 to 1.05
                                                // and back, are wrapped in the looping i modifier so
                                                // they repeat for as long as the balloon exists.
                                                p scaleSequence =
                                                        new p(new o(1.0F, 0.95F, 1.05F), new o(1.0F, 1.05F, 0.95F));

                                                balloon.a(new org.andengine.c.a.i(scaleSequence));

                                                level.c(balloon);
                                            }
                                        }
                                    }

                                    // The body is made active only after the item is handled.
                                    level.hiddenBlocksFound++;
                                    body.setActive(true);
                                    // The preference flag limits the unlock to once per saved
                                    // profile, and commit writes it at once. An unlock skipped
                                    // while the client is disconnected is retried on a later
                                    // block.
                                    if
                                            (!level.levelPrefs.getBoolean("hiddenFound",
                                            false)
                                            && level.game.apiClient.isConnected()) {
                                        Games.Achievements.unlock(GameContext.getInstance().apiClient,
                                                GameContext.getInstance().activity.getString(R.string.achievement_blocked));
                                        level.levelPrefs.edit().putBoolean("hiddenFound", true).commit();
                                    }

                                    // The grid writes above were skipped in this mode, so removing
                                    // the spent block leaves blockGrid untouched.
                                    if (level.removeHitBlocks) {
                                        this.showSpent();
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }
    }
}
