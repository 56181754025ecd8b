/*
 * Keeps the PayCheckTask only to reach its owner's activity for a short toast, so it has to run on
 * the UI thread.
 */
package unnamed;

import android.widget.Toast;

/** Tells the user that the server does not have the order as paid. */
final class PayCheckFailRunnable implements Runnable {
	private PayCheckTask task;

	PayCheckFailRunnable(PayCheckTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		Toast.makeText(task.owner.activity, "您的订单尚未完成支付", Toast.LENGTH_SHORT).show();
	}
}
