/*
 * Builds and runs a boss whose integer kind selects almost everything. The constructor builds a
 * static, inactive Box2D body from a kind-specific four-point outline. onActivate brings in the
 * boss music and, 0.8 s later, sets hitPoints and starts the kind's behaviour through timers,
 * modifiers and per-frame update handlers. The jump timers and update handlers of kinds 3 and 4
 * share the facing, turning and landing fields. onHit takes off hit points and either flashes the
 * sprite or plays the defeat frames, whose end calls the subclass's onDefeated. Kinds 7 and 8 call
 * the subclass's attack on repeating timers.
 */
package super_.smash.world.bros.enemy;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.util.Random;

import super_.smash.world.bros.entity.Player;
import super_.smash.world.bros.loader.GameContext;
import super_.smash.world.bros.result.SavedOption;
import super_.smash.world.bros.scene.Level;

/**
 * Boss built around an integer kind (1 to 8). The kind picks the scale, the hitbox polygon, the
 * behaviour started in onActivate and the defeat frames in onHit. Subclasses supply onDefeated and
 * attack.
 */
abstract public class BossEnemy extends Enemy {
	/**
	 * target is the player the boss turns toward, and whose killed flag stops its timers.
	 * controller is the Level whose bossActive flag the boss sets.
	 */
	public BossEnemy(float pX, float pY,
			org.andengine.opengl.c.c.c pTextureRegion,
			org.andengine.opengl.d.e pVertexBufferObjectManager,
			org.andengine.d.a.a.e physicsWorld, BodyType bodyType,
			FixtureDef fixtureDef, org.andengine.b.a.a_2 camera, int kind, Player target, Level controller) {
		super(pX, pY, pTextureRegion,
				pVertexBufferObjectManager, 5, physicsWorld,
				bodyType, fixtureDef, camera);

		this.controller = controller;
		this.target = target;
		this.kind = kind;

		// flashing is private and only set here, so every instance flashes on a hit that does not
		// defeat it.
		flashing = true;
		
		// Sets canBeHit to false.
		initState();
		
		// Kinds 2 and 4 are scaled up and kinds 7 and 8 down. Other kinds keep scale 1.
		if(kind == 2 || kind == 4) {
			this.g(1.2f);
		} else if(kind == 7 || kind == 8) {
			this.g(0.8f);
		}

		// Sprite size is divided by 32, the same pixels-to-body factor the kind 6 setTransform
		// uses. A 64 x 64 sprite gives halfWidth 1.0 and halfHeight 1.0.
		float halfWidth = 0.5f * B() / 32.0f;
		float halfHeight = 0.5f * D() / 32.0f;
		float topEdge = 3.0f * halfHeight / 5.0f;
		// Negative, so the polygon's lower edge sits below the body centre. With halfHeight 1.0,
		// topEdge is 0.6 and this is -0.88.
		float bottomEdge = -halfHeight * 4.4f / 5.0f;
		// Left and right edges are symmetric at 60% of the half width. Kinds 1 and 2 multiply them
		// by 6/5, giving 72%, and the default case multiplies them by 4/5, giving 48%. With
		// halfWidth 1.0 that is ±0.72 and ±0.48.
		float leftEdge = -halfWidth * 3.0f / 5.0f;
		float rightEdge = halfWidth * 3.0f / 5.0f;

		// hitbox outline depends on the boss kind
		Vector2[] outline = 
				this.kind == 5 ? new Vector2[] {
				new Vector2(rightEdge, 2.0f * bottomEdge),
				new Vector2(rightEdge, topEdge),
				new Vector2(leftEdge, topEdge),
				new Vector2(leftEdge, 2.0f * bottomEdge) } :
				this.kind == 6 ? new Vector2[] {
						new Vector2(rightEdge, 0.9f * bottomEdge),
						new Vector2(rightEdge, 0.9f * topEdge),
						new Vector2(leftEdge, topEdge * 0.9f),
						new Vector2(leftEdge, bottomEdge * 0.9f) } :
				this.kind == 3 ||
				this.kind == 4 ? new Vector2[] {
						new Vector2(rightEdge, bottomEdge),
						new Vector2(rightEdge, 0.7f * topEdge),
						new Vector2(leftEdge, topEdge * 0.7f),
						new Vector2(leftEdge, bottomEdge) } :
				this.kind == 1 ||
				this.kind == 2 ? new Vector2[] {
						new Vector2(6 * (rightEdge) / 5.0f, (bottomEdge)),
						new Vector2(6 * (rightEdge) / 5.0f, (topEdge) * 0.7f),
						new Vector2(6 * (leftEdge) / 5.0f, (topEdge) * 0.7f),
						new Vector2(6 * (leftEdge) / 5.0f, (bottomEdge)) } :
				new Vector2[] {
						new Vector2((4 * rightEdge) / 5, (bottomEdge) * 1.05f),
						new Vector2((4 * rightEdge) / 5, (topEdge) * 0.7f),
						new Vector2((4 * leftEdge) / 5, (topEdge) * 0.7f),
						new Vector2((4 * leftEdge) / 5, (bottomEdge) * 1.05f) };

		// For a 64 x 64 sprite the default polygon spans x from -0.48 to 0.48 and y from -0.924 to
		// 0.42. Kind 5 reaches down to -1.76 and up to 0.6. The body starts static and inactive,
		// and stays that way until onActivate.
		this.body = org.andengine.d.a.a.d.a(physicsWorld, this, outline,
				BodyType.StaticBody, fixtureDef);
		
		physicsWorld.a(new org.andengine.d.a.a.b(this, this.body, true, false));
		// SavedOption pairs the tag "enemy" with this boss and is stored as the body's user data.
		this.body.setUserData(new SavedOption("enemy", this));
		this.body.setActive(false);
		// Fixed rotation keeps the Box2D body from rotating when contacts apply torque.
		this.body.setFixedRotation(true);
	}
	
	/**
	 * Left empty because the constructor builds the body itself. It is final so subclasses cannot
	 * add a second body.
	 */
	@Override
	final public void createBody(org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef) {
		
	}
	
	@Override
	final public void onActivate() {
		// Box2D static bodies ignore velocity. Kind 6 is made kinematic so the velocities set
		// during its path moves take effect.
		if(kind == 6) {
			this.body.setType(BodyType.KinematicBody);
		}
		
		this.body.setActive(true);
		
		GameContext.getInstance().inBossFight = true;
		
		// currentMusic must be non-null here; unlike the 0.6 s timer below, this call has no null
		// check.
		GameContext.getInstance().level.currentMusic.f();
		GameContext.getInstance().level.currentMusic = GameContext.getInstance().bossMusic;
		GameContext.getInstance().bossMusic.e();
	
		// After 0.6 s, e() is called again on whatever currentMusic holds at that time, which is
		// bossMusic unless something replaced it.
		this.a(new org.andengine.b.b.b.b(0.6f, new org.andengine.b.b.b.a_2() {
			@Override
			public void a(org.andengine.b.b.b.b timerHandler) {
				if(GameContext.getInstance().level.currentMusic != null) {
					GameContext.getInstance().level.currentMusic.e();
				}
			}
		}));
		
		controller.bossActive = true;
		
		// Kind-specific behaviour starts 0.8 s after activation. Each case sets hitPoints,
		// which onHit compares against zero to decide defeat.
		this.a(new org.andengine.b.b.b.b(.8f, new org.andengine.b.b.b.a_2() {
			@Override
			public void a(final org.andengine.b.b.b.b timerHandler) {
				// Kinds outside 1 to 8 fall to default. They get no hitPoints, no frames and no
				// movement here.
				switch(kind) {
				// fireball boss
				case 1:
					hitPoints = 7;
					
					frameDurations = new long[] {
						100L, 100L, 100L, 100L, 100L
					};
					
					BossEnemy.this.a(frameDurations, null);
					
					// Kind 1 moves at -9 on x and kind 2 at -13. Vertical velocity is zeroed.
					BossEnemy.this.body.setLinearVelocity(new Vector2(-9.0f, 0));	
					
					// load boss1WalkSound
					GameContext.getInstance().currentBossSound = GameContext.getInstance().boss1WalkSound;
					
					// currentBossSound is set even when boss1WalkSound failed to load, so it can
					// be null. That is why onHit null-checks it.
					if(GameContext.getInstance().boss1WalkSound != null) {
						GameContext.getInstance().boss1WalkSound.a(true);
						GameContext.getInstance().boss1WalkSound.e();
					}
					
					break;
				// fireball ii boss
				case 2:
					hitPoints = 10;
					
					frameDurations = new long[] {
						100L, 100L, 100L, 100L, 100L
					};
					
					BossEnemy.this.a(frameDurations, null);
					
					BossEnemy.this.body.setLinearVelocity(new Vector2(-13f, 0));	
					
					// load boss1WalkSound
					GameContext.getInstance().currentBossSound = GameContext.getInstance().boss1WalkSound;
					
					if(GameContext.getInstance().boss1WalkSound != null) {
						GameContext.getInstance().boss1WalkSound.a(true);
						GameContext.getInstance().boss1WalkSound.e();
					}
					
					break;
				case 3:
					hitPoints = 8;
					
					frameDurations = new long[] {
						80L, 80L, 80L, 80L
					};
					
					BossEnemy.this.a(frameDurations, null);
					
					BossEnemy.this.body.setLinearVelocity(new Vector2(-8f, 0));
					
					GameContext.getInstance().currentBossSound = 
							GameContext.getInstance().boss2WalkSound;

					if(GameContext.getInstance().boss2WalkSound != null) {
						GameContext.getInstance().boss2WalkSound.e();
					}
										
					// This handler runs every frame. A body counts as airborne only when its
					// vertical velocity is not zero, so the frame at the top of a jump, where y is
					// exactly 0, counts as grounded.
					BossEnemy.this.a(new org.andengine.b.b.c() {

						public void b_() {
							
						}

						@Override
						public void a_(float pSecondsElapsed) {
							if(BossEnemy.this.body.getLinearVelocity().y != 0) { // airborne
								if(landing) {
									landing = false;
									BossEnemy.this.aM = 4;
								}
								
								return;
							}
	
							// do nothing while landing or turning
							if(landing || turning) {
								return;
							}
	
							if(facing == 1) {
								BossEnemy.this.d(true);
							}
							
							// While the target lives, every grounded and idle frame calls e() on
							// the ground and walk sounds.
							if(!target.killed) {
								if(GameContext.getInstance().boss2GroundSound != null) {
									GameContext.getInstance().boss2GroundSound.e();
								}
								
								if(GameContext.getInstance().boss2WalkSound != null) {
									GameContext.getInstance().boss2WalkSound.e();
								}
								
							}
	
							// Reached only when grounded and not turning or landing, so the frame
							// cycle restarts after each landing.
							BossEnemy.this.a(BossEnemy.this.frameDurations, null);
						}

					});
					
					// This repeating timer first fires 1.5 s after the script starts. Each tick
					// while the target lives writes 4.5 into the handler's a field before starting
					// a jump.
					BossEnemy.this.a(new org.andengine.b.b.b.b(1.5f, true, new org.andengine.b.b.b.a_2() {
						boolean fired = false;

						public void a(org.andengine.b.b.b.b timerHandler) {
							// While the target is killed the tick returns before anything changes,
							// so no jump happens.
							if(!target.killed) {
								timerHandler.a = 4.5f;
							} else {
								return;
							}
							
							// The boss faces left when the target's z() is below its own, and
							// right otherwise. Equal values count as right.
							if(target.z() < BossEnemy.this.z()) {
								facing = -1;
							} else {
								facing = 1;
								BossEnemy.this.d(true);
							}
							
							// Clearing landing and setting turning makes the update handler return
							// early for the whole 0.5 s wind-up.
							landing = false;
							turning = true;
							BossEnemy.this.aM = 4;
							if(GameContext.getInstance().boss2WalkSound != null) {
								GameContext.getInstance().boss2WalkSound.h();
							}
							
							if(GameContext.getInstance().boss2StartFightSound != null) {
								GameContext.getInstance().boss2StartFightSound.e();
							}
							
							// y stays 0, so the update handler treats the body as grounded.
							// turning makes that handler return early until the 0.5 s timer below
							// launches the jump.
							body.setLinearVelocity(facing * .001f, 0);
							
							BossEnemy.this.a(new org.andengine.b.b.b.b(0.5f, new org.andengine.b.b.b.a_2() {
								@Override
								public void a(org.andengine.b.b.b.b timerHandler) {
									if(GameContext.getInstance().boss2JumpSound != null) {
										GameContext.getInstance().boss2JumpSound.e();
									}
									
									// Launch is 8 sideways and 20 up for kind 3. Kind 4 uses 26
									// up.
									body.setLinearVelocity(facing * 8f, 20f);
									// turning is cleared only after the launch velocity is set, so
									// the handler's next frame sees y not equal to 0 and takes the
									// airborne branch instead of restarting the walk frames.
									turning = false;
								}
							}));
						}
					}));
					
					break;
				// rocket boss
				case 4:
					// Uses the same jump script as kind 3, with 12 hit points, 3.5 written into
					// the timer, and a launch of 26 upward instead of 20.
					hitPoints = 12;
					
					frameDurations = new long[] {
						80L, 80L, 80L, 80L
					};
					
					BossEnemy.this.a(frameDurations, null);
					
					GameContext.getInstance().currentBossSound = 
							GameContext.getInstance().boss2WalkSound;

					if(GameContext.getInstance().boss2WalkSound != null) {
						GameContext.getInstance().boss2WalkSound.e();
					}
										
					BossEnemy.this.body.setLinearVelocity(new Vector2(-8f, 0));
					
					BossEnemy.this.a(new org.andengine.b.b.c() {

						public void b_() {
							
						}

						@Override
						public void a_(float pSecondsElapsed) {
							if(BossEnemy.this.body.getLinearVelocity().y != 0) { // airborne
								if(landing) {
									landing = false;
									BossEnemy.this.aM = 4;
								}
								
								return;
							}
	
							// do nothing while landing or turning
							if(landing || turning) {
								return;
							}
	
							if(facing == 1) {
								BossEnemy.this.d(true);
							}
							
							if(!target.killed) {
								if(GameContext.getInstance().boss2GroundSound != null) {
									GameContext.getInstance().boss2GroundSound.e();
								}
								
								if(GameContext.getInstance().boss2WalkSound != null) {
									GameContext.getInstance().boss2WalkSound.e();
								}
								
							}
	
							BossEnemy.this.a(BossEnemy.this.frameDurations, null);
						}

					});
					
					BossEnemy.this.a(new org.andengine.b.b.b.b(1.5f, true, new org.andengine.b.b.b.a_2() {
						boolean fired = false;

						public void a(org.andengine.b.b.b.b timerHandler) {
							if(!target.killed) {
								timerHandler.a = 3.5f;
							} else {
								return;
							}
							
							if(target.z() < BossEnemy.this.z()) {
								facing = -1;
							} else {
								facing = 1;
								BossEnemy.this.d(true);
							}
							
							landing = false;
							turning = true;
							BossEnemy.this.aM = 4;
							if(GameContext.getInstance().boss2WalkSound != null) {
								GameContext.getInstance().boss2WalkSound.h();
							}
							
							if(GameContext.getInstance().boss2StartFightSound != null) {
								GameContext.getInstance().boss2StartFightSound.e();
							}
							
							body.setLinearVelocity(facing * .001f, 0);
							
							BossEnemy.this.a(new org.andengine.b.b.b.b(0.5f, new org.andengine.b.b.b.a_2() {
								@Override
								public void a(org.andengine.b.b.b.b timerHandler) {
									if(GameContext.getInstance().boss2JumpSound != null) {
										GameContext.getInstance().boss2JumpSound.e();
									}
									
									body.setLinearVelocity(facing * 8f, 26f);
									turning = false;
								}
							}));
						}
					}));
					
					
					break;
				// wave boss
				case 5:
					hitPoints = 8;
					
					GameContext.getInstance().currentBossSound = GameContext.getInstance().boss5Sound;
					// a(true) is applied before e(), the same order kinds 1 and 2 use for their
					// walk sound.
					if(GameContext.getInstance().boss5Sound != null) {
						GameContext.getInstance().boss5Sound.a(true);
						GameContext.getInstance().boss5Sound.e();
					}
					
					frameDurations = new long[] {
						60L, 60L, 60L, 60L, 60L
					};
					
					// Only x is changed; the current vertical velocity is kept.
					BossEnemy.this.body.setLinearVelocity(new Vector2(-8f, BossEnemy.this.body.getLinearVelocity().y));	
					
					BossEnemy.this.a(BossEnemy.this.frameDurations, null);
					
					break;
				// Shockwave boss
				case 6:
					hitPoints = 8;
					
					frameDurations = new long[] {
						80L, 80L, 80L, 80L
					};
					
					// currentBossSound is only recorded here so onHit can call f() on it. The
					// attack sound itself is played each time a path move starts.
					GameContext.getInstance().currentBossSound = GameContext.getInstance().boss6AttackSound;
					
					// The arc is anchored at the sprite's position when the script runs, 0.8 s
					// after activation, not at its constructed position.
					final float startX = BossEnemy.this.z();
					final float startY = BossEnemy.this.A();
					// Nine points arcing to 700 to the left of the start and back to the starting
					// height. The largest offset, 350 on both axes, is at the fifth point.
					final org.andengine.c.a.m.b path = new org.andengine.c.a.m.b(9)
							.a(startX, startY)
						    .a(startX - 50.0f, startY - 100.0f)
						    .a(startX - 100.0f, startY - 200.0f)
						    .a(startX - 200.0f, startY - 300.0f)
						    .a(startX - 350.0f, startY - 350.0f)
						    .a(startX - 500.0f, startY - 300.0f)
						    .a(startX - 600.0f, startY - 200.0f)
						    .a(startX - 650.0f, startY - 100.0f)
						    .a(startX - 700.0f, startY);
					
					// reverse the path
					final org.andengine.c.a.m.b reversePath = new org.andengine.c.a.m.b(path.a.length);
					// The bound 8 assumes exactly nine points in path. Adding points means
					// changing both the capacity and this loop.
					for(int i = 8; i >= 0; --i) {
						reversePath.a(path.a[i], path.b[i]);
					}
					
					// Two modifiers of 4.0 run in sequence inside i. When each finishes, it starts
					// a path move: the first along path, the second along reversePath. Both do
					// nothing once the target is killed. Each path move's finish sets a tiny x
					// velocity of +0.001 or -0.001.
					BossEnemy.this.a(new org.andengine.c.a.i(
							new org.andengine.c.a.p(
									new org.andengine.c.a.c(4.0f, new org.andengine.c.a.h.a_2() {
										@Override
										public void a(Object item) {
											
										}

										@Override
										public void a(org.andengine.g.g.g modifier, Object item) {
											if(target.killed) {
												return;
											}

											BossEnemy.this.a(
													new org.andengine.c.a.m(
															path,
															new org.andengine.c.a.h.a_2() {

																@Override
																public void a(Object item) {
																	if(GameContext.getInstance().boss6AttackSound != null) {
																		GameContext.getInstance().boss6AttackSound.e();
																	}
																}

																@Override
																public void a(org.andengine.g.g.g modifier, Object item) {
																	BossEnemy.this.body.setLinearVelocity(0.001f, 0);

																}
															}
									));}}),

													new org.andengine.c.a.c(4.0f, new org.andengine.c.a.h.a_2() {
														@Override
														public void a(Object item) {

														}

														@Override
														public void a(org.andengine.g.g.g modifier, Object item) {
															if(target.killed) {
																return;
															}

															BossEnemy.this.a(
																	new org.andengine.c.a.m(
																			reversePath,
																			new org.andengine.c.a.h.a_2() {

																				@Override
																				public void a(Object item) {
																					if(GameContext.getInstance().boss6AttackSound != null) {
																						GameContext.getInstance().boss6AttackSound.e();
																					}
																				}

																				@Override
																				public void a(org.andengine.g.g.g modifier, Object item) {
																					BossEnemy.this.body.setLinearVelocity(-0.001f, 0);

																				}
																			}
									));}}))));
					
					// keep the body in sync with the sprite moved by the path modifiers
					BossEnemy.this.a(new org.andengine.b.b.c() {

						@Override
						public void b_() {
							
						}

						@Override
						public void a_(float pSecondsElapsed) {
							// Once dead, the body is no longer pinned to the sprite. onHit has
							// already made kinds 5 and 6 dynamic at that point.
							if(!dead) {
								// Dividing the pixel position by 32 gives the body position, so a
								// sprite at x 640 puts the body at 20.
								BossEnemy.this.body.setTransform(
										BossEnemy.this.z() / 32.0f, 
										BossEnemy.this.A() / 32.0f,
										0);
							}
						}
					
					});
					
					BossEnemy.this.a(BossEnemy.this.frameDurations, null);
					
					break;
				case 7:
					// Two frames of 160 ms give a 320 ms cycle.
					frameDurations = new long[] {
						160L, 160L
					};
					
					BossEnemy.this.a(frameDurations, null);
					
					hitPoints = 8;
					
					// attack() first fires 1.5 s after the script starts. Each tick while the
					// target lives writes 4.0 into the handler's a field.
					BossEnemy.this.a(new org.andengine.b.b.b.b(1.5f, true, new org.andengine.b.b.b.a_2() {
						public void a(org.andengine.b.b.b.b timerHandler) {
							if(!target.killed) {
								timerHandler.a = 4.0f;
							} else {
								return;
							}
							
							attack();
						}
					}));
					break;
				case 8:
					frameDurations = new long[] {
						160L, 160L
					};
					
					BossEnemy.this.a(frameDurations, null);
					
					hitPoints = 10;
					
					BossEnemy.this.a(new org.andengine.b.b.b.b(1.5f, true, new org.andengine.b.b.b.a_2() {
						public void a(org.andengine.b.b.b.b timerHandler) {
							if(!target.killed) {
								timerHandler.a = 4.8f;
							} else {
								return;
							}
							
							// Each tick wraps a 0.8 modifier in i with count 3. The modifier's
							// start callback calls attack(), and its finish callback is empty.
							BossEnemy.this.a(new org.andengine.c.a.i(new org.andengine.c.a.c(0.8f, 
									new org.andengine.c.a.h.a_2() {
		
										@Override
										public void a(Object pData) {
											attack();
										}
		
										@Override
										public void a(org.andengine.g.g.g pItem, Object pData) {		
										}
								
									}), 3));
						}
					}));
					break;
				default:
					break;
				}
			}
		}));
	}
	
	@Override
	public final void onHit() {
		super.onHit();
		
		// wasTouched stays true until the flash modifier below finishes. Hits during that flash do
		// not call loseHitPoint, but the defeat check still runs.
		if(!wasTouched) {
			loseHitPoint();
		}
		
		// Defeat means at or below zero, so a hit that drops hitPoints from 1 to 0 defeats the
		// boss. The first thing done is f() on currentBossSound.
		if(hitPoints <= 0) {
			if(GameContext.getInstance().currentBossSound != null) {
				GameContext.getInstance().currentBossSound
				.f();
			}
			// fade out boss and play defeat animation
			if(kind == 1 || kind == 2){ // fireball boss
				// boss1WalkSound is null when its sound failed to load, as onActivate allows.
				if(GameContext.getInstance().boss1WalkSound != null) {
					GameContext.getInstance().boss1WalkSound.h();
				}
				phaseFrames = new long[] {
						0, 0, 0, 0, 0, 150, 150, 150, 150, 2000
				};
			} else if(kind == 3 || kind == 4) { // rocket boss
				// Any exception from the boss2WalkSound call is dropped so the defeat sequence
				// still runs.
				try {
					GameContext.getInstance().boss2WalkSound.h();
				} catch(Exception e) {
					
				}
				
				phaseFrames = new long[] {
						0, 0, 0, 0, 0, 150, 150, 2000
				};
			} else if(kind == 5 || kind == 6) { // wave boss
				// Box2D dynamic bodies respond to gravity, so kinds 5 and 6 stop being held in
				// place once defeated.
				body.setType(BodyType.DynamicBody);
				
				phaseFrames = new long[] {
						0, 0, 0, 0, 0, 150, 150, 2000
				};
			} else if(kind == 7 || kind == 8) {
				// For kinds outside 1 to 8, phaseFrames keeps its previous value, which is null on
				// a first defeat.
				phaseFrames = new long[] {
						0, 0, 0, 0, 0, 0, 0, 0, 150, 150, 150, 150, 2000
				};
			} 
			
			// Setting dead ends kind 6's per-frame pinning of the body to the sprite.
			dead = true;
			// Horizontal motion stops while vertical velocity is kept, so an airborne boss still
			// falls.
			body.setLinearVelocity(0, body.getLinearVelocity().y);
			BossEnemy.this.stopMoving();
			// Turning every fixture into a sensor makes the body stop colliding in Box2D, though
			// it can still report contacts.
			disableHitbox();
			fadeOut(1.0f);
			
			controller.bossActive = true;
			
			
			landing = false;
			
			// The non-zero frame durations total 2600 ms for kinds 1, 2, 7 and 8, and 2300 ms for
			// kinds 3 to 6. onDefeated is reached only through c() of this listener.
			b(phaseFrames, new org.andengine.c.e.a_2.a_3() {
				public void a() {
				}

				public void b() {
				}

				public void a(int frameIndex) {
				}

				public void c() {
					BossEnemy.this.onDefeated();
				}
		    });
		} else {
			// flashing is always true, so every hit that does not defeat the boss sets wasTouched
			// and starts a new flash modifier.
			if(flashing) {
				wasTouched = true;
				
				// Two 0.1 s steps (1 to 0, then 0 to 1) make one 0.2 s cycle. The count 5 is
				// passed together with the listener that clears wasTouched.
				a(new org.andengine.c.a.i(
						new org.andengine.c.a.p(
								new org.andengine.c.a.a_2(0.1f, 1, 0),
						       new org.andengine.c.a.a_2(0.1f, 0, 1)),
						5, new org.andengine.c.a.h.a_2() {
				

							@Override
							public void a(Object item) {}

							@Override
							public void a(org.andengine.g.g.g modifier, Object item) {
								// Clearing wasTouched when the flash ends makes the next hit cost
								// a hit point again.
								wasTouched = false;
							}
				}));
			}
		}
	}

	/**
	 * Frame durations for the defeat sequence, chosen per kind in onHit and passed to b() together
	 * with the listener that calls onDefeated.
	 */
	private long[] phaseFrames;

	/**
	 * The walk frame cycle set by the kind's script. The kind 3 and 4 update handlers pass it to
	 * a() again on every grounded, idle frame.
	 */
	long[] frameDurations;
	
	private Level controller;
	/**
	 * Either 1 or -1. The jump timers set it from the target's position, and it gives the sign of
	 * the tiny and launch x velocities.
	 */
	int facing = 1;

	private Player target;

	private int kind;

	Random random3 = new Random();

	private boolean flashing;
	/**
	 * True from a jump timer tick until the 0.5 s launch timer clears it. While it is set, the
	 * update handler returns before touching frames or sounds.
	 */
	boolean turning = false;
	boolean landing;

	private void initState() {
		canBeHit = false;
	}

	private void stopMoving() {
		Q();
		R();
	}

	private void disableHitbox() {
		// The fixture list is read again through getFixtureList() on every iteration, including
		// for the size check.
		for(int i = 0; i < body.getFixtureList().size; i++) {
			body.getFixtureList().get(i).setSensor(true);
		}
	}

	/**
	 * Called from onHit with 1.0, passing duration, 1 and 0 to a single modifier.
	 */
	private void fadeOut(float duration) {
		a(new org.andengine.c.a.a_2(duration, 1, 0));
	}

	/**
	 * Reached only from the c() callback of the defeat frame listener set up in onHit.
	 */
	abstract public void onDefeated();
	/**
	 * Called only by the kind 7 timer and the kind 8 modifier start callback.
	 */
	abstract public void attack();
}
