// Stand-in for the obfuscated AndEngine Entity: a node of the scene tree, positioned by its centre (y up), updated each frame.
package org.andengine.c;

import java.util.ArrayList;
import java.util.List;

public class a_2 implements b_2 {
    private float px, py, pw, ph, scaleX = 1, scaleY = 1, rotation, red = 1, green = 1, blue = 1, alpha = 1;
    private boolean visible = true, ignoreUpdate;
    private int zIndex;
    private a_2 parent;
    private final List<a_2> children = new ArrayList<>();
    private final List<org.andengine.b.b.c> handlers = new ArrayList<>();
    private final List<org.andengine.c.a.h> modifiers = new ArrayList<>();

    public a_2() {
    }

    public a_2(float x, float y) {
        this(x, y, 0, 0);
    }

    protected a_2(float x, float y, float width, float height) {
        px = x;
        py = y;
        pw = width;
        ph = height;
    }

    public float z() { return px; }
    public float A() { return py; }
    public float B() { return pw; }
    public float D() { return ph; }
    public float G() { return rotation; }
    public float scaleX() { return scaleX; }
    public float I() { return scaleY; }
    public boolean u() { return visible; }
    /**
     * A new colour object is built on each call, whereas the engine returns the entity's own Color
     * object, so changing the result here does not recolour the entity.
     */
    public org.andengine.g.a.c.a_2 L() { return new org.andengine.g.a.c.a_2(red, green, blue, alpha); }

    public void b(float x) { px = x; }
    public void c(float y) { py = y; }

    public void b(float x, float y) {
        px = x;
        py = y;
    }

    protected void setSize(float width, float height) {
        pw = width;
        ph = height;
    }

    public void b(boolean visible) { this.visible = visible; }
    public void c(boolean ignoreUpdate) { this.ignoreUpdate = ignoreUpdate; }
    public void b(int zIndex) { this.zIndex = zIndex; }
    public void h(float alpha) { this.alpha = alpha; }
    public void g(float scale) { scaleX = scaleY = scale; }
    public void e(float scaleX) { this.scaleX = scaleX; }
    public void f(float scaleY) { this.scaleY = scaleY; }
    public void d(float rotation) { this.rotation = rotation; }

    public void a(float red, float green, float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public void a(org.andengine.g.a.c.a_2 color) {
        a(color.red, color.green, color.blue);
        alpha = color.alpha;
    }

    // Render-side calls of the engine (V = dispose of GL buffers); nothing is drawn here, so they change nothing.
    @Override public void V() {}
    public void v() {}
    public void J() {}
    public void H() {}
    public void K() {}

    public void c(b_2 child) {
        a_2 entity = (a_2) child;
        if (entity.parent != null) {
            throw new IllegalStateException("pEntity already has a parent!");
        }
        entity.parent = this;
        children.add(entity);
    }

    public boolean d(b_2 child) {
        boolean removed = children.remove(child);
        if (removed) ((a_2) child).parent = null;
        return removed;
    }

    public b_2 c(int index) { return children.get(index); }
    public int M() { return children.size(); }

    @Override
    public void N() {
        if (parent != null) parent.d(this);
    }

    public void O() {
        for (a_2 child : children) child.parent = null;
        children.clear();
    }

    public void P() { children.sort((p, q) -> Integer.compare(p.zIndex, q.zIndex)); }

    public void a(org.andengine.b.b.c handler) { handlers.add(handler); }
    public void Q() { handlers.clear(); }
    public void a(org.andengine.c.a.h modifier) { modifiers.add(modifier); }
    public void R() { modifiers.clear(); }

    public void a_(float secondsElapsed) {
        if (!ignoreUpdate) a(secondsElapsed);
    }

    protected void a(float secondsElapsed) {
        for (org.andengine.c.a.h m : new ArrayList<>(modifiers)) {
            if (modifiers.contains(m)) m.update(secondsElapsed, this);
        }
        modifiers.removeIf(org.andengine.c.a.h::finished);
        for (org.andengine.b.b.c h : new ArrayList<>(handlers)) {
            if (handlers.contains(h)) h.a_(secondsElapsed);
        }
        for (a_2 child : new ArrayList<>(children)) {
            if (child.parent == this) child.a_(secondsElapsed);
        }
    }

    protected void b(org.andengine.opengl.util.c glState, org.andengine.b.a.b camera) {}

    /**
     * Draws nothing and visits no children here, whereas the engine's draw call renders a visible
     * entity and then its children.
     */
    public void a_(org.andengine.opengl.util.c glState, org.andengine.b.a.b camera) {}

    public float[] toScene(float localX, float localY) {
        double r = Math.toRadians(rotation), cos = Math.cos(r), sin = Math.sin(r);
        float dx = (localX - pw / 2) * scaleX, dy = (localY - ph / 2) * scaleY;
        float x = px + (float) (dx * cos + dy * sin), y = py + (float) (dy * cos - dx * sin);
        return parent == null ? new float[] {x, y} : parent.toScene(x, y);
    }

    public float[] toLocal(float sceneX, float sceneY) {
        float[] p = parent == null ? new float[] {sceneX, sceneY} : parent.toLocal(sceneX, sceneY);
        double r = Math.toRadians(rotation), cos = Math.cos(r), sin = Math.sin(r);
        float dx = p[0] - px, dy = p[1] - py;
        return new float[] {(float) (dx * cos - dy * sin) / scaleX + pw / 2, (float) (dx * sin + dy * cos) / scaleY + ph / 2};
    }

    public float[] sceneBox() {
        float[] box = {Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
        for (int i = 0; i < 4; i++) {
            float[] p = toScene(i % 2 * pw, i / 2 * ph);
            box[0] = Math.min(box[0], p[0]);
            box[1] = Math.min(box[1], p[1]);
            box[2] = Math.max(box[2], p[0]);
            box[3] = Math.max(box[3], p[1]);
        }
        return box;
    }
}
