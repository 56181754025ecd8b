/*
 * Cancel handler of the logout prompt. The AccountOptionsClickListener argument is not kept.
 */
package unnamed;

import android.content.DialogInterface;

/** Keeps the login: the dialog only closes. */
final class LogoutCancelListener implements DialogInterface.OnClickListener {
	LogoutCancelListener(AccountOptionsClickListener owner) {
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
