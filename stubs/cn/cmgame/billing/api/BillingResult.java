// Stand-in for the billing SDK cn.cmgame.billing.api, which cannot be had here.
// It holds only the result codes the stand-in GameInterface answers with.
package cn.cmgame.billing.api;

public class BillingResult {
	public static final int SUCCESS = 1;
	public static final int FAILED = 2;
}
