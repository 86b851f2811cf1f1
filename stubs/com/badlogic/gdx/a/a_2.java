// Stand-in for the obfuscated libGDX vector bundled with the engine's Box2D extension: a real Vector2.
package com.badlogic.gdx.a;

public class a_2 extends com.badlogic.gdx.math.Vector2 {
    public a_2(float x, float y) {
        super(x, y);
    }
}
