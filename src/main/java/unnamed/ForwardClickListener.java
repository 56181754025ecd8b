/*
 * Click handler that moves the content view forward by calling its forward method.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.view.ContentShowView;

public final class ForwardClickListener implements View.OnClickListener
{
	private ContentShowView view;
	public ForwardClickListener(ContentShowView view)
	{
		this.view = view;
	}
	@Override
	public void onClick(View v)
	{
		view.forward();
	}
}
