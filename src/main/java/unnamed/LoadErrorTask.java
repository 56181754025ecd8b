/*
 * Shows an alert for a failed content load, with the exception's message. Reload shows the view's
 * progress dialog again and reruns loadContent on a new thread; back finishes the view's activity.
 * It creates a dialog, so it must run on the UI thread.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.ContentShowView;

/** A failed article load: the error, with reload and back. */
final class LoadErrorTask implements Runnable {
	private LoadContentTask task;
	private Exception error;

	LoadErrorTask(LoadContentTask task, Exception error) {
		this.task = task;
		this.error = error;
	}

	@Override
	public final void run() {
		final ContentShowView view = task.view;
		new AlertDialog.Builder(view.context)
				.setIcon(R.drawable.ic_info)
				.setTitle(R.string.str_msg_title)
				.setMessage(String.valueOf(error.getMessage()))
				.setPositiveButton(R.string.str_msg_reload, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						view.progressDialog.show();
						new Thread(view.loadContent).start();
					}
				})
				.setNegativeButton(R.string.str_msg_back, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						view.context.finish();
					}
				})
				.show();
	}
}
