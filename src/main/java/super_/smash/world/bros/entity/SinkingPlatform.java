/*
 * Platform sprite whose per-frame update runs the base update, then the subclass's updateLogic;
 * ChaserFallAction reads restY when restoring the body and clears armed.
 */
package super_.smash.world.bros.entity;

import com.badlogic.gdx.physics.box2d.Body;

public abstract class SinkingPlatform extends org.andengine.c.e.a_2 {

	public Body body;
	public float restY = -99;
	public boolean armed = false;

	public SinkingPlatform(float pX, float pY,
			org.andengine.opengl.c.c.c platformTexture,
			org.andengine.opengl.d.e vertexBufferObject) {
		super(pX, pY, platformTexture,
				vertexBufferObject);

		this.c(this.A() + this.D() / 2);

	}

	@Override
	protected final void a(float pSecondsElapsed) {
		super.a(pSecondsElapsed);
		this.updateLogic();
	}

	public abstract void updateLogic();

}
