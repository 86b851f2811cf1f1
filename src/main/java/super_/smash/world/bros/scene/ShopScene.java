/*
 * Full-screen shop opened over a parent scene. The constructor loads the coin balance from
 * coinsCollectedGP and builds a row of item cards filtered by inviteOnly and compactLayout. Each
 * card's buy button starts a Facebook app invite, a billing purchase through the activity's
 * billingHelper, or a coin purchase whose unlock flag is saved in in_app_billing_prefs. Drag
 * events on the scene scroll the row between minScroll and maxScroll. Construction sets
 * game.shopOpen and game.currentScene; the close button clears both, calls parentScene.o() and
 * copies the coins to the level unless levelLeft is set.
 */
package super_.smash.world.bros.scene;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.facebook.share.model.AppInviteContent;

import org.andengine.c.f.b_2;

import super_.smash.world.bros.GameActivity;
import super_.smash.world.bros.loader.GameContext;

/**
 * Shop of twelve entries. itemTitles, itemSubtitles, itemIds, itemIcons, itemPrices and
 * itemUnlockKeys are parallel by index and must stay the same length.
 */
public final class ShopScene extends org.andengine.c.c.e
{
	private org.andengine.opengl.d.e vertexBufferObjectManager;
	org.andengine.c.c.e parentScene;
	org.andengine.b.a.a_2 camera;
	private int worldIndex;
	/**
	 * When true, closing the shop also calls camera.o.c(0.0f); MainMenuScene passes false.
	 */
	boolean returnToGame;
	private String[] itemTitles;
	private String[] itemSubtitles;
	String[] itemIds;
	String[] itemUnlockKeys;
	private org.andengine.b.a_2 engine;
	org.andengine.a.b.a_2 music;
	private org.andengine.c.a_2 itemContainer;
	/**
	 * Container z() captured when a drag begins; each move is measured from it.
	 */
	private float scrollStart;
	/**
	 * Lower scroll clamp, recomputed for every shown card, so the value from the last shown card
	 * is kept.
	 */
	private float minScroll;
	/**
	 * Upper scroll clamp, taken from itemContainer.z() right after the container is created.
	 */
	private float maxScroll;
	private float scrollPosition;
	/**
	 * Drag anchor from touchEvent.a(); zero means no drag is active, so move events are ignored.
	 */
	private float dragStartX;
	GameContext game;
	/**
	 * Shared by all buy buttons: set true at construction and on every press, and set false by a
	 * 0.3 second timer. A release buys only while it is still true.
	 */
	boolean animating;
	private int[] itemIcons;
	int[] itemPrices;
	SharedPreferences prefs;
	/**
	 * Working balance; coin purchases subtract from it, and the close button can copy it to the
	 * level.
	 */
	int coins;
	private int itemCount;
	b_2 coinsText;
	/**
	 * When true, only cards with id INVITE_FRIENDS, buy_200_coins, mushroom, flower or star pass
	 * the filter.
	 */
	private boolean inviteOnly;
	Activity activity;
	
	public ShopScene(
			final org.andengine.b.a.a_2 camera,
			final GameContext game,
			final org.andengine.opengl.d.e vertexBufferObjectManager,
			final org.andengine.c.c.e parentScene,
			final org.andengine.b.a_2 engine,
			final boolean returnToGame,
			final int worldIndex,
			final org.andengine.a.b.a_2 music,
			final boolean inviteOnly)
	{
		this.animating = true;
		this.itemCount = 12;
		this.activity = GameContext.getInstance().activity;
		this.itemTitles = new String[] {
				this.activity.getString(2131165363),
				this.activity.getString(2131165355),
				this.activity.getString(2131165361),
				this.activity.getString(2131165362),
				this.activity.getString(2131165349),
				this.activity.getString(2131165342),
				this.activity.getString(2131165341),
				this.activity.getString(2131165347),
				this.activity.getString(2131165340),
				this.activity.getString(2131165365),
				this.activity.getString(2131165366),
				this.activity.getString(2131165367) };
		this.itemSubtitles = new String[] {
				this.activity.getString(2131165343),
				this.activity.getString(2131165346),
				this.activity.getString(2131165345),
				this.activity.getString(2131165346),
				this.activity.getString(2131165352), "1$", "3$", "9$",
				"13$", "3$", "6$", "9$" };
		// Null ids mark the four coin-priced items. Every non-null id takes the invite or billing
		// path and never reads itemPrices or itemUnlockKeys.
		this.itemIds = new String[] { null, null, null, null, "INVITE_FRIENDS",
				"buy_200_coins", "mushroom", "flower", "star", "unlock_world_2",
				"unlock_level_41", "unlock_world_4" };
		this.itemIcons = new int[] { 1, 2, 3, 4, 8, 8, 8, 8, 8, 5, 6, 7 };
		// Only the first four prices are ever compared, since only those items have null ids.
		this.itemPrices = new int[] { 200, 300, 250, 300, 0, 0, 0, 0, 0, 0, 0, 0 };
		this.itemUnlockKeys = new String[] { "mushroom", "flower", "star",
				"hidden_block", null, null, null, null, null, null, null, null };
		this.dragStartX = 0.0f;
		this.returnToGame = returnToGame;
		this.camera = camera;
		this.game = game;
		this.vertexBufferObjectManager = vertexBufferObjectManager;
		this.parentScene = parentScene;
		this.engine = engine;
		this.worldIndex = worldIndex;
		this.music = music;
		// Cleared again by the close button, together with the currentScene set at the end of this
		// constructor.
		game.shopOpen = true;
		this.prefs = GameContext.getInstance().activity
				.getSharedPreferences("play_games", 0);
		// MainMenuScene writes the level's coins to this key just before opening the shop.
		this.coins = this.prefs.getInt("coinsCollectedGP", 0);
		this.inviteOnly = inviteOnly;
		// Holds the coin-item unlock flags, keyed by itemUnlockKeys, that the buy buttons check
		// and set.
		final SharedPreferences sharedPreferences = this.game.activity
				.getSharedPreferences("in_app_billing_prefs", 0);
		this.itemContainer = new org.andengine.c.a_2(this.z(), this.A());
		this.maxScroll = this.itemContainer.z();
		// 600 and 352 are half of the 1200 by 704 shop background, used as offsets from camera.m()
		// and camera.n().
		this.b(this.camera.m() - 600.0f, this.camera.n() - 352.0f);
		this.aL = false;
		this.c(new org.andengine.c.e.e(600.0f, 352.0f, 1200.0f, 704.0f,
				this.game.shopBackgroundTexture, this.vertexBufferObjectManager)
		{
			@Override
			protected final void b(final org.andengine.opengl.util.c glState, final org.andengine.b.a.b camera)
			{
				super.b(glState, camera);
				glState.c();
			}
		});
		this.c(this.itemContainer);
		// the placeholder text reserves room for longer coin counts
		this.coinsText = new b_2(600.0f, 650.0f, this.game.boldFont,
				this.game.activity.getString(2131165295)
						+ " XXXXXXXXXXXXXXXXX" + String.valueOf(this.coins),
				this.game.vertexBufferObjectManager);
		this.coinsText.a(this.game.activity
				.getString(2131165295) + " "
				+ String.valueOf(this.coins));
		this.c(this.coinsText);
		// First card x; compact layout shifts every card 60 to the right.
		int startX = 150;
		if (this.game.compactLayout)
		{
			startX += 60;
		}
		int column = 0;
		for (int i = 0; i < this.itemIds.length; ++i)
		{
			// Example: with neither flag set all twelve show, inviteOnly alone shows indexes 4 to
			// 8, and compactLayout alone shows only the null-id items 0 to 3.
			if ((!this.inviteOnly
					|| (this.inviteOnly
							&& this.itemIds[i] != null
							&& (this.itemIds[i].equals("INVITE_FRIENDS")
									|| this.itemIds[i].equals("buy_200_coins")
									|| this.itemIds[i].equals("mushroom")
									|| this.itemIds[i].equals("flower") || this.itemIds[i]
										.equals("star"))))
					&& ((this.game.compactLayout && this.itemIds[i] == null) || (!this.game.compactLayout)))
			{
				// column counts only shown cards, so x = column * 260 + startX; the third shown
				// card lands at 2 * 260 + 150 = 670, or 730 in compact layout.
				final org.andengine.c.b.b itemBackground = new org.andengine.c.b.b(
						column * 260 + startX,
						400.0f, 220.0f,
						400.0f, this.vertexBufferObjectManager);
				itemBackground.a(org.andengine.g.a.c.a_2.b_3);
				itemBackground.h(0.5f);
				this.itemContainer.c(itemBackground);
				final org.andengine.c.e.f icon = new org.andengine.c.e.f(itemBackground.B() / 2.0f,
						itemBackground.D() / 6.0f * 4.0f,
						this.game.iconTexture, this.vertexBufferObjectManager);
				icon.aM = this.itemIcons[i];
				icon.g(1.4f);
				itemBackground.c(icon);
				final b_2 titleText = new b_2(itemBackground.B() / 2.0f, itemBackground.D()
						/ 8.0f * 7.0f, this.game.boldFont,
						this.itemTitles[i], new org.andengine.c.f.c(org.andengine.g.a.a.a_2.CENTER),
						this.vertexBufferObjectManager);
				titleText.g(0.7f);
				itemBackground.c(titleText);
				final b_2 priceText = new b_2(itemBackground.B() / 2.0f, itemBackground.D()
						/ 8.0f * 3.0f, this.game.boldFont,
						this.itemSubtitles[i],
						new org.andengine.c.f.c(org.andengine.g.a.a.a_2.CENTER), this.vertexBufferObjectManager);
				priceText.g(0.7f);
				itemBackground.c(priceText);
				// Copied to a final local so each button's handler keeps its own index after the
				// loop moves on.
				final int itemIndex = i;
				final org.andengine.c.e.c buyButton = new org.andengine.c.e.c(itemBackground.B() / 2.0f,
						itemBackground.D() / 8.0f, this.game.buyTexture, this.vertexBufferObjectManager) {
					boolean pressed = false;
					
					@Override
					public final boolean a(final org.andengine.e.b.a_2 touchEvent,
							final float x, final float y)
					{
						if (touchEvent.e())
						{
							this.pressed = true;
							ShopScene.this.animating = true;
							// a release only counts as a tap within 0.3 seconds of the press
							a(new org.andengine.b.b.b.b(
									0.3f, new org.andengine.b.b.b.a_2() {
										
										@Override
										public final void a(final org.andengine.b.b.b.b timerHandler)
										{
											ShopScene.this.animating = false;
										}
										
									}));
						}
						else if (touchEvent.f() && this.pressed && ShopScene.this.animating)
						{
							if (ShopScene.this.game.clickSound != null)
							{
								ShopScene.this.game.clickSound.e();
							}
							// Items with an id go to the invite or billing path; null-id items are
							// paid in coins further down.
							if (ShopScene.this.itemIds[itemIndex] != null)
							{
								if (ShopScene.this.itemIds[itemIndex]
										.equals("INVITE_FRIENDS"))
								{
									// The invite dialog is built only when
									// com.facebook.share.a.a_2.c() returns true; otherwise the tap
									// does nothing more.
									if (com.facebook.share.a.a_2
											.c())
									{
										final AppInviteContent.a_2 builder = new AppInviteContent.a_2();
										builder.a = "https://fb.me/APP_LINK_ID";
										final AppInviteContent content = new AppInviteContent(builder, (byte) 0);
										final com.facebook.share.a.a_2 dialog = new com.facebook.share.a.a_2(
												ShopScene.this.game.activity);
										final com.facebook.e callbackManager = ShopScene.this.game.activity.callbackManager;
										final com.facebook.g callback = new com.facebook.g<com.facebook.share.a.a_2.b>() {
											
											@Override
											public final void a()
											{
												// reward 50 coins for a sent invite
												ShopScene.this.prefs
														.edit()
														.putInt(
																"coinsCollectedGP",
																ShopScene.this.prefs
																		.getInt(
																				"coinsCollectedGP",
																				0) + 50)
														.commit();
												// Example: a stored 120 becomes 170, and
												// refreshCoinDisplay reloads it, so this.coins and
												// the label both show 170.
												ShopScene.this
														.refreshCoinDisplay();
											}
											
											@Override
											public final void b()
											{
												// Both failure callbacks post their toast through
												// runOnUiThread, since Android toasts are shown from
												// the main thread.
												ShopScene.this.game.activity
														.runOnUiThread(new Runnable() {
															
															@Override
															public final void run()
															{
																Toast.makeText(
																		ShopScene.this.game.activity,
																		"Error while inviting friend",
																		Toast.LENGTH_SHORT)
																		.show();
															}
														});
											}
											
											@Override
											public final void c()
											{
												ShopScene.this.game.activity.runOnUiThread(new Runnable() {
													
													@Override
													public final void run()
													{
														Toast.makeText(
																ShopScene.this.game.activity,
																"Error while inviting friend",
																Toast.LENGTH_SHORT)
																.show();
													}
												});
											}
										};
										// dialog.a takes a com.facebook.b.f, so any other manager
										// type throws before the dialog is registered or shown.
										if (!(callbackManager instanceof com.facebook.b.f))
										{
											throw new com.facebook.i("Unexpected CallbackManager, please use the provided Factory.");
										}
										dialog.a(
												(com.facebook.b.f) callbackManager, callback);
										dialog.a(content);
									}
								}
								else
								{
									final GameActivity activity = GameContext.getInstance().activity;
									GameActivity gameActivity = GameContext.getInstance().activity;
									// The levels preferences hold the world_unlocked flags checked
									// before each unlock purchase.
									final SharedPreferences sharedPreferences = activity
											.getSharedPreferences("levels", 0);
									// Mapping: unlock_world_2 checks world_unlocked1,
									// unlock_level_41 checks world_unlocked2 and unlock_world_4
									// checks world_unlocked3. A set flag shows the
									// already-unlocked dialog instead of buying.
									if (ShopScene.this.itemIds[itemIndex]
											.equals("unlock_world_2"))
									{
										if (!sharedPreferences.getBoolean("world_unlocked1", false))
										{
											ShopScene.this.game.activity.billingHelper
													.purchase(
															ShopScene.this.game.activity,
															ShopScene.this.itemIds[itemIndex],
															ShopScene.this.game.activity.purchaseListener);
										}
										else
										{
											ShopScene.this.game.activity
													.showAlreadyUnlockedDialog();
										}
									}
									else if (ShopScene.this.itemIds[itemIndex]
											.equals("unlock_level_41"))
									{
										if (!sharedPreferences
												.getBoolean("world_unlocked2", false))
										{
											ShopScene.this.game.activity.billingHelper
													.purchase(
															ShopScene.this.game.activity,
															ShopScene.this.itemIds[itemIndex],
															ShopScene.this.game.activity.purchaseListener);
										}
										else
										{
											ShopScene.this.game.activity
													.showAlreadyUnlockedDialog();
										}
									}
									else if (ShopScene.this.itemIds[itemIndex]
											.equals("unlock_world_4"))
									{
										if (!sharedPreferences
												.getBoolean("world_unlocked3", false))
										{
											ShopScene.this.game.activity.billingHelper
													.purchase(
															ShopScene.this.game.activity,
															ShopScene.this.itemIds[itemIndex],
															ShopScene.this.game.activity.purchaseListener);
										}
										else
										{
											ShopScene.this.game.activity
													.showAlreadyUnlockedDialog();
										}
									}
									else
									{
										// buy_200_coins, mushroom, flower and star go straight to
										// billingHelper.purchase with no unlock check; the
										// activity's purchaseListener receives the result.
										ShopScene.this.game.activity.billingHelper
												.purchase(
														ShopScene.this.game.activity,
														ShopScene.this.itemIds[itemIndex],
														ShopScene.this.game.activity.purchaseListener);
									}
								}
							}
							else if (sharedPreferences.getBoolean(ShopScene.this.itemUnlockKeys[itemIndex], false))
							{
								ShopScene.this.game.activity.showAlreadyUnlockedDialog();
							}
							else if (ShopScene.this.coins >= ShopScene.this.itemPrices[itemIndex])
							{
								final ShopScene shop = ShopScene.this;
								shop.coins -= ShopScene.this.itemPrices[itemIndex];
								ShopScene.this.prefs
										.edit()
										.putInt("coinsCollectedGP",
												ShopScene.this.coins)
										.commit();
								ShopScene.this.coinsText
										.a(String.valueOf(ShopScene.this.game.activity
												.getString(2131165295))
												+ " "
												+ String.valueOf(ShopScene.this.coins));
								sharedPreferences
										.edit()
										.putBoolean(ShopScene.this.itemUnlockKeys[itemIndex], true)
										.commit();
								ShopScene.this.showToast(ShopScene.this.game.activity.getString(2131165359));
							}
							else
							{
								ShopScene.this.showToast(ShopScene.this.game.activity.getString(2131165358));
							}
						}
						else if (touchEvent.i())
						{
							this.pressed = false;
						}
						else if (touchEvent.h())
						{
							this.pressed = false;
						}
						return super.a(touchEvent, x,
								y);
					}
				};
				this.a(buyButton);
				itemBackground.c(buyButton);
				// Example: if the last shown card's z() were 2000, minScroll would be -(2000 -
				// 1200 + 150) = -950.
				this.minScroll = -(itemBackground.z() - 1200.0f + 150.0f);
				++column;
			}
		}
		final org.andengine.c.e.c closeButton = new org.andengine.c.e.c(600.0f, 85.0f,
				this.game.closeButtonTexture, this.vertexBufferObjectManager)
		{
			
			@Override
			public final boolean a(final org.andengine.e.b.a_2 touchEvent, final float x, final float y)
			{
				super.a(touchEvent, x, y);
				if (touchEvent.f())
				{
					// Clears the static WorldSelectScene.shopOpened and game.shopOpen, then calls
					// parentScene.o() on the scene the shop was opened from.
					WorldSelectScene.shopOpened = false;
					ShopScene.this.parentScene.o();
					ShopScene.this.game.shopOpen = false;
					if (ShopScene.this.game.clickSound != null)
					{
						ShopScene.this.game.clickSound.e();
					}
					// Undoes game.currentScene = this from the end of the constructor.
					ShopScene.this.game.currentScene = null;
					if (ShopScene.this.music != null)
					{
						ShopScene.this.music.g();
					}
					// Coins are pushed to the level only while it has not been left. MainMenuScene's
					// right button sets levelLeft.
					if (GameContext.getInstance().level != null && !GameContext.getInstance().levelLeft)
					{
						// The level takes the shop's balance, including coin spending and any
						// invite reward loaded by refreshCoinDisplay.
						GameContext.getInstance().level.coinsCollected = ShopScene.this.coins;
						ShopScene.this.prefs.edit().putInt("coinsCollectedGP", ShopScene.this.coins).commit();
						GameContext.getInstance().level.updateCoinsText();
					}
					if (ShopScene.this.returnToGame)
					{
						ShopScene.this.camera.o.c(0.0f);
					}
					if (ShopScene.this.game.adsEnabled)
					{
						try
						{
							ShopScene.this.game.ad.g();
						}
						catch (Exception ex)
						{
						}
					}
				}
				return true;
			}
		};
		closeButton.g(0.7f);
		this.a(closeButton);
		this.c(closeButton);
		game.currentScene = this;
		this.aM = true;
	}
	
	/**
	 * Scene-wide touch handler: turns drags into itemContainer movement, then always defers to the
	 * superclass.
	 */
	@Override
	public final boolean a(final org.andengine.e.b.a_2 touchEvent)
	{
		if (touchEvent.e())
		{
			// scrollStart records the container's z() at the press, so every move is relative to
			// where the drag began.
			this.dragStartX = touchEvent.a();
			this.scrollStart = this.itemContainer.z();
		}
		else if (touchEvent.f())
		{
			// Zeroing the anchor ends the drag; later g() events fail the dragStartX > 0 check.
			this.dragStartX = 0.0f;
		}
		else if (touchEvent.g() && this.dragStartX > 0.0f)
		{
			// horizontal drag scrolls the item row, clamped between minScroll and maxScroll
			this.scrollPosition = this.scrollStart - (this.dragStartX - touchEvent.a());
			// Example: anchor 500, scrollStart 0 and a current a() of 400 give 0 - (500 - 400) =
			// -100, kept unless below minScroll. Moving to 600 gives 100, which is at or above
			// scrollStart and capped at maxScroll.
			if (this.scrollPosition >= this.scrollStart)
			{
				if (this.scrollPosition <= this.maxScroll)
				{
					this.itemContainer.b(this.scrollPosition);
				}
				else
				{
					this.itemContainer.b(this.maxScroll);
				}
			}
			else if (this.scrollPosition >= this.minScroll)
			{
				this.itemContainer.b(this.scrollPosition);
			}
			else
			{
				this.itemContainer.b(this.minScroll);
			}
		}
		return super.a(touchEvent);
	}
	
	/**
	 * Reads the balance back from coinsCollectedGP, so values written straight to prefs, such as
	 * the invite reward, reach both this.coins and coinsText.
	 */
	public final void refreshCoinDisplay()
	{
		this.coins = this.prefs.getInt("coinsCollectedGP", 0);
		this.coinsText
				.a(this.game.activity
						.getString(2131165295) + " " + String.valueOf(this.coins));
	}
	
	/**
	 * Used by the coin-purchase branch for both outcomes; the toast is made on the UI thread
	 * through ShopToast.
	 */
	private void showToast(final String text)
	{
		this.game.activity.runOnUiThread(new ShopToast(this, text));
	}
}
