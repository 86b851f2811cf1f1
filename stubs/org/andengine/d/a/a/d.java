// Stand-in for the obfuscated AndEngine PhysicsFactory: fixture defs and bodies placed in pixels (32 px per metre).
package org.andengine.d.a.a;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

public final class d {
    static final float PIXELS_PER_METRE = 32;

    private d() {}

    public static FixtureDef a(float density, float elasticity, float friction, boolean sensor, short category, short mask) {
        FixtureDef def = a(density);
        def.restitution = elasticity;
        def.friction = friction;
        def.isSensor = sensor;
        def.filter.categoryBits = category;
        def.filter.maskBits = mask;
        return def;
    }

    public static FixtureDef a(float density) {
        FixtureDef def = new FixtureDef();
        def.density = density;
        return def;
    }

    public static Body a(e world, float x, float y, float width, float height, BodyType type, FixtureDef fixture) {
        return body(world, x, y, 0, type, fixture, box(width, height));
    }

    public static Body a(e world, float x, float y, float radius, BodyType type, FixtureDef fixture) {
        return body(world, x, y, 0, type, fixture, circle(radius));
    }

    public static Body a(e world, float x1, float y1, float x2, float y2, FixtureDef fixture) {
        EdgeShape edge = new EdgeShape();
        edge.set(x1 / PIXELS_PER_METRE, y1 / PIXELS_PER_METRE, x2 / PIXELS_PER_METRE, y2 / PIXELS_PER_METRE);
        return body(world, 0, 0, 0, BodyType.StaticBody, fixture, edge);
    }

    public static Body a(e world, org.andengine.c.d.a_2 shape, BodyType type, FixtureDef fixture) {
        return body(world, shape, type, fixture, box(shape.C(), shape.E()));
    }

    public static Body b(e world, org.andengine.c.d.a_2 shape, BodyType type, FixtureDef fixture) {
        return body(world, shape, type, fixture, circle(shape.C() / 2));
    }

    public static Body a(e world, org.andengine.c.d.a_2 shape, Vector2[] vertices, BodyType type, FixtureDef fixture) {
        PolygonShape polygon = new PolygonShape();
        polygon.set(vertices);
        return body(world, shape, type, fixture, polygon);
    }

    private static Shape box(float width, float height) {
        PolygonShape box = new PolygonShape();
        box.setAsBox(width / 2 / PIXELS_PER_METRE, height / 2 / PIXELS_PER_METRE);
        return box;
    }

    private static Shape circle(float radius) {
        CircleShape circle = new CircleShape();
        circle.setRadius(radius / PIXELS_PER_METRE);
        return circle;
    }

    private static Body body(e world, org.andengine.c.d.a_2 shape, BodyType type, FixtureDef fixture, Shape s) {
        org.andengine.c.a_2 entity = (org.andengine.c.a_2) shape;
        float[] centre = entity.toScene(entity.B() / 2, entity.D() / 2);
        return body(world, centre[0], centre[1], entity.G(), type, fixture, s);
    }

    private static Body body(e world, float x, float y, float rotation, BodyType type, FixtureDef fixture, Shape s) {
        BodyDef def = new BodyDef();
        def.type = type;
        def.position.set(x / PIXELS_PER_METRE, y / PIXELS_PER_METRE);
        def.angle = -rotation * MathUtils.degreesToRadians;
        Body body = world.world.createBody(def);
        fixture.shape = s;
        body.createFixture(fixture);
        s.dispose();
        return body;
    }
}
