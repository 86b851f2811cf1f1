package super_.smash.world.bros.loader;

import com.badlogic.gdx.physics.box2d.Body;

import java.util.Iterator;

import org.andengine.d.a.a.e;

/**
 * Runnable bound to one GameContext and one physics world captured at construction.
 */
public final class WorldCleanupTask implements Runnable {
    final GameContext this$0;
    final e val$physicsWorld;

    public WorldCleanupTask(final GameContext this$0, final e val$physicsWorld) {
        this.this$0 = this$0;
        this.val$physicsWorld = val$physicsWorld;
    }

    @Override
    public void run() {
        final Iterator<Body> iterator = this.val$physicsWorld.e();
        while (iterator.hasNext()) {
            final Body body = iterator.next();
            // Each body is handled inside its own try, so one failure does not stop the loop.
            try {
                this.val$physicsWorld.a(body);
            }
            catch (Exception ex) {
                final StringBuilder sb = new StringBuilder("DestroyBody exception: \n").append(ex.toString());
            }
        }
        // These calls run once, after every body has been visited.
        this.val$physicsWorld.c();
        this.val$physicsWorld.b();
        this.val$physicsWorld.b_();
        this.val$physicsWorld.d();
        System.gc();
    }
}
