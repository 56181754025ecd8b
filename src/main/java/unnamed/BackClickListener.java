/*
 * Handles the back button click: it steps back through the content view's history, or finishes the
 * activity when only one entry remains.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.view.ContentShowView;

public final class BackClickListener implements View.OnClickListener
{
	private ContentShowView view;
	public BackClickListener(ContentShowView view)
	{
		this.view = view;
	}
	
	@Override
	public void onClick(View v)
	{
        if (this.view.historyback.size() > 1) this.view.back();
        else this.view.context.finish();
	}
}
