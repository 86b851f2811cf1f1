/*
 * Modifier listener run when a level ends. When its modifier finishes it sets a foot contact,
 * plays levelEndSound and chains a 1 s k modifier, a 1.5 s a_2 modifier and a 1.5 s timer. When
 * that timer fires it stops the player, shows resultScene with the level totals and saves form,
 * level number and bullets to levelPrefs.
 */
package super_.smash.world.bros.entity;

import org.andengine.b.b.b.b;

import super_.smash.world.bros.loader.GameContext;
import super_.smash.world.bros.scene.Level;

public final class LevelEntryCallback implements org.andengine.c.a.h.a_2 {
    final Player player;
    final Level level;

    public LevelEntryCallback(Player player, Level level) {
        this.player = player;
        this.level = level;
    }

    @Override
    public final void a(Object item) {
    }

    @Override
    public final void a(org.andengine.g.g.g modifier, Object item) {
        // footContacts = 1 lets updateAnimation take its ground branch, provided health is above 0
        // and busy is false.
        player.footContacts = 1;
        player.updateAnimation();
        // endX is an offset added to the current z(): 431, or 423 for form 0 or less. From z() =
        // 1000 the k modifier targets 1431.
        float endX = 431;
        if (player.form <= 0) {
            endX = 423;
        }
        if (GameContext.getInstance().levelEndSound != null) {
            GameContext.getInstance().levelEndSound.e();
        }
        player.a(new org.andengine.c.a.k(1f, player.z(), endX + player.z(), new org.andengine.c.a.h.a_2() {
            @Override
            public void a(Object item) {
            }

            @Override
            public void a(org.andengine.g.g.g modifier, Object item) {
                player.a(new org.andengine.c.a.a_2(1.5f, 1.0f, 0.0f));
                player.aF = false;
                player.resetFrame();
                player.a(new b(1.5f, new org.andengine.b.b.b.a_2() {
                    @Override
                    public void a(b timer) {
                        level.player.stopMoving();
                        level.resultScene.showResults(level, level.camera, level.levelNumber, level.score,
                                level.maxScore, level.coinsCollected, level.enemiesDefeated, level.enemiesStomped,
                                level.hiddenBlocksFound);
                        // Persist the player's progress for the next level
                        level.levelPrefs.edit().putInt("playerState", level.player.form).commit();
                        level.levelPrefs.edit().putInt("playerStateInLevel", level.levelNumber).commit();
                        level.levelPrefs.edit().putInt("bullets", level.bullets).commit();
                    }
                }));
            }
        }));
    }
}
