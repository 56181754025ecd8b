/*
 * Shows the argue screen's progress dialog, then runs ArgueSubmitTask on a new thread so the
 * request stays off the UI thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.WeShopArgueActivity;

public final class ArgueSubmitClickListener implements View.OnClickListener 
{
	final WeShopArgueActivity activity;
	
	public ArgueSubmitClickListener(WeShopArgueActivity activity) 
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		WeShopArgueActivity.getProgressDialog(activity).show();
		
		new Thread(new ArgueSubmitTask(this)).start();
	}
}
