/*
 * Drives the level grid with taps in camera coordinates and checks what is drawn at chosen points,
 * using the text from at(). at() walks the scene tree and joins the matching sprite file names,
 * tiles and texts in the order it visits them. Tests write the "levels" and billing preferences
 * before opening the grid, or while away from it, and only read the results after the grid opens
 * again. The assertions rely on a layout of five buttons per row at x 300 to 900, 150 px apart,
 * with rows at y 590, 440, 290 and 140, so 20 levels fill a page; level 9, for example, is at
 * (750, 440) with its stars at (750, 390).
 */
package super_.smash.world.bros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;

import super_.smash.world.bros.scene.Level;
import super_.smash.world.bros.scene.MapScene;
import super_.smash.world.bros.scene.WorldSelectScene;

public class GridTest extends GameTestBase {
	/** The visible sprites (file:tile) and texts centred within 5 px of (x, y) on screen. */
	static String at(final GameTestBase test, final float x, final float y) {
		final StringBuilder found = new StringBuilder();
		final org.andengine.b.a.b camera = test.activity.i_2.getCamera();
		// Screen points are shifted by the camera's left() and bottom() into the coordinates
		// toScene reports centres in; with left() 1200, a query at x 300 matches a centre at x
		// 1500.
		collect(test.screen(), x + camera.left(), y + camera.bottom(), found);
		// trim drops the leading space that every appended item starts with; with no match the
		// result is the empty string, which the tests use to assert that nothing is centred at a
		// point.
		return found.toString().trim();
	}

	/**
	 * Visits nested children depth-first, each parent before its children, which fixes the order
	 * of items such as "blank_btn.png:0 \"1\"" in the expected strings.
	 */
	private static void collect(final org.andengine.c.a_2 entity, final float x, final float y, final StringBuilder found) {
		for (int i = 0; i < entity.M(); i++) {
			final org.andengine.c.a_2 child = (org.andengine.c.a_2) entity.c(i);
			// The continue also skips the recursive call, so nothing beneath a child whose u() is
			// false is reported.
			if (!child.u()) {
				continue;
			}
			final float[] p = child.toScene(child.B() / 2, child.D() / 2);
			// Both axes allow 5 px; the centre is the point halfway along B() and D(), mapped by
			// toScene.
			if (Math.abs(p[0] - x) <= 5 && Math.abs(p[1] - y) <= 5) {
				if (child instanceof org.andengine.c.f.b_2) {
					found.append(" \"").append(((org.andengine.c.f.b_2) child).getText()).append('"');
				} else if (child instanceof org.andengine.c.e.e) {
					final String path = ((org.andengine.c.e.e) child).textureRegion().path;
					// Only the part after the last '/' is kept, so a/b/blank_btn.png becomes
					// blank_btn.png; a path without '/' stays whole because lastIndexOf returns
					// -1.
					found.append(' ').append(path.substring(path.lastIndexOf('/') + 1));
					// The aM value is appended only for f instances, giving forms like
					// "stars.png:2"; other sprites show the file name alone, like
					// "castle_icon.png".
					if (child instanceof org.andengine.c.e.f) {
						found.append(':').append(((org.andengine.c.e.f) child).aM);
					}
				}
			}
			// The recursion runs whether or not this child matched, so a matching parent and a
			// matching descendant are both listed.
			collect(child, x, y, found);
		}
	}

	private String at(final float x, final float y) {
		return at(this, x, y);
	}

	private void openGrid() {
		tap(600, 400);
		run(0.5f);
		assertTrue(screen() instanceof WorldSelectScene);
	}

	@Test
	public void savedResultsOpenLevelsWithStarsAndAnOpenLevelStarts() {
		// Nine results separated by ';', each two comma-separated numbers. Per the assertions
		// below, a second value of 3 shows stars tile 2 and a value of 1 shows tile 0. With nine
		// results, the tenth button at (900, 440), carrying a castle icon, is open, while level 11
		// at (300, 290) is not.
		prefs("levels").edit().putString("points0", "900,3;100,1;100,2;100,1;100,1;100,1;100,1;100,1;100,1;").commit();
		openGrid();
		assertEquals("blank_btn.png:0 \"1\" stars.png:2", at(300, 590) + " " + at(300, 540));
		assertEquals("blank_btn.png:0 \"2\" stars.png:0", at(450, 590) + " " + at(450, 540));
		assertEquals("blank_btn.png:0 castle_icon.png", at(900, 440));
		assertEquals("blank_btn.png:0 \"9\" stars.png:0", at(750, 440) + " " + at(750, 390));
		// blank_btn tile 2 marks a locked button, and tapping it must leave the grid on screen.
		assertEquals("blank_btn.png:2", at(300, 290));
		tap(300, 290);
		run(1);
		assertTrue(screen() instanceof WorldSelectScene);
		// Level 2 sits in the second column of the first row; the 3 s run covers the switch into
		// the level until gameStarted is set.
		tap(450, 590);
		run(3);
		assertEquals(2, ((Level) screen()).levelNumber);
		assertTrue(((Level) screen()).gameStarted);
	}

	@Test
	public void pagesSlideAndALaterWorldOpensOnlyWhenUnlocked() {
		openGrid();
		// The page label is centred at (385, 640); the arrows at (1120, 370) and (80, 370) move
		// one page forward or back, each slide given 1 s.
		assertEquals("\"1 - 20\"", at(385, 640));
		assertEquals("blank_btn.png:2", at(450, 590));
		tap(1120, 370);
		run(1);
		assertEquals("\"21 - 40\"", at(385, 640));
		// Without world_unlocked1 in the billing preferences, level 21, the first on page 2, is
		// locked.
		assertEquals("blank_btn.png:2", at(300, 590));
		tap(80, 370);
		run(1);
		assertEquals("blank_btn.png:0 \"1\"", at(300, 590));

		// A bought world opens its first level; a full first world makes the grid open on page 2.
		prefs("in_app_billing_prefs").edit().putBoolean("world_unlocked1", true).putBoolean("world_unlocked3", true).commit();
		// new String(new char[20]) holds 20 NUL characters, and replacing each with "100,1;"
		// yields 20 results for points0 and 19 for points3.
		prefs("levels").edit().putString("points0", new String(new char[20]).replace("\0", "100,1;"))
				.putString("points3", new String(new char[19]).replace("\0", "100,1;")).commit();
		// The back button at (120, 120) leaves the grid, so the next openGrid shows the new
		// preferences.
		tap(120, 120);
		run(0.5f);
		openGrid();
		assertEquals("\"21 - 40\"", at(385, 640));
		// Level 21 opens once world_unlocked1 is set and world 1 has all 20 results, while 22
		// stays locked because 21 has no result.
		assertEquals("blank_btn.png:0 \"21\"", at(300, 590));
		assertEquals("blank_btn.png:2", at(450, 590));
		// The last page, 61 - 80, marks its boss levels 70 and 80 with castles.
		tap(1120, 370);
		run(1);
		tap(1120, 370);
		run(1);
		assertEquals("\"61 - 80\"", at(385, 640));
		assertEquals("blank_btn.png:0 castle_icon.png", at(900, 440));
		assertEquals("blank_btn.png:0 castle_icon.png", at(900, 140));
		// On the last page nothing is centred where the forward arrow sits on earlier pages.
		assertEquals("", at(1120, 370));
	}

	@Test
	public void resetPanelClearsTheSavedProgressOrGoesBack() {
		// With two results, level 3 is the first unplayed level and shows as open later.
		prefs("levels").edit().putString("points0", "300,3;100,1;").putBoolean("world_unlocked1", true).commit();
		openGrid();
		// The button at (1080, 640) opens the reset panel; it hides the grid buttons and offers a
		// back button at (480, 142) and a clearing button at (720, 142).
		tap(1080, 640);
		run(0.5f);
		assertEquals("", at(300, 590));
		assertEquals("prev_btn.png:0", at(480, 142));
		tap(480, 142);
		run(0.5f);
		assertEquals("", at(480, 142));
		assertEquals("blank_btn.png:0 \"3\"", at(600, 590));
		// Going back must leave the saved results exactly as they were.
		assertEquals("300,3;100,1;", prefs("levels").getString("points0", ""));

		tap(1080, 640);
		run(0.5f);
		tap(720, 142);
		run(0.5f);
		assertTrue(screen() instanceof WorldSelectScene);
		// The clearing tap empties every key of the "levels" preferences, including
		// world_unlocked1, and redraws the grid with only level 1 open.
		assertTrue(prefs("levels").getAll().isEmpty());
		assertEquals("blank_btn.png:0 \"1\"", at(300, 590));
		assertEquals("blank_btn.png:2", at(450, 590));
	}

	@Test
	public void backButtonAndBackKeyReturnToTheMainMenu() {
		openGrid();
		// The on-screen back button and a BACK key down/up pair must both lead to MapScene.
		tap(120, 120);
		run(0.5f);
		assertTrue(screen() instanceof MapScene);
		openGrid();
		key(KeyEvent.KEYCODE_BACK, true);
		key(KeyEvent.KEYCODE_BACK, false);
		run(0.5f);
		assertTrue(screen() instanceof MapScene);
	}
}
