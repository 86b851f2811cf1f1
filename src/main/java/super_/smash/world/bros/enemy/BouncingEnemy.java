package super_.smash.world.bros.enemy;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * Enemy whose body is a five-point polygon plus a circle fixture. It is created static and starts
 * moving left at initialSpeed.
 */
public abstract class BouncingEnemy extends Enemy {

	private float initialSpeed=-3.0f;
	private float velocityX=initialSpeed;

	/**
	 * Mask sums to 459 (bits 1, 2, 8, 64, 128 and 256); the category is bit 256. Both are written
	 * to every fixture in kick.
	 */
	short maskBits=1+2+8+64+128+256;
	short categoryBits=256;

	public BouncingEnemy(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion,
			org.andengine.opengl.d.e pVertexBufferObjectManager,
			org.andengine.d.a.a.e world, BodyDef.BodyType bodyType, FixtureDef boxFixtureDef, org.andengine.b.a.a_2 camera) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager, 2, world, bodyType, boxFixtureDef, camera);
		
		// speed holds the negated velocity, so with velocityX at -3 it is 3.
		speed=-velocityX;
		hasShell=true;
	}

	@Override
	public final void createBody(org.andengine.d.a.a.e world, FixtureDef boxFixtureDef) {
		float bodysizeX=B()*0.48f/32;
		float bodysizeY=D()*0.48f/32;
		

		float top=bodysizeY*3/5;
		float bottom=-bodysizeY*3.8f/5;	
		float left=-bodysizeX*4.5f/5;
		float right=bodysizeX*4/5;

		// Worked example: for width 64, bodysizeX is 0.96, so the sides sit at x 0.768 and -0.864.
		// Bottom points sit at -0.76 of bodysizeY.
		body=org.andengine.d.a.a.d.a(world, this, new Vector2[] {new Vector2(right,bottom),new Vector2(right,top*3/5),new Vector2(0,top),new Vector2(left,top*3/5),new Vector2(left,bottom)}, BodyDef.BodyType.StaticBody, boxFixtureDef);
		
		world.a(new org.andengine.d.a.a.b(this, body));
		
		CircleShape circle = new CircleShape();

		circle.setRadius(0.5f);
		circle.setPosition(new Vector2(0,-0.34f));

		// This reuses the caller's FixtureDef, so it still holds the circle and isSensor=false
		// after return.
		boxFixtureDef.shape = circle;
		boxFixtureDef.isSensor=false;

		body.createFixture(boxFixtureDef);
		// A Box2D fixture keeps its own copy of the shape, so the circle can be disposed here.
		circle.dispose();
		
	}

	@Override
	public final void onActivate() {
		body.setActive(true);
		body.setLinearVelocity(new Vector2(velocityX,0));
		this.a(new long[]{200, 200, 200, 200}, null);
	}

	@Override
	public final void onHit() {
		super.onHit();
		
		// loseHitPoint runs first, so the branches below see its result.
		if(hitPoints>1)
		{
			loseHitPoint();
		}
		
		if(hitPoints==1&&hitDirection==0)
		{
			// If this enemy is already on its last frame, a hit either launches it (kick)
			// or, once launched, halts it.
			if(aM==ac()-1)
			{
				if(!kicked)
				{
					kick();
				}
				else
				{
					velocityX=0;
					speed=velocityX;
					body.setActive(false);
					body.setLinearVelocity(new Vector2(velocityX,0));
					kicked=false;
					body.setActive(true);
				}
			}
			else
			{
				// Stun: the current x velocity is kept in velocityX so that onActivate resumes with
				// it. The enemy is then frozen on its last frame.
				stunned=true;
				velocityX=body.getLinearVelocity().x;
				body.setLinearVelocity(0,body.getLinearVelocity().y);
				aF=false;
				aM=ac()-1;
				// recover after 4 seconds unless killed meanwhile
				a(new org.andengine.b.b.b.b(4.0f, new org.andengine.b.b.b.a_2()
				{
					@Override
					public void a(org.andengine.b.b.b.b pTimerHandler) {
						if(!dead)
						{
							hitPoints++;
							onActivate();
							stunned=false;						
						}
					}
				}));
			}
		}
		else if(hitDirection!=0)
		{
			loseHitPoint();
			hurt(hitDirection);
		}

	}

	@Override
	public final void kick() {
		super.kick();
		
		Q();
		
		stunned=false;
		body.setActive(true);
		velocityX=kickSide*kickSpeed;
		speed=-kickSpeed;
		body.setLinearVelocity(new Vector2(velocityX,0));
		
		
		// apply the same collision filter to every fixture
		Filter filter = body.getFixtureList().get(0).getFilterData();
		filter.maskBits=maskBits;
		filter.categoryBits=categoryBits;
		for(int i=0;i<body.getFixtureList().size;i++)
		{
			body.getFixtureList().get(i).setFilterData(filter);
		}
		// After this, the next last-frame hit takes the halting branch.
		kicked=true;
	}

}
