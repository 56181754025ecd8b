package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import cn.ralrotra.client3206567.HtmlModeActivity;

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
		if (activity.webView.canGoBack())
			activity.webView.goBack();
		else
			new AlertDialog.Builder(activity).setIcon(2130837672).setTitle(2131165224).setMessage(2131165375)
					.setPositiveButton(2131165221, onExit).setNegativeButton(2131165222, null).show();
	}
}
