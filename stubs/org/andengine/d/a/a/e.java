// Stand-in for the obfuscated AndEngine PhysicsWorld: a real Box2D World whose registered connectors follow its bodies.
// As in the engine's physics, a touching contact that a body type change (or deactivation) ends reaches the game's
// listener as an end of contact at the next step: gdx-box2d's Body.setType drops it without calling the listener.
package org.andengine.d.a.a;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class e implements org.andengine.b.b.c {
    final World world;
    private final List<b> connectors = new ArrayList<>();
    private ContactListener listener;
    private final Set<Touch> touching = new HashSet<>(); // contacts the listener was told began and not yet ended

    private record Touch(Fixture a, Fixture b) { // the game's shapes have one child each: one contact a fixture pair
        Touch(Contact contact) { this(contact.getFixtureA(), contact.getFixtureB()); }
    }

    public e(com.badlogic.gdx.math.Vector2 gravity) {
        world = new World(gravity, false);
    }

    public void a(b connector) { connectors.add(connector); }
    public void b(b connector) { connectors.remove(connector); }
    public void a(ContactListener listener) {
        this.listener = listener;
        world.setContactListener(new ContactListener() {
            @Override public void beginContact(Contact contact) { touching.add(new Touch(contact)); listener.beginContact(contact); }
            @Override public void endContact(Contact contact) { touching.remove(new Touch(contact)); listener.endContact(contact); }
            @Override public void preSolve(Contact contact, Manifold oldManifold) { listener.preSolve(contact, oldManifold); }
            @Override public void postSolve(Contact contact, ContactImpulse impulse) { listener.postSolve(contact, impulse); }
        });
    }

    public Iterator<Body> e() {
        Array<Body> bodies = new Array<>();
        world.getBodies(bodies);
        return Arrays.asList(bodies.toArray(Body.class)).iterator();
    }

    public void a(Body body) {
        Array<Fixture> fixtures = new Array<>(body.getFixtureList());
        world.destroyBody(body);
        touching.removeIf(touch -> fixtures.contains(touch.a, true) || fixtures.contains(touch.b, true));
    }
    public void b() { connectors.clear(); }
    public void c() { world.clearForces(); }
    public void d() { world.dispose(); }
    public void k() {} // called with m() around TriggeredPlatformListener's enemyCount update, which touches no body: nothing to do
    public void m() {} // see k()

    protected void step(float secondsElapsed) { worldStep(secondsElapsed); }

    final void worldStep(float seconds) {
        if (!touching.isEmpty()) endLostContacts();
        world.step(seconds, 8, 8);
    }

    private void endLostContacts() {
        Set<Touch> still = new HashSet<>();
        for (Contact contact : world.getContactList()) if (contact.isTouching()) still.add(new Touch(contact));
        for (Touch lost : new ArrayList<>(touching)) {
            if (still.contains(lost)) continue;
            touching.remove(lost);
            listener.endContact(new Contact(world, 0) {
                @Override public Fixture getFixtureA() { return lost.a; }
                @Override public Fixture getFixtureB() { return lost.b; }
            });
        }
    }

    @Override
    public void a_(float secondsElapsed) {
        step(secondsElapsed);
        for (b connector : new ArrayList<>(connectors)) connector.a_(secondsElapsed);
    }

    @Override public void b_() {}
}
