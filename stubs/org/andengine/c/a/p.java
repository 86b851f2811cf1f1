// Stand-in for the obfuscated AndEngine SequenceEntityModifier: runs its modifiers one after another.
package org.andengine.c.a;

public class p implements h {
    private final h[] modifiers;
    private int index;

    /**
     * An empty list is accepted here and counts as finished at once, whereas AndEngine's
     * SequenceModifier throws IllegalArgumentException for an empty list.
     */
    public p(h... modifiers) {
        this.modifiers = modifiers;
    }

    @Override
    public float update(float secondsElapsed, org.andengine.c.a_2 entity) {
        float left = secondsElapsed;
        while (index < modifiers.length) {
            left -= modifiers[index].update(left, entity);
            if (!modifiers[index].finished()) break;
            index++;
            if (left <= 0) break;
        }
        return secondsElapsed - left;
    }

    @Override public boolean finished() { return index == modifiers.length; }

    @Override
    public void restart() {
        index = 0;
        for (h m : modifiers) m.restart();
    }
}
