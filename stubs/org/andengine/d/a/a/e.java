// Stand-in for the obfuscated AndEngine PhysicsWorld: a real Box2D World whose registered connectors follow its bodies.
package org.andengine.d.a.a;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class e implements org.andengine.b.b.c {
    final World world;
    private final List<b> connectors = new ArrayList<>();

    public e(com.badlogic.gdx.math.Vector2 gravity) {
        world = new World(gravity, false);
    }

    public void a(b connector) { connectors.add(connector); }
    public void b(b connector) { connectors.remove(connector); }
    public void a(ContactListener listener) { world.setContactListener(listener); }

    public Iterator<Body> e() {
        Array<Body> bodies = new Array<>();
        world.getBodies(bodies);
        return Arrays.asList(bodies.toArray(Body.class)).iterator();
    }

    public void a(Body body) { world.destroyBody(body); }
    public void b() { connectors.clear(); }
    public void c() { world.clearForces(); }
    public void d() { world.dispose(); }
    public void k() {} // called with m() around TriggeredPlatformListener's enemyCount update, which touches no body: nothing to do
    public void m() {} // see k()

    protected void step(float secondsElapsed) { world.step(secondsElapsed, 8, 8); }

    @Override
    public void a_(float secondsElapsed) {
        step(secondsElapsed);
        for (b connector : new ArrayList<>(connectors)) connector.a_(secondsElapsed);
    }

    @Override public void b_() {}
}
