/*
 * Handles the retry button of PersonDetailErrorDialog. It starts the page's load task on a new
 * thread and then shows the progress dialog, which that task dismisses after success or an
 * exception.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3206567.view.PersonDetailPageView;

final class PersonDetailErrorRetryListener implements DialogInterface.OnClickListener {
	private PersonDetailErrorDialog errorDialog;

	PersonDetailErrorRetryListener(PersonDetailErrorDialog errorDialog) {
		this.errorDialog = errorDialog;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		new Thread(PersonDetailPageView.getLoadTask(this.errorDialog.loader.personDetailView)).start();
		PersonDetailPageView.getProgressDialog(this.errorDialog.loader.personDetailView).show();
	}
}
