/*
 * Timer callback that, when it fires, picks between updateAnimation, showFallFrame and a value for
 * aM, based on the body's current velocity and the animationIndex given at construction.
 */
package super_.smash.world.bros.entity;

import org.andengine.b.b.b.b;

public final class AnimationPicker implements org.andengine.b.b.b.a_2 {
    final Player player;
    final int animationIndex;

    public AnimationPicker(Player player, int frame) {
        this.player = player;
        animationIndex = frame;
    }

    @Override
    public final void a(b timer) {
        if (player.body.getLinearVelocity().x != 0) {
            if (player.body.getLinearVelocity().y == 0) {
                player.updateAnimation();
            } else {
                player.showFallFrame();
            }
        } else {
            // With no horizontal motion, indexes 21 and 10 always reset aM to the form's value (11
            // for form 2, else 0). Any other index is applied only while vertical velocity is
            // nonzero.
            if (animationIndex == 21 || animationIndex == 10) {
                if (player.form == 2) {
                    player.aM = 11;
                } else {
                    player.aM = 0;
                }
            } else {
                if (player.body.getLinearVelocity().y == 0) {
                    if (player.form == 2) {
                        player.aM = 11;
                    } else {
                        player.aM = 0;
                    }
                } else {
                    player.aM = animationIndex;
                }
            }
        }
    }
}
