/*
 * Platform sprite with a static 'ground' body built in the constructor. Each frame runs the base
 * update, then updateLogic, and TriggeredPlatformListener sets pending and deactivates the body on
 * its last hit.
 */
package super_.smash.world.bros.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

public abstract class TriggeredPlatform extends BasePlatform {

	public Body body;
	public boolean pending;
	public boolean grounded = false;
	public boolean collided = false;
	public float lastY = -999;

	public float baseY;

	int frames = 0;

	public TriggeredPlatform(float x, float y, org.andengine.opengl.c.c.c platformTexture,
			org.andengine.opengl.d.e vertexBufferObject, org.andengine.d.a.a.e physicsWorld,
			FixtureDef fixtureDef) {
		super(x, y, platformTexture, vertexBufferObject);

	    this.v();
		this.body = org.andengine.d.a.a.d.a(physicsWorld, this,
				BodyDef.BodyType.StaticBody, fixtureDef);
		this.body.setUserData("ground");

		// baseY is the body's y in body units as created, before anything later moves it.
		this.baseY = body.getPosition().y;

	}

	@Override
	protected final void a(float pSecondsElapsed) {

		super.a(pSecondsElapsed);
		this.updateLogic();
	}

	public abstract void updateLogic();
}
