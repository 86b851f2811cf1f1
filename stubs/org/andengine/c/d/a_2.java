// Stand-in for the obfuscated AndEngine IAreaShape: scaled width C and height E, draw hook a.
package org.andengine.c.d;

public interface a_2 {
    float C();

    float E();

    void a(org.andengine.opengl.util.c glState, org.andengine.b.a.b camera);
}
