/*
 * Loads a module page's data off the UI thread and hands the outcome to the page. Success goes to
 * showPage, a failed result is posted to the result handler, and an exception is posted as
 * ModulePageErrorDialog.
 */
package unnamed;

import cn.ralrotra.client3206567.view.ModulePageView;

public final class ModulePageLoadTask implements Runnable {
	final ModulePageView modulePageView;

	public ModulePageLoadTask(ModulePageView modulePageView) {
		this.modulePageView = modulePageView;
	}

	public final void run() {
		try {
			// The loading flag turns a call into a no-op while a load is in progress; it is set
			// before the request starts.
			if (!ModulePageView.isLoading(this.modulePageView)) {
				ModulePageView.setLoading(this.modulePageView, true);
				ModulePageView.setPageData(this.modulePageView, ApiClient.loadModulePage(ModulePageView.getActivity(this.modulePageView), ModulePageView.getModuleId(this.modulePageView), ModulePageView.getParams(this.modulePageView)));
				if (!ModulePageView.getPageData(this.modulePageView).result.success) {
					ModulePageView.getResultHandler(this.modulePageView).post(new ModulePageLoadFinishRunnable(this, ModulePageView.getPageData(this.modulePageView).result));
				} else {
					ModulePageView.showPage(this.modulePageView);
					ModulePageView.getProgressDialog(this.modulePageView).dismiss();
				}
			}
		} catch (Exception e) {
			// On an exception the flag is cleared and the progress dialog dismissed before the
			// error dialog is posted, so its retry can start a fresh load.
			e.printStackTrace();
			ModulePageView.setLoading(this.modulePageView, false);
			ModulePageView.getProgressDialog(this.modulePageView).dismiss();
			ModulePageView.getErrorHandler(this.modulePageView).post(new ModulePageErrorDialog(this, e));
		}
	}
}
