/*
 * Serializable holder pairing a package-private name with a public Enemy; Java serialization of it
 * needs data to be serializable or null.
 */
package super_.smash.world.bros.result;

import java.io.Serializable;

import super_.smash.world.bros.enemy.Enemy;

public final class SavedOption implements Serializable {
    String name;
    public Enemy data;

    public SavedOption() {
    }
    public SavedOption(String name, Enemy data) {
        this.name = name;
        this.data = data;
    }

}
