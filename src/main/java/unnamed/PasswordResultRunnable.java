/*
 * Toasts the server's text as given, in the activity reached through the task's click handler; it
 * has to run on the UI thread.
 */
package unnamed;

import android.widget.Toast;

/** Shows the server's answer to a password change. */
final class PasswordResultRunnable implements Runnable {
	private PasswordSubmitTask task;
	private String message;

	PasswordResultRunnable(PasswordSubmitTask task, String message) {
		this.task = task;
		this.message = message;
	}

	@Override
	public void run() {
		Toast.makeText(task.clickHandler.layout.activity, message, Toast.LENGTH_SHORT).show();
	}
}
