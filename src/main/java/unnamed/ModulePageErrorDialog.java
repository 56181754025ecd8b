package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3206567.view.ModulePageView;

/**
 * Error dialog for a thrown exception, offering retry or leaving the page.
 */
final class ModulePageErrorDialog implements Runnable {
	final ModulePageLoadTask loader;
	private Exception exception;

	ModulePageErrorDialog(ModulePageLoadTask loader, Exception paramException) {
		this.loader = loader;
		this.exception = paramException;
	}

	/**
	 * The exception's message becomes the dialog text.
	 */
	public final void run() {
		new AlertDialog.Builder(
				ModulePageView.getActivity(loader.modulePageView))
				.setIcon(2130837672)
				.setTitle(2131165224)
				.setMessage(this.exception.getMessage())
				.setPositiveButton(2131165223,
						new ModulePageErrorRetryListener(this))
				.setNegativeButton(
						2131165275,
						new ModulePageErrorExitListener(
								this)).show();
	}
}
