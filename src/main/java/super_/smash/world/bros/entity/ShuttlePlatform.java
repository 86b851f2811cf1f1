/*
 * Moves one 'ground' platform in a zigzag once the camera comes near: its A() rises through four
 * bands of stepSize pixels above startY, reversing sideways at each band, then falls back through
 * them and turns upward again. The update starts the body at (6, 6) once. A switch on step then
 * checks whether A() has entered the next band; if so, it negates the x velocity (and y too at the
 * top and bottom), advances step, records the vertical direction in forward and snaps x through
 * placeBody. updateLogic runs after the movement each frame.
 */
package super_.smash.world.bros.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.d.a.a.b;
import super_.smash.world.bros.loader.GameContext;

public abstract class ShuttlePlatform extends org.andengine.c.e.a_2 {


	float range = 200.0f;
	/**
	 * With startY 50, steps 0 to 3 fire when A() is strictly inside (180, 310), (310, 440), (440,
	 * 570) and (570, 700).
	 */
	float stepSize = 130.0f;
	
	int step = 0;
	
	private int lastSegment = -1;
	
	private int count = 1;

	private org.andengine.b.a.a_2 camera;
	private BodyDef.BodyType bodyType;
	private float startX;
	private float startY;
	public Body body;

	private Player player;
	private float offset;
	public boolean active;
	private boolean started;

	public boolean forward;

	/**
	 * y is fixed at 50. levelNumber feeds the same aM rule as RotatingPlatform: hard mode
	 * 3, a multiple of 10 gives 4, otherwise divided by 20.
	 */
	public ShuttlePlatform(float x, org.andengine.opengl.c.c.c texture,
			org.andengine.opengl.d.e pVertexBufferObjectManager, org.andengine.d.a.a.e physicsWorld,
			BodyDef.BodyType bodyType, FixtureDef fixtureDef, org.andengine.b.a.a_2 camera,
			Player player, int levelNumber) {
		super(x, 50.0f, texture, pVertexBufferObjectManager);

		this.camera = camera;
		this.bodyType = bodyType;
		this.lastSegment = levelNumber;
		this.started = false;
		this.active = false;
		this.forward = true;
		
		aF = false;
		aM = 0;

		if (levelNumber > 0) {
			if (GameContext.getInstance().level.hardMode) {
				aM = 3;
			} else if (levelNumber % 10 == 0)
				aM = 4;
			else
				aM = levelNumber / 20;
		}

		
		this.startX = x;
		this.startY = 50;

		// first platform
		body = org.andengine.d.a.a.d.a(physicsWorld, this,
				bodyType, fixtureDef);
		this.v();
		physicsWorld.a(new b(this,
				body));
		
		this.body.setUserData("ground");
		this.player = player;
		this.offset = 0;
		
		// startX is re-read from z() after b(), so placeBody's two snap positions come from the
		// adjusted value.
		this.b(
				this.z() - (stepSize / 2));
		startX = this.z();
		
		body.setTransform(this
				.z()
				/ 32.0f,
				this.A()
						/ 32.0f,
						0);

	}
	

	@Override
	protected void a(float pSecondsElapsed) {

		super.a(pSecondsElapsed);

		// Runs once, on the first frame after gameStarted in which z() - camera.m() lies between
		// -600 and 704; started then blocks it.
		if (GameContext.getInstance().level.gameStarted && !started && this.z() - camera.m() < 704.0f &&
				this.z() - camera.m() > -600.0f

				) {
			started = true;

			body.setType(bodyType);
			
			if(GameContext.getInstance().level.hardMode)
				aM = 3;

			active = true;
			// Equal speeds on both axes mean each 130-pixel band of rise also carries the body 130
			// pixels sideways, the same stepSize gap as between placeBody's two snap points.
			body.setLinearVelocity(6.0f, 6.0f);
		}
		

		if (active) {
			
			// zigzag: flip the horizontal direction at every step, and the vertical one at the top and bottom
			switch (step) {
			
			
			case 0:
				if (this.A() > startY + stepSize && this.A() < startY
						+ stepSize * 2) {

					body.setLinearVelocity(-body.getLinearVelocity().x, body.getLinearVelocity().y);
					step = 1;
							
					this.placeBody(false);
				}
				break;
				
			case 1:
				if (this.A() > startY + stepSize*2 && this.A() < startY
						+ stepSize * 3) {

					body.setLinearVelocity(-body.getLinearVelocity().x, body.getLinearVelocity().y);
					step = 2;

					this.placeBody(true);
				}
				break;
			case 2:
				if (this.A() > startY + stepSize*3 && this.A() < startY
						+ stepSize * 4) {

					body.setLinearVelocity(-body.getLinearVelocity().x, body.getLinearVelocity().y);
					step = 3;

					this.placeBody(false);
				}
				break;
				
			case 3:
				if (this.A() > startY + stepSize*4 && this.A() < startY
						+ stepSize * 5) {
					
					
					// At the top band both axes flip and steps 4 to 7 retrace the bands downward:
					// (310, 440), (180, 310), (50, 180), then (-80, 50), where both flip again.
					body.setLinearVelocity(-body.getLinearVelocity().x, -body.getLinearVelocity().y);
					forward = false;
					step = 4;
					
					this.placeBody(true);
				}
				break;
				
			case 4:
				if (this.A() < startY + stepSize*3 && this.A() > startY
						+ stepSize * 2) {
					
					
					body.setLinearVelocity(-body.getLinearVelocity().x, body.getLinearVelocity().y);
					step = 5;
					
					this.placeBody(false);
				}
				break;
				
			case 5:
				if (this.A() < startY + stepSize*2 && this.A() > startY
						+ stepSize) {

					body.setLinearVelocity(-body.getLinearVelocity().x, body.getLinearVelocity().y);
					step = 6;

					this.placeBody(true);
				}
				break;
			case 6:
				if (this.A() < startY + stepSize && this.A() > startY) {

					body.setLinearVelocity(-body.getLinearVelocity().x, body.getLinearVelocity().y);
					step = 7;

					this.placeBody(false);
				}
				break;
				
			case 7:
				if (this.A() < startY && this.A() > startY
						- stepSize) {

					body.setLinearVelocity(-body.getLinearVelocity().x, -body.getLinearVelocity().y);
					forward = true;
					step = 0;
					
					this.placeBody(true);
				}
				break;
			}
			
		}
	

		this.updateLogic();
	}
	
	/**
	 * True puts the body at startX, false at startX + stepSize, and A() is kept either way.
	 */
	private void placeBody(boolean atStart) {
		if (atStart)
			body.setTransform(
					startX
					/ 32.0f,
					this.A()
							/ 32.0f,
							0);
		else 
			body.setTransform(
					(startX + stepSize)
					/ 32.0f,
					this.A()
							/ 32.0f,
							0);
	}

	public abstract void updateLogic();

	

}
