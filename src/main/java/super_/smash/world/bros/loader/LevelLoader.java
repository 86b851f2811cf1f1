/*
 * Switches the game between the world-select scene, a numbered stage and the map through one
 * shared LevelLoader, and fills fields of the GameContext singleton with the atlases, regions and
 * sounds those scenes use. Every switch method first hands transitionScreen to setScreen, then
 * passes engine.a an object built from 0.1f and an anonymous callback; that callback passes its
 * own handler to engine.b, builds or picks the next scene, and ends with setScreen. startStage
 * loads in layers: boss sounds chosen by stageId before the callback, shared game atlases once,
 * then a boss sheet and a world background inside the callback. Null checks on GameContext fields
 * and the currentBackground code decide whether a load runs again or an existing atlas is reused.
 */
package super_.smash.world.bros.loader;

import java.io.IOException;

import org.andengine.opengl.c.a.a.b;
import org.andengine.opengl.c.a.a.c;
import org.andengine.opengl.c.f;

import super_.smash.world.bros.base.BaseScene;
import super_.smash.world.bros.scene.Level;
import super_.smash.world.bros.scene.TitleScene;
import super_.smash.world.bros.scene.WorldSelectScene;

/**
 * Keeps the scene references and the current scene id; the shared object sits in a static field
 * that is built eagerly and returned by getInstance.
 */
public final class LevelLoader {

    /**
     * Created during class initialization, so the engine field below is read from GameContext at
     * that moment, not at the first switch.
     */
    private static final LevelLoader instance = new LevelLoader();
    /**
     * Not assigned in this class; returnToMap hands it to setScreen, so it must be set by other
     * code before returnToMap's callback runs.
     */
    public BaseScene mapScreen;
    /**
     * Shown first by every switch method while the callback prepares the real scene, so it must be
     * assigned before any of them is called; setScreen calls getSceneId on it.
     */
    public TitleScene transitionScreen;
    public BaseScene loadingScreen;
    /**
     * Always the scene most recently passed to setScreen, including transitionScreen while a
     * switch is pending.
     */
    public BaseScene currentScreen;
    /**
     * Captured once when the singleton is built, so GameContext's engine must already be set by
     * then. Only setScreen uses this field; the switch methods take an engine parameter of the
     * same type that shadows it inside their bodies and callbacks.
     */
    private org.andengine.b.a_2 engine = GameContext.getInstance().engine;
    /**
     * Holds the Level built by startStage or showStage; showWorldSelect clears it to null.
     */
    private BaseScene stageScreen;
    /**
     * Besides holding the scene, its nullness tells showWorldSelect whether the level-select atlas
     * was already built: null only before the first world-select callback has finished.
     */
    private BaseScene selectScreen;
    /**
     * Starts at Phase.PHASE_ONE and is replaced with getSceneId of every scene passed to
     * setScreen.
     */
    private int currentSceneId = Phase.PHASE_ONE;

    /**
     * Passes the scene to the engine first, then records it and its id. A null pScene ends in a
     * NullPointerException at getSceneId at the latest, after currentScreen has already been set
     * to null.
     */
    public final void setScreen(final BaseScene pScene) {
        engine.a(pScene);
        currentScreen = pScene;
        currentSceneId = pScene.getSceneId();
    }

    /**
     * Shows transitionScreen, drops the stage scene, unloads menu textures, then in the callback
     * builds or reuses the level-select atlas and shows a fresh WorldSelectScene.
     */
    public final void showWorldSelect(final org.andengine.b.a_2 engine) {
        setScreen(transitionScreen);
        stageScreen = null;
        // Runs right away, before the callback, so menu textures are gone while transitionScreen
        // is showing.
        GameContext.getInstance().unloadMenuTextures();
        engine.a(new org.andengine.b.b.b.b(0.1f, false, new org.andengine.b.b.b.a_2() {
            public final void a(final org.andengine.b.b.b.b pTimerHandler) {
                // Each callback in this class starts by handing its own handler to engine.b before
                // any loading; the other three methods repeat this step.
                engine.b(pTimerHandler);
                // First visit: build the 1024 by 1024 level-select atlas and fill six GameContext
                // regions from it. On later visits selectScreen is non-null and only the existing
                // atlas is called again.
                if (selectScreen == null) {
                    final GameContext gameContext = GameContext.getInstance();
                    gameContext.levelSelectAtlas = new c(gameContext.activity.i_2.i, 1024, 1024, f.b);
                    b.a("gfx/level_select/");
                    gameContext.blankButtonRegion = b.a(gameContext.levelSelectAtlas, gameContext.activity, "blank_btn.png", 3, 1);
                    gameContext.backButtonRegion = b.a(gameContext.levelSelectAtlas, gameContext.activity, "prev_btn.png", 2, 1);
                    gameContext.arrowButtonRegion = b.a(gameContext.levelSelectAtlas, gameContext.activity, "arrow_btn.png", 2, 1);
                    gameContext.resetButtonRegion = b.a(gameContext.levelSelectAtlas, gameContext.activity, "reset_btn.png", 2, 1);
                    gameContext.starsRegion = b.a(gameContext.levelSelectAtlas, gameContext.activity, "stars.png", 1, 3);
                    gameContext.castleIconRegion = b.a(gameContext.levelSelectAtlas, gameContext.activity, "castle_icon.png");
                    try {
                        // The a(...) call runs before f(), and both sit in one try, so if a(...)
                        // throws its checked exception f() is skipped for this atlas and the error
                        // call below runs instead.
                        gameContext.levelSelectAtlas.a(new org.andengine.opengl.c.a.b.a.a_2(1, 1));
                        gameContext.levelSelectAtlas.f();
                    } catch (org.andengine.opengl.c.a.b.a.b.a_2 exception) {
                        org.andengine.g.d.a_2.b();
                    }
                } else {
                    // Reuses the atlas and regions built on the first visit, which works only if
                    // unloadLevelSelectTextures leaves the levelSelectAtlas field in place.
                    GameContext.getInstance().levelSelectAtlas.f();
                }
                // Marks the activity as off the map, the reverse of returnToMap.
                GameContext.getInstance().activity.setOnMap(false);
                // A new WorldSelectScene is built on every call, even when the atlas is reused;
                // assigning it here is what makes the branch above take the else path next time.
                selectScreen = new WorldSelectScene();
                setScreen(selectScreen);
            }
        }));
    }

    /**
     * Loads boss sounds for the stage, unloads menu and level-select textures, then in the
     * callback makes sure the game atlases exist, loads the boss sheet and background for the
     * stage's range, and shows a new Level for stageId.
     */
    public final void startStage(final org.andengine.b.a_2 engine, final int stageId) {
        setScreen(transitionScreen);
        // Only stages 10, 20, 30, 40, 50, 60, 70 and 80 load sounds here; any other id, such as 15
        // or 90, skips every branch and loads none.
        if (stageId == 10 || stageId == 20) {
            GameContext gameContext = GameContext.getInstance();
            org.andengine.a.c.b.a("mfx/");
            try {
                // Each group loads only while its sound field is still null, so returning to a
                // boss stage reuses the sounds; an IOException is printed and the field stays
                // null, so the next call tries again.
                if (gameContext.boss1WalkSound == null) {
                    gameContext.boss1WalkSound = org.andengine.a.c.b.a(gameContext.engine.c(), gameContext.activity, "boss1_walk.mp3");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (stageId == 30 || stageId == 40) {
            GameContext gameContext = GameContext.getInstance();
            org.andengine.a.c.b.a("mfx/");
            try {
                // Only the walk sound is tested for the whole group of four. If boss2_walk.mp3
                // loads and a later file throws, the rest stay unloaded and the next call skips
                // the group because the walk sound is no longer null.
                if (gameContext.boss2WalkSound == null) {
                    gameContext.boss2WalkSound = org.andengine.a.c.b.a(gameContext.engine.c(), gameContext.activity, "boss2_walk.mp3");
                    gameContext.boss2GroundSound = org.andengine.a.c.b.a(gameContext.engine.c(), gameContext.activity, "boss2_ground.mp3");
                    gameContext.boss2JumpSound = org.andengine.a.c.b.a(gameContext.engine.c(), gameContext.activity, "boss2_jump.mp3");
                    gameContext.boss2StartFightSound = org.andengine.a.c.b.a(gameContext.engine.c(), gameContext.activity, "boss2_start_fight.mp3");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (stageId == 50) {
            GameContext gameContext = GameContext.getInstance();
            org.andengine.a.c.b.a("mfx/");
            try {
                if (gameContext.boss5Sound == null) {
                    gameContext.boss5Sound = org.andengine.a.c.b.a(gameContext.engine.c(), gameContext.activity, "boss5_sound.mp3");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (stageId == 60) {
            GameContext gameContext = GameContext.getInstance();
            org.andengine.a.c.b.a("mfx/");
            try {
                if (gameContext.boss6AttackSound == null) {
                    gameContext.boss6AttackSound = org.andengine.a.c.b.a(gameContext.engine.c(), gameContext.activity, "boss6_attack.mp3");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (stageId == 70 || stageId == 80) {
            GameContext gameContext = GameContext.getInstance();
            org.andengine.a.c.b.a("mfx/");
            try {
                if (gameContext.boss7CatchSound == null) {
                    gameContext.boss7CatchSound = org.andengine.a.c.b.a(gameContext.engine.c(), gameContext.activity, "boss7_catch.mp3");
                    gameContext.boss7ShotSound = org.andengine.a.c.b.a(gameContext.engine.c(), gameContext.activity, "boss7_shot.mp3");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // These unloads happen before the callback, so they overlap with transitionScreen being
        // shown, as in showWorldSelect.
        GameContext.getInstance().unloadMenuTextures();
        GameContext.getInstance().unloadLevelSelectTextures();
        engine.a(new org.andengine.b.b.b.b(0.1f, false, new org.andengine.b.b.b.a_2() {
            public final void a(final org.andengine.b.b.b.b pTimerHandler) {
                engine.b(pTimerHandler);

                //Load atlas
                final GameContext gameContext = GameContext.getInstance();
                // All three must be null to take the build path. If any one is non-null the else
                // path runs, which touches only atlasMain, atlasSelect and atlasUi and leaves the
                // other game atlases as they are.
                if (gameContext.atlasMain == null && gameContext.atlasSelect == null && gameContext.atlasUi == null) {
                    gameContext.atlasMain = new c(gameContext.activity.i_2.i, 1024, 1024, f.b);
                    gameContext.atlasSelect = new c(gameContext.activity.i_2.i, 1024, 1024, f.b);
                    gameContext.atlasUi = new c(gameContext.activity.i_2.i, 1024, 1024, f.b);
                    gameContext.atlasBackground = new c(gameContext.activity.i_2.i, 1024, 1024, f.b);
                    gameContext.atlasEnemy = new c(gameContext.activity.i_2.i, 1024, 1024, f.b);
                    gameContext.atlasBoss = new c(gameContext.activity.i_2.i, 1024, 1024, f.b);
                    gameContext.atlasBonus = new c(gameContext.activity.i_2.i, 1024, 512, f.b);
                    gameContext.atlasSea = new c(gameContext.activity.i_2.i, 512, 256, f.b);
                    gameContext.atlasArrow = new c(gameContext.activity.i_2.i, 128, 128, f.b);
                    gameContext.atlasDestroy = new c(gameContext.activity.i_2.i, 256, 512, f.i);
                    b.a("gfx/game/");
                    gameContext.bonusBlockRegion = b.a(gameContext.atlasMain, gameContext.activity, "bonusblock.png", 6, 1);
                    gameContext.brickRegion = b.a(gameContext.atlasDestroy, gameContext.activity, "destroyblock_new.png", 3, 3);
                    gameContext.standBlockRegion = b.a(gameContext.atlasMain, gameContext.activity, "stand_dest_block.png", 3, 1);
                    gameContext.mushroomRegion = b.a(gameContext.atlasMain, gameContext.activity, "mushroom.png");
                    gameContext.balloonRegion = b.a(gameContext.atlasMain, gameContext.activity, "baloon.png");
                    gameContext.flowerShotRegion = b.a(gameContext.atlasMain, gameContext.activity, "flower_shot.png", 4, 1);
                    gameContext.starTexture = b.a(gameContext.atlasMain, gameContext.activity, "bstar.png", 4, 1);
                    gameContext.coinRegion = b.a(gameContext.atlasMain, gameContext.activity, "coin.png", 4, 1);
                    gameContext.diamondRegion = b.a(gameContext.atlasMain, gameContext.activity, "diamond.png", 2, 1);
                    gameContext.bulletRegion = b.a(gameContext.atlasMain, gameContext.activity, "flame_bullet.png", 4, 1);
                    gameContext.cloudRegion = b.a(gameContext.atlasMain, gameContext.activity, "clouds_bonus.png", 2, 1);
                    // Local atlas used just for the water region: it is not stored in GameContext
                    // and gets f() directly, with no a(...) step before it.
                    org.andengine.opengl.c.a.a.a_2 atlas = new org.andengine.opengl.c.a.a.a_2(gameContext.activity.i_2.i, 16, 512, f.d);
                    gameContext.waterRegion = b.a(atlas, gameContext.activity, "sea_back.png");
                    atlas.f();
                    gameContext.movingPlatformRegion = b.a(gameContext.atlasMain, gameContext.activity, "moving_platform.png", 1, 1);
                    gameContext.platformRegion = b.a(gameContext.atlasMain, gameContext.activity, "platforms_2.png", 1, 5);
                    gameContext.platformCircleRegion = b.a(gameContext.atlasMain, gameContext.activity, "platform_circle.png");
                    gameContext.bubbleRegion = b.a(gameContext.atlasMain, gameContext.activity, "swim_bubble.png");
                    gameContext.coinShopButtonRegion = b.a(gameContext.atlasMain, gameContext.activity, "plus_coins_button.png", 2, 1);
                    gameContext.resumeButtonRegion = b.a(gameContext.atlasMain, gameContext.activity, "resume_button.png", 2, 1);
                    gameContext.restartButtonRegion = b.a(gameContext.atlasMain, gameContext.activity, "restart_button.png", 2, 1);
                    gameContext.selectLevelButtonRegion = b.a(gameContext.atlasSelect, gameContext.activity, "selectlevel_button.png", 2, 1);
                    gameContext.starRegion = b.a(gameContext.atlasMain, gameContext.activity, "star.png", 2, 1);
                    gameContext.trampolineRegion = b.a(gameContext.atlasSelect, gameContext.activity, "trampoline.png", 1, 3);
                    gameContext.wormRegion = b.a(gameContext.atlasSelect, gameContext.activity, "beetle.png", 9, 1);
                    gameContext.snowballRegion = b.a(gameContext.atlasEnemy, gameContext.activity, "snowball.png", 1, 1);
                    gameContext.eggRegion = b.a(gameContext.atlasMain, gameContext.activity, "egg.png", 2, 1);
                    gameContext.frogRegion = b.a(gameContext.atlasMain, gameContext.activity, "frog.png", 5, 1);
                    gameContext.spiderRegion = b.a(gameContext.atlasMain, gameContext.activity, "spider.png", 3, 1);
                    gameContext.snowmanRegion = b.a(gameContext.atlasMain, gameContext.activity, "cannon.png", 5, 1);
                    gameContext.fallingBlockRegion = b.a(gameContext.atlasMain, gameContext.activity, "fall_block_enemy.png", 3, 2);
                    gameContext.flyingFishRegion = b.a(gameContext.atlasMain, gameContext.activity, "flying_fish.png", 2, 1);
                    gameContext.snailRegion = b.a(gameContext.atlasMain, gameContext.activity, "snail.png", 5, 1);
                    gameContext.vbirdRegion = b.a(gameContext.atlasSea, gameContext.activity, "vbird.png", 5, 1);
                    gameContext.seaBombRegion = b.a(gameContext.atlasSelect, gameContext.activity, "sea_bomb.png", 5, 1);
                    gameContext.seaFishRegion = b.a(gameContext.atlasSelect, gameContext.activity, "sea_fish.png", 5, 1);
                    gameContext.crabRegion = b.a(gameContext.atlasSelect, gameContext.activity, "crab.png", 5, 1);
                    gameContext.octopusRegion = b.a(gameContext.atlasSelect, gameContext.activity, "octopus.png", 3, 1);
                    gameContext.beeRegion = b.a(gameContext.atlasMain, gameContext.activity, "bee.png", 7, 1);
                    gameContext.castleRegion = b.a(gameContext.atlasSelect, gameContext.activity, "castle_finish.png");
                    gameContext.hedgehogRegion = b.a(gameContext.atlasSelect, gameContext.activity, "hedgehog.png", 3, 1);
                    gameContext.turtleRegion = b.a(gameContext.atlasSelect, gameContext.activity, "turtle.png", 4, 1);
                    gameContext.birdRegion = b.a(gameContext.atlasSelect, gameContext.activity, "bird.png", 2, 5);
                    gameContext.jumpPadRegion = b.a(gameContext.atlasMain, gameContext.activity, "jump_arrow.png", 2, 1);
                    gameContext.downButtonRegion = b.a(gameContext.atlasMain, gameContext.activity, "down_button.png", 2, 1);
                    gameContext.firePadRegion = b.a(gameContext.atlasMain, gameContext.activity, "shot_button.png", 2, 1);
                    gameContext.padBaseRegion = b.a(gameContext.atlasUi, gameContext.activity, "d_pad.png");
                    gameContext.arrowRegion = b.a(gameContext.atlasUi, gameContext.activity, "dpad_button.png", 2, 1);
                    gameContext.playerTextureRegion = b.a(gameContext.atlasUi, gameContext.activity, "player_max.png", 9, 4);
                    gameContext.pauseButtonRegion = b.a(gameContext.atlasUi, gameContext.activity, "pause_button.png", 2, 1);
                    gameContext.storeButtonRegion = b.a(gameContext.atlasUi, gameContext.activity, "arrow_150.png", 2, 1);
                    gameContext.chainRegion = b.a(gameContext.atlasEnemy, gameContext.activity, "chain.png");
                    gameContext.chain2Region = b.a(gameContext.atlasEnemy, gameContext.activity, "chain2.png");
                    gameContext.bossBoneRegion = b.a(gameContext.atlasEnemy, gameContext.activity, "boss_bone.png", 1, 1);
                    gameContext.cactusRegion = b.a(gameContext.atlasEnemy, gameContext.activity, "cactus.png", 4, 1);
                    gameContext.sawRegion = b.a(gameContext.atlasEnemy, gameContext.activity, "saw.png", 1, 1);
                    gameContext.finishPoleRegion = b.a(gameContext.atlasUi, gameContext.activity, "flag_stand.png");
                    gameContext.flagRegion = b.a(gameContext.atlasEnemy, gameContext.activity, "flag_waving2.png", 2, 1);
                    gameContext.fireballRegion = b.a(gameContext.atlasEnemy, gameContext.activity, "castle_fireball.png", 5, 1);
                    gameContext.undergroundRegion = b.a(gameContext.atlasBonus, gameContext.activity, "background_under_bonus.png");
                    gameContext.signArrowRegion = b.a(gameContext.atlasArrow, gameContext.activity, "arrow.png");
                    try {
                        // Each atlas gets its a(...) call followed by f(), in a fixed order in one
                        // try; if any a(...) throws, the remaining atlases in the list get neither
                        // call.
                        gameContext.atlasMain.a(new org.andengine.opengl.c.a.b.a.a_2(1, 1));
                        gameContext.atlasMain.f();
                        gameContext.atlasSelect.a(new org.andengine.opengl.c.a.b.a.a_2(1, 1));
                        gameContext.atlasSelect.f();
                        gameContext.atlasUi.a(new org.andengine.opengl.c.a.b.a.a_2(1, 1));
                        gameContext.atlasUi.f();
                        gameContext.atlasEnemy.a(new org.andengine.opengl.c.a.b.a.a_2(1, 1));
                        gameContext.atlasEnemy.f();
                        gameContext.atlasBonus.a(new org.andengine.opengl.c.a.b.a.a_2(0, 0));
                        gameContext.atlasBonus.f();
                        gameContext.atlasSea.a(new org.andengine.opengl.c.a.b.a.a_2(1, 1));
                        gameContext.atlasSea.f();
                        gameContext.atlasArrow.a(new org.andengine.opengl.c.a.b.a.a_2(1, 1));
                        gameContext.atlasArrow.f();
                        gameContext.atlasDestroy.a(new org.andengine.opengl.c.a.b.a.a_2(1, 1));
                        gameContext.atlasDestroy.f();
                    } catch (org.andengine.opengl.c.a.b.a.b.a_2 exception) {
                        org.andengine.g.d.a_2.b();
                    }
                } else {
                    // Reuse path: the regions built on first load stay in their GameContext
                    // fields, and only these three atlases are called again.
                    gameContext.atlasMain.f();
                    gameContext.atlasSelect.f();
                    gameContext.atlasUi.f();
                }
                // Picks the boss sheet by range: stageId 15 or 0 gets boss1.png, 25 gets
                // boss2.png, 45 gets boss3.png, 65 and anything above 60, such as 90, gets
                // boss4.png. Unlike the sounds, this runs on every call.
                if (stageId <= 20) {
                    gameContext.bossRegion = b.a(gameContext.atlasBoss, gameContext.activity, "boss1.png", 5, 2);
                } else if (stageId > 20 && stageId <= 40) {
                    gameContext.bossRegion = b.a(gameContext.atlasBoss, gameContext.activity, "boss2.png", 4, 2);
                } else if (stageId > 40 && stageId <= 60) {
                    gameContext.bossRegion = b.a(gameContext.atlasBoss, gameContext.activity, "boss3.png", 4, 2);
                } else if (stageId > 60) {
                    gameContext.bossRegion = b.a(gameContext.atlasBoss, gameContext.activity, "boss4.png", 4, 4);
                }
                // atlasBoss gets a(...) and f() on every startStage call, after bossRegion has
                // been reassigned from it.
                try {
                    gameContext.atlasBoss.a(new org.andengine.opengl.c.a.b.a.a_2(1, 0));
                    gameContext.atlasBoss.f();
                } catch (org.andengine.opengl.c.a.b.a.b.a_2 exception) {
                    org.andengine.g.d.a_2.b();
                }
                // Set only when a background branch below replaces the list; it decides whether
                // atlasBackground gets the a(...) step or only f().
                boolean needToRefreshBg = false;
                // Boss stages come first: 30 gives 30 % 10 == 0 and the castle background with
                // code 7 before any range test. Stage 25 falls to the 21 to 40 branch and code 2.
                // Stage 85 matches no branch, so the list and currentBackground stay unchanged.
                if (stageId % 10 == 0) {
                    // Compares with the code stored by the last load, so consecutive stages in the
                    // same world, such as 21 then 22, keep the loaded background and skip clear
                    // and reload.
                    if (gameContext.currentBackground != 7) {
                        needToRefreshBg = true;
                        gameContext.backgrounds.clear();
                        gameContext.backgrounds.add(b.a(gameContext.atlasBackground, gameContext.activity, "background_castle.png"));
                        gameContext.currentBackground = 7;
                    }
                } else if (stageId <= 20) {
                    if (gameContext.currentBackground != 1) {
                        needToRefreshBg = true;
                        gameContext.backgrounds.clear();
                        gameContext.backgrounds.add(b.a(gameContext.atlasBackground, gameContext.activity, "background_desert1.png"));
                        gameContext.currentBackground = 1;
                    }
                } else if (stageId > 20 && stageId <= 40) {
                    if (gameContext.currentBackground != 2) {
                        needToRefreshBg = true;
                        gameContext.backgrounds.clear();
                        gameContext.backgrounds.add(b.a(gameContext.atlasBackground, gameContext.activity, "background_rainforest1.png"));
                        gameContext.currentBackground = 2;
                    }
                } else if (stageId > 40 && stageId <= 60) {
                    if (gameContext.currentBackground != 4) {
                        needToRefreshBg = true;
                        gameContext.backgrounds.clear();
                        gameContext.backgrounds.add(b.a(gameContext.atlasBackground, gameContext.activity, "background_wildwest1.png"));
                        gameContext.currentBackground = 4;
                    }
                } else if (stageId > 60 && stageId <= 80) {
                    // The lava cave range is the only one that puts two images in the backgrounds
                    // list; the others put one.
                    if (gameContext.currentBackground != 5) {
                        needToRefreshBg = true;
                        gameContext.backgrounds.clear();
                        gameContext.backgrounds.add(b.a(gameContext.atlasBackground, gameContext.activity, "background_lavacave1.png"));
                        gameContext.backgrounds.add(b.a(gameContext.atlasBackground, gameContext.activity, "background_lavacave2.png"));
                        gameContext.currentBackground = 5;
                    }
                }
                // A new background gets a(...) and f(); an unchanged one only gets f() on the
                // atlas that already holds it.
                if (needToRefreshBg) {
                    try {
                        gameContext.atlasBackground.a(new org.andengine.opengl.c.a.b.a.a_2(0, 0));
                        gameContext.atlasBackground.f();
                    } catch (org.andengine.opengl.c.a.b.a.b.a_2 exception) {
                        org.andengine.g.d.a_2.b();
                    }
                } else {
                    gameContext.atlasBackground.f();
                }

                // A new Level is built for every start, even when every resource was reused from
                // the previous call.
                stageScreen = new Level(stageId);
                setScreen(stageScreen);
            }
        }));
    }

    /**
     * Shows a new Level for stageId with no sound, texture or background loading, so the
     * GameContext resources for that stage must already exist from an earlier startStage call.
     */
    public final void showStage(final org.andengine.b.a_2 engine, final int stageId) {
        setScreen(transitionScreen);
        engine.a(new org.andengine.b.b.b.b(0.1f, false, new org.andengine.b.b.b.a_2() {
            public final void a(final org.andengine.b.b.b.b pTimerHandler) {
                engine.b(pTimerHandler);
                stageScreen = new Level(stageId);
                setScreen(stageScreen);
            }
        }));
    }

    /**
     * Shows transitionScreen, then in the callback calls f() on the menu button and options
     * atlases, marks the activity as on the map, and shows mapScreen.
     */
    public final void returnToMap(final org.andengine.b.a_2 engine) {
        setScreen(transitionScreen);
        engine.a(new org.andengine.b.b.b.b(0.1f, false, new org.andengine.b.b.b.a_2() {
            public final void a(final org.andengine.b.b.b.b pTimerHandler) {
                engine.b(pTimerHandler);
                GameContext gameContext = GameContext.getInstance();
                // menuButtonAtlas and optionsAtlas are not created in this class and must exist before
                // this runs.
                gameContext.menuButtonAtlas.f();
                gameContext.optionsAtlas.f();
                // Set before setScreen, so the flag is already true when mapScreen becomes
                // current; showWorldSelect sets it back to false.
                GameContext.getInstance().activity.setOnMap(true);
                setScreen(mapScreen);
            }
        }));
    }

    /**
     * Returns the eagerly created static instance; every call gets the same object.
     */
    public static LevelLoader getInstance() {
        return instance;
    }

    /**
     * Phase values; PHASE_ONE is currentSceneId's starting value.
     */
    public static final class Phase {
        public static final int PHASE_ONE = 1;
        public static final int PHASE_TWO = 2;
        public static final int PHASE_THREE = 3;
        public static final int PHASE_FOUR = 4;
        public static final int PHASE_FIVE = 5;
        /**
         * Holds the five phase values in ascending order, one through five.
         */
        private static final int[] PHASES = new int[]{PHASE_ONE, PHASE_TWO, PHASE_THREE, PHASE_FOUR, PHASE_FIVE};

        /**
         * Every member is a static constant, so none of them needs an instance to be read.
         */
        protected Phase() {
        }
    }
}
