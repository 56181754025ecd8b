package unnamed;

import android.content.DialogInterface;

/** "Cancel" on the web mode's exit dialog: stays. */
final class ExitCancelListener implements DialogInterface.OnClickListener {
	private final HtmlDragTouchListener touchListener;

	ExitCancelListener(HtmlDragTouchListener touchListener) {
		this.touchListener = touchListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
