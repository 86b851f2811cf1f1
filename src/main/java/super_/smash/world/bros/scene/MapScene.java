/*
 * Main menu scene: init adds a background sprite and a menu child holding the Play and Options
 * sprites. Play asks the LevelLoader singleton to show the world select. Options moves the camera
 * to the origin and opens an OptionsScene that is given this scene and the menu. When the menu is
 * set back as the child, the overridden a(child) returns the camera to 600, 352, where the
 * background sits.
 */
package super_.smash.world.bros.scene;

import android.view.KeyEvent;

import super_.smash.world.bros.base.BaseScene;
import super_.smash.world.bros.loader.LevelLoader;
import super_.smash.world.bros.result.OptionsScene;

/**
 * The main menu that LevelLoader.mapScreen holds: a MenuScene child offering Play, which opens the
 * level grid, and Options, which opens the sound sliders and returns to the menu.
 */
public final class MapScene extends BaseScene
{
	private org.andengine.c.c.b.a_2 menu;

	@Override
	public final void init()
	{
		this.c(new org.andengine.c.e.e(600.0f, 352.0f, this.game.backgroundRegion, this.vertexBufferObjectManager));
		this.menu = new org.andengine.c.c.b.a_2();
		final org.andengine.c.e.c play = new org.andengine.c.e.c(600.0f, 400.0f, this.game.playRegion, this.vertexBufferObjectManager)
		{
			@Override
			public final boolean a(final org.andengine.e.b.a_2 touchEvent, final float x, final float y)
			{
				// The action runs only when f() holds; the event goes on to super.a in every case.
				if (touchEvent.f())
				{
					LevelLoader.getInstance().showWorldSelect(MapScene.this.engine);
				}
				return super.a(touchEvent, x, y);
			}
		};
		final org.andengine.c.e.c options = new org.andengine.c.e.c(600.0f, 260.0f, this.game.optionsRegion, this.vertexBufferObjectManager)
		{
			@Override
			public final boolean a(final org.andengine.e.b.a_2 touchEvent, final float x, final float y)
			{
				if (touchEvent.f())
				{
					// OptionsScene lays itself out around the scene's origin, so the camera looks there.
					MapScene.this.camera.a(false);
					MapScene.this.camera.a(0.0f, 0.0f);
					// The menu goes to OptionsScene with this scene, and setting it back as the
					// child is what triggers the camera reset in a(child).
					MapScene.this.a(new OptionsScene(MapScene.this.vertexBufferObjectManager, MapScene.this, MapScene.this.menu));
				}
				return super.a(touchEvent, x, y);
			}
		};
		this.menu.c(play);
		this.menu.c(options);
		this.menu.a(play);
		this.menu.a(options);
		this.a(this.menu, false, true, true);
	}

	/** Options' back hands the menu back: the camera returns to it. */
	@Override
	public final void a(final org.andengine.c.c.e child)
	{
		super.a(child);
		if (child == this.menu)
		{
			this.camera.a(600.0f, 352.0f);
		}
	}

	@Override
	public final int getSceneId()
	{
		return LevelLoader.Phase.PHASE_TWO;
	}

	@Override
	public final void onDestroy()
	{
	}

	@Override
	public final boolean onKeyDown(final int keyCode, final KeyEvent keyEvent)
	{
		// No key is acted on here, and false is returned for every one.
		return false;
	}

	@Override
	public final void onPause()
	{
	}
}
