/*
 * Handles the close button of PersonDetailErrorDialog by finishing the person detail page's
 * activity, which it reaches through the dialog's loader.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3206567.view.PersonDetailPageView;

final class PersonDetailErrorExitListener implements DialogInterface.OnClickListener {
	private PersonDetailErrorDialog errorDialog;

	PersonDetailErrorExitListener(PersonDetailErrorDialog errorDialog) {
		this.errorDialog = errorDialog;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		PersonDetailPageView.getActivity(this.errorDialog.loader.personDetailView).finish();
	}
}
