/*
 * Shows the server's status message for a refused login and passes the whole status on to
 * ActionHelper.showMessage.
 */
package unnamed;

/** Shows why a login was refused. */
final class LoginFailedRunnable implements Runnable {
	private LoginTask task;
	private LoginResult result;

	LoginFailedRunnable(LoginTask task, LoginResult result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public void run() {
		ActionHelper.showMessage(task.listener.layout.activity, result.status.message, result.status);
	}
}
