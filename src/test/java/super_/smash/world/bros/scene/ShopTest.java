/*
 * Checks the shop opened from the world grid, the pause menu, the game-over panel and the level's
 * own store button. The wallet is the int coinsCollectedGP in the "play_games" preferences, and
 * each bought item is a boolean in "in_app_billing_prefs". Static switches in
 * billing.BillingHelper and com.facebook.share.a.a_2 decide whether a purchase or an invite
 * answers success, and every test starts with both false.
 */
package super_.smash.world.bros.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import super_.smash.world.bros.GameTestBase;
import super_.smash.world.bros.Launcher;
import super_.smash.world.bros.R;

public class ShopTest extends GameTestBase {
	/**
	 * Runs after every test, passed or failed; the switches are static, so a paid or sent answer
	 * would otherwise reach the next test.
	 */
	@After
	public void resetStandIns() {
		billing.BillingHelper.setPaidForTests(false);
		com.facebook.share.a.a_2.setSentForTests(false);
	}

	/**
	 * An absent key reads as 0 coins here and as not bought in bought().
	 */
	private int wallet() {
		return prefs("play_games").getInt("coinsCollectedGP", 0);
	}

	private boolean bought(final String key) {
		return prefs("in_app_billing_prefs").getBoolean(key, false);
	}

	/** Drags the row of cards 1000 px to the left (clamped at its end). */
	private void scrollLeft() {
		press(1100, 450);
		Launcher.touch(activity, MotionEvent.ACTION_MOVE, 100, 450);
		release(100, 450);
	}

	private ShopScene openShopFromGrid() {
		tap(600, 400);
		run(0.5f);
		tap(1080, 120);
		// The shop is the grid's child scene; without one this returns null.
		return (ShopScene) screen().childScene();
	}

	@Test
	public void coinItemsArePaidFromTheWalletAndGrantedInTheNextLevel() {
		prefs("play_games").edit().putInt("coinsCollectedGP", 250).commit();
		final ShopScene shop = openShopFromGrid();
		tap(150, 250);
		// 250 − 50 = 200 was charged for the mushroom card at (150, 250).
		assertEquals(50, wallet());
		assertTrue(bought("mushroom"));
		assertEquals(activity.getString(R.string.item_bought), ShadowToast.getTextOfLatestToast());
		assertEquals(activity.getString(R.string.coins) + " 50", shop.coinsText.getText().toString());

		tap(410, 250);
		assertEquals(activity.getString(R.string.not_enough_coins), ShadowToast.getTextOfLatestToast());
		// The flower card costs more than the 50 left, so neither the wallet nor its flag changes.
		assertEquals(50, wallet());
		assertFalse(bought("flower"));

		tap(600, 85);
		assertTrue(screen() instanceof WorldSelectScene);
		assertNull(screen().childScene());
		assertFalse(game.shopOpen);
		tap(300, 590);
		run(3);
		assertEquals(1, ((Level) screen()).player.form);
		// The next level starts with form 1 and clears the mushroom flag, so a bought item is used
		// once.
		assertFalse(bought("mushroom"));
	}

	@Test
	public void aCoinItemBoughtAndNotYetUsedIsNotChargedAgain() {
		prefs("play_games").edit().putInt("coinsCollectedGP", 500).commit();
		openShopFromGrid();
		tap(150, 250);
		tap(150, 250);
		// 500 − 200: the second tap on the unused mushroom charges nothing and shows a dialog
		// instead.
		assertEquals(300, wallet());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void paidItemsFromThePauseMenuAreGrantedOnlyWhenTheBillingAnswersPaid() {
		final Level level = playLevel1();
		tap(1145, 650);
		tap(720, 602);
		// Opened from the pause menu, the shop is the child of the level's child scene.
		final ShopScene shop = (ShopScene) level.childScene().childScene();
		scrollLeft();
		tap(450, 250);
		tap(710, 250);
		assertEquals(0, wallet());
		// With the billing answering unpaid, neither tap changes the wallet or a flag.
		assertFalse(bought("mushroom"));

		billing.BillingHelper.setPaidForTests(true);
		tap(450, 250);
		tap(710, 250);
		tap(970, 250);
		scrollLeft();
		tap(270, 250);
		// The wallet rises from 0 to 200 through these paid taps alone, and the shop's text
		// follows it.
		assertEquals(200, wallet());
		assertEquals(activity.getString(R.string.coins) + " 200", shop.coinsText.getText().toString());
		assertTrue(bought("mushroom") && bought("flower") && bought("star"));
		tap(600, 85);
		assertEquals(200, wallet());
		assertEquals(200, level.coinsCollected);
		tap(1145, 650);
		tap(600, 102);
		run(3);
		final Level again = (Level) screen();
		assertEquals(2, again.player.form);
		assertTrue(again.player.invincible);
		// The restarted level gets form 2 and invincibility from the three items and clears all
		// three flags.
		assertFalse(bought("mushroom") || bought("flower") || bought("star"));
	}

	@Test
	public void paidWorldUnlocksOpenTheGridPagesAndAreNotSoldTwice() {
		billing.BillingHelper.setPaidForTests(true);
		openShopFromGrid();
		scrollLeft();
		scrollLeft();
		tap(530, 250);
		tap(790, 250);
		tap(1050, 250);
		for (int world = 1; world <= 3; world++) {
			assertTrue(bought("world_unlocked" + world));
		}
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		tap(790, 250);
		// Buying world 2 again shows a dialog instead of a second purchase.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

		tap(600, 85);
		tap(1120, 370);
		run(1);
		tap(300, 590);
		run(3);
		// The same grid spot now opens level 21, so the page reached by the tap at (1120, 370) is
		// open.
		assertEquals(21, ((Level) screen()).levelNumber);
	}

	@Test
	public void coinsCollectedInALevelStayThroughThePlusCoinsAndPauseMenuShops() {
		final Level level = playLevel1();
		key(KeyEvent.KEYCODE_D, true);
		until(() -> level.coinsCollected == 3);
		key(KeyEvent.KEYCODE_D, false);
		tap(805, 668);
		tap(600, 85);
		tap(1145, 650);
		tap(720, 602);
		tap(600, 85);
		tap(400, 102);
		run(0.5f);
		assertEquals(3, level.coinsCollected);
		assertEquals(3, wallet());
		// The three coins picked up survive both shops and the resume; the HUD text is compared to
		// a literal here, the shop's to R.string.coins.
		assertEquals("Coins 3", hud(level, "Coins"));
	}

	@Test
	public void inviteFromTheGameOverPanelShowsTheErrorToastAndPaysFiftyCoinsOnlyWhenSent() {
		final Level level = playLevel1();
		key(KeyEvent.KEYCODE_D, true);
		run(4);
		key(KeyEvent.KEYCODE_D, false);
		run(3);
		tap(720, 602);
		final ShopScene shop = (ShopScene) level.childScene().childScene();
		final int coins = wallet();
		tap(1190, 250);
		assertEquals(coins, wallet());
		// Unsent, the invite pays nothing and shows this error text.
		assertEquals("Error while inviting friend", ShadowToast.getTextOfLatestToast());

		com.facebook.share.a.a_2.setSentForTests(true);
		tap(1190, 250);
		assertEquals(coins + 50, wallet());
		assertEquals(activity.getString(R.string.coins) + " " + (coins + 50), shop.coinsText.getText().toString());
	}

	@Test
	public void coinsSpentInTheLevelStoreAfterLeavingALevelByThePauseMenuStaySpent() {
		prefs("play_games").edit().putInt("coinsCollectedGP", 250).commit();
		playLevel1();
		tap(1145, 650);
		tap(800, 102);
		run(0.5f);
		tap(300, 590);
		run(3);
		final Level level = (Level) screen();
		tap(55, 650);
		tap(150, 250);
		tap(600, 85);
		assertTrue(bought("mushroom"));
		// 250 − 200 for the mushroom bought in the level store at (55, 650), and the level keeps
		// 50.
		assertEquals(50, level.coinsCollected);
	}
}
