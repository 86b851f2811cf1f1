/*
 * Moves four platform segments around an eight-waypoint loop centred on the start point once the
 * camera comes near; the segments are this sprite plus three built in the constructor. The
 * constructor gives each segment a 'ground' body and a spoke, and sets their aM from the level
 * number. The update starts the motion once, then each frame calls updateLogic, refreshes the
 * spokes and, per segment, checks the waypoint its state is heading for. Reaching that waypoint
 * snaps the body onto it, sets the next leg's velocity and sometimes gives a standing player a
 * matching vertical speed.
 */
package super_.smash.world.bros.entity;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.d.a.a.b;
import super_.smash.world.bros.loader.GameContext;
import super_.smash.world.bros.scene.Level;

public abstract class RotatingPlatform extends org.andengine.c.e.a_2 {

	/**
	 * These arrays run in step, so index i of segments, bodies, spokes and states always describes
	 * the same segment.
	 */
	private org.andengine.c.e.f[] segments = new org.andengine.c.e.f[4];
	private Body[] spareBodies = new Body[4];
	Body[] bodies = new Body[4];
	org.andengine.c.b.a_2[] spokes = new org.andengine.c.b.a_2[4];
	public boolean[] segmentActive = new boolean[4];

	/**
	 * Radius of the loop in pixels: segments start size away from (x, y), the four axis waypoints
	 * sit at size, and the four diagonal ones at two-thirds of size on each axis.
	 */
	float size = 200.0f;
	
	/**
	 * With 7, each leg moves at 7/3 ≈ 2.33 on one axis and 14/3 ≈ 4.67 on the other, with signs
	 * set by the leg.
	 */
	private float speed = 7.0f;
	
	int cursor = 0;
	/**
	 * Per-segment leg number from 0 to 7, naming the waypoint the segment is heading for; it
	 * advances by one (7 wraps to 0) each time the update finds that waypoint passed.
	 */
	int[] states = new int[4];
	
	private int hitLimit = 2;

	private org.andengine.b.a.a_2 camera;
	private BodyDef.BodyType bodyType;
	private float startX;
	private float startY;
	public Body body;

	private Player player;
	private float offset;
	public boolean active;
	private boolean triggered;

	public boolean ready;

	public RotatingPlatform(float x, float y, org.andengine.opengl.c.c.c pTextureRegion,
			org.andengine.opengl.d.e pVertexBufferObjectManager, org.andengine.d.a.a.e physicsWorld,
			BodyDef.BodyType bodyType, FixtureDef fixtureDef, org.andengine.b.a.a_2 camera,
			Player player, Level level, int levelNumber) {
		super(x, y, pTextureRegion, pVertexBufferObjectManager);

		this.camera = camera;
		this.bodyType = bodyType;
		this.triggered = false;
		this.active = false;
		this.ready = true;
		
		aF = false;

		// Hard mode gives 3, a levelNumber divisible by 10 gives 4, and otherwise levelNumber is divided
		// by 20 with integer division (45 gives 2, 15 gives 0). With levelNumber 0 the inherited aM
		// is left as is.
		if (levelNumber > 0) {
			if (GameContext.getInstance().level.hardMode) {
				aM = 3;
			} else if (levelNumber % 10 == 0)
				aM = 4;
			else
				aM = levelNumber / 20;
		}

		// b() gets z() - size before the body below is built from this sprite; startX still keeps
		// the unadjusted x.
		this.b(
				this.z() - size);
		
		this.g(0.8f);

		this.startX = x;
		this.startY = y;

		// first platform
		body = org.andengine.d.a.a.d.a(physicsWorld, this,
				BodyDef.BodyType.StaticBody, fixtureDef);
		physicsWorld.a(new b(this,
				body, true, false));

		// *** PLATFORMS ***
		float offsetX[] = { 0, size, 0 };
		float offsetY[] = { size, 0, -size };

		bodies[0] = body;
		this.segments[0] = this;

		for (int p = 0; p < 3; p++) {

			org.andengine.c.e.f platform = new org.andengine.c.e.f(x + offsetX[p], y
					+ offsetY[p], pTextureRegion, pVertexBufferObjectManager) {

				boolean touching = false;
				// z() seen on the previous frame, so the carry below shifts the player by exactly
				// this frame's change in z().
				float lastX = this.z();

				@Override
				protected final void a(float pSecondsElapsed) {
					super.a(pSecondsElapsed);

					// carry the player standing on this segment along with its horizontal movement
					if (player.a(this)) {
						// Carries only a player who isn't moving or killed and whose A() - D()/2
						// is above this.A() - this.D()/2 - 5; with both D() at 32 and this.A() at
						// 100, player.A() must exceed 95.
						if (!player.moving
								&& player.A() - player.D() / 2 + this.D() / 2 + 5 > this.A()
								&& !player.killed) {
							player.b(player.z() + (this.z() - lastX));
							player.body
									.setTransform(
											new Vector2(player.z()
													/ 32.0f,
													player.A()
															/ 32.0f),
											0);
						}
					}
					lastX = this.z();
				}

			};

			platform.v();
			platform.g(0.8f);
			
			this.segments[p + 1] = platform;

			Body platformBody = org.andengine.d.a.a.d.a(physicsWorld,
					platform, BodyDef.BodyType.StaticBody, fixtureDef);
			physicsWorld.a(new b(platform,
					platformBody, true, false));					
			
			platformBody.setUserData("ground");
			this.bodies[p + 1] = platformBody;
			
			if (levelNumber > 0) {
				if (GameContext.getInstance().level.hardMode) {
					platform.aM = 3;
				} else if (levelNumber % 10 == 0)
					platform.aM = 4;
				else
					platform.aM = levelNumber / 20;
			}
		}

		org.andengine.c.e.e light = new org.andengine.c.e.e(x, y,
				GameContext.getInstance().platformCircleRegion, pVertexBufferObjectManager);
		light.a(new org.andengine.c.a.i(new org.andengine.c.a.n(0.05f, 3f)));

		this.v();
		this.body.setUserData("ground");
		this.player = player;
		this.offset = 0;
		// Only segment 0 takes bodyType now; segments 1 to 3 stay static until the trigger sets
		// their type.
		this.body.setType(bodyType);
		
		for(int c = 0; c < 4; c++) {
			org.andengine.c.b.a_2 trail = new org.andengine.c.b.a_2(
					segments[c].z(),
					segments[c].A(), startX, startY, 5, pVertexBufferObjectManager);
			trail.a(org.andengine.g.a.c.a_2.b_3);
			level.c(trail);
			
			// Segment 0 is this object, so only its spoke is passed to level.c here.
			if(c!=0)
				level.c(segments[c]);
			this.spokes[c] = trail;
		}

		level.c(light);

	}
	
	

	@Override
	protected void a(float pSecondsElapsed) {

		super.a(pSecondsElapsed);

		// Motion starts once, on the first frame after gameStarted in which z() - camera.m() lies
		// between -600 and 704; after that, triggered blocks this branch.
		if (!triggered && GameContext.getInstance().level.gameStarted && this.z() - camera.m() < 704.0f
				&& this.z() - camera.m() > -600.0f
				) {
			triggered = true;

            float[] velocityX = {
                    speed * (1f / 3),
                    speed * (2f / 3),
                    -speed * (1f / 3),
                    -speed * (2f / 3)
            };
            float[] velocityY = {
                    speed * (2f / 3),
                    -speed * (1f / 3),
                    -speed * (2f / 3),
                    speed * (1f / 3)
            };

			for (int c = 0; c < 4; c++) {
				if(GameContext.getInstance().level.hardMode)
					segments[c].aM = 3;
				
				bodies[c].setType(bodyType);
				bodies[c].setLinearVelocity(velocityX[c], velocityY[c]);

                // Segment c starts in state 2c with the velocity that the state before it sets.
                // Segment 1, for example, moves at (4.67, -2.33), as state 1 leaves it at (startX,
                // startY + size), and waits in state 2 for the next waypoint.
                states[c] = c*2;
			}
			active = true;
		}

		// The subclass hook runs every frame before the path step, whether or not the loop has
		// started.
		updateLogic();

		if (active) {
			// each segment runs along an eight-point path around the start point; its state is the current leg
			for(int c = 0; c < 4; c++) {
				spokes[c].a(
						segments[c].z(),
						segments[c].A(), startX, startY);
						
				 // Each branch needs the matching state and the waypoint passed on both axes. It
				 // then snaps the body exactly onto the waypoint (divided by 32 into body units),
				 // dropping drift from the leg, before setting the next velocity and state.
				 if (segments[c].A() > startY + size && segments[c].z() > startX && states[c] == 1) {
					bodies[c].setTransform(startX/32.0f, (startY + size)/32.0f, 0);
					bodies[c].setLinearVelocity(speed * (2f / 3), -speed * (1f / 3));
					
					// A player on this segment who is on the ground gets the vertical speed set here
					// while keeping its horizontal speed.
					if (player.a(segments[c]) && player.onGround && !player.killed) {
						player.body.setLinearVelocity(new Vector2(player.body.getLinearVelocity().x, -speed * (1f / 3)));
					}	
					
					states[c] = 2;
				}
                else if (segments[c].A() < startY && segments[c].z() > startX + size && states[c] == 3) {
                    bodies[c].setTransform((startX + size)/32.0f, startY/32.0f, 0);
                    bodies[c].setLinearVelocity(-speed * (1f / 3), -speed * (2f / 3));

                    if (player.a(segments[c]) && player.onGround && !player.killed) {
                        player.body.setLinearVelocity(new Vector2(player.body.getLinearVelocity().x, -speed * (2f / 3)));
                    }
                    states[c] = 4;
                }
                else if (segments[c].A() < startY - size && segments[c].z() < startX && states[c] == 5) {
                    bodies[c].setTransform(startX/32.0f, (startY - size)/32.0f, 0);
                    bodies[c].setLinearVelocity(-speed * (2f / 3), speed * (1f / 3));

                    // States 5, 6 and 7 give no vertical push to a player on the segment.
                    states[c] = 6;
                } else if (segments[c].A() > startY && segments[c].z() < startX - size && states[c] == 7) {
                    bodies[c].setTransform((startX - size)/32.0f, startY/32.0f, 0);
                    bodies[c].setLinearVelocity(speed * (1f / 3), speed * (2f / 3));

                    states[c] = 0;
                }
                else if (segments[c].A() > startY + size * (2f / 3) && segments[c].z() > startX - size * (2f / 3) && states[c] == 0) {
                    bodies[c].setTransform((startX - size * (2f / 3))/32.0f, (startY + size * (2f / 3))/32.0f, 0);
					bodies[c].setLinearVelocity(speed * (2f / 3), speed * (1f / 3));

                    if (player.a(segments[c]) && player.onGround && !player.killed) {
                        player.body.setLinearVelocity(new Vector2(player.body.getLinearVelocity().x, -speed * (2f / 3)));
                    }

                    states[c] = 1;
                }else if (segments[c].A() < startY + size * (2f / 3) && segments[c].z() > startX + size * (2f / 3) && states[c] == 2) {
                    bodies[c].setTransform((startX + size * (2f / 3))/32.0f, (startY + size * (2f / 3))/32.0f, 0);
					bodies[c].setLinearVelocity(speed * (1f / 3), -speed * (2f / 3));

					if (player.a(segments[c]) && player.onGround && !player.killed) {
						player.body.setLinearVelocity(new Vector2(player.body.getLinearVelocity().x, -speed * (2f / 3)));
					}

                    states[c] = 3;
                }else if (segments[c].A() < startY - size*(2f/3) && segments[c].z() < startX + size * (2f / 3) && states[c] == 4) {
                    bodies[c].setTransform((startX + size * (2f / 3))/32.0f, (startY - size * (2f / 3))/32.0f, 0);
					bodies[c].setLinearVelocity(-speed * (2f / 3), -speed * (1f / 3));

					if (player.a(segments[c]) && player.onGround && !player.killed) {
						player.body.setLinearVelocity(new Vector2(player.body.getLinearVelocity().x, -speed * (1f / 3)));
					}

                    states[c] = 5;
                }else if (segments[c].A() > startY - size*(2f/3) && segments[c].z() < startX - size * (2f / 3) && states[c] == 6) {
                    bodies[c].setTransform((startX - size * (2f / 3))/32.0f, (startY - size * (2f / 3))/32.0f, 0);
					bodies[c].setLinearVelocity(-speed * (1f / 3), speed * (2f / 3));

                    states[c] = 7;
                }
			}
		}
	}
	

	public abstract void updateLogic();

	

}
