/*
 * Shows a load exception's message in an alert on the page's activity, with retry and back
 * buttons. ModulePageLoadTask posts it to the page's error handler.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.ModulePageView;

final class ModulePageErrorDialog implements Runnable {
	/**
	 * Package-visible so the retry and exit listeners can reach the page through it.
	 */
	final ModulePageLoadTask loader;
	private Exception exception;

	ModulePageErrorDialog(ModulePageLoadTask loader, Exception exception) {
		this.loader = loader;
		this.exception = exception;
	}

	public final void run() {
		new AlertDialog.Builder(
				ModulePageView.getActivity(loader.modulePageView))
				.setIcon(R.drawable.dialog_icon)
				.setTitle(R.string.alert_title)
				.setMessage(this.exception.getMessage())
				.setPositiveButton(R.string.btn_retry,
						new ModulePageErrorRetryListener(this))
				.setNegativeButton(
						R.string.btn_back,
						new ModulePageErrorExitListener(
								this)).show();
	}
}
