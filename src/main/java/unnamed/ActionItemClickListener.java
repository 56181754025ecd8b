/*
 * On a click, opens the first action of the given ActionGroup through ActionView.openActionItem,
 * passing the view's activity and the zid of the view's own action item, so the group needs at
 * least one action.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.view.ActionView;

public final class ActionItemClickListener implements View.OnClickListener
{
	private ActionView actionView;
	private ActionGroup item;

	public ActionItemClickListener(ActionView actionView, ActionGroup item)
	{
		this.actionView = actionView;
		this.item = item;
	}

	@Override
	public final void onClick(View v) 
	{
		ActionView.openActionItem(actionView, ActionView.getActivity(actionView), (ActionItem) item.actions.get(0), ActionView.getActionItem(actionView).zid);
	}	
}
