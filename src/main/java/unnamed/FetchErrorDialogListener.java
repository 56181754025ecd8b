/*
 * Dialog button handler that only dismisses; the fetch task passed to the constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

/** Closes the dialog that told a region list could not be fetched. */
final class FetchErrorDialogListener implements DialogInterface.OnClickListener {
	FetchErrorDialogListener(CityListFetchTask task) {
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
