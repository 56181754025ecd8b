/*
 * The dialog's button only dismisses it; the task passed in is not kept, so nothing else happens.
 */
package unnamed;

import android.content.DialogInterface;

/** Closes the dialog that told a region has no sub-regions; the user picks another. */
final class NoSubCityDialogListener implements DialogInterface.OnClickListener {
	NoSubCityDialogListener(CityListFetchTask task) {
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
