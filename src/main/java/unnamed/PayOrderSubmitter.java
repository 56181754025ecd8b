/*
 * AlixPay.pay returns its result string, so it is called on a new thread, and that string reaches
 * the handler as the message's obj.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;

import com.alipay.android.app.AlixPay;

/**
 * Hands an order string to the Alipay secure-pay plug-in on its own thread; the plug-in's result
 * string comes back to the handler as message what.
 */
public final class PayOrderSubmitter {
	public boolean submit(final String orderInfo, final Handler handler, final int what, Activity activity) {
		new Thread(new Runnable() {
			public void run() {
				handler.sendMessage(handler.obtainMessage(what, AlixPay.pay(orderInfo)));
			}
		}).start();
		// Always true, since the call only starts the thread.
		return true;
	}
}
