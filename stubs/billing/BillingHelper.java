// Stand-in for the in-app billing service: answers unpaid unless a test's own call says paid.
package billing;

import android.app.Activity;

public class BillingHelper {
    private static boolean paid;

    public static void setPaidForTests(boolean answerPaid) { paid = answerPaid; }

    public void purchase(Activity activity, String sku, PurchaseListener listener) { listener.onPurchaseFinished(sku, paid); }
}
