/*
 * Forwards a reload request to the module page's reload method, passing only the page itself.
 */
package unnamed;

import cn.ralrotra.client3206567.view.ModulePageView;

public final class ModulePageReloadListener implements DetailUpdater {
	private ModulePageView modulePageView;

	public ModulePageReloadListener(ModulePageView modulePageView) {
		this.modulePageView = modulePageView;
	}

	@Override
	public final void onReload() {
		ModulePageView.reload(this.modulePageView);
	}
}
