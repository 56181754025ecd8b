package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3206567.BaseActivity;

/**
 * Closes the dialog on any button; the activity argument is not kept.
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener {
	public DialogDismissListener(BaseActivity baseActivity) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
