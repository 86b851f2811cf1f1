/*
 * Runs as a timer callback that lowers Level.timeLeft by one on each tick while the level is not
 * paused. On the first tick with 50 or fewer left, it pulses timeText with a looping two-step
 * sequence, adds a hint text to the HUD, plays warningSound and schedules the hint's fade. Every
 * running tick then rewrites timeText, and at zero or below it calls killPlayer.
 */
package super_.smash.world.bros.scene;

import org.andengine.c.a.o;
import org.andengine.c.a.p;
import org.andengine.c.f.b_2;

import super_.smash.world.bros.R;

/**
 * Level countdown; shows a warning once 50 or less remain and calls the time-up handler at 0.
 */
final class CountdownTimer implements org.andengine.b.b.b.a_2 {
    final Level level;
    boolean warned; // warning already presented

    CountdownTimer(Level level) {
        this.level = level;
        warned = false;
    }

    /**
     * Does nothing while paused, so timeLeft stays frozen. The value is shown before the
     * decrement. From 0 downward, every tick calls killPlayer.
     */
    @Override
    public final void a(org.andengine.b.b.b.b pTimerHandler) {
        if (!level.paused) {
            if (level.timeLeft > 0) {
                // With timeLeft at 50 the warning fires and "50" is shown, then the value drops to
                // 49; the flag stops the warning from firing again.
                if (level.timeLeft <= 50 && !warned) {
                    level.timeText.a(new org.andengine.c.a.i(new p(
                            new o(0.9f, 1, 1.1f),
                            new o(0.9f, 1.1f, 1))));
                    warned = true;
                    final b_2 hint = new b_2(
                            600, 450,
                            level.game.font,
                            level.game.activity.getString(R.string.min50),
                            level.vertexBufferObjectManager
                    );
                    level.hud.c(hint);
                    if (level.game.warningSound != null) {
                        level.game.warningSound.e();
                    }

                    // The 2-second delay's finish callback starts a 5-second modifier from 1 to 0
                    // on the hint, so the fade only begins after that wait.
                    level.a(new org.andengine.c.a.c(2f, new org.andengine.c.a.h.a_2() {
                        @Override
                        public void a(Object pObject) {
                        }

                        @Override
                        public void a(org.andengine.g.g.g pModifier, Object pItem) {
                            hint.a(new org.andengine.c.a.a_2(5f, 1, 0));
                        }
                    }));

                }

                level.timeText.a(level.game.activity.getString(R.string.time) + "\n" + level.timeLeft);
            } else {
                level.killPlayer(true, true);
            }
            // The decrement also runs after killPlayer, so timeLeft keeps going negative on later
            // ticks.
            level.timeLeft--;
        }
    }
}
