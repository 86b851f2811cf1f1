/*
 * Pause-style menu built entirely in the constructor on top of a running level: one panel holds a
 * translucent full-screen backdrop, a title and six buttons. In the bottom row, the left button
 * disposes the menu and calls level.o() without releasing the level. The center button releases
 * the level and reopens levelNumber through LevelLoader.showStage, and the right one releases it
 * and opens world select. The top row opens Play Games achievements, leaderboards and a ShopScene
 * parented to this menu. State is shared through GameContext (inMenu, levelLeft, selectedWorld)
 * and the coinsCollectedGP preference that ShopScene reads.
 */
package super_.smash.world.bros.scene;

import com.google.android.gms.games.Games;

import org.andengine.c.f.b_2;

import super_.smash.world.bros.loader.GameContext;
import super_.smash.world.bros.loader.LevelLoader;

public final class MainMenuScene extends org.andengine.c.c.e
{
	org.andengine.b.a.a_2 camera;
	org.andengine.opengl.d.e vertexBufferObjectManager;
	org.andengine.b.a_2 engine;
	GameContext game;
	/**
	 * Level this menu was opened for; the center button restarts it and the right and shop buttons
	 * derive a world index from it.
	 */
	int levelNumber;
	/**
	 * Stays null until the last constructor line assigns it; the left button calls g() on it only
	 * when it is non-null at tap time.
	 */
	org.andengine.a.b.a_2 music;
	Level level;
	
	public MainMenuScene(final org.andengine.b.a.a_2 camera, final GameContext game,
			final org.andengine.opengl.d.e vertexBufferObjectManager, final Level level,
			final org.andengine.b.a_2 engine, final int levelNumber, final org.andengine.a.b.a_2 music)
	{
		this.camera = camera;
		this.game = game;
		this.vertexBufferObjectManager = vertexBufferObjectManager;
		this.level = level;
		this.engine = engine;
		this.levelNumber = levelNumber;
		this.aL = false;
		// Everything visible is attached to this panel, which is given camera.m() and camera.n()
		// read once here.
		final org.andengine.c.a_2 panel = new org.andengine.c.a_2();
		panel.b(camera.m(), camera.n());
		panel.h(0.0f);
		final float width = this.game.screenWidth;
		final float height = this.game.screenHeight;
		final org.andengine.c.b.b background = new org.andengine.c.b.b(0.0f, 0.0f, width, height,
				vertexBufferObjectManager);
		background.a(org.andengine.g.a.c.a_2.b_3);
		background.h(0.5f);
		panel.c(background);
		final b_2 titleText = new b_2(0.0f, 0.0f, this.game.font, this.game.activity.getString(2131165333),
				vertexBufferObjectManager);
		panel.c(titleText);
		final org.andengine.c.e.c leftButton = new org.andengine.c.e.c(-200.0f, -250.0f,
				this.game.resumeButtonRegion, vertexBufferObjectManager)
		{
			
			@Override
			public final boolean a(final org.andengine.e.b.a_2 touchEvent, final float x, final float y)
			{
				super.a(touchEvent, x, y);
				// Only this bottom button keeps the level: it never calls level.release() or
				// LevelLoader, it just disposes the menu and calls level.o() on the same level.
				if (touchEvent.f())
				{
					MainMenuScene.this.game.disposeScene(MainMenuScene.this);
					MainMenuScene.this.level.o();
					MainMenuScene.this.camera.o.c(0.0f);
					if (MainMenuScene.this.music != null)
					{
						MainMenuScene.this.music.g();
					}
					if (MainMenuScene.this.game.adsEnabled)
					{
						// Any exception from the ad call is caught and dropped, so the tap still
						// completes without error.
						try
						{
							MainMenuScene.this.game.ad.g();
						}
						catch (Exception ex)
						{
						}
					}
				}
				else if (touchEvent.e() && MainMenuScene.this.game.clickSound != null)
				{
					MainMenuScene.this.game.clickSound.e();
				}
				return super.a(touchEvent, x, y);
			}
		};
		final org.andengine.c.e.c centerButton = new org.andengine.c.e.c(0.0f, -250.0f,
				this.game.restartButtonRegion, vertexBufferObjectManager)
		{
			
			@Override
			public final boolean a(final org.andengine.e.b.a_2 touchEvent, final float x, final float y)
			{
				super.a(touchEvent, x, y);
				if (touchEvent.f())
				{
					// Camera reset before the level is released: a(0, 1200, 704), p cleared, then
					// a(600, 352). The right button does the same with a(600, 240) and calls
					// a(null) first.
					MainMenuScene.this.camera.a(0.0f, 1200.0f, 704.0f);
					MainMenuScene.this.camera.p = null;
					MainMenuScene.this.camera.a(600.0f, 352.0f);
					MainMenuScene.this.level.release();
					MainMenuScene.this.game.disposeScene(MainMenuScene.this);
					// The menu flag is cleared before the stage is shown. The stage uses the levelNumber
					// this menu was built with.
					MainMenuScene.this.game.inMenu = false;
					// The level is released and the menu disposed before the stage is shown again.
					LevelLoader.getInstance().showStage(MainMenuScene.this.engine, MainMenuScene.this.levelNumber);
					// playMusic(false) here, while the world-select path below passes true.
					MainMenuScene.this.game.activity.playMusic(false);
				}
				else if (touchEvent.e() && MainMenuScene.this.game.clickSound != null)
				{
					MainMenuScene.this.game.clickSound.e();
				}
				return super.a(touchEvent, x, y);
			}
		};
		final org.andengine.c.e.c rightButton = new org.andengine.c.e.c(200.0f, -250.0f,
				this.game.selectLevelButtonRegion, vertexBufferObjectManager)
		{
			
			@Override
			public final boolean a(final org.andengine.e.b.a_2 touchEvent, final float x, final float y)
			{
				super.a(touchEvent, x, y);
				if (touchEvent.f())
				{
					MainMenuScene.this.camera.a(null);
					MainMenuScene.this.camera.a(0.0f, 1200.0f, 704.0f);
					MainMenuScene.this.camera.p = null;
					MainMenuScene.this.camera.a(600.0f, 240.0f);
					// 20 levels per world
					MainMenuScene.this.game.selectedWorld = (MainMenuScene.this.levelNumber - 1) / 20;
					// The static GameContext.reset() runs before the level is released and before
					// world select is shown.
					GameContext.reset();
					MainMenuScene.this.level.release();
					MainMenuScene.this.game.disposeScene(MainMenuScene.this);
					MainMenuScene.this.game.inMenu = false;
					// ShopScene's close handler reads levelLeft. While it is true, the close handler
					// does not push coins to the level.
					MainMenuScene.this.game.levelLeft = true;
					
					LevelLoader.getInstance()
							.showWorldSelect(MainMenuScene.this.engine);
					MainMenuScene.this.game.activity.playMusic(true);
				}
				else if (touchEvent.e() && MainMenuScene.this.game.clickSound != null)
				{
					MainMenuScene.this.game.clickSound.e();
				}
				return super.a(touchEvent, x, y);
			}
		};
		// Default top row is three buttons 120 apart around x 0, all at y 250.
		float achievementsX = -120.0f;
		float leaderboardsX = 0.0f;
		float shopX = 120.0f;
		if (this.game.compactLayout)
		{
			// hide the Play Games buttons off screen and center the shop button
			achievementsX = -1000.0f;
			leaderboardsX = -1000.0f;
			shopX = 0.0f;
		}
		// In compact layout the two Play Games buttons are still created and registered below;
		// only their x is moved.
		final org.andengine.c.e.c achievementsButton = new org.andengine.c.e.c(achievementsX, 250.0f,
				this.game.achievementsButtonRegion, vertexBufferObjectManager)
		{
			// Set by an e() event and never cleared in this handler, so a release acts only after
			// at least one e() event has reached this button.
			boolean pressed = false;
			
			@Override
			public final boolean a(final org.andengine.e.b.a_2 touchEvent, final float x, final float y)
			{
				super.a(touchEvent, x, y);
				if (touchEvent.e())
				{
					if (MainMenuScene.this.game.clickSound != null)
					{
						GameContext.getInstance().clickSound.e();
					}
					this.pressed = true;
				}
				else if (touchEvent.f() && this.pressed)
				{
					// When not connected the tap only calls connect(); the achievements screen
					// opens on a later tap once apiClient reports connected.
					if (GameContext.getInstance().apiClient.isConnected())
					{
						GameContext.getInstance().activity
								.startActivityForResult(
										Games.Achievements
												.getAchievementsIntent(MainMenuScene.this.game.apiClient),
										1234567);
					}
					else
					{
						GameContext.getInstance().apiClient.connect();
					}
				}
				// Returns true for every event rather than the superclass result, unlike the
				// bottom-row buttons.
				return true;
			}
		};
		final org.andengine.c.e.c leaderboardsButton = new org.andengine.c.e.c(leaderboardsX, 250.0f,
				this.game.leaderboardsButtonRegion, vertexBufferObjectManager)
		{
			boolean pressed = false;
			
			@Override
			public final boolean a(final org.andengine.e.b.a_2 touchEvent, final float x, final float y)
			{
				super.a(touchEvent, x, y);
				if (touchEvent.e())
				{
					if (MainMenuScene.this.game.clickSound != null)
					{
						GameContext.getInstance().clickSound.e();
					}
					this.pressed = true;
				}
				else if (touchEvent.f() && this.pressed)
				{
					// Same connect-or-open pattern as achievements, but it reads apiClient from
					// this menu's game instead of GameContext.getInstance().
					if (MainMenuScene.this.game.apiClient.isConnected())
					{
						MainMenuScene.this.game.activity
								.startActivityForResult(
										Games.Leaderboards
												.getAllLeaderboardsIntent(MainMenuScene.this.game.apiClient),
										123456);
					}
					else
					{
						MainMenuScene.this.game.apiClient.connect();
					}
				}
				return true;
			}
		};
		final org.andengine.c.e.c shopButton = new org.andengine.c.e.c(shopX, 250.0f,
				this.game.shopButtonRegion, vertexBufferObjectManager)
		{
			boolean pressed = false;
			
			@Override
			public final boolean a(final org.andengine.e.b.a_2 touchEvent, final float x,
					final float y)
			{
				super.a(touchEvent, x, y);
				if (touchEvent.e())
				{
					if (MainMenuScene.this.game.clickSound != null)
					{
						GameContext.getInstance().clickSound.e();
					}
					this.pressed = true;
				}
				else if (touchEvent.f() && this.pressed)
				{
					// Opens the shop with this menu as its parent. It passes the world index
					// computed as (levelNumber - 1) / 20, no music, and the full item list (inviteOnly
					// false).
					MainMenuScene.this.level.playGamesPrefs.edit().putInt("coinsCollectedGP", MainMenuScene.this.level.coinsCollected).commit();
					// The balance is saved just above because the ShopScene constructor takes its
					// starting coins from coinsCollectedGP. commit() writes synchronously, so the
					// value is stored before the shop is built.
					MainMenuScene.this
							.a(new ShopScene(MainMenuScene.this.camera,
									MainMenuScene.this.game,
									MainMenuScene.this.vertexBufferObjectManager, MainMenuScene.this,
									MainMenuScene.this.engine, false,
									(MainMenuScene.this.levelNumber - 1) / 20, null,
									false), false, true, true);
				}
				return true;
			}
		};
		// g(0.6f) is applied only to the three top-row buttons; the bottom row keeps its default.
		achievementsButton.g(0.6f);
		leaderboardsButton.g(0.6f);
		shopButton.g(0.6f);
		panel.c(achievementsButton);
		panel.c(leaderboardsButton);
		panel.c(shopButton);
		// Every button is both passed to this.a and attached to the panel with panel.c.
		this.a(achievementsButton);
		this.a(leaderboardsButton);
		this.a(shopButton);
		this.a(leftButton);
		this.a(centerButton);
		this.a(rightButton);
		panel.c(leftButton);
		panel.c(centerButton);
		panel.c(rightButton);
		this.aM = true;
		this.c(panel);
		panel.a(new org.andengine.c.a.a_2(1.0f, 0.0f, 1.0f));
		// Stored last; the handlers read this field only when touched, after construction is
		// complete.
		this.music = music;
	}
}
