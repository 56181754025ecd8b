/*
 * Forwards a click on the menu bar's message entry to the bar's menu listener via onMenuAction,
 * and does nothing when no listener is set.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.view.BaseMenuBar;

final class MenuBarActionClickListener implements View.OnClickListener
{
	private MenuBarAdapter adapter;

	MenuBarActionClickListener(MenuBarAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	public final void onClick(View v)
	{
		if (BaseMenuBar.getMenuListener(adapter.menuBar) != null)
			BaseMenuBar.getMenuListener(adapter.menuBar).onMenuAction();
	}
}
