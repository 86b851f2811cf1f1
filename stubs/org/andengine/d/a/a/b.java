// Stand-in for the obfuscated AndEngine PhysicsConnector: each update puts its shape on its body (32 px per metre).
package org.andengine.d.a.a;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

public class b implements org.andengine.b.b.c {
    private final org.andengine.c.a_2 shape;
    private final Body body;
    private final boolean updatePosition, updateRotation;

    public b(org.andengine.c.d.a_2 shape, Body body) {
        this(shape, body, true, true);
    }

    public b(org.andengine.c.d.a_2 shape, Body body, boolean updatePosition, boolean updateRotation) {
        this.shape = (org.andengine.c.a_2) shape;
        this.body = body;
        this.updatePosition = updatePosition;
        this.updateRotation = updateRotation;
    }

    @Override
    public void a_(float secondsElapsed) {
        if (updatePosition) {
            Vector2 p = body.getPosition();
            shape.b(p.x * d.PIXELS_PER_METRE, p.y * d.PIXELS_PER_METRE);
        }
        if (updateRotation) shape.d(-body.getAngle() * MathUtils.radiansToDegrees);
    }

    @Override public void b_() {}
}
