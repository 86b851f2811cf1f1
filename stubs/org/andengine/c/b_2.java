// Stand-in for the obfuscated AndEngine IEntity: N = detachSelf, V = dispose (the rest lives on the Entity stand-in).
package org.andengine.c;

public interface b_2 {
    void N();

    void V();
}
