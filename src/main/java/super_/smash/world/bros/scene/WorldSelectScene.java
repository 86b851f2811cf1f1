/*
 * Builds the world-select screen. A root layer holds the reset panel, the reset, back and shop
 * buttons, and a level layer whose pages sit 1200 apart with arrows, a range label and up to 20
 * level tiles. Lock state comes from the "levels" and billing preferences, and star ratings come
 * from each page's record string. init then scrolls to the chosen or last open page and publishes
 * itself as game.worldSelectScene. onPause returns to the map unless the shop is open.
 */
package super_.smash.world.bros.scene;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import com.google.android.gms.games.Games;

import org.andengine.c.f.b_2;

import super_.smash.world.bros.R;
import super_.smash.world.bros.base.BaseScene;
import super_.smash.world.bros.loader.GameContext;
import super_.smash.world.bros.loader.LevelLoader;
import super_.smash.world.bros.result.LevelSelectScene;

public final class WorldSelectScene extends BaseScene {
    public org.andengine.c.e.c[] levelButtons;
    /**
     * The flag is static, so it is shared by every instance; PlayButton sets it and onPause reads
     * it.
     */
    public static boolean shopOpened = false;
    private org.andengine.c.a_2 rootLayer;
    public org.andengine.c.a_2 levelLayer;
    public SharedPreferences prefs;
    private org.andengine.c.e.e background;
    /**
     * Holds the zero-based index of the page in view; the arrow buttons change it by one.
     */
    public int currentPage;
    boolean animating = true;

    private LevelSelectScene resetPanel;

    @SuppressWarnings({"ResultOfMethodCallIgnored"})
    @Override
    public void init() {
        // This store is only read for its world_unlocked keys, as a second source for unlocking a
        // page.
        prefs = game.activity.getSharedPreferences("in_app_billing_prefs", Context.MODE_PRIVATE);
        currentPage = 0;

        game.worldSelectShown = true;
        rootLayer = new org.andengine.c.a_2();
        resetPanel = new LevelSelectScene(vertexBufferObjectManager, this, rootLayer);
        // The panel sits at -352, and 704 is the distance from there to the screen centre at 352,
        // the value the reset button passes to rootLayer.c().
        resetPanel.b(600.0f, -352.0f);
        rootLayer.c(resetPanel);
        org.andengine.c.e.c resetButton = new org.andengine.c.e.c(1080, 640, game.resetButtonRegion, vertexBufferObjectManager) {
            @Override
            public boolean a(org.andengine.e.b.a_2 touchEvent, float localX, float localY) {
                if (touchEvent.f()) {
                    rootLayer.c(704.0f);
                }
                // The base touch handling still runs after the optional shift, and its result is
                // returned.
                return super.a(touchEvent, localX, localY);
            }
        };
        rootLayer.c(resetButton);
        a(resetButton);

        background = new WorldSelectBackground(this, game.backgroundRegion, vertexBufferObjectManager);
        this.c(background);

        levelLayer = new org.andengine.c.a_2();

        WorldSelectBackButton backButton = new WorldSelectBackButton(this, game.backButtonRegion, vertexBufferObjectManager);
        rootLayer.c(backButton);
        a(backButton);

        PlayButton shopButton = new PlayButton(this, game.gridShopButtonRegion, vertexBufferObjectManager);
        rootLayer.c(shopButton);
        a(shopButton);

        // The "points" + page entry holds one ';'-separated record per finished level, and the
        // second comma field of each record is its star rating.
        SharedPreferences points = GameContext.getInstance().activity.getSharedPreferences("levels", Context.MODE_PRIVATE);

        int totalLevels = Integer.parseInt(game.activity.getString(R.string.total_levels));
        // Rounds up to whole pages: 45 levels give 2 full pages plus 1 for the remainder, making
        // 3.
        int pages = totalLevels / 20;
        if (totalLevels % 20 > 0) {
            pages++;
        }

        levelButtons = new org.andengine.c.e.c[pages];

        boolean cheatsEnabled = game.activity.getString(R.string.enable_cheats).equals("true");

        int lastOpenWorld = 0;
        for (int x = 0; x < pages; x++) {
            if (x > 0) {
                // The previous arrow goes on every page but the first, at 80 into the page; the
                // next arrow goes on every page but the last, at 1120.
                PreviousPageButton previousButton = new PreviousPageButton(this, x * 1200 + 80, game.arrowButtonRegion, vertexBufferObjectManager);
                levelLayer.c(previousButton);
                a(previousButton);
            }

            if (x < pages - 1) {
                NextPageButton nextButton = new NextPageButton(this, x * 1200 + 1080 + 40, game.arrowButtonRegion, vertexBufferObjectManager);
                nextButton.d(true);
                levelLayer.c(nextButton);
                a(nextButton);
            }

            // For page 1 the label reads "21 - 40".
            b_2 rangeText = new b_2(x * 1200 + 385, 640, game.font, (x * 20 + 1) + " - " + (x * 20 + 20), vertexBufferObjectManager);
            rangeText.g(0.75f);
            levelLayer.c(rangeText);
            String np = points.getString("points" + x, "");
            // Splitting an empty string yields one empty element, so a page with no records has
            // pts of length 1 holding "".
            String[] pts = np.split(";");

            // Only when no world was preselected does a non-last page with 20 or more records move
            // the start page on: if pages 0 and 1 are both full, lastOpenWorld ends at 2.
            if (x != pages - 1
                    && game.selectedWorld < 0 && pts.length >= 20) {
                lastOpenWorld = x + 1;
            }

            // Tiles are placed at x * 1200 + 300 + z * 150 across and 590 - y * 150 down.
            // totalLevels falls by one per tile, so with 45 levels the third page stops after 5
            // tiles.
            for (int y = 0; y < 4; y++) {
                for (int z = 0; z < 5; z++) {
                    if (totalLevels > 0) {
                        LevelButton lvl = new LevelButton(this, x * 1200 + 300 + z * 150, 590 - y * 150, game.blankButtonRegion, vertexBufferObjectManager, x, z, y);
                        if (y == 0 && z == 0) {
                            // levelButtons keeps only each page's top-left tile.
                            levelButtons[x] = lvl;
                        }

                        levelLayer.c(lvl);
                        // && binds tighter than ||, so a tile is locked in three cases. The first
                        // is a page with no records, for any tile but its first. The second is a
                        // level more than one past the recorded count. The third is any page after
                        // 0 with world_unlocked set in neither store. Enabled cheats skip all
                        // three: with 3 records on page 0, level 4 is open but level 5 is locked,
                        // since 3 + 1 < 5.
                        if (x * 20 + (z + 1) + y * 5 != x * 20 + 1
                                && pts.length == 1
                                && pts[0].equals("")
                                && !cheatsEnabled
                                && x * 20 + (z + 1) + y * 5 > 0
                                || (pts.length + x * 20 + 1 < x * 20 + (z + 1) + y * 5
                                && !cheatsEnabled
                                && x * 20 + (z + 1) + y * 5 > 0)
                                || x != 0 && !points.getBoolean("world_unlocked" + x, false)
                                && !prefs.getBoolean("world_unlocked" + x, false) && !cheatsEnabled) {
                            // Locked tiles get aM 2 and are left out of the a() registration that
                            // open tiles receive.
                            lvl.aM = 2;
                        } else {
                            a(lvl);
                            // Levels whose number ends the tens of a page (10, 20, 30, …) get the
                            // castleIconRegion sprite instead of a number.
                            if ((x * 20 + (z + 1) + y * 5) % 20 == 0
                                    || (x * 20 + (z + 1) + y * 5) % 20 == 10) {
                                org.andengine.c.e.e castleIcon = new org.andengine.c.e.e(lvl.z(),
                                        lvl.A(), game.castleIconRegion, vertexBufferObjectManager);
                                levelLayer.c(castleIcon);
                            } else {
                                b_2 numberText = new b_2(lvl.z(),
                                        lvl.A() - 5,
                                        game.font,
                                        String.valueOf(x * 20 + (z + 1) + y * 5),
                                        vertexBufferObjectManager);
                                numberText.g(0.75f);
                                levelLayer.c(numberText);
                            }

                            // A rating is shown only for levels within the record count. Each
                            // entry needs at least two comma fields, or fields[1] throws. Ratings
                            // other than 1 to 3 leave aM unchanged.
                            if (pts.length + x * 20 >= x * 20 + (z + 1) + y * 5 && !pts[0].equals("")) {
                                org.andengine.c.e.f stars = new org.andengine.c.e.f(lvl.z(),
                                        lvl.A() - 50,
                                        game.starsRegion, vertexBufferObjectManager);
                                String[] fields = pts[y * 5 + z].split(",");
                                String rating = fields[1];
                                if (rating.equals("1")) {
                                    stars.aM = 0;
                                } else if (rating.equals("2")) {
                                    stars.aM = 1;
                                } else if (rating.equals("3")) {
                                    stars.aM = 2;
                                }

                                levelLayer.c(stars);
                            }
                        }
                        totalLevels--;
                    }
                }
            }
        }

        if (game.selectedWorld < 0) {
            // Each page shifts the layer by 1200, so page 2 moves it by -2400 and currentPage
            // becomes 2.
            levelLayer.b(levelLayer.z() - lastOpenWorld * 1200);
            currentPage = lastOpenWorld;
        } else if (game.selectedWorld >= 0) {
            levelLayer.b(levelLayer.z() - (game.selectedWorld) * 1200);
            currentPage = game.selectedWorld;
        }

        // After the reset, a later init falls back to lastOpenWorld unless selectedWorld is set
        // again first.
        game.selectedWorld = -1;

        // levelLayer is attached only after every page has been filled.
        rootLayer.c(levelLayer);
        this.c(rootLayer);

        aM = true;

        // The unlock is attempted on every init while the client is connected.
        if (GameContext.getInstance().apiClient != null
                && GameContext.getInstance().apiClient.isConnected()) {
            Games.Achievements.unlock(GameContext.getInstance().apiClient,
                    GameContext.getInstance().activity.getString(R.string.achievement_main_menu));
        }

        // LevelButton and WorldSelectBackButton set this reference back to null before disposing
        // the scene.
        game.worldSelectScene = this;
    }

    @Override
    public void onPause() {


        // While the shop is not open, this does the same as the back button's leave path but does
        // not dispose the scene or clear game.worldSelectScene.
        if (!shopOpened) {
            if (game.clickSound != null)
                game.clickSound.e();
            GameContext.getInstance().unloadLevelSelectTextures();
            LevelLoader.getInstance().returnToMap(engine);
        }
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public int getSceneId() {
        // The loader identifies this scene as PHASE_FIVE.
        return LevelLoader.Phase.PHASE_FIVE;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
