package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

import cn.ralrotra.client3206567.R;

/** The dialog that a loading task shows while it fetches. */
public final class LoadingDialog extends ProgressDialog {
	private LoadingDialog(Context context) {
		super(context);
	}

	public static LoadingDialog create(Context context) {
		LoadingDialog dialog = new LoadingDialog(context);
		dialog.setMessage(context.getString(R.string.loading));
		dialog.setCancelable(false);
		return dialog;
	}
}
