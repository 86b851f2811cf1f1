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
	private float speed8=initialSpeed;

	/**
	 * Mask sums to 459 and the category is 256. These apply only from onPreUpdate onward, since
	 * the body is built with the caller's filter.
	 */
	short maskBits=(short)(1+2+8+64+128+256);
	short categoryBits=(short)(256);

	public WalkingEnemy(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion,
			org.andengine.opengl.d.e pVertexBufferObjectManager,
			org.andengine.d.a.a.e world, BodyDef.BodyType type, FixtureDef boxFixtureDef, org.andengine.b.a.a_2 levelScene) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager, 2, world, type, boxFixtureDef, levelScene);

		g(1.1f);
		
		// speed holds the negated velocity, so with speed8 at -4 it is 4.
		speed=-speed8;
		reversed=true;
	}

	@Override
	public final void createBody(org.andengine.d.a.a.e world, FixtureDef boxFixtureDef) {
		float bodysizeX=B()*0.48f/32;
		float bodysizeY=D()*0.48f/32;

		float pY3=bodysizeY*3.4f/5;
		float pY2=-bodysizeY;	
		float pX3=-bodysizeX*4.5f/5;
		float pX2=bodysizeX*4/5;
		
		// Worked example: for height 64, bodysizeY is 0.96, the top point is at 0.653 and the
		// bottom at -0.96.
		body=org.andengine.d.a.a.d.a(world, this, new Vector2[] {new Vector2(pX2,pY2),new Vector2(pX2,pY3*3/5),new Vector2(0,pY3),new Vector2(pX3,pY3*3/5),new Vector2(pX3,pY2)}, BodyDef.BodyType.StaticBody, boxFixtureDef);
				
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
		body.setLinearVelocity(new Vector2(speed8,0));
		this.a(new long[]{200, 200, 200}, null);
		
		
	}

	@Override
	public final void onHit() {
		super.onHit();
		// Ticked before the checks so they see the updated timer.
		if(respawnTimer>1)
		{
			tickRespawn();
		}
		
		if(respawnTimer==1&&hitCount==0)
		{
			// On the last frame a hit launches the enemy; a later last-frame hit stops it, because
			// onPreUpdate sets facingLeft.
			if(aM==ac()-1)
			{
				if(!facingLeft)
				{
					onPreUpdate();
				}
				else
				{
					speed8=0;
					speed=speed8;
					body.setActive(false);
					body.setLinearVelocity(new Vector2(speed8,0));
					facingLeft=false;
					body.setActive(true);
				}
			}
			else
			{
				stunned=true;
				// The x velocity is saved here so onActivate restarts it after the 4-second stun.
				speed8=body.getLinearVelocity().x;
				body.setLinearVelocity(0,body.getLinearVelocity().y);
				aF=false;
				aM=ac()-1;
				WalkingEnemy k=this;
				// recover after 4 seconds unless killed meanwhile
				org.andengine.b.b.b.b t=new org.andengine.b.b.b.b(4.0f, new org.andengine.b.b.b.a_2()
				{
					@Override
					public void a(org.andengine.b.b.b.b pTimerHandler) {
						if(!k.dead)
						{
							k.respawnTimer++;
							k.onActivate();
							k.stunned=false;						
						}
					}
				});
				
				k.a(t);
			}
		}
		else if(hitCount!=0)
		{
			tickRespawn();
			hurt(hitCount);
		}

	}

	@Override
	public final void onPreUpdate() {
		super.onPreUpdate();
		
		Q();
		
		stunned=false;
		body.setActive(true);
		// The launch velocity is bounceCount times gravity. For example, 2 and 5 give 10.
		speed8=bounceCount*gravity;
		speed=-gravity;
		body.setLinearVelocity(new Vector2(speed8,0));
		
		
		// apply the same collision filter to every fixture
		Filter filter = body.getFixtureList().get(0).getFilterData();
		filter.maskBits=maskBits;
		filter.categoryBits=categoryBits;
		for(int i=0;i<body.getFixtureList().size;i++)
		{
			body.getFixtureList().get(i).setFilterData(filter);
		}
		// Marks the enemy as launched for the next hit.
		facingLeft=true;
	}

}
