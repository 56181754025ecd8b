/*
 * Handles a choice in the list dialog offered after a module page fails to load. The chosen index
 * maps either to one of the result's actions or to a reload.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client3206567.view.ModulePageView;

public final class ModulePageChoiceListener implements DialogInterface.OnClickListener {
	private ApiResult loadResult;
	private Context ctx;
	private CharSequence[] items;
	private ModulePageView modulePageView;

	public ModulePageChoiceListener(ModulePageView modulePageView,
			ApiResult loadResult, Context ctx,
			CharSequence[] items) {
		this.modulePageView = modulePageView;
		this.loadResult = loadResult;
		this.ctx = ctx;
		this.items = items;
	}

	public final void onClick(DialogInterface dialog,
			int which) {
		// the entries after the result's actions are retry and cancel
		if (which < this.loadResult.actions.size())
			ActionHelper.open(
					this.ctx,
					(ActionItem) this.loadResult.actions.get(which),
					null);
		else if ((which == this.loadResult.actions.size())
				&& (!this.loadResult.noRetry)) {
			new Thread(ModulePageView.getLoadTask(this.modulePageView)).start();
		} else {
			CharSequence[] arrayOfCharSequence1 = this.items;
		}
	}
}
