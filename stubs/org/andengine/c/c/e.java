// Stand-in for the obfuscated AndEngine Scene: background, modal child scene, touch areas with hit test and dispatch.
package org.andengine.c.c;

import java.util.ArrayList;
import java.util.List;

public class e extends org.andengine.c.a_2 {
    public org.andengine.c.c.a.b aK = new org.andengine.c.c.a.a_2(org.andengine.g.a.c.a_2.b_3);
    public boolean aL = true;
    public boolean aM;
    private e childScene, parentScene;
    private boolean modalUpdate, modalTouch;
    private final List<d> touchAreas = new ArrayList<>();
    /**
     * One binding serves every pointer here, whereas the engine keeps a binding per pointer id, so
     * a second finger's down replaces the area bound by the first.
     */
    private d boundArea;

    public e() {
    }

    public e childScene() { return childScene; }

    public void a(d area) { touchAreas.add(area); }

    public void p() {
        touchAreas.clear();
        boundArea = null;
    }

    public void a(e child) { a(child, false, false, false); }

    public void a(e child, boolean modalDraw, boolean modalUpdate, boolean modalTouch) {
        child.parentScene = this;
        childScene = child;
        this.modalUpdate = modalUpdate;
        this.modalTouch = modalTouch;
    }

    public void o() {
        if (childScene != null) childScene.parentScene = null;
        childScene = null;
    }

    public void q() {
        o();
        if (parentScene != null && parentScene.childScene == this) parentScene.o();
    }

    @Override
    protected void a(float secondsElapsed) {
        if (childScene == null || !modalUpdate) super.a(secondsElapsed);
        if (childScene != null) childScene.a_(secondsElapsed);
    }

    public boolean a(org.andengine.e.b.a_2 event) {
        if (childScene != null) {
            boolean handled = childScene.a(event);
            if (handled || modalTouch) return handled;
        }
        if (aM && boundArea != null && !event.e()) {
            d area = boundArea;
            if (event.f() || event.h()) boundArea = null;
            if (touch(area, event, false)) return true;
        }
        for (d area : new ArrayList<>(touchAreas)) {
            if (touch(area, event, true)) {
                if (aM && event.e()) boundArea = area;
                return true;
            }
        }
        return false;
    }

    private static boolean touch(d area, org.andengine.e.b.a_2 event, boolean hitTest) {
        org.andengine.c.a_2 shape = (org.andengine.c.a_2) area;
        float[] l = shape.toLocal(event.x, event.y);
        boolean inside = l[0] >= 0 && l[1] >= 0 && l[0] <= shape.B() && l[1] <= shape.D();
        return (inside || !hitTest) && area.a(event, l[0], l[1]);
    }
}
