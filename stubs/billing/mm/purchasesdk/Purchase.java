/*
 * Stand-in for the billing SDK's Purchase service (the SDK and its billing server can't be had
 * here). It answers the way a remote service would, later and on the main looper: init reports
 * ready, and every order reports unpaid. Nothing makes it answer paid.
 */
package mm.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Purchase {
	public static final int INIT_OK = 100;
	public static final int ORDER_UNPAID = 400;

	private static Purchase instance = null;

	public static Purchase getInstance() {
		if (instance == null) {
			instance = new Purchase();
		}
		return instance;
	}

	/**
	 * There is no server to show the app's id and key to.
	 */
	public void setAppInfo(String appId, String appKey) {
	}

	public void init(Context context, final OnPurchaseListener listener) {
		answer(new Runnable() {
			public void run() {
				listener.onInitFinish(INIT_OK);
			}
		});
	}

	public void order(Context context, String payCode, int count, boolean nextCycle, final OnPurchaseListener listener) {
		answer(new Runnable() {
			public void run() {
				listener.onBillingFinish(ORDER_UNPAID, new HashMap());
			}
		});
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_OK:
			return "billing stand-in ready";
		case ORDER_UNPAID:
			return "no billing service here, not paid";
		default:
			return "code " + code;
		}
	}

	private void answer(Runnable reply) {
		new Handler(Looper.getMainLooper()).post(reply);
	}
}
