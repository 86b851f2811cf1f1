/*
 * Sets up the game. onCreateEngineOptions makes a 1200 by 704 camera. onCreateResources then fills
 * the GameContext singleton with fonts, atlas regions, sounds, music and the shared LevelLoader
 * screens. onCreateScene shows the loading screen and, after one second, hands control to
 * LevelLoader.returnToMap. The engine calls these three in that order, so everything built in
 * onCreateResources exists before the first screen runs. Key events go to LevelLoader's current
 * screen, and onPause/onResume only undo a level pause that this activity made itself. The
 * purchase listener writes granted items to shared preferences and refreshes the screen that shows
 * them.
 */
package super_.smash.world.bros;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.io.IOException;

import org.andengine.opengl.c.a.a.b;
import org.andengine.opengl.c.a.a.c;
import org.andengine.opengl.c.f;

import super_.smash.world.bros.base.BaseScene;
import super_.smash.world.bros.loader.GameContext;
import super_.smash.world.bros.loader.LevelLoader;
import super_.smash.world.bros.scene.BlankScene;
import super_.smash.world.bros.scene.MapScene;
import super_.smash.world.bros.scene.ScoreScene;
import super_.smash.world.bros.scene.TitleScene;

/**
 * The start: builds the 1200 x 704 camera and the engine, loads the menu resources, sounds and
 * music into GameContext, creates the shared screens, shows the splash and then the main menu.
 */
public class GameActivity extends org.andengine.ui.BaseGameActivity {
	public com.facebook.e callbackManager;
	public final billing.BillingHelper billingHelper = new billing.BillingHelper();
	/** Grants what a completed purchase's SKU names, where the shop, the grid and Level read it. */
	public final billing.PurchaseListener purchaseListener = new billing.PurchaseListener() {
		@Override
		public void onPurchaseFinished(final String sku, final boolean purchased) {
			// Declined or failed purchases return before any preference is touched, so nothing is
			// granted.
			if (!purchased) {
				return;
			}
			final SharedPreferences billing = getSharedPreferences("in_app_billing_prefs", 0);
			// Coins are added to the stored count under play_games rather than replacing it, so
			// 150 stored becomes 350. The coin display is refreshed only when a current scene
			// exists.
			if (sku.equals("buy_200_coins")) {
				final SharedPreferences playGames = getSharedPreferences("play_games", 0);
				playGames.edit().putInt("coinsCollectedGP", playGames.getInt("coinsCollectedGP", 0) + 200).commit();
				if (GameContext.getInstance().currentScene != null) {
					GameContext.getInstance().currentScene.refreshCoinDisplay();
				}
			} else if (sku.equals("mushroom") || sku.equals("flower") || sku.equals("star")) {
				// Each of the three item SKUs is stored as a true flag under its own name in
				// in_app_billing_prefs.
				billing.edit().putBoolean(sku, true).commit();
			} else {
				// Maps the three unlock SKUs to world indices 1, 2 and 3. Any other SKU gives 0,
				// so the branch below grants nothing for an unknown SKU.
				final int world = sku.equals("unlock_world_2") ? 1 : sku.equals("unlock_level_41") ? 2 : sku.equals("unlock_world_4") ? 3 : 0;
				if (world > 0) {
					billing.edit().putBoolean("world_unlocked" + world, true).commit();
					// The same world_unlocked flag is written to both the billing and the levels
					// preferences, so a reader of either store sees the world as open.
					getSharedPreferences("levels", 0).edit().putBoolean("world_unlocked" + world, true).commit();
					// The grid decides its locks when it is built: build the open one again on its page.
					final super_.smash.world.bros.scene.WorldSelectScene grid = GameContext.getInstance().worldSelectScene;
					if (grid != null) {
						GameContext.getInstance().selectedWorld = grid.currentPage;
						grid.O();
						grid.p();
						grid.init();
					}
				}
			}
		}
	};
	private org.andengine.b.a.a_2 camera;
	private org.andengine.a.b.a_2 menuMusic;
	/**
	 * True only while a level is paused because onPause paused it. A level the player had already
	 * paused leaves this false, so onResume will not unpause it.
	 */
	private boolean levelPausedHere;

	@Override
	protected org.andengine.b.EngineOptions onCreateEngineOptions() {
		camera = new org.andengine.b.a.a_2(0, 0, 1200, 704);
		return new org.andengine.b.EngineOptions(camera, true, true);
	}

	@Override
	protected void onCreateResources() {
		// Must run before anything else here, because every later line reads
		// GameContext.getInstance().
		GameContext.init(i_2, this, camera, i_2.getVertexBufferObjectManager());
		final GameContext game = GameContext.getInstance();
		game.apiClient = new GoogleApiClient();
		game.apiClient.connect();
		callbackManager = com.facebook.e.Factory.create();
		game.ad = new ads.AdView();
		game.adManager = new ads.AdManager();
		game.adsEnabled = true;

		game.font = new org.andengine.opengl.a.a_2(getAssets(), "font/font.ttf", 40);
		// boldFont shares the 40-size font object instead of loading a second one.
		game.boldFont = game.font;
		game.titleFont = new org.andengine.opengl.a.a_2(getAssets(), "font/font.ttf", 64);
		game.regularFont = new org.andengine.opengl.a.a_2(getAssets(), "font/regular.ttf", 40);

		b.a("gfx/menu/");
		final c ui = new c(i_2.i, 2048, 2048, f.b);
		game.backgroundRegion = b.a(ui, this, "background.png");
		game.shopBackgroundTexture = b.a(ui, this, "shop_background.png");
		game.gridShopButtonRegion = b.a(ui, this, "grid_shop_btn.png", 2, 1);
		game.achievementsButtonRegion = b.a(ui, this, "achievements_btn.png", 2, 1);
		game.leaderboardsButtonRegion = b.a(ui, this, "leaderboards_btn.png", 2, 1);
		game.shopButtonRegion = b.a(ui, this, "shop_btn.png", 2, 1);
		game.nextLevelButtonRegion = b.a(ui, this, "next_btn.png", 2, 1);
		game.buyTexture = b.a(ui, this, "buy_btn.png", 2, 1);
		game.closeButtonTexture = b.a(ui, this, "close_btn.png", 2, 1);
		game.iconTexture = b.a(ui, this, "shop_icons.png", 9, 1);
		game.menuButtonAtlas = new c(i_2.i, 1024, 256, f.b);
		game.playRegion = b.a(game.menuButtonAtlas, this, "menu_play_btn.png", 2, 1);
		game.optionsRegion = b.a(game.menuButtonAtlas, this, "menu_options_btn.png", 2, 1);
		game.optionsAtlas = new c(i_2.i, 512, 256, f.b);
		game.menuBackButtonRegion = b.a(game.optionsAtlas, this, "back_btn.png", 2, 1);
		game.sliderTrackRegion = b.a(game.optionsAtlas, this, "slider_track.png");
		game.sliderKnobRegion = b.a(game.optionsAtlas, this, "slider_knob.png", 2, 1);
		// All three atlases get the same two calls. A failure on one is caught inside the loop, so
		// the remaining atlases are still processed.
		for (final c atlas : new c[] {ui, game.menuButtonAtlas, game.optionsAtlas}) {
			try {
				atlas.a(new org.andengine.opengl.c.a.b.a.a_2(1, 1));
				atlas.f();
			} catch (org.andengine.opengl.c.a.b.a.b.a_2 exception) {
				org.andengine.g.d.a_2.b();
			}
		}

		org.andengine.a.c.b.a("mfx/");
		org.andengine.a.b.MusicFactory.setAssetBasePath("mfx/");
		// One try covers every sound and music load, so the first IOException skips all loads
		// after it. Those GameContext fields and menuMusic stay null, which is why playMusic
		// checks menuMusic for null.
		try {
			game.clickSound = sound("click");
			game.coinSound = sound("coin");
			game.bumpSound = sound("bump");
			game.itemSound = sound("item");
			game.mushroomSound = sound("mushroom");
			game.balloonSound = sound("balloon");
			game.stompSound = sound("stomp");
			game.bounceSound = sound("bounce");
			game.contactSound = sound("contact");
			game.deathSound = sound("death");
			game.eggSound = sound("egg");
			game.enemyHitSound = sound("enemy_hit");
			game.flagSound = sound("flag");
			game.groundSound = sound("ground");
			game.growSound = sound("grow");
			game.hitEffect = sound("hit_effect");
			game.hitSound = sound("hit");
			game.hurtSound = sound("hurt");
			game.jumpSound = sound("jump");
			game.levelEndSound = sound("level_end");
			game.newRecordSound = sound("new_record");
			game.pipeSound = sound("pipe");
			game.shootSound = sound("shoot");
			game.shrinkSound = sound("shrink");
			game.spawnSound = sound("spawn");
			game.startSound = sound("start");
			game.stepEffect = sound("step");
			game.swimSound = sound("swim");
			game.warningSound = sound("warning");
			game.warnSound = sound("warn");
			game.warpSound = sound("warp");
			game.cloudsExitSound = sound("clouds_exit");
			game.castleMusic = music("castle");
			game.levelMusic = music("level");
			game.bossMusic = music("boss");
			game.invincibilityMusic = music("invincibility");
			game.warpMusic = music("warp_music");
			game.undergroundMusic = music("under");
			game.waterMusic = music("water");
			menuMusic = music("menu");
		} catch (final IOException exception) {
			org.andengine.g.d.a_2.b();
		}
		// Volumes come from the sound preferences and default to 1 for effects and 0.3 for music
		// when nothing was ever saved.
		final SharedPreferences sound = getSharedPreferences("sound", Context.MODE_PRIVATE);
		i_2.c().a(sound.getFloat("sound_effects", 1));
		i_2.d().a(sound.getFloat("sound_music", .3f));

		// These screens are created once here and kept on LevelLoader and GameContext for reuse,
		// instead of being rebuilt on each switch.
		final LevelLoader loader = LevelLoader.getInstance();
		loader.transitionScreen = new TitleScene();
		loader.loadingScreen = new BlankScene();
		game.levelIntroScene = new ScoreScene(game, game.vertexBufferObjectManager);
		loader.mapScreen = new MapScene();
	}

	private org.andengine.a.c.a_2 sound(final String name) throws IOException {
		return org.andengine.a.c.b.a(i_2.c(), this, name + ".mp3");
	}

	private org.andengine.a.b.a_2 music(final String name) throws IOException {
		return org.andengine.a.b.MusicFactory.createMusicFromAsset(i_2.d(), this, name + ".mp3");
	}

	@Override
	protected org.andengine.c.c.e onCreateScene() {
		final LevelLoader loader = LevelLoader.getInstance();
		loader.setScreen(loader.loadingScreen);
		// The one-second timer passes itself to i_2.b and then calls returnToMap. Until then the
		// blank loading screen stays on display.
		i_2.a(new org.andengine.b.b.b.b(1.0f, new org.andengine.b.b.b.a_2() {
			@Override
			public void a(final org.andengine.b.b.b.b timer) {
				i_2.b(timer);
				loader.returnToMap(i_2);
			}
		}));
		return loader.loadingScreen;
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		final BaseScene screen = LevelLoader.getInstance().currentScreen;
		// Back is consumed and sent to the current screen's onPause instead of reaching the
		// activity. Other keys go to the screen's onKeyDown. With no screen set, every key returns
		// false.
		if (screen != null && keyCode == KeyEvent.KEYCODE_BACK) {
			screen.onPause();
			return true;
		}
		return screen != null && screen.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(final int keyCode, final KeyEvent event) {
		final BaseScene screen = LevelLoader.getInstance().currentScreen;
		// Key-up events are also passed to the screen's onKeyDown. Back reports handled here to
		// match onKeyDown.
		return screen != null && (keyCode == KeyEvent.KEYCODE_BACK || screen.onKeyDown(keyCode, event));
	}

	@Override
	protected void onPause() {
		final GameContext game = GameContext.getInstance();
		// Only a running level that is also the current screen gets paused. An already-paused
		// level is left alone and the flag stays false.
		if (game.level != null && LevelLoader.getInstance().currentScreen == game.level && !game.level.paused) {
			game.level.paused = levelPausedHere = true;
			if (game.level.currentMusic != null) {
				game.level.currentMusic.f();
			}
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		final GameContext game = GameContext.getInstance();
		// Tests the flag, not the level's own paused state, so only a pause made by onPause is
		// undone.
		if (levelPausedHere && game.level != null) {
			levelPausedHere = game.level.paused = false;
			// Music is resumed only if the track reports itself paused.
			if (game.level.currentMusic != null && game.level.currentMusic.paused) {
				game.level.currentMusic.g();
			}
		}
	}

	/** Menu music on (the map) or off. */
	public void playMusic(final boolean on) {
		// menuMusic is null when the music loading in onCreateResources failed.
		if (menuMusic == null) {
			return;
		}
		if (on) {
			menuMusic.e();
		} else {
			menuMusic.f();
		}
	}

	/** The map-only state: its music. */
	public void setOnMap(final boolean onMap) {
		// Nothing else is tied to being on the map; this only forwards to playMusic.
		playMusic(onMap);
	}

	public void setLoading(final boolean loading) {
		GameContext.getInstance().loading = loading;
	}

	public void showAlreadyUnlockedDialog() {
		// runOnUiThread lets this method be called from any thread, while the dialog is still
		// built on the UI thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(GameActivity.this).setMessage(R.string.already_unlocked)
						.setPositiveButton(android.R.string.ok, null).show();
			}
		});
	}
}
