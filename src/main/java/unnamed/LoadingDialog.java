/*
 * Builds a modal loading dialog in code: a spinner beside a loading text, with no title bar.
 * create is the only way to get one, as the constructor is private.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.ralrotra.client3206567.R;

/** The dialog that a loading task shows while it fetches. */
public final class LoadingDialog extends Dialog {
	private LoadingDialog(Context context) {
		super(context);
	}

	public static LoadingDialog create(Context context) {
		LoadingDialog dialog = new LoadingDialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout layout = new LinearLayout(context);
		layout.setPadding(30, 30, 30, 30);
		layout.addView(new ProgressBar(context));
		TextView text = new TextView(context);
		text.setText(R.string.loading);
		text.setPadding(30, 0, 0, 0);
		layout.addView(text);
		dialog.setContentView(layout);
		// Back cannot close it, so the task that shows it must dismiss it itself, on failure too.
		dialog.setCancelable(false);
		return dialog;
	}
}
