/*
 * Logs the exception, then shows the generic network error on the layout's activity; the
 * exception's own text is not shown to the user.
 */
package unnamed;

import cn.ralrotra.client3206567.R;

/** Tells that a login could not reach the server. */
final class LoginErrorRunnable implements Runnable {
	private LoginTask task;
	private Exception exception;

	LoginErrorRunnable(LoginTask task, Exception exception) {
		this.task = task;
		this.exception = exception;
	}

	@Override
	public void run() {
		ApiClient.logError("LoginTask", "login", exception);
		ActionHelper.showMessage(task.listener.layout.activity, task.listener.layout.activity.getString(R.string.errorNetwork), null);
	}
}
