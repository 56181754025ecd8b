/*
 * ModulePageLoadTask posts this when the server reports failure, so the page's showFailure runs on
 * the handler's thread with the activity and the failed result.
 */
package unnamed;

import cn.ralrotra.client3206567.view.ModulePageView;

final class ModulePageLoadFinishRunnable implements Runnable {
	private ModulePageLoadTask loader;
	private ApiResult result;

	ModulePageLoadFinishRunnable(ModulePageLoadTask loader, ApiResult result) {
		this.loader = loader;
		this.result = result;
	 }
 
	public final void run() {
		loader.modulePageView.showFailure(ModulePageView.getActivity(loader.modulePageView), this.result);
	}
}
