// Stand-in for the billing SDK mm.purchasesdk, which cannot be had here.
// It holds only the callbacks the game's activities implement.
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener {
	void onInitFinish(int code);

	void onQueryFinish(int code, HashMap result);

	void onUnsubscribeFinish(int code);

	void onBillingFinish(int code, HashMap result);

	void onBeforeApply();

	void onAfterApply();

	void onBeforeDownload();

	void onAfterDownload();
}
