package super_.smash.world.bros.enemy;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * Walking variant, moving left at -4 with a 1.1 scale. Its polygon reaches down the full
 * bodysizeY.
 */
public abstract class WalkingEnemy extends Enemy {

	private float initialSpeed=-4.0f;
	private float velocityX=initialSpeed;

	/**
	 * Mask sums to 459 and the category is 256. These apply only from kick onward, since
	 * the body is built with the caller's filter.
	 */
	short maskBits=1+2+8+64+128+256;
	short categoryBits=256;

	public WalkingEnemy(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion,
			org.andengine.opengl.d.e pVertexBufferObjectManager,
			org.andengine.d.a.a.e world, BodyDef.BodyType bodyType, FixtureDef boxFixtureDef, org.andengine.b.a.a_2 camera) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager, 2, world, bodyType, boxFixtureDef, camera);

		g(1.1f);
		
		// speed holds the negated velocity, so with velocityX at -4 it is 4.
		speed=-velocityX;
		hasShell=true;
	}

	@Override
	public final void createBody(org.andengine.d.a.a.e world, FixtureDef boxFixtureDef) {
		float bodysizeX=B()*0.48f/32;
		float bodysizeY=D()*0.48f/32;

		float top=bodysizeY*3.4f/5;
		float bottom=-bodysizeY;	
		float left=-bodysizeX*4.5f/5;
		float right=bodysizeX*4/5;
		
		// Worked example: for height 64, bodysizeY is 0.96, the top point is at 0.653 and the
		// bottom at -0.96.
		body=org.andengine.d.a.a.d.a(world, this, new Vector2[] {new Vector2(right,bottom),new Vector2(right,top*3/5),new Vector2(0,top),new Vector2(left,top*3/5),new Vector2(left,bottom)}, BodyDef.BodyType.StaticBody, boxFixtureDef);
				
		world.a(new org.andengine.d.a.a.b(this, body));
		
		
		CircleShape circle = new CircleShape();

		circle.setRadius(0.5f);
		circle.setPosition(new Vector2(0,-0.1f));

		// This overwrites the shape on the caller's FixtureDef. The circle sits higher here (-0.1)
		// than in the bouncing variant.
		boxFixtureDef.shape = circle;
		boxFixtureDef.isSensor=false;

		body.createFixture(boxFixtureDef);
		circle.dispose();
	}

	@Override
	public final void onActivate() {
		body.setActive(true);
		body.setLinearVelocity(new Vector2(velocityX,0));
		this.a(new long[]{200, 200, 200}, null);
		
		
	}

	@Override
	public final void onHit() {
		super.onHit();
		// loseHitPoint runs before the checks so they see the updated hitPoints.
		if(hitPoints>1)
		{
			loseHitPoint();
		}
		
		if(hitPoints==1&&hitDirection==0)
		{
			// On the last frame a hit launches the enemy; a later last-frame hit stops it, because
			// kick sets kicked.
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
				stunned=true;
				// The x velocity is saved here so onActivate restarts it after the 4-second stun.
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
		// The launch velocity is kickSide times kickSpeed. For example, a kickSide of 1 and the kickSpeed of -19 give -19.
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
		// Marks the enemy as launched for the next hit.
		kicked=true;
	}

}
