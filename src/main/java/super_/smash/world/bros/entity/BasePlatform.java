/*
 * Sprite base for grid blocks. The second constructor builds a static body from the sprite, tags
 * it "ground" and stores it in both body and ownBody; the first constructor builds no body. Each
 * frame a(...) runs the parent step and then update(), which subclasses may override. showSpent
 * selects tile ac() - 1.
 */
package super_.smash.world.bros.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * A block of Level.blockGrid: its top-left cell (row, col), its static "ground" body (replaced by
 * the shared body of a merged run) and update(), run every frame.
 */
public abstract class BasePlatform extends org.andengine.c.e.a_2 {
    public int row;
    public int col;
    /**
     * body may later point to a shared run body, while ownBody keeps the block's own body;
     * setBroken touches only ownBody.
     */
    public Body body;
    public int variant;
    private Body ownBody;

    public BasePlatform(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbo) {
        super(x, y, region, vbo);
    }

    public BasePlatform(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbo,
                        org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef) {
        super(x, y, region, vbo);
        body = ownBody = org.andengine.d.a.a.d.a(physicsWorld, this, BodyDef.BodyType.StaticBody, fixtureDef);
        body.setUserData("ground");
    }

    @Override
    protected void a(float pSecondsElapsed) {
        super.a(pSecondsElapsed);
        update();
    }

    public void update() {
    }

    /**
     * Shows the block as spent: its last tile.
     */
    public void showSpent() {
        d(ac() - 1);
    }

    /**
     * false (a bumped brick) keeps the block; true (a broken one) hides it and switches off its own
     * body. A shared run body is left to Level.updateBlockBodies.
     */
    public void setBroken(boolean broken) {
        b(!broken);
        // With the first constructor ownBody stays null, so setBroken needs a block built with a
        // physics world.
        ownBody.setActive(!broken);
    }
}
