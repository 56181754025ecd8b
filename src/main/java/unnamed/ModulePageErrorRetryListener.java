/*
 * Handles the retry button of ModulePageErrorDialog. It shows the page's progress dialog again and
 * reruns the load task on a new thread, which dismisses it after success or an exception.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3206567.view.ModulePageView;

final class ModulePageErrorRetryListener implements DialogInterface.OnClickListener {
	private ModulePageErrorDialog errorDialog;

	ModulePageErrorRetryListener(ModulePageErrorDialog errorDialog) {
		this.errorDialog = errorDialog;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ModulePageView.getProgressDialog(errorDialog.loader.modulePageView).show();
		new Thread(ModulePageView.getLoadTask(errorDialog.loader.modulePageView)).start();
	}
}
