/*
 * Shows a person detail load exception in an alert with retry and close buttons.
 * PersonDetailLoadTask posts it to the page's UI handler.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.PersonDetailPageView;

final class PersonDetailErrorDialog implements Runnable {
	final PersonDetailLoadTask loader;
	private Exception exception;

	PersonDetailErrorDialog(PersonDetailLoadTask loader, Exception exception) {
		this.loader = loader;
		this.exception = exception;
	}

	public final void run() {
		// Any exception while building or showing the dialog is only printed, so the user then
		// sees no dialog.
		try {
			new AlertDialog.Builder(
					PersonDetailPageView.getActivity(loader.personDetailView))
					.setIcon(R.drawable.dialog_icon)
					.setTitle(R.string.alert_title)
					.setMessage(this.exception.getMessage())
					.setPositiveButton(R.string.btn_retry,
							new PersonDetailErrorRetryListener(this))
					.setNegativeButton(
							R.string.btn_close,
							new PersonDetailErrorExitListener(this)).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
