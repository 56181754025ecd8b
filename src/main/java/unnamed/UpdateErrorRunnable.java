/*
 * Logs the check's exception through ApiClient, then shows the generic request failure string with
 * no status attached.
 */
package unnamed;

import cn.ralrotra.client3206567.R;

/** The check failed (no connection, bad reply). */
final class UpdateErrorRunnable implements Runnable {
	private final UpdateCheckTask task;
	private final Exception error;

	UpdateErrorRunnable(UpdateCheckTask task, Exception error) {
		this.task = task;
		this.error = error;
	}

	public final void run() {
		ApiClient.logError("UpdateCheckTask", "update", error);
		// Passing null instead of a status means no server status goes with this message.
		ActionHelper.showMessage(task.holder.adapter.activity, task.holder.adapter.activity.getString(R.string.request_fail), null);
	}
}
