/*
 * Splits one map object into stacked PlatformSegments. bottom is 704 - object.b - object.d, and
 * one segment starts every 200 above it, with at least one. For example, object.d = 450 gives 450
 * / 200 = 2 segments, at bottom and bottom + 200, while object.d = 150 still gives one. Every
 * segment gets bottom and 704 - object.b as its wrap limits.
 */
package super_.smash.world.bros.entity;

import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * Builds the platforms of a platform_vertical_multiple object: one per 200 px of its height.
 */
public final class PlatformFactory {

    public PlatformSegment[] createSegments(org.andengine.d.b.d object, org.andengine.opengl.c.c.c pTextureRegion,
                               org.andengine.opengl.d.e pVertexBufferObject, org.andengine.d.a.a.e physicsWorld,
                               FixtureDef fixtureDef, org.andengine.b.a.a_2 camera, Player player, int levelNumber) {
        float bottom = 704 - object.b - object.d;
        PlatformSegment[] segments = new PlatformSegment[Math.max(1, object.d / 200)];
        for (int i = 0; i < segments.length; i++) {
            segments[i] = new PlatformSegment(object.a + object.c / 2, bottom + i * 200, pTextureRegion,
                    pVertexBufferObject, physicsWorld, fixtureDef, bottom, 704 - object.b, levelNumber);
        }
        return segments;
    }
}
