/*
 * Button handler of the login prompt. The AccountOptionsClickListener argument is not stored, and
 * nothing follows the close.
 */
package unnamed;

import android.content.DialogInterface;

/** Declines to log in: the dialog only closes. */
final class LoginCancelListener implements DialogInterface.OnClickListener {
	LoginCancelListener(AccountOptionsClickListener owner) {
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
