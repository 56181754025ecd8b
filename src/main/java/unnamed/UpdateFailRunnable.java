/*
 * Shows the server's message for a check that found nothing to install, and passes that status
 * along to showMessage.
 */
package unnamed;

/** No update: the server's message (e.g. the version is the newest). */
final class UpdateFailRunnable implements Runnable {
	private final UpdateCheckTask task;
	private final UpdateInfo info;

	UpdateFailRunnable(UpdateCheckTask task, UpdateInfo info) {
		this.task = task;
		this.info = info;
	}

	public final void run() {
		ActionHelper.showMessage(task.holder.adapter.activity, info.status.message, info.status);
	}
}
