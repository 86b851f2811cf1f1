/*
 * Base for physics-driven enemies. Each subclass builds its body in createBody, which is called
 * from this constructor. The per-frame update a(float) then wakes the enemy, steers its body and
 * calls the subclass hooks onActivate, checkCollisions and afterUpdate. The body starts inactive,
 * with a SavedOption "enemy" as user data, and waking gives it the constructor's body type. Public
 * flags such as active, dead, kicked and stunned are read and written by subclasses and decide
 * which branch of the update runs. Defeat goes through loseHitPoint and die, or through hurt,
 * which kills outright and scores 100.
 */
package super_.smash.world.bros.enemy;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import super_.smash.world.bros.loader.GameContext;
import super_.smash.world.bros.result.SavedOption;
import super_.smash.world.bros.scene.Level;

import java.util.Random;

public abstract class Enemy extends org.andengine.c.e.a_2 {
    /**
     * Static, so every Enemy constructor resets it for all instances to -(10 * 1.9) = -19.
     */
    public static float kickSpeed;
    public int hitPoints;
    /**
     * Zero by default. The subclasses' onHit methods treat a nonzero value as the direction passed
     * to hurt.
     */
    public int hitDirection;
    public boolean active;
    public boolean dead;
    public boolean hasShell;
    public boolean kicked;
    public int kickSide;
    public boolean stunned;
    public boolean jumping;
    public boolean wasTouched;
    public boolean wakeOnNear;
    /**
     * Set to 22 * 32 = 704 in the constructor and used as the upper bound of the normal wake test.
     */
    public float wakeRange;
    public boolean canBeHit;
    public boolean canDamage;
    public float speed;
    public Body body;

    private Random random = new Random();
    /**
     * Last nonzero x velocity of the body; the stall bounce in the update uses its sign.
     */
    private float lastVelX;
    private org.andengine.b.a.a_2 camera;
    private float lastY;
    private float prevX;
    /**
     * Applied once as the body angle in the dead branch, after hurt has set needsReset.
     */
    float angleOffset;
    /**
     * Set by hurt and cleared after the dead branch has applied angleOffset, so the angle is set
     * only once.
     */
    private boolean needsReset;
    private boolean wasActive;
    /**
     * The type requested by the caller. createBody may build the body with another type, and
     * waking switches to this one.
     */
    private BodyDef.BodyType bodyType;

    /**
     * The Level is read from GameContext once, at construction. loseHitPoint counts
     * enemiesDefeated on it.
     */
    Level currentLevel = GameContext.getInstance().level;

    public Enemy(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion,
                 org.andengine.opengl.d.e pVertexBufferObjectManager, int hitPoints,
                 org.andengine.d.a.a.e physicsWorld, BodyDef.BodyType bodyType, FixtureDef fixtureDef,
                 org.andengine.b.a.a_2 camera) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
        this.hitPoints = hitPoints;
        this.camera = camera;
        this.bodyType = bodyType;
        active = false;
        dead = false;
        stunned = false;
        hitDirection = 0;
        hasShell = false;
        kicked = false;
        kickSide = 0;
        kickSpeed = -(10 * 1.9f);
        needsReset = false;
        angleOffset = org.andengine.g.f.a_2.b(180);
        jumping = false;
        wasTouched = false;
        wasActive = false;
        wakeOnNear = false;
        wakeRange = 22f * 32f;
        canBeHit = true;
        canDamage = true;
        // createBody runs before subclass constructors and subclass field initialisers, so it must
        // not rely on subclass fields. The body it assigns is null-checked next.
        createBody(physicsWorld, fixtureDef);
        v();
        if (body != null) {
            body.setUserData(new SavedOption("enemy", this));
            body.setActive(false);
            body.setFixedRotation(true);
        }

        // Seeds lastY so the first frame's A() comparison has a baseline.
        lastY = A();
    }

    public abstract void createBody(org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef);

    @Override
    protected void a(float pSecondsElapsed) {
        super.a(pSecondsElapsed);
        // Normal wake: z() minus camera.m() must lie between -600 and wakeRange. Because active
        // stays true afterwards, this fires only once.
        if (!wakeOnNear && !active && (z() - camera.m()) < wakeRange &&
                (z() - camera.m()) > -600f) {
            active = true;
            body.setType(bodyType);
            body.setActive(true);
            onActivate();
        } else if (!dead && wakeOnNear && !active && Math.abs(z() - GameContext.getInstance().level
                .player.z()) < (4 * 32)) {
            active = true;
            body.setType(bodyType);
            body.setActive(true);
            onActivate();
        } else if (active) {
            if (!stunned && !dead) {
                // Too far from the player: more than 1300 either way while kicked, or below
                // -1300 otherwise. deactivate sets dead, so the active behaviour stops for good.
                if (Math.abs(z() - GameContext.getInstance().level.player.z()) > 1300
                        && kicked) {
                    deactivate();
                } else if (!kicked && z() - GameContext.getInstance().level.
                        player.z() < -1300) {
                    deactivate();
                } else {
                    // Stall bounce: when the body had been moving but its x velocity is now
                    // exactly 0, the direction is reversed at full speed. Example: lastVelX -2,
                    // speed 3.5 gives -3.5 * -2 / 2 = +3.5. The stomp sound plays only for kicked
                    // enemies and only when a(camera) is false.
                    if (speed != 0 && body.getLinearVelocity().x == 0f && lastVelX != 0) {
                        if (kicked && !a(camera) &&
                                GameContext.getInstance().stompSound != null) {
                            GameContext.getInstance().stompSound.e();
                        }
                        body.setLinearVelocity(-speed * lastVelX / Math.abs(lastVelX), body
                                .getLinearVelocity().y);
                    }
                    // Only dynamic bodies get here. A rise of more than 2 in A() since the
                    // previous frame, with y velocity not positive and jumping false, hurts the
                    // enemy with direction -1.
                    if (body.getType() != BodyDef.BodyType.KinematicBody &&
                            body.getType() != BodyDef.BodyType.StaticBody &&
                            A() > lastY + 2 && body.getLinearVelocity().y <= 0 && !jumping) {
                        hurt(-1);
                    }
                    if (body.getLinearVelocity().x > 0) {
                        d(true);
                    } else {
                        d(false);
                    }
                    // Keeps at least speed in the direction X() selects. With speed 3.5 and X()
                    // false, an x velocity of -2 becomes -3.5, while -5 is left as it is.
                    if (!X() && body.getLinearVelocity().x > -speed) {
                        body.setLinearVelocity(-speed, body.getLinearVelocity().y);
                    } else if (X() && body.getLinearVelocity().x < speed) {
                        body.setLinearVelocity(speed, body.getLinearVelocity().y);
                    }
                    // While kicked, a negative y velocity grows by 10% per frame: -10, -11, -12.1
                    // and so on.
                    if (kicked && body.getLinearVelocity().y < 0) {
                        body.setLinearVelocity(body.getLinearVelocity().x, body.getLinearVelocity().y * 1.1f);
                    }
                }
            } else if (dead) {
                if (needsReset) {
                    body.setTransform(body.getPosition(), angleOffset);
                    needsReset = false;
                }
                if (body.getLinearVelocity().y < 0) {
                    body.setLinearVelocity(body.getLinearVelocity().x, body.getLinearVelocity().y * 1.1f);
                }
            }
            // Runs every frame once active, including while stunned or dead.
            checkCollisions();
        }
        // Zero is not stored, so after a stall lastVelX still holds the direction the bounce above
        // needs.
        if (body != null && body.getLinearVelocity().x != 0) {
            lastVelX = body.getLinearVelocity().x;
        }
        // afterUpdate runs every frame whatever the state. lastY is stored after it so the next
        // frame compares against this frame's A().
        afterUpdate();
        lastY = A();
        prevX = z();
    }

    public abstract void onActivate();

    public abstract void checkCollisions();

    public void kick() {

    }

    public void afterUpdate() {

    }

    /**
     * Reached only from the update's distance checks. It leaves hitPoints untouched, so an enemy
     * removed this way is not counted in enemiesDefeated.
     */
    private void deactivate() {
        dead = true;
        body.setLinearVelocity(0, 0);
        aF = false;
        b(false);
        c(true);
        body.setActive(false);
    }

    /**
     * Sets neither dead nor hitPoints; callers pair it with loseHitPoint. After a 2 s timer, the
     * finish callback of a further modifier deactivates the body and calls b(false) and c(true).
     */
    public final void die() {

        body.setLinearVelocity(0, 0);
        aF = false;
        aM = ac() - 1;
        // The filter read from fixture 0 gets mask 139 and category 512 and is then written to
        // every fixture, so all fixtures also take fixture 0's other filter fields.
        Filter filterData = body.getFixtureList().get(0).getFilterData();
        filterData.maskBits = 139;
        filterData.categoryBits = 512;
        for (int i = 0; i < body.getFixtureList().size; i++) {
            body.getFixtureList().get(i).setFilterData(filterData);
        }
        a(new org.andengine.b.b.b.b(2.0f, new org.andengine.b.b.b.a_2() {
            @Override
            public void a(org.andengine.b.b.b.b pTimerHandler) {
                Enemy.this.a(new org.andengine.c.a.a_2(1, new org.andengine.c.a.h.a_2() {
                    @Override
                    public void a(Object o) {

                    }

                    @Override
                    public void a(org.andengine.g.g.g modifier, Object o) {
                        body.setActive(false);
                        b(false);
                        c(true);
                    }
                }));
            }
        }));

    }

    /**
     * The call that reaches zero increments enemiesDefeated and marks the enemy dead. If hitPoints
     * is already 0, this does nothing.
     */
    public final void loseHitPoint() {
        if (hitPoints > 0) {
            hitPoints--;
            if (hitPoints <= 0) {
                currentLevel.enemiesDefeated++;
                dead = true;
            }
        }
    }

    /**
     * When canBeHit is set, the enemy dies, becomes a sensor body (active and dynamic only when the
     * world is not locked), gets an impulse and awards 100 points. Otherwise only onHit runs.
     */
    public void hurt(int dir) {
        if (canBeHit) {
            if (!a(camera) && GameContext.getInstance().hurtSound != null) {
                GameContext.getInstance().hurtSound.e();
            }
            needsReset = true;
            // Zeroing hitPoints makes later loseHitPoint calls no-ops, so an enemy killed here is
            // never counted in enemiesDefeated.
            hitPoints = 0;
            dead = true;
            // Box2D rejects body changes while the world is stepping. In that case the body keeps
            // its current type and active state, but its velocity, sensor flags and impulse are
            // still set.
            if (!body.getWorld().isLocked()) {
                body.setActive(true);
                body.setType(BodyDef.BodyType.DynamicBody);
            }
            body.setLinearVelocity(0, 0);

            R();
            Q();
            aF = false;
            if (hasShell) {
                aM = ac() - 1;
            } else {
                aM = 0;
            }

            for (int i = 0; i < body.getFixtureList().size; i++) {
                body.getFixtureList().get(i).setSensor(true);
            }
            // The x impulse opposes dir. hurt(-1) from the update pushes +4, and any positive dir
            // pushes -4; the y impulse is always 10.
            if (dir <= 0) {
                body.applyLinearImpulse(new Vector2(4, 10), body.getWorldCenter(), true);
            } else if (dir > 0) {
                body.applyLinearImpulse(new Vector2(-4, 10), body.getWorldCenter(), true);
            }
            GameContext.getInstance().level.addScore(100);
        } else {
            onHit();
        }
    }

    /**
     * contactSound plays only while hitDirection is 0, and only for an enemy that can both damage
     * and be hit.
     */
    public void onHit() {
        if (hitDirection == 0 && canDamage && canBeHit) {
            if (GameContext.getInstance().contactSound != null) {
                GameContext.getInstance().contactSound.e();
            }
        }
    }
}
