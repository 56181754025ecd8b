/*
 * Logs the load error, hides the list's footer and shows a dialog. Reload goes to
 * CListFullReloadAltListener.onReload and Cancel to CListFullRetryListener.onRefresh; each
 * listener is made new for the view.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.CListFullView;

/**
 * Runs on the UI thread when a page could not be fetched: it hides the footer and asks whether to
 * load the list again.
 */
final class CListFullErrorTask implements Runnable {
	private final CListFullLoadTask loadTask;
	private final Exception error;

	CListFullErrorTask(CListFullLoadTask loadTask, Exception error) {
		this.loadTask = loadTask;
		this.error = error;
	}

	@Override
	public final void run() {
		final CListFullView view = loadTask.view;
		ApiClient.logError("CListFullView", "load", error);
		// GONE hides the footer and also frees its layout space.
		CListFullView.getFooterView(view).setVisibility(View.GONE);
		new AlertDialog.Builder(CListFullView.getActivity(view)).setTitle(R.string.str_msg_title).setMessage(R.string.errorNetwork)
				.setPositiveButton(R.string.str_msg_reload, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						new CListFullReloadAltListener(view).onReload();
					}
				}).setNegativeButton(R.string.str_msg_cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						new CListFullRetryListener(view).onRefresh();
					}
				}).show();
	}
}
