/*
 * Handles the web mode toolbar's back button through the static backOrAskExit, which other callers
 * can also use with their own exit listener. It steps back in the web view's history or, with
 * nothing to go back to, shows an exit dialog whose OK runs that listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import cn.ralrotra.client3206567.HtmlModeActivity;
import cn.ralrotra.client3206567.R;

/** The web mode's toolbar back: back in the page history, or with none left the exit dialog. */
final class HtmlBackClickListener implements View.OnClickListener {
	final WebViewInitTask initTask;

	HtmlBackClickListener(WebViewInitTask initTask) {
		this.initTask = initTask;
	}

	@Override
	public final void onClick(View v) {
		backOrAskExit(initTask.owner.activity, new ExitAppListener(this));
	}

	/** Goes back in activity's page history; with none left asks to exit, exit running onExit. */
	static void backOrAskExit(HtmlModeActivity activity, DialogInterface.OnClickListener onExit) {
		// Cancel has a null listener, so it only closes the dialog and the page stays as it is.
		if (activity.webView.canGoBack())
			activity.webView.goBack();
		else
			new AlertDialog.Builder(activity).setIcon(R.drawable.dialog_icon).setTitle(R.string.alert_title).setMessage(R.string.exit_confirm)
					.setPositiveButton(R.string.btn_ok, onExit).setNegativeButton(R.string.btn_cancel, null).show();
	}
}
