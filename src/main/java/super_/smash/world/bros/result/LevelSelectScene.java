/*
 * Panel with a reset button and a back button, shown over a given scene. The constructor builds a
 * background overlay and creates both buttons at centerY - 400, 120 to either side of centerX. The
 * buttons are added as children and also passed to scene.a. Reset wipes every world's "pointsN"
 * score string, disposes the scene through GameContext and opens the world select. Back hands
 * context.engine a Runnable that works on scene and rootLayer.
 */
package super_.smash.world.bros.result;

import android.content.Context;

import super_.smash.world.bros.GameActivity;
import super_.smash.world.bros.loader.GameContext;
import super_.smash.world.bros.loader.LevelLoader;

public final class LevelSelectScene extends org.andengine.c.b.b {

	private String storedScore;
	private float centerX;
	private float centerY;
	/**
	 * Kept for the back button's Runnable, which calls c(0.0f) on it.
	 */
	private org.andengine.c.a_2 rootLayer;

	public LevelSelectScene(org.andengine.opengl.d.e mgr, final org.andengine.c.c.e scene,
			org.andengine.c.a_2 rootLayer) {
		super(0, 0, GameContext.getInstance().screenWidth,
				GameContext.getInstance().screenWidth, mgr);
		a(org.andengine.g.a.c.a_2.i);
		storedScore = "0";

		float w = GameContext.getInstance().screenWidth;
		float h = GameContext.getInstance().screenHeight;
		centerX = w / 2;
		centerY = h / 2;

		org.andengine.c.b.b overlay = new org.andengine.c.b.b(
				B() / 2, D() / 2, w, h, mgr);
		overlay.a(org.andengine.g.a.c.a_2.b_3);
		overlay.h(0.5f);
		c(overlay);
		this.rootLayer = rootLayer;

		GameContext context = GameContext.getInstance();
		final org.andengine.opengl.d.e manager = context.vertexBufferObjectManager;

		// reset button: clears all level progress
		final org.andengine.c.e.c resetButton = new org.andengine.c.e.c(
								centerX + 120,
								centerY - 400,
								context.resetButtonRegion, manager) {
					boolean pressed = false;

					@Override
					public final boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
						super.a(pSceneTouchEvent, pTouchAreaLocalX,
								pTouchAreaLocalY);

						// Reset acts on any f() event and has no pressed flag, unlike the result
						// panel's buttons, so it does not wait for an earlier e() on this button.
						if (pSceneTouchEvent.f()) {

							GameActivity activity = GameContext.getInstance().activity;
							// clear() empties every key in the "levels" file, which removes all
							// world score strings. The "play_games" totals are left as they are.
							activity
									.getSharedPreferences("levels",
											Context.MODE_PRIVATE).edit()
									.clear().commit();

							// The scene is disposed before the world select is shown.
							GameContext.getInstance().disposeScene(scene);

							LevelLoader.getInstance().showWorldSelect(context.engine);
						} else if (pSceneTouchEvent.e()) {
							if(GameContext.getInstance().clickSound != null)
							GameContext.getInstance().clickSound
									.e();
						}
						return true;
					}
				};

		// Back Button
		final org.andengine.c.e.c backButton = new org.andengine.c.e.c(
									centerX - 120,
									centerY - 400,
									context.backButtonRegion,
									manager) {

						@Override
						public final boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent,
								float pTouchAreaLocalX, float pTouchAreaLocalY) {
							super.a(pSceneTouchEvent, pTouchAreaLocalX,
									pTouchAreaLocalY);

							if (pSceneTouchEvent.f()) {

								// The work is wrapped in a Runnable passed to context.engine.a
								// instead of running directly inside the touch handler.
								context.engine.a(new Runnable() {
									@Override
									public void run() {
										scene.d(LevelSelectScene.this);
										LevelSelectScene.this.rootLayer
												.c(0.0f);
									}
								});
							} else if (pSceneTouchEvent.e()) {
								if (GameContext.getInstance().clickSound != null)
									GameContext.getInstance().clickSound.e();
							}
							return true;
						}
					};

		c(resetButton);
		c(backButton);

		scene.a(resetButton);
		scene.a(backButton);
	}
}
