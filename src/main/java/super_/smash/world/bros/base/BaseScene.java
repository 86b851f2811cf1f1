/*
 * Abstract base for game scenes that copies the engine, activity, vertex buffer manager and camera
 * from the GameContext singleton into public fields.
 */
package super_.smash.world.bros.base;

import android.app.Activity;
import android.view.KeyEvent;

import org.andengine.c.c.e;

import super_.smash.world.bros.loader.GameContext;

public abstract class BaseScene extends e {
	public GameContext game = GameContext.getInstance();
	public org.andengine.b.a_2 engine = game.engine;
	public Activity activity = game.activity;
	public org.andengine.opengl.d.e vertexBufferObjectManager = game.vertexBufferObjectManager;
	public org.andengine.b.a.a_2 camera = game.camera;

	/**
	 * init() runs after these base fields are set but before any subclass field initializers run.
	 */
	public BaseScene() {
		this.init();
	}

	public abstract void init();

	public abstract int getSceneId();

	public abstract void onDestroy();

	public abstract boolean onKeyDown(int keyCode, KeyEvent event);

	public abstract void onPause();

	/**
	 * The byte argument is ignored, so this behaves like the no-arg constructor.
	 */
	public BaseScene(byte z) {
		this.init();
	}
}
