/*
 * When run, it walks the bodies from physicsWorld.e() and passes each to physicsWorld.a(body). It
 * then makes the closing calls c(), b(), b_() and d() in that order and requests a garbage
 * collection. game is stored but not read in run().
 */
package super_.smash.world.bros.loader;

import com.badlogic.gdx.physics.box2d.Body;

import java.util.Iterator;

import org.andengine.d.a.a.e;

/**
 * Runnable bound to one GameContext and one physics world captured at construction.
 */
public final class WorldCleanupTask implements Runnable {
    final GameContext game;
    final e physicsWorld;

    public WorldCleanupTask(final GameContext game, final e physicsWorld) {
        this.game = game;
        this.physicsWorld = physicsWorld;
    }

    @Override
    public void run() {
        final Iterator<Body> iterator = this.physicsWorld.e();
        while (iterator.hasNext()) {
            final Body body = iterator.next();
            // Each body is handled inside its own try, so one failure does not stop the loop.
            try {
                this.physicsWorld.a(body);
            }
            catch (Exception ex) {
            }
        }
        // These calls run once, after every body has been visited.
        this.physicsWorld.c();
        this.physicsWorld.b();
        this.physicsWorld.b_();
        this.physicsWorld.d();
        // System.gc() only asks the VM for a collection; it does not guarantee that one runs.
        System.gc();
    }
}
