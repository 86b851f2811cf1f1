/*
 * Holds one shared GameContext that the game reads through getInstance(). It carries loaded fonts,
 * texture regions, atlases, sounds and music, the engine, activity, camera and vertex buffer
 * manager, and flags and counters for menus, levels, checkpoints, ads and scoring. The instance is
 * created when the class is initialized, but engine, activity, camera and
 * vertexBufferObjectManager stay null until init() runs, so init() must come before any code that
 * uses them. setLevel() and reset() update level and checkpoint state, disposeScene() takes a
 * scene's entities down on the Android UI thread, and the unload and release methods call g() on
 * atlases or tile-set objects.
 */
package super_.smash.world.bros.loader;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.Random;

import org.andengine.c.b_2;
import org.andengine.d.b.m;
import org.andengine.d.b.n;

import super_.smash.world.bros.GameActivity;
import super_.smash.world.bros.scene.Level;
import super_.smash.world.bros.scene.ScoreScene;
import super_.smash.world.bros.scene.ShopScene;
import super_.smash.world.bros.scene.WorldSelectScene;

/**
 * Nearly every field is public and mutable, so any class can read or change shared state directly.
 * init, setLevel and reset act on the static instance, so a GameContext built with the public
 * constructor is not affected by them.
 */
public final class GameContext {
    public org.andengine.opengl.a.a_2 titleFont;
    public org.andengine.opengl.c.c.b regionBr;
    public org.andengine.opengl.c.a.a.c menuButtonAtlas;
    public org.andengine.opengl.c.a.a.c optionsAtlas;
    public org.andengine.a.c.a_2 spriteBG;
    public org.andengine.a.c.a_2 spriteBH;
    public org.andengine.a.c.a_2 spriteBK;
    public org.andengine.a.c.a_2 spriteCa;
    public org.andengine.a.c.a_2 spriteCb;
    public org.andengine.a.c.a_2 spriteCc;
    public org.andengine.a.c.a_2 spriteCd;
    public org.andengine.a.c.a_2 spriteBI;
    public org.andengine.a.c.a_2 spriteBJ;
    public org.andengine.a.c.a_2 clickSound;
    public org.andengine.a.c.a_2 spriteBM;
    public org.andengine.a.c.a_2 spriteBN;
    public org.andengine.a.c.a_2 spriteBO;
    public org.andengine.a.c.a_2 spriteBP;
    public org.andengine.a.c.a_2 spriteBQ;
    public org.andengine.a.c.a_2 spriteBR;
    public org.andengine.a.c.a_2 spriteBS;
    public org.andengine.a.c.a_2 spriteBT;
    public org.andengine.a.c.a_2 spriteBU;
    public org.andengine.a.c.a_2 spriteBV;
    public org.andengine.a.c.a_2 spriteBW;
    public org.andengine.a.c.a_2 spriteBX;
    public org.andengine.a.c.a_2 spriteBY;
    public org.andengine.a.c.a_2 spriteBZ;
    public org.andengine.a.c.a_2 spriteCe;
    public org.andengine.a.c.a_2 spriteCf;
    public org.andengine.a.c.a_2 spriteCg;
    public org.andengine.a.c.a_2 spriteCh;
    public org.andengine.a.c.a_2 spriteCi;
    public org.andengine.a.c.a_2 spriteCj;
    public org.andengine.a.c.a_2 spriteCk;
    public org.andengine.a.c.a_2 spriteCl;
    public org.andengine.a.c.a_2 spriteCm;
    public org.andengine.a.c.a_2 spriteCn;
    public org.andengine.a.c.a_2 spriteCo;
    public org.andengine.a.c.a_2 spriteCp;
    public org.andengine.a.c.a_2 spriteCq;
    public org.andengine.a.c.a_2 spriteCr;
    public org.andengine.a.c.a_2 spriteCs;
    public org.andengine.a.c.a_2 selectedSprite;
    public org.andengine.opengl.c.c.c regionG;
    public org.andengine.opengl.c.c.c regionH;
    public org.andengine.opengl.c.c.b regionI;
    public org.andengine.opengl.c.c.b regionK;
    public org.andengine.opengl.c.c.b regionL;
    public org.andengine.opengl.c.c.c regionJ;
    public org.andengine.opengl.c.c.c regionM;
    public org.andengine.opengl.c.c.b regionN;
    public org.andengine.opengl.c.c.b regionO;
    public org.andengine.opengl.c.c.c menuBackButtonRegion;
    public org.andengine.opengl.c.c.c regionQ;
    public org.andengine.opengl.c.c.b sliderTrackRegion;
    public org.andengine.opengl.c.c.c sliderKnobRegion;
    public org.andengine.opengl.c.a.a.c tiledRegionT;
    public org.andengine.opengl.c.a.a.c tiledRegionU;
    public org.andengine.opengl.c.a.a.c tiledRegionV;
    public org.andengine.opengl.c.a.a.c tiledRegionW;
    public org.andengine.opengl.c.a.a.c tiledRegionX;
    public org.andengine.opengl.c.a.a.c tiledRegionY;
    public org.andengine.opengl.c.a.a.c tiledRegionZ;
    public org.andengine.opengl.c.a.a.c tiledRegionAa;
    public org.andengine.opengl.c.a.a.c tiledRegionAb;
    public org.andengine.opengl.c.a.a.c tiledRegionAc;
    public org.andengine.opengl.c.c.c regionAd;
    public org.andengine.opengl.c.c.c regionAe;
    public org.andengine.opengl.c.c.c regionAf;
    public org.andengine.opengl.c.c.c regionAg;
    public org.andengine.opengl.c.c.c regionAh;
    public org.andengine.opengl.c.c.b regionAi;
    public org.andengine.opengl.c.c.b regionAk;
    public org.andengine.opengl.c.c.b regionAl;
    public org.andengine.opengl.c.c.b regionAm;
    public org.andengine.opengl.c.c.b regionAn;
    public org.andengine.opengl.c.c.b regionAo;
    public org.andengine.opengl.c.c.c regionAp;
    public org.andengine.opengl.c.c.b regionAq;
    public org.andengine.opengl.c.c.c regionAr;
    public org.andengine.opengl.c.c.c regionAs;
    public org.andengine.opengl.c.c.c regionAt;
    public org.andengine.opengl.c.c.c regionAu;
    public org.andengine.opengl.c.c.c regionAv;
    public org.andengine.opengl.c.c.c regionAw;
    public org.andengine.opengl.c.c.c regionAx;
    public org.andengine.opengl.c.c.c regionAy;
    public org.andengine.opengl.c.c.c regionAz;
    public org.andengine.opengl.c.c.c regionAA;
    public org.andengine.opengl.c.c.c regionAB;
    public org.andengine.opengl.c.c.c regionAC;
    public org.andengine.opengl.c.c.c regionAD;
    public org.andengine.opengl.c.c.c regionAE;
    public org.andengine.opengl.c.c.c regionAF;
    public org.andengine.opengl.c.c.c regionAG;
    public org.andengine.opengl.c.c.b regionAH;
    public org.andengine.opengl.c.c.b regionAI;
    public org.andengine.opengl.c.c.c regionAJ;
    public org.andengine.opengl.c.c.c regionAK;
    public org.andengine.opengl.c.c.c regionAL;
    public org.andengine.opengl.c.c.c regionAM;
    public org.andengine.opengl.c.c.c regionAN;
    public org.andengine.opengl.c.c.c regionAO;
    public org.andengine.opengl.c.c.c regionAP;
    public org.andengine.opengl.c.c.c regionAQ;
    public org.andengine.opengl.c.c.c regionAR;
    public org.andengine.opengl.c.c.c regionAS;
    public org.andengine.opengl.c.c.c regionAT;
    public org.andengine.opengl.c.c.c regionAU;
    public org.andengine.opengl.c.c.c regionAV;
    public org.andengine.opengl.c.c.c regionAW;
    public org.andengine.opengl.c.c.c regionAX;
    public org.andengine.opengl.c.c.c regionAY;
    public org.andengine.opengl.c.c.c regionAZ;
    public org.andengine.opengl.c.c.c regionBa;
    public org.andengine.opengl.c.c.c regionBb;
    public org.andengine.opengl.c.c.c regionBc;
    public org.andengine.opengl.c.c.c regionBd;
    public org.andengine.opengl.c.c.c regionBe;
    public org.andengine.opengl.c.c.c regionBf;
    public org.andengine.opengl.c.c.c regionBg;
    public org.andengine.opengl.c.c.c regionBh;
    public org.andengine.opengl.c.c.c regionBi;
    public org.andengine.opengl.c.c.b regionBj;
    public org.andengine.opengl.c.c.b regionBk;
    public org.andengine.opengl.c.c.c regionBl;
    public org.andengine.opengl.c.a.a.a_2 tiledRegionBm;
    public org.andengine.opengl.c.a.a.c tiledRegionBp;
    org.andengine.opengl.c.a.a.c levelSelectAtlas;
    public org.andengine.opengl.c.c.c regionBs;
    public org.andengine.opengl.c.c.c regionBt;
    public org.andengine.opengl.c.c.c regionBu;
    public org.andengine.opengl.c.c.c regionBv;
    public org.andengine.opengl.c.c.c regionBw;
    public org.andengine.opengl.c.c.b regionBx;
    public org.andengine.opengl.c.c.c regionBy;
    public org.andengine.opengl.c.c.c regionBz;
    public org.andengine.opengl.c.a.a.c tiledRegionBA;
    public org.andengine.opengl.c.a.a.c tiledRegionBB;
    public org.andengine.opengl.c.c.b regionBC;
    public org.andengine.opengl.c.c.b regionBD;
    public org.andengine.a.b.a_2 textCt;
    public org.andengine.a.b.a_2 textCu;
    public org.andengine.a.b.a_2 textCv;
    public org.andengine.a.b.a_2 textCw;
    public org.andengine.a.b.a_2 textCx;
    public org.andengine.a.b.a_2 textCy;
    public org.andengine.a.b.a_2 textCz;
    public org.andengine.opengl.a.a_2 boldFont;
    public Level level;
    public GoogleApiClient apiClient;
    public boolean loading;
    public boolean inMenu;
    public boolean pendingExit;
    /**
     * JVM class initialization creates this once, before any static method can use it, so
     * getInstance() never returns null.
     */
    private static final GameContext instance = new GameContext();
    public GameActivity activity;
    public org.andengine.b.a_2 engine;
    public org.andengine.b.a.a_2 camera;
    public float scale;
    /**
     * Starts at -1, while worldIndex starts at 0; the two are separate fields and nothing in this
     * class links them.
     */
    public int selectedWorld = -1;
    public boolean soundEnabled = true;
    public ScoreScene levelIntroScene;
    public WorldSelectScene worldSelectScene = null;
    public ShopScene currentScene = null;
    public org.andengine.opengl.d.e vertexBufferObjectManager;
    /**
     * Default size is 620 by 1000. OptionsScene sizes its panel from these and takes centerX = 620
     * / 2 = 310, so changing them moves every options widget.
     */
    public float screenWidth = 620.0f;
    public float screenHeight = 1000.0f;
    public org.andengine.opengl.a.a_2 font;
    public org.andengine.opengl.a.a_2 regularFont;
    public int totalStars = 0;
    public boolean paused = false;
    /**
     * Starts as an empty string rather than null, so it can be concatenated or compared without a
     * null check.
     */
    public String playerName = "";
    public int score;
    public boolean musicEnabled = false;
    public int worldIndex = 0;
    public float cameraOffsetX = 0.0f;
    public float cameraOffsetY = 0.0f;
    /**
     * One shared, unseeded Random, so sequences differ between runs, and every class that draws
     * from it shares its state.
     */
    public Random random = new Random();
    public boolean signedIn = false;
    public boolean purchased = false;
    public ArrayList<org.andengine.opengl.c.c.b> backgrounds;
    /**
     * Package-private counter, zeroed by the constructor and not changed by any method here.
     */
    int spriteCount;
    public org.andengine.opengl.c.a.a.c atlasMain, atlasSelect, atlasUi, atlasBackground, atlasEnemy, atlasBoss, atlasBonus, atlasSea, atlasArrow, atlasDestroy;
    public org.andengine.opengl.c.c.c blankButtonRegion, backButtonRegion, arrowButtonRegion, resetButtonRegion, starsRegion, gridShopButtonRegion;
    public org.andengine.opengl.c.c.c bonusBlockRegion, brickRegion, standBlockRegion, flowerShotRegion, starTexture, coinRegion, diamondRegion,
            bulletRegion, cloudRegion, movingPlatformRegion, platformRegion, trampolineRegion, starRegion, flagRegion, bossRegion;
    public org.andengine.opengl.c.c.c wormRegion, snowballRegion, eggRegion, frogRegion, spiderRegion, snowmanRegion, fallingBlockRegion,
            flyingFishRegion, snailRegion, vbirdRegion, seaBombRegion, seaFishRegion, crabRegion, octopusRegion, beeRegion, hedgehogRegion,
            turtleRegion, birdRegion, playerTextureRegion, bossBoneRegion, cactusRegion, sawRegion, fireballRegion;
    public org.andengine.opengl.c.c.c jumpPadRegion, downButtonRegion, firePadRegion, arrowRegion, pauseButtonRegion, storeButtonRegion,
            coinShopButtonRegion, resumeButtonRegion, restartButtonRegion, selectLevelButtonRegion, nextLevelButtonRegion,
            achievementsButtonRegion, leaderboardsButtonRegion, shopButtonRegion, iconTexture, buyTexture, closeButtonTexture;
    public org.andengine.opengl.c.c.c playRegion, optionsRegion;
    public org.andengine.opengl.c.c.b castleIconRegion, mushroomRegion, balloonRegion, waterRegion, platformCircleRegion, bubbleRegion, castleRegion,
            padBaseRegion, chainRegion, chain2Region, finishPoleRegion, undergroundRegion, signArrowRegion, backgroundRegion, shopBackgroundTexture;
    public org.andengine.a.b.a_2 castleMusic, levelMusic, bossMusic, invincibilityMusic, warpMusic, undergroundMusic, waterMusic;
    public org.andengine.a.c.a_2 boss1WalkSound, boss2WalkSound, boss5Sound, boss6AttackSound, boss2GroundSound, boss2JumpSound, boss2StartFightSound, boss7CatchSound, boss7ShotSound, currentBossSound;
    public org.andengine.a.c.a_2 balloonSound, bumpSound, coinSound, itemSound, mushroomSound, stompSound, bounceSound, contactSound, deathSound,
            eggSound, enemyHitSound, flagSound, groundSound, growSound, hitEffect, hitSound, hurtSound, jumpSound, levelEndSound, newRecordSound,
            pipeSound, shootSound, shrinkSound, spawnSound, startSound, stepEffect, swimSound, warningSound, warnSound, warpSound, cloudsExitSound;
    public ads.AdView ad;
    public ads.AdManager adManager;
    /**
     * None of these flags is set in the constructor, so they start false by Java field defaults;
     * only levelLeft is cleared again later, by setLevel().
     */
    public boolean adsEnabled, compactLayout, levelLeft, shopOpen, worldSelectShown, inBossFight, levelReady, resultsShown, levelRunning;
    public boolean checkpointReached;
    public float checkpointX, checkpointY, levelMaxX;
    public int checkpointScore, checkpointTime, currentLevel;
    int currentBackground;

    /**
     * Apart from backgrounds, each assignment here gives a field the value Java would already give
     * it (false, null, 0). Fields such as selectedWorld, screenWidth or soundEnabled get their
     * starting values from their initializers instead.
     */
    public GameContext() {
        this.loading = false;
        this.inMenu = false;
        this.pendingExit = false;
        this.selectedSprite = null;
        this.spriteCk = null;
        this.spriteCl = null;
        this.spriteCm = null;
        this.spriteCn = null;
        this.spriteCo = null;
        this.spriteCp = null;
        this.spriteCq = null;
        this.spriteCr = null;
        this.spriteCs = null;
        this.spriteCount = 0;
        // backgrounds starts empty, never null.
        this.backgrounds = new ArrayList<org.andengine.opengl.c.c.b>();
    }

    /**
     * Must run before anything reads engine, activity, camera or vertexBufferObjectManager. For example, the
     * OptionsScene constructor dereferences activity and engine.
     */
    public static void init(final org.andengine.b.a_2 engine,final GameActivity activity,final org.andengine.b.a.a_2 camera,final org.andengine.opengl.d.e vertexBufferObjectManager) {
        // Stores the references without checking them. A null argument leaves that field null, and
        // the failure shows up later where the field is dereferenced, for example activity in
        // disposeScene().
        GameContext.instance.engine = engine;
        GameContext.instance.activity = activity;
        GameContext.instance.camera = camera;
        GameContext.instance.vertexBufferObjectManager = vertexBufferObjectManager;
    }

    /**
     * Replaces the current level and clears levelLeft, so the new level does not inherit the
     * previous flag. Checkpoint fields are not touched; reset() clears those.
     */
    public static void setLevel(final Level level) {
        GameContext.instance.level = level;
        GameContext.instance.levelLeft = false;
    }

    /**
     * Clears checkpointReached, checkpointX, checkpointY and checkpointScore, but leaves
     * checkpointTime, currentLevel and levelMaxX as they were.
     */
    public static void reset() {
        GameContext.instance.checkpointReached = false;
        // Chained assignment: checkpointY gets 0 first, then checkpointX takes the same value,
        // with the int 0 widened to 0.0f.
        GameContext.instance.checkpointX = GameContext.instance.checkpointY = 0;
        GameContext.instance.checkpointScore = 0;
    }

    /**
     * Returns the one static instance; no lazy creation or locking is involved.
     */
    public static GameContext getInstance() {
        return GameContext.instance;
    }

    /**
     * Hands the teardown to Activity.runOnUiThread. Called on the UI thread it runs at once;
     * otherwise it is posted, and this method returns before the scene is touched. activity must
     * be set by init(), or the call throws NullPointerException in the caller.
     */
    public final void disposeScene(final org.andengine.c.c.e scene) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    // scene.M() is re-read on each pass, and children are fetched by index. Each
                    // child gets N() then V() in its own try, so one failing child does not stop
                    // the rest, and the outer try catches a failure in M() itself.
                    for (int i = 0; i < scene.M(); ++i) {
                        try {
                            final b_2 entity = scene.c(i);
                            entity.N();
                            entity.V();
                        }
                        catch (Exception e) {}
                    }
                }
                catch (Exception ex) {}
                // Runs after the child loop in a separate try, so it is reached even if the loop
                // failed. The calls run in the listed order, and the first exception skips every
                // later one, System.gc() included.
                try {
                    scene.p();
                    scene.o();
                    scene.R();
                    scene.Q();
                    scene.O();
                    scene.N();
                    scene.q();
                    scene.V();
                    // Only a request; the JVM may ignore it.
                    System.gc();
                }
                catch (Exception ex) {}
            }
        });
    }

    /**
     * menuButtonAtlas and optionsAtlas must be non-null here, or this throws NullPointerException.
     */
    public final void unloadMenuTextures() {
        // If menuButtonAtlas.g() throws, optionsAtlas.g() and the gc request are skipped.
        menuButtonAtlas.g();
        optionsAtlas.g();
        System.gc();
    }

    /**
     * levelSelectAtlas must be non-null here.
     */
    public final void unloadLevelSelectTextures() {
        // Same pattern as unloadMenuTextures, for a single atlas.
        levelSelectAtlas.g();
        System.gc();
    }

    /**
     * Calls g() on the d of every entry in map.e. An empty collection does nothing.
     */
    public static void releaseTiledMap(final n map) {
        // Static, so it needs no instance state. A null map or map.e throws NullPointerException,
        // and a tile set whose d is null throws mid-loop, so later tile sets never get their g()
        // call.
        for (final m tileSet : map.e) {
            tileSet.d.g();
        }
    }

}
