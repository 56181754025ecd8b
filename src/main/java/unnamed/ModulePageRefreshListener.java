/*
 * Ends the module page's refresh state at once when a refresh is requested, without reloading any
 * data.
 */
package unnamed;

import cn.ralrotra.client3206567.view.ModulePageView;

public final class ModulePageRefreshListener implements DetailCallback {
	private ModulePageView modulePageView;

	public ModulePageRefreshListener(ModulePageView modulePageView) {
		this.modulePageView = modulePageView;
	}

	@Override
	public final void onRefresh() {
		ModulePageView.finishRefresh(this.modulePageView);
	}
}
