/*
 * Handles the back button of ModulePageErrorDialog by finishing the module page's activity,
 * reached through the dialog's loader.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3206567.view.ModulePageView;

final class ModulePageErrorExitListener implements DialogInterface.OnClickListener {
	private ModulePageErrorDialog errorDialog;

	ModulePageErrorExitListener(ModulePageErrorDialog errorDialog) {
		this.errorDialog = errorDialog;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ModulePageView.getActivity(errorDialog.loader.modulePageView).finish();
	}
}
