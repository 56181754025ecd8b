/*
 * Forwards onReload to the module page's reload, just as ModulePageReloadListener does.
 */
package unnamed;

import cn.ralrotra.client3206567.view.ModulePageView;

public final class ModulePageRetryListener implements DetailUpdater {
	private ModulePageView modulePageView;

	public ModulePageRetryListener(ModulePageView modulePageView) {
		this.modulePageView = modulePageView;
	}

	@Override
	public final void onReload() {
		ModulePageView.reload(this.modulePageView);
	}
}
