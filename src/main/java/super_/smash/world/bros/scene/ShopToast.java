/*
 * Posted by ShopScene.showToast to the UI thread to show its text as a long toast on the game
 * activity.
 */
package super_.smash.world.bros.scene;

import android.widget.Toast;

final class ShopToast implements Runnable {
	final ShopScene shop;
	final String text;

	ShopToast(ShopScene shop, String text) {
		this.shop = shop;
		this.text = text;
	}

	@Override
	public final void run() {
		Toast.makeText(shop.game.activity, text, Toast.LENGTH_LONG).show();
	}
}
