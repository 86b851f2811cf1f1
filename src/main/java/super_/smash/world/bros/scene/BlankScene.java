/*
 * Minimal scene showing one 600 by 352 background sprite from game.backgroundRegion. It ignores
 * every key press, does nothing on pause and reports LevelLoader.Phase.PHASE_ONE as its id.
 */
package super_.smash.world.bros.scene;

import android.view.KeyEvent;

import super_.smash.world.bros.base.BaseScene;
import super_.smash.world.bros.loader.LevelLoader;

public final class BlankScene extends BaseScene
{
	private org.andengine.c.e.e background;
	
	@Override
	public final void init()
	{
		this.aK = new org.andengine.c.c.a.a_2(org.andengine.g.a.c.a_2.a);
		this.background = new org.andengine.c.e.e(600.0f, 352.0f, this.game.backgroundRegion,
				this.vertexBufferObjectManager)
		{
			@Override
			protected final void b(final org.andengine.opengl.util.c glState, final org.andengine.b.a.b camera)
			{
				super.b(glState, camera);
				// glState.c() runs only after the superclass draw step of the background has
				// finished.
				glState.c();
			}
		};
		this.c(this.background);
	}
	
	@Override
	public final int getSceneId()
	{
		return LevelLoader.Phase.PHASE_ONE;
	}
	
	@Override
	public final void onDestroy()
	{
		// The background's N() and V() are called before the scene's own, in that order.
		this.background.N();
		this.background.V();
		this.N();
		this.V();
	}
	
	@Override
	public final boolean onKeyDown(final int keyCode, final KeyEvent keyEvent)
	{
		return false;
	}
	
	@Override
	public final void onPause()
	{
	}
}
