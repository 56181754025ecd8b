/*
 * Builds and shows the update dialog with the given message on the options list activity, which it
 * finds through the task's holder and adapter. The download button sends an ACTION_VIEW intent for
 * the URL, and the cancel button only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.ralrotra.client3206567.OptionListActivity;
import cn.ralrotra.client3206567.R;

/** A newer version is out: shows it, and its download opens in the browser. */
final class UpdateDialogRunnable implements Runnable {
	private final UpdateCheckTask task;
	private final String message;
	private final String url;

	UpdateDialogRunnable(UpdateCheckTask task, String message, String url) {
		this.task = task;
		this.message = message;
		this.url = url;
	}

	public final void run() {
		// Final so that the anonymous button listener can use it.
		final OptionListActivity activity = task.holder.adapter.activity;
		new AlertDialog.Builder(activity).setTitle(R.string.update_found).setMessage(message)
				.setPositiveButton(R.string.update_download, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					}
				}).setNegativeButton(R.string.btn_cancel, null).show();
	}
}
