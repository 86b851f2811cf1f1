/*
 * Builds an enemy from a static four-vertex polygon plus a line object, thread, whose two points
 * share x at B()/2. onActivate starts a random swing of A() out and back, and each a(float) update
 * copies the sprite position into the body while it is alive. The hit that leaves one point widens
 * the collision filter, hides the thread and makes the body dynamic. A later hit calls hurt or
 * die.
 */
package super_.smash.world.bros.enemy;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.util.Random;

public abstract class DroppingEnemy extends Enemy {

	private boolean hasFallen=false;
	
	/**
	 * Mask is 459 (bits 1, 2, 8, 64, 128 and 256) and category is 256. onHit writes both to every
	 * fixture once hitPoints reaches 1.
	 */
	short maskBits=1+2+8+64+128+256;
	short categoryBits=256;
	
	public org.andengine.c.b.a_2 thread;
		
	public DroppingEnemy(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion,
			org.andengine.opengl.d.e pVertexBufferObjectManager,
			org.andengine.d.a.a.e world, BodyDef.BodyType bodyType, FixtureDef boxFixtureDef,
			org.andengine.b.a.a_2 camera, boolean grey) {

		super(pX, pY, pTextureRegion, pVertexBufferObjectManager, 2, world, bodyType, boxFixtureDef, camera);
		
		// The thread's two points share x at half the width, running from 0.85 of D() to D()+700.
		thread=new org.andengine.c.b.a_2((B()/2), (D()*0.85f), (B()/2), (D()+700), 2.0f, pVertexBufferObjectManager);
		
		if(grey)
		{
			thread.a(0.7647059f, 0.7647059f, 0.7647059f);
		}
		else
		{
			thread.a(org.andengine.g.a.c.a_2.b_3);
		}
		
		c(thread);
	
	}
	
	@Override
	public final void createBody(org.andengine.d.a.a.e world, FixtureDef boxFixtureDef) {
		float bodysizeX=B()*0.7f/32;
		float bodysizeY=D()*0.48f/32;

		float right=bodysizeX*3.5f/5;
		float top=bodysizeY*4/5;	
		float left=-bodysizeX*3.5f/5;
		float bottom=-bodysizeY*3.5f/5;

		// With B()=64 and D()=64, bodysizeX=1.4 and bodysizeY=0.96, so right=0.98 and top=0.768.
		// Both lower vertices sit at bottom*0.9, which is about -0.605.
		body=org.andengine.d.a.a.d.a(world, this, new Vector2[] {new Vector2(right,bottom*4.5f/5),new Vector2(right,top),new Vector2(left,top),new Vector2(left,bottom*4.5f/5)}, BodyDef.BodyType.StaticBody, boxFixtureDef);
		
		world.a(new org.andengine.d.a.a.b(this, body,true,true));
	}

	@Override
	public final void onActivate() {
		this.a(new long[]{150, 150, 0}, null);
		
		Random generator=new Random();
		
		// nextInt needs a positive bound, so (int)(704-A()) must exceed 40.
		int distance=generator.nextInt((int)(704-A())-40);

		// swing distance: at least 240, limited so the bottom edge stays within 704
		if(distance<240)
		{
			distance=240;	
		}
		// The clamp runs after the minimum, so it wins: with A()=500 and D()=64, 240 gives 772,
		// which is over 704, so distance becomes 172.
		if(A()+(D()/2)+distance>704)
		{
			distance=(int) (704-A()-(D()/2));
		}
		
		// Both legs share this duration, which falls between 1.5 and 2.5 seconds.
		float time=1.5f+generator.nextFloat();

		org.andengine.c.a.l outward = new org.andengine.c.a.l(time, A(), A()+distance);
		org.andengine.c.a.l back = new org.andengine.c.a.l(time, A()+distance,A());
				
		org.andengine.c.a.i swing=new org.andengine.c.a.i(new org.andengine.c.a.p(outward,back));
		
		a(swing);

	}

	
	@Override
	protected final void a(float pSecondsElapsed) {
		super.a(pSecondsElapsed);
		if(!dead)
		{
			// The divisor 32 matches the one createBody uses for sizes.
			body.setTransform(z()/32, A()/32, 0);
		}
	}

	@Override
	public final void onHit() {
		super.onHit();
		loseHitPoint();
		// This is checked after loseHitPoint, so it catches the hit that brings hitPoints down to
		// 1.
		if(hitPoints==1)
		{
			// First qualifying hit: change the collision filter on every fixture and hide the
			// thread.
			Filter filter = body.getFixtureList().get(0).getFilterData();
			filter.maskBits=maskBits;
			filter.categoryBits=categoryBits;
			for(int i=0;i<body.getFixtureList().size;i++)
			{
				body.getFixtureList().get(i).setFilterData(filter);
			}

			thread.b(false);
			thread.a(0,0,0,0);
			
			thread.R();
			thread.Q();
						
			R();
			
			body.setTransform(z()/32, A()/32, 0);
	
			// let the body fall freely
			body.setType(BodyDef.BodyType.DynamicBody);	
			
			hitDirection=0;
		}
		else if(hitPoints<=0)
		{
			if(hitDirection!=0)
			{
				hurt(hitDirection);
			}
			else
			{
				die();
			}
		}
	}
	
	@Override
	public final void hurt(int dir)
	{
		super.hurt(dir);
		thread.h(0);
	}

}
