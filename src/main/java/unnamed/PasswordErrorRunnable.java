/*
 * Built with the PasswordSubmitTask and the exception it caught; when run, it logs that exception,
 * then toasts the network error in the activity reached through the task.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3206567.R;

/** Tells that a password change could not reach the server. */
final class PasswordErrorRunnable implements Runnable {
	private PasswordSubmitTask task;
	private Exception exception;

	PasswordErrorRunnable(PasswordSubmitTask task, Exception exception) {
		this.task = task;
		this.exception = exception;
	}

	@Override
	public void run() {
		ApiClient.logError("PasswordSubmitTask", "password", exception);
		Toast.makeText(task.clickHandler.layout.activity, R.string.errorNetwork, Toast.LENGTH_SHORT).show();
	}
}
