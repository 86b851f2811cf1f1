/*
 * Plays a text script against a GameActivity built by Robolectric, turning each line into touch
 * events, key events or clock advances, and prints what is on screen when asked. Every step is
 * followed by a 0.05 s clock advance so the engine handles the input before the next line. run and
 * the static touch(GameActivity, …) are public and static, so they work with any activity passed
 * in. The instance fields remember the last Toast and dialog printed, so each is reported once.
 */
package super_.smash.world.bros;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the game in its host, Robolectric, from a script named by -Dplay.script: one step a line,
 * "wait SECONDS", "tap X Y", "press X Y", "move X Y", "release X Y" (camera coordinates),
 * "key A|D|Z|BACK down|up" and "screen", which prints the current scene, its child scenes and the HUD
 * in camera coordinates, then once each the latest Toast, an open dialog and the activities started.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	private GameActivity activity;
	private Toast toast;
	private AlertDialog dialog;

	@Test
	public void play() throws Exception {
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		for (final String line : Files.readAllLines(Paths.get(System.getProperty("play.script")))) {
			// Lines are split on runs of whitespace; an empty line or unknown first word falls to
			// the default case and does nothing, while a known word missing its arguments throws.
			final String[] word = line.trim().split("\\s+");
			switch (word[0]) {
				case "wait": run(Float.parseFloat(word[1])); break;
				// A tap holds the finger down for 0.05 s before lifting, so time passes between
				// the down and the up.
				case "tap": touch(MotionEvent.ACTION_DOWN, word); run(0.05f); touch(MotionEvent.ACTION_UP, word); break;
				case "press": touch(MotionEvent.ACTION_DOWN, word); break;
				case "move": touch(MotionEvent.ACTION_MOVE, word); break;
				case "release": touch(MotionEvent.ACTION_UP, word); break;
				case "key": key(word[1], word[2].equals("down") ? KeyEvent.ACTION_DOWN : KeyEvent.ACTION_UP); break;
				case "screen": screen(); break;
				default: break;
			}
			run(0.05f);
		}
	}

	/** Advances the main looper's clock, which drives the engine's frames. */
	public static void run(final float seconds) {
		// Fractions of a millisecond are truncated: wait 0.0015 becomes 1 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** A touch at camera coordinates (y up), sent in view pixels to the activity's content view. */
	public static void touch(final GameActivity activity, final int action, final float x, final float y) {
		final View view = activity.findViewById(android.R.id.content);
		// Camera y grows upward and view y downward, so y is flipped against 704 before scaling;
		// in a 2400 by 1408 view, (600, 704) becomes pixel (1200, 0). A zero width or height is
		// treated as 1 px.
		final float px = x / 1200f * Math.max(1, view.getWidth()), py = (704f - y) / 704f * Math.max(1, view.getHeight());
		final long now = SystemClock.uptimeMillis();
		final View content = ((android.view.ViewGroup) view).getChildAt(0);
		// The event goes to the first child of the content view, with both timestamps set to the
		// current uptime.
		content.dispatchTouchEvent(MotionEvent.obtain(now, now, action, px, py, 0));
	}

	private void touch(final int action, final String[] word) {
		touch(activity, action, Float.parseFloat(word[1]), Float.parseFloat(word[2]));
	}

	private void key(final String name, final int action) {
		// Any other name is looked up as a KeyEvent constant, so "D" becomes KEYCODE_D.
		final int code = name.equals("BACK") ? KeyEvent.KEYCODE_BACK : KeyEvent.keyCodeFromString("KEYCODE_" + name);
		activity.dispatchKeyEvent(new KeyEvent(action, code));
	}

	private void screen() {
		final org.andengine.c.c.e scene = activity.i_2.getScene();
		System.out.println("== screen: " + scene.getClass().getName());
		// The chain from childScene() is followed until it ends, and the root and every child
		// scene are printed against the same camera left() and bottom().
		for (org.andengine.c.c.e s = scene; s != null; s = s.childScene()) {
			if (s != scene) {
				System.out.println("-- child scene: " + s.getClass().getName());
			}
			print(s, activity.i_2.getCamera().left(), activity.i_2.getCamera().bottom());
		}
		final org.andengine.b.a.b camera = activity.i_2.getCamera();
		if (camera.o != null) {
			System.out.println("-- HUD");
			// camera.o, when not null, is printed under the HUD heading with zero offsets, so its
			// positions come out as stored.
			print(camera.o, 0, 0);
		}
		// Comparing identity with the last printed Toast keeps repeated screen steps from printing
		// the same Toast again.
		if (ShadowToast.getLatestToast() != toast) {
			toast = ShadowToast.getLatestToast();
			System.out.println("toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
		}
		// A dialog is reported once, and only if it is showing at the time of the screen step.
		if (ShadowAlertDialog.getLatestAlertDialog() != dialog && ShadowAlertDialog.getLatestAlertDialog().isShowing()) {
			dialog = ShadowAlertDialog.getLatestAlertDialog();
			System.out.println("dialog \"" + shadowOf(dialog).getMessage() + "\"");
		}
		String started = ""; // Robolectric hands back the latest start first
		// Each call consumes an entry, so a later screen step lists only new starts; prepending
		// turns the latest-first order into start order.
		for (ShadowActivity.IntentForResult next; (next = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
			started = "activity " + next.intent.getAction() + " request " + next.requestCode + "\n" + started;
		}
		System.out.print(started);
	}

	/** Prints the visible texts and sprites whose centres lie in the view that starts at (left, bottom), relative to it. */
	private static void print(final org.andengine.c.a_2 entity, final float left, final float bottom) {
		for (int i = 0; i < entity.M(); i++) {
			final org.andengine.c.a_2 child = (org.andengine.c.a_2) entity.c(i);
			// Nested c.c.e entries are skipped together with everything beneath them.
			if (!child.u() || child instanceof org.andengine.c.c.e) {
				continue;
			}
			final float[] at = child.toScene(child.B() / 2, child.D() / 2);
			// Positions are printed relative to the view origin: with left() 1200, a sprite
			// centred at x 1500 prints x 300.
			final String where = String.format(" at (%.0f, %.0f)", at[0] - left, at[1] - bottom);
			// The view is the 1200 by 704 box starting at (left, bottom), with its edges counted
			// as inside; a child outside it prints nothing, but its subtree is still visited.
			final boolean inView = at[0] >= left && at[0] <= left + 1200 && at[1] >= bottom && at[1] <= bottom + 704;
			if (inView && child instanceof org.andengine.c.f.b_2) {
				System.out.println("text \"" + ((org.andengine.c.f.b_2) child).getText().toString().replace('\n', ' ') + "\"" + where);
			} else if (inView && child instanceof org.andengine.c.e.e) {
				final org.andengine.c.e.e sprite = (org.andengine.c.e.e) child;
				final String tile = child instanceof org.andengine.c.e.f ? " tile " + ((org.andengine.c.e.f) child).aM : "";
				// A sprite with no texture region prints "?" instead of a path.
				System.out.println("sprite " + (sprite.textureRegion() == null ? "?" : sprite.textureRegion().path) + tile + where);
			}
			print(child, left, bottom);
		}
	}
}
