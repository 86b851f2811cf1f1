/*
 * Abstract player entity that owns a Box2D body, made of a box fixture plus a foot fixture, and a
 * separate line body, and drives them through a connector run each physics step. The connector
 * sets horizontal velocity from moving, facingRight, crouching, boosted and speed, adds downward
 * speed while falling, scrolls the camera forward and calls the subclass's onFellOff once A()
 * drops to -D()/2. Form changes go through setForm and shrink: they rebuild the box in resizeBody
 * and run playAnimation sequences, which zero speed and set busy until they end. teleport and the
 * invincibility methods swap the level's currentMusic via GameContext, keeping the previous track
 * in returnMusic or savedMusic so later code can restore it.
 */
package super_.smash.world.bros.entity;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import org.andengine.c.a.o;
import org.andengine.c.a.p;
import org.andengine.c.b.b;

import super_.smash.world.bros.loader.GameContext;

/**
 * Only onFellOff is left to subclasses; every other public method here is final.
 */
public abstract class Player extends org.andengine.c.e.a_2 {

    public boolean leftBonusArea = false;
    public boolean moving = false;
    /**
     * Set by startMoving and read by the connector each step to choose the sign of the horizontal
     * velocity.
     */
    private boolean facingRight = true;
    /**
     * When true, the connector adds 4 to every horizontal speed, so the resting 11 becomes 15 and
     * a grounded crouch becomes 9.
     */
    private boolean boosted = false;
    private boolean jumpLocked = false;
    /**
     * True while a playAnimation sequence runs. It blocks updateAnimation's ground loop, and while
     * it is set the connector leaves linear damping as it is instead of setting 3.
     */
    public boolean busy = false;
    /**
     * Used as a flag rather than a count: onFootContact sets 1 and onFootLeave sets 0, so
     * overlapping ground contacts are not tallied.
     */
    public int footContacts = 0;
    /**
     * Counts bounce() calls since the last foot contact.
     */
    public long jumpCount = 0;
    /**
     * Set to 2 at the end of the constructor. At 0 or less the connector stops steering,
     * stopMoving and bounce do nothing, and updateAnimation skips its ground loop.
     */
    public int health = 0;
    /**
     * Set at the start of teleport, playAnimation, blink and startInvincibility, and cleared when
     * each one finishes or its timer fires.
     */
    public boolean inAction = false;
    /**
     * While true, bounce does nothing.
     */
    public boolean invincible = false;
    public boolean dead = false;
    public boolean onGround = false;
    /**
     * When true, the connector skips its fall check, and warps, bonus moves and invincibility
     * leave the new music unstarted.
     */
    public boolean killed = false;
    public boolean swimming, jumping, jumpHeld, finishing;
    public float jumpStartY, swimVelocity = 10;
    /**
     * Crouching horizontal speeds: 5 with a foot contact and 8 in the air, before any boost is
     * added.
     */
    private int crouchSpeed = 5;
    private int crouchAirSpeed = 8;

    /**
     * 11 is the resting value that speedLevel(), resetSpeed() and updateAnimation compare against.
     * playAnimation holds it at 0 while its sequence runs.
     */
    public int speed = 11;
    /**
     * Form 0 or less uses smallScale and a box with its top at 0. Positive forms use bigScale and
     * a raised top. Form 2 also picks the fire* arrays and its own indexes (11 instead of 0, 20
     * instead of 9).
     */
    public int form = 0;
    public boolean damaged = false;
    /**
     * Scale targets: 0.69 on both axes for small forms and 0.9 for larger ones. The constructor
     * applies one set, and playAnimation's o modifiers move between them.
     */
    private float smallScale = 0.69f;
    private float smallScaleY = 0.69f;
    private float bigScale = 0.9f;
    public boolean crouching = false;
    public boolean transitioning = false;
    public boolean teleporting = false;
    /**
     * Set when shrinking happens mid-air while crouching, so the next updateAnimation restarts the
     * crouch loop even if aF is already true.
     */
    private boolean pendingIdle = false;
    float scaleFactor = 1.0F;
    long walkFrameTime = 60;
    /**
     * savedMusic holds the track replaced by invincibility music. returnMusic holds the track
     * replaced during teleport or by RespawnCallback, which LevelRespawnCallback and
     * TeleportFinishCallback bring back.
     */
    org.andengine.a.b.a_2 savedMusic;
    org.andengine.a.b.a_2 returnMusic;
    /**
     * Nine durations with a 0 first entry, so entries 1 to 8 each get walkFrameTime (60). The 20-entry
     * fire*Animation arrays give time only to entries 12 to 19, and form 2 uses those.
     */
    long[] walkAnimation = {0, walkFrameTime, walkFrameTime, walkFrameTime, walkFrameTime, walkFrameTime, walkFrameTime, walkFrameTime, walkFrameTime};
    long[] fireWalkAnimation = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, walkFrameTime, walkFrameTime, walkFrameTime, walkFrameTime, walkFrameTime, walkFrameTime, walkFrameTime, walkFrameTime};
    long runFrameTime = 30;
    long[] runAnimation = {0, runFrameTime, runFrameTime, runFrameTime, runFrameTime, runFrameTime, runFrameTime, runFrameTime, runFrameTime};
    long[] fireRunAnimation = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, runFrameTime, runFrameTime, runFrameTime, runFrameTime, runFrameTime, runFrameTime, runFrameTime, runFrameTime};
    /**
     * This 100 is the longest of the three durations; runFrameTime is 30.
     */
    long crouchFrameTime = 100;
    long[] crouchAnimation = {0, crouchFrameTime, crouchFrameTime, crouchFrameTime, crouchFrameTime, crouchFrameTime, crouchFrameTime, crouchFrameTime, crouchFrameTime};
    long[] fireCrouchAnimation = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, crouchFrameTime, crouchFrameTime, crouchFrameTime, crouchFrameTime, crouchFrameTime, crouchFrameTime, crouchFrameTime, crouchFrameTime};
    /**
     * When true, updateAnimation keeps walk timing (60) even at a non-resting speed.
     */
    public boolean lockedAnim = false;
    public int jumpVelocity = 20;
    public int maxSpeed = 17;
    int jumpSpeed = 40;
    public float extraSpeed = 0;
    public boolean wasAirborne = false;
    public boolean wasOnGround = false;
    /**
     * Only its y part is used: a frozen sequence restores vertical velocity and leaves horizontal
     * at 0.
     */
    private Vector2 savedVelocity = new Vector2();
    /**
     * True while a playAnimation sequence holds the body kinematic at zero velocity on a jump
     * frame; cleared when that sequence finishes.
     */
    public boolean frozen = false;
    public org.andengine.d.a.a.e physicsWorld;
    /**
     * Category 0x0002 and mask 0x07CB are set in the constructor and copied into each box fixture
     * that resizeBody builds.
     */
    private short filterMask;
    private short filterCategory;
    public b hitBox;
    public org.andengine.b.a.a_2 camera;
    Fixture bodyFixture;
    public Body body;
    /**
     * Second body whose x the connector and syncLineToCamera keep at camera.b() / 32, leaving its
     * y unchanged.
     */
    private Body lineBody;
    public org.andengine.d.a.a.b connector;


    /**
     * form is stored before the scale and the physics box are chosen, since both read it.
     */
    public Player(float pX, float pY, org.andengine.opengl.d.e pVertexBufferObjectManager,
                  org.andengine.b.a.a_2 camera, org.andengine.d.a.a.e physicsWorld,
                  FixtureDef bodyFix, FixtureDef linesBodyFix, FixtureDef footFixture, int form) {
        super(pX, pY, GameContext.getInstance().playerTextureRegion, pVertexBufferObjectManager);
        this.physicsWorld = physicsWorld;
        this.filterMask = 0x07CB;
        this.filterCategory = 0x0002;
        this.form = form;
        J();
        if (form > 0) {
            g(bigScale);
        } else {
            e(smallScale);
            f(smallScaleY);
        }
        // The hit box gets position (B()/2, D()/2 - 10) and size 0.5·B() by 0.7·D(). With B() =
        // D() = 64 that is (32, 22) and 32 by 44.8.
        hitBox = new b(B() / 2f, D() / 2f - 10f, B() * 0.5f, D() * 0.7f, pVertexBufferObjectManager);
        hitBox.h(0f);
        c(hitBox);
        this.camera = camera;
        float yOffset = 0.0f;
        if (this.form > 0) {
            yOffset = 0.56f;
        }
        // Box geometry in physics units (scene value / 32). Half-width is 0.34·halfWidth and the bottom
        // sits at -0.98·halfHeight. With B() = 64, halfWidth = 64·0.6/32 = 1.2, so the box spans ±0.408.
        // resizeBody repeats this, and both must stay in step.
        final float PHYSICS_BOX_X_RATIO = 0.60f;
        final float PHYSICS_BOX_Y_RATIO = 0.45f;
        float halfWidth = B() * PHYSICS_BOX_X_RATIO / 32f;
        float halfHeight = D() * PHYSICS_BOX_Y_RATIO / 32f;
        // Top is at 0 for form 0 and raised to 0.56·halfHeight for larger forms, giving a taller box with
        // the same bottom.
        float bodyTop = yOffset * halfHeight;
        float bodyBottom = -halfHeight * 4.9f / 5.0f;
        float bodyLeft = -halfWidth * 1.7f / 5.0f;
        float bodyRight = halfWidth * 1.7f / 5.0f;
        Body boxBody = org.andengine.d.a.a.d.a(physicsWorld, this, new Vector2[]{
                new Vector2(bodyRight, bodyBottom),
                new Vector2(bodyRight, bodyTop),
                new Vector2(bodyLeft, bodyTop),
                new Vector2(bodyLeft, bodyBottom)
        }, BodyDef.BodyType.DynamicBody, bodyFix);
        // The box fixture is kept so resizeBody can destroy exactly this fixture and leave the
        // foot fixture in place.
        bodyFixture = boxBody.getFixtureList().get(0);
        body = boxBody;
        body.setUserData("player");
        // Fixed rotation keeps the box upright, and bullet mode asks Box2D for continuous
        // collision so the fast body does not pass through thin ground.
        body.setFixedRotation(true);
        body.getFixtureList().get(0).setUserData("playerBody");
        body.setBullet(true);

        PolygonShape footBox = new PolygonShape();
        // Foot box with half-size 0.606 by 0.3125, centred 1.36 below the body origin so it
        // reaches under the main box. footFixture is reused for it and its shape is replaced.
        footBox.setAsBox(0.6060f, .312500f, new Vector2(0, -1.36f), 0);
        footFixture.shape = footBox;
        body.createFixture(footFixture).setUserData("foot");
        // createFixture copies the shape, so the PolygonShape can be disposed right after.
        footBox.dispose();
        lineBody = org.andengine.d.a.a.d.a(physicsWorld, 0, 0, 0, 2000, linesBodyFix);
        lineBody.setUserData("line");
        // Each step: follow with the camera, speed up falling and apply horizontal movement
        connector = new org.andengine.d.a.a.b(this, body, true, false) {
            @Override
            public final void a_(float pSecondsElapsed) {
                super.a_(pSecondsElapsed);
                camera.a_(0.1f);
                // The fall check is off during a teleport and after death. With D() = 64 it fires
                // once A() reaches -32, and again on every step while that holds.
                if (!teleporting && (!killed) && Player.this.A() <= 0 - (Player.this.D() / 2f)) {
                    onFellOff();
                }
                // A dynamic body falling with y velocity -4 gets damping 0 and is set to -5.5 on
                // this step; a crouching body only loses the damping.
                if (body.getLinearVelocity().y < 0 && body.isActive() && body.getType() == BodyDef.BodyType.DynamicBody) {
                    body.setLinearDamping(0);
                    if (!crouching) {
                        body.setLinearVelocity(body.getLinearVelocity().x, body.getLinearVelocity().y - 1.5f);
                    }
                } else {
                    if (!busy) {
                        body.setLinearDamping(3);
                    }
                }
                if (moving && health > 0) {
                    // Horizontal speed is boost plus speed or a crouch speed: 0 + 11 = 11 walking,
                    // or 4 + 8 = 12 crouching in the air with boost.
                    int boost = 0;
                    if (boosted) {
                        boost = 4;
                    }
                    if (body.isActive() && body.getType() == BodyDef.BodyType.DynamicBody) {
                        if (!facingRight) {
                            if (crouching) {
                                if (footContacts > 0) {
                                    body.setLinearVelocity(new Vector2(-(boost + crouchSpeed), body.getLinearVelocity().y));
                                } else {
                                    body.setLinearVelocity(new Vector2(-(boost + crouchAirSpeed), body.getLinearVelocity().y));
                                }
                            } else {
                                body.setLinearVelocity(new Vector2(-(boost + speed), body.getLinearVelocity().y));
                            }
                            Player.this.d(true);
                        } else {
                            if (crouching) {
                                if (footContacts > 0) {
                                    body.setLinearVelocity(new Vector2(boost + crouchSpeed, body.getLinearVelocity().y));
                                } else {
                                    body.setLinearVelocity(new Vector2(boost + crouchAirSpeed, body.getLinearVelocity().y));
                                }
                            } else {
                                body.setLinearVelocity(new Vector2(boost + speed, body.getLinearVelocity().y));
                            }
                            // Scroll the camera forward and move the left boundary with it
                            if (Player.this.z() > 600 && camera.b() < Player.this.z() - 600 && Player.this.z() < camera.c() - 600) {
                                // With z() = 1000, camera.b() = 300 and camera.c() = 5000, this
                                // passes 400 to camera.a, and then the line body follows
                                // camera.b().
                                camera.a(Player.this.z() - 600f, camera.c(), camera.d());
                                lineBody.setTransform(new Vector2(camera.b() / 32f, lineBody.getWorldCenter().y), 0);
                            }
                            Player.this.d(false);
                        }
                    }
                }
            }
        };
        physicsWorld.a(connector);
        camera.p = this;
        health = 2;
    }

    public final void syncLineToCamera() {
        lineBody.setTransform(new Vector2(camera.b() / 32f, lineBody.getWorldCenter().y), 0);
    }

    /**
     * Returns 1 only at the resting speed 11. Any other value gives 2, including 0 while
     * playAnimation runs.
     */
    public final int speedLevel() {
        return speed == 11 ? 1 : 2;
    }

    /**
     * A speed of 0 is left alone, because a running playAnimation sequence writes its saved speed
     * back when it ends and would undo the reset.
     */
    public final void resetSpeed() {
        if (speed != 0) {
            speed = 11;
        }
        if (aF) {
            updateAnimation();
        }
    }

    /**
     * form is assigned after the resize or animation, so playAnimation(2) still sees the previous
     * form and flickers 5 times unless form was already 2. Other targets only play the sound.
     */
    public final void setForm(int targetForm) {
        if (GameContext.getInstance().growSound != null) {
            GameContext.getInstance().growSound.e();
        }
        if (targetForm == 1) {
            resizeBody(false);
            form = 1;
        } else if (targetForm == 2) {
            playAnimation(2);
            form = 2;
        }
    }

    /**
     * Ends invincibility first so its music is restored before being saved as returnMusic. The
     * body turns kinematic so physics does not act while the modifier runs. Offsets depend on form
     * (29/37 for small, 31/16 for large).
     */
    public final void teleport(org.andengine.c.e.e warpEntity, final float destinationX, final float bonusStartX, final float bonusEndX) {
        endInvincibility();
        inAction = true;
        if (GameContext.getInstance().warpSound != null) {
            GameContext.getInstance().warpSound.e();
        }
        transitioning = true;
        teleporting = true;
        body.setType(BodyDef.BodyType.KinematicBody);
        stopMoving();
        float warpTargetX = 0;
        float warpTargetY = 0;
        if (form <= 0) {
            // A warp entity at z() = 500, A() = 300 with D() = 64 puts a form-0 player at (471,
            // 305).
            warpTargetX = warpEntity.z() - 29;
            warpTargetY = warpEntity.A() - D() / 2 + 37;
        } else {
            warpTargetX = warpEntity.z() - 31;
            warpTargetY = warpEntity.A() - D() / 2 + 16;
        }
        body.setTransform(warpTargetX / 32, warpTargetY / 32, 0);
        c(warpTargetY);
        b(warpTargetX);
        d(false);
        // The rise target is 900 minus the gap between warp entity and player: A() values of 300
        // and 320 give 920.
        float riseTargetY = 900f - (warpEntity.A() - A());
        org.andengine.c.a.l rise = new org.andengine.c.a.l(2.0f, A(), riseTargetY, new org.andengine.c.a.h.a_2() {
            @Override
            public void a(Object item) {
                showFallFrame();
            }

            @Override
            public void a(org.andengine.g.g.g modifier, Object item) {
                // The entity's z() and A(), divided by 32, are copied into the kinematic body
                // before the transition starts.
                body.setTransform(z() / 32, A() / 32, 0);
                GameContext.getInstance().level.beginTransition();
                Player.this.a(new org.andengine.b.b.b.b(0.3f, new org.andengine.b.b.b.a_2() {
                    @Override
                    public void a(org.andengine.b.b.b.b timer) {
                        returnMusic = GameContext.getInstance().level.currentMusic;
                        if (GameContext.getInstance().level.currentMusic != null) {
                            GameContext.getInstance().level.currentMusic.f();
                        }
                        GameContext.getInstance().level.currentMusic = GameContext.getInstance().warpMusic;
                        if (GameContext.getInstance().level.currentMusic != null) {
                            GameContext.getInstance().level.currentMusic.k();
                        }
                        if (!killed && GameContext.getInstance().level.currentMusic != null) {
                            GameContext.getInstance().level.currentMusic.e();
                        }
                        GameContext.getInstance().level.bonusLayer.b(true);
                        // 500 / 32 = 15.625 physics units is the height used for every
                        // destination.
                        body.setTransform(destinationX / 32f, 500f / 32, 0);
                        body.setType(BodyDef.BodyType.DynamicBody);
                        camera.a(bonusStartX + 64f, bonusEndX, camera.d());
                        // Clearing teleporting re-enables the connector's fall check for the new
                        // position.
                        transitioning = false;
                        teleporting = false;
                        inAction = false;
                    }
                }));
            }
        });
        a(rise);
    }

    /**
     * Swaps the box fixture for one sized from the current B() and D() with the constructor's
     * ratios. It plays scale sequence 1 when shrinking and 0 when growing.
     */
    private void resizeBody(boolean isSmall) {
        body.destroyFixture(bodyFixture);
        float yOffset = 0.0f;
        if (isSmall) {
            playAnimation(1);
        } else {
            yOffset = 0.56f;
            playAnimation(0);
        }
        final float PHYSICS_BOX_X_RATIO = 0.60f;
        final float PHYSICS_BOX_Y_RATIO = 0.45f;
        float halfWidth = B() * PHYSICS_BOX_X_RATIO / 32f;
        float halfHeight = D() * PHYSICS_BOX_Y_RATIO / 32f;
        // isSmall keeps the top at 0, while growing raises it to 0.56·halfHeight. With D() = 64,
        // halfHeight is 0.9, so the top is 0.504 and the bottom -0.882.
        float bodyTop = yOffset * halfHeight;
        float bodyBottom = -halfHeight * 4.9f / 5.0f;
        float bodyLeft = -halfWidth * 1.7f / 5.0f;
        float bodyRight = halfWidth * 1.7f / 5.0f;
        Vector2[] vertices = new Vector2[]{
                new Vector2(bodyRight, bodyBottom),
                new Vector2(bodyRight, bodyTop),
                new Vector2(bodyLeft, bodyTop),
                new Vector2(bodyLeft, bodyBottom)
        };
        PolygonShape shape = new PolygonShape();
        shape.set(vertices);
        // A new FixtureDef is built, so filter, friction and restitution are set here instead of
        // coming from the constructor's bodyFix.
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = shape;
        fixtureDef.filter.categoryBits = filterCategory;
        fixtureDef.filter.maskBits = filterMask;
        fixtureDef.isSensor = false;
        fixtureDef.friction = 1.0f;
        fixtureDef.restitution = 0f;
        bodyFixture = body.createFixture(fixtureDef);
        bodyFixture.setUserData("playerBody");
        shape.dispose();
    }

    /**
     * Starts one of three sequences. Each one saves speed, sets it to 0 at start, and writes it
     * back and clears busy at finish. Type 0 pairs o modifiers from bigScale to smallScale and
     * back, and type 1 the reverse, both repeated 3 times through i. Type 2 repeats a 0.1 s c
     * modifier that shifts aM by 11.
     */
    private void playAnimation(final int type) {
        busy = true;
        inAction = true;
        if (type == 0) {
            org.andengine.c.a.i loop = new org.andengine.c.a.i(new p(new o(bigScale, smallScale,
                    bigScale,
                    smallScaleY),
                    new o(smallScale, bigScale,
                            smallScaleY,
                            bigScale)), 3, new org.andengine.c.a.h.a_2() {
                // savedSpeed is read when the listener is built, before a(Object) sets speed to 0,
                // so the finish restores the value from before the sequence.
                int savedSpeed = speed;

                @Override
                public void a(Object item) {
                    speed = 0;
                    // Frames 9 and 20 are the jump frames: hold the body still mid-air instead
                    if (aM != 9 && aM != 20) {
                        d(aM);
                    } else {
                        frozen = true;
                        // getLinearVelocity returns a vector Box2D reuses, so it is copied before
                        // the body is stopped.
                        savedVelocity = new Vector2(body.getLinearVelocity());
                        body.setType(BodyDef.BodyType.KinematicBody);
                        body.setLinearVelocity(0, 0);
                    }
                }

                @Override
                public void a(org.andengine.g.g.g modifier, Object item) {
                    if (frozen) {
                        // Only the vertical velocity comes back. Horizontal restarts at 0, and the
                        // connector sets it again while moving.
                        body.setLinearVelocity(0, savedVelocity.y);
                        body.setType(BodyDef.BodyType.DynamicBody);
                        frozen = false;
                    }
                    speed = savedSpeed;
                    busy = false;
                    // The walk loop restarts only off the jump frames and only while still moving.
                    if (aM != 9 && aM != 20 && moving) {
                        updateAnimation();
                    }
                }
            });
            a(loop);
        } else if (type == 1) {
            // Shrinking while crouching in the air skips the sequence: small scale is set at once,
            // pendingIdle forces the crouch loop and busy clears immediately. inAction still waits
            // for the 1 s timer.
            if (crouching && footContacts <= 0) {
                e(smallScale);
                f(smallScaleY);
                pendingIdle = true;
                updateAnimation();
                busy = false;
            } else {
                org.andengine.c.a.i loop = new org.andengine.c.a.i(new p(new o(smallScale, bigScale,
                        smallScaleY,
                        bigScale),
                        new o(bigScale, smallScale,
                                bigScale,
                                smallScaleY)), 3, new org.andengine.c.a.h.a_2() {
                    int savedSpeed = speed;

                    @Override
                    public void a(Object item) {
                        speed = 0;
                        // aM %= 11 maps a form-2 index onto the base set before the jump-frame
                        // test, so 20 becomes 9 and 11 becomes 0.
                        aM %= 11;
                        if (aM != 9 && aM != 20) {
                            d(aM);
                        } else {
                            frozen = true;
                            savedVelocity = new Vector2(body.getLinearVelocity());
                            body.setType(BodyDef.BodyType.KinematicBody);
                            body.setLinearVelocity(0, 0);
                        }
                    }

                    @Override
                    public void a(org.andengine.g.g.g modifier, Object item) {
                        if (frozen) {
                            body.setLinearVelocity(0, savedVelocity.y);
                            body.setType(BodyDef.BodyType.DynamicBody);
                            frozen = false;
                        }
                        speed = savedSpeed;
                        busy = false;
                        if (aM != 9 && aM != 20 && moving) {
                            updateAnimation();
                        }
                    }
                });
                a(loop);
            }
        } else if (type == 2) {
            // aM + 11 modulo 22 swaps between partners such as 0 and 11, or 9 and 20. The count is
            // 4 when form is still 2 and 5 otherwise.
            int flickerCount = 5;
            if (form == 2) {
                flickerCount = 4;
            }
            org.andengine.c.a.i loop = new org.andengine.c.a.i(new org.andengine.c.a.c(0.1f, new org.andengine.c.a.h.a_2() {
                @Override
                public void a(Object item) {
                    // Alternate between the two frame sets
                    aM = (aM + 11) % 22;
                }

                @Override
                public void a(org.andengine.g.g.g modifier, Object item) {
                }
            }), flickerCount, new org.andengine.c.a.h.a_2() {
                int savedSpeed = speed;

                @Override
                public void a(Object item) {
                    speed = 0;
                    if (aM != 9 && aM != 20) {
                        d(aM);
                    } else {
                        frozen = true;
                        savedVelocity = new Vector2(body.getLinearVelocity());
                        body.setType(BodyDef.BodyType.KinematicBody);
                        body.setLinearVelocity(0, 0);
                    }
                }

                @Override
                public void a(org.andengine.g.g.g modifier, Object item) {
                    if (frozen) {
                        body.setLinearVelocity(0, savedVelocity.y);
                        body.setType(BodyDef.BodyType.DynamicBody);
                        frozen = false;
                    }
                    speed = savedSpeed;
                    busy = false;
                    if (aM != 9 && aM != 20 && moving) {
                        updateAnimation();
                    }
                }
            });
            a(loop);
        }
        // This timer clears inAction after 1 s whatever the sequence; busy is cleared by the
        // sequence's own finish.
        a(new org.andengine.b.b.b.b(1.0f, new org.andengine.b.b.b.a_2() {
            @Override
            public void a(org.andengine.b.b.b.b timer) {
                inAction = false;
            }
        }));
    }

    /**
     * Only records direction and the moving flag; the connector applies the velocity on its next
     * step.
     */
    public final void startMoving(boolean isRight) {
        this.facingRight = isRight;
        moving = true;
    }

    /**
     * Only horizontal velocity is zeroed, so vertical motion continues. The frame reset happens
     * only when onGround is set.
     */
    public final void stopMoving() {
        // At health 0 or less nothing changes, so the body keeps its horizontal velocity.
        if (health > 0) {
            moving = false;
            if (onGround) {
                if (form == 2) {
                    d(11);
                } else {
                    d(0);
                }
            }
            body.setLinearVelocity(new Vector2(0, body.getLinearVelocity().y));
        }
    }

    public final void updateAnimation() {
        // The ground loop needs a foot contact, health above 0 and not busy. Crouching uses 100, a
        // non-resting speed uses 30 unless lockedAnim, and otherwise 60.
        if (footContacts > 0 && health > 0 && !busy) {
            if (form == 2) {
                if (crouching) {
                    a(fireCrouchAnimation, null);
                } else if (speed != 11 && !lockedAnim) {
                    a(fireRunAnimation, null);
                } else {
                    a(fireWalkAnimation, null);
                }
            } else {
                if (crouching) {
                    a(crouchAnimation, null);
                } else if (speed != 11 && !lockedAnim) {
                    a(runAnimation, null);
                } else {
                    a(walkAnimation, null);
                }
            }
        } else if (this.crouching) {
            if (form == 2) {
                if (!aF || pendingIdle) {
                    a(new long[]{120, 120, 120, 120}, 28, 31, false);
                    pendingIdle = false;
                }
            } else {
                if (!aF || pendingIdle) {
                    a(new long[]{120, 120, 120, 120}, 24, 27, false);
                    pendingIdle = false;
                }
            }
        }
    }

    /**
     * Crouching uses the same 4-frame ranges as updateAnimation but passes true as the last
     * argument. A kinematic body, as during teleport or a frozen sequence, keeps its aM.
     */
    public final void showJumpFrame() {
        if (crouching) {
            if (form == 2) {
                if (!aF) {
                    a(new long[]{120, 120, 120, 120}, 28, 31, true);
                }
            } else {
                if (!aF) {
                    a(new long[]{120, 120, 120, 120}, 24, 27, true);
                }
            }
        } else {
            if (body.getType() == BodyDef.BodyType.DynamicBody) {
                if (form == 2) {
                    aM = 20;
                } else {
                    aM = 9;
                }
            }
        }
    }

    /**
     * Once jumpLocked is set, jumpVelocity is replaced with jumpSpeed for good, so later jumps use 40
     * instead of 20. Horizontal velocity is kept.
     */
    public final void bounce() {
        // Invincibility blocks the bounce, as does health 0 or less.
        if (health > 0 && !invincible) {
            jumpCount++;
            wasAirborne = false;
            if (jumpLocked) {
                jumpVelocity = jumpSpeed;
            }
            body.setLinearVelocity(new Vector2(body.getLinearVelocity().x, jumpVelocity));
            if (form == 2) {
                d(20);
            } else {
                d(9);
            }
        }
    }

    /**
     * Only changes aM with a foot contact, so an airborne player keeps its current aM.
     */
    public final void showDuckFrame() {
        if (footContacts > 0) {
            if (form == 2) {
                aM = 33;
            } else {
                aM = 32;
            }
        }
    }

    /**
     * Sets rather than increments, so repeated contact events leave footContacts at 1. Clearing
     * jumpCount starts the bounce count again.
     */
    public final void onFootContact() {
        footContacts = 1;
        jumpCount = 0;
    }

    public final void onFootLeave() {
        footContacts = 0;
        if (footContacts < 0) {
            footContacts = 0;
        }
    }

    /**
     * Uses the same per-form values (11 or 0) that stopMoving passes to d and AnimationPicker
     * writes to aM.
     */
    public final void resetFrame() {
        if (form == 2) {
            aM = 11;
        } else {
            aM = 0;
        }
    }

    /**
     * Crouching defers to showJumpFrame. In both branches a non-dynamic body keeps its aM.
     */
    public final void showFallFrame() {
        if (!crouching) {
            if (body.getType() == BodyDef.BodyType.DynamicBody) {
                if (form == 2) {
                    aM = 20;
                } else {
                    aM = 9;
                }
            }
        } else {
            if (body.getType() == BodyDef.BodyType.DynamicBody) {
                showJumpFrame();
            }
        }
    }

    public abstract void onFellOff();

    /**
     * Returns 1 after reducing a positive form to 0, and 0 when form is already 0 or less, in
     * which case no sound or resize happens. form is set before resizeBody runs.
     */
    public final int shrink() {
        if (form > 0) {
            if (GameContext.getInstance().shrinkSound != null) {
                GameContext.getInstance().shrinkSound.e();
            }
            form = 0;
            resizeBody(true);
            return 1;
        }
        return 0;
    }

    /**
     * inAction stays true through all 8 repeats of the two 0.1 s steps and clears only when the
     * whole loop finishes.
     */
    public final void blink() {
        inAction = true;
        a(new org.andengine.c.a.i(new p(new org.andengine.c.a.a_2(0.1f, 1.0f, 0.0f), new org.andengine.c.a.a_2(0.1f, 0.0f, 1.0f)), 8, new org.andengine.c.a.h.a_2() {
            @Override
            public void a(Object item) {
            }

            @Override
            public void a(org.andengine.g.g.g modifier, Object item) {
                inAction = false;
            }
        }));
    }

    /**
     * The previous music is kept in savedMusic, and the 50-repeat sequence ends invincibility. If
     * endInvincibility() has already cleared invincible, the finish skips the music restore.
     */
    public final void startInvincibility() {
        savedMusic = GameContext.getInstance().level.currentMusic;
        if (GameContext.getInstance().level.currentMusic != null) {
            GameContext.getInstance().level.currentMusic.f();
        }
        GameContext.getInstance().level.currentMusic = GameContext.getInstance().invincibilityMusic;
        if (GameContext.getInstance().level.currentMusic != null) {
            // k() goes to invincibilityMusic directly, which is the same object just stored in
            // currentMusic.
            GameContext.getInstance().invincibilityMusic.k();
        }
        inAction = true;
        invincible = true;
        a(new org.andengine.c.a.i(new p(new org.andengine.c.a.b(L(), org.andengine.g.a.c.a_2.h), new org.andengine.c.a.b(org.andengine.g.a.c.a_2.h, L())), 50, new org.andengine.c.a.h.a_2() {
            @Override
            public void a(Object item) {
                if (GameContext.getInstance().invincibilityMusic != null) {
                    GameContext.getInstance().invincibilityMusic.e();
                }
            }

            @Override
            public void a(org.andengine.g.g.g modifier, Object item) {
                if (invincible) {
                    if (GameContext.getInstance().invincibilityMusic != null) {
                        GameContext.getInstance().invincibilityMusic.f();
                    }
                    invincible = false;
                    inAction = false;
                    GameContext.getInstance().level.currentMusic = savedMusic;
                    // After 0.6 s the saved music resumes unless paused or killed.
                    Player.this.a(new org.andengine.b.b.b.b(0.6f, new org.andengine.b.b.b.a_2() {
                        @Override
                        public void a(org.andengine.b.b.b.b timer) {
                            if (GameContext.getInstance().level.currentMusic != null) {
                                GameContext.getInstance().level.currentMusic.k();
                            }
                            if (!GameContext.getInstance().level.paused && !killed) {
                                if (GameContext.getInstance().level.currentMusic != null) {
                                    GameContext.getInstance().level.currentMusic.g();
                                }
                            }
                        }
                    }));
                }
            }
        }));
    }

    /**
     * Does nothing unless invincibility is active. Restores savedMusic without the delay that the
     * normal end uses.
     */
    public final void endInvincibility() {
        if (invincible) {
            if (GameContext.getInstance().invincibilityMusic != null) {
                GameContext.getInstance().invincibilityMusic.f();
            }
            invincible = false;
            inAction = false;
            // Only k() is called on the restored track here. The sequence finish also calls g()
            // after its delay when the level is not paused and the player not killed.
            GameContext.getInstance().level.currentMusic = savedMusic;
            if (GameContext.getInstance().level.currentMusic != null) {
                GameContext.getInstance().level.currentMusic.k();
            }
        }
    }

}
