// Stand-in for the obfuscated AndEngine TouchEvent: an action (MotionEvent codes) at scene coordinates.
package org.andengine.e.b;

import android.view.MotionEvent;

/**
 * Carries no pointer id or source MotionEvent, which AndEngine's TouchEvent has.
 */
public class a_2 {
    public final int action;
    public final float x, y;

    public a_2(int action, float x, float y) {
        this.action = action;
        this.x = x;
        this.y = y;
    }

    public float a() { return x; }
    public int d() { return action; }
    public boolean e() { return action == MotionEvent.ACTION_DOWN; }
    public boolean f() { return action == MotionEvent.ACTION_UP; }
    public boolean g() { return action == MotionEvent.ACTION_MOVE; }
    public boolean h() { return action == MotionEvent.ACTION_CANCEL; }
    public boolean i() { return action == MotionEvent.ACTION_OUTSIDE; }
}
