// Stand-in for the billing SDK mm.purchasesdk, which cannot be had here.
// It holds only the members the game calls; it bills nothing and reaches no service.
package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;

public class Purchase {

	/** Whether order answers paid. Only tests set it; no main code does. */
	public static boolean answerPaid = false;

	private static final int INIT_DONE = 100;
	private static final int ORDER_PAID = 102;
	private static final int ORDER_UNPAID = 401;

	private static final Purchase INSTANCE = new Purchase();

	private Purchase() {
	}

	public static Purchase getInstance() {
		return INSTANCE;
	}

	public void setAppInfo(String appId, String appKey) {
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(INIT_DONE);
	}

	/** Answers at once through onBillingFinish: unpaid unless a test set answerPaid. */
	public void order(Context context, String payCode, OnPurchaseListener listener) {
		listener.onBillingFinish(answerPaid ? ORDER_PAID : ORDER_UNPAID, new HashMap());
	}
}
