/*
 * Hides its BaseMenuBar on any click of the view it is attached to.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.view.BaseMenuBar;

public final class MenuBarClickListener implements View.OnClickListener 
{
	private BaseMenuBar menuBar;

	public MenuBarClickListener(BaseMenuBar menuBar)
	{
		this.menuBar = menuBar;
	}
	
	@Override
	public final void onClick(View v) 
	{
		menuBar.hide();
	}
}
