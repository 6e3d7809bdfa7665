// Stand-in for the billing SDK cn.cmgame.billing.api, which cannot be had here.
// It holds only the members the game calls; it bills nothing and reaches no service.
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class GameInterface {

	/** Whether doBilling answers paid. Only tests set it; no main code does. */
	public static boolean answerPaid = false;

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object extra);
	}

	public static void initializeApp(Activity activity) {
	}

	public static boolean isMusicEnabled() {
		return true;
	}

	/**
	 * A plain confirm dialog: confirm calls onConfirmExit(), cancel calls onCancelExit(). Shown on
	 * the UI thread, since the game also asks from its GL thread (MagicStormMain.keyUp).
	 */
	public static void exit(final Activity activity, final GameExitCallback callback) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				new AlertDialog.Builder(activity)
						.setMessage("退出游戏？")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								callback.onConfirmExit();
							}
						})
						.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								callback.onCancelExit();
							}
						})
						.show();
			}
		});
	}

	/** Answers at once through the callback: unpaid unless a test set answerPaid. */
	public static void doBilling(Activity activity, boolean useSms, boolean repeated,
			String billingIndex, Object extra, IPayCallback callback) {
		callback.onResult(answerPaid ? BillingResult.SUCCESS : BillingResult.FAILED,
				billingIndex, null);
	}
}
