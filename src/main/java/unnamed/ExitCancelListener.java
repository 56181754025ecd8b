/*
 * Dialog button handler that only dismisses; the touch listener passed to the constructor is not
 * kept.
 */
package unnamed;

import android.content.DialogInterface;

/** "Cancel" on the web mode's exit dialog: stays. */
final class ExitCancelListener implements DialogInterface.OnClickListener {
	ExitCancelListener(HtmlDragTouchListener touchListener) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
