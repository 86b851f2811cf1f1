/*
 * Worked example: row 5, colStart 2, colEnd 6 passes x (2 + 6) * 16 = 128, the midpoint of the
 * run, y 704 - 6 * 32 = 512, width 4 * 32 = 128 and height 64 to d.a. An empty run, where colStart
 * equals colEnd, gives width 0.
 */
package super_.smash.world.bros.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * Static "ground" body over the blocks of one grid row from colStart to colEnd (exclusive); a block
 * fills rows row and row + 1, and a cell is 32 px.
 */
public final class BodyFactory {
    public static Body createGroundBody(int row, int colStart, int colEnd, org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef) {
        Body body = org.andengine.d.a.a.d.a(physicsWorld, (colStart + colEnd) * 16f, 704f - (row + 1) * 32f,
                (colEnd - colStart) * 32f, 64f, BodyDef.BodyType.StaticBody, fixtureDef);
        body.setUserData("ground");
        return body;
    }
}
