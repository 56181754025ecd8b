/*
 * Returns from the finish page to the main activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3206567.main;
import cn.ralrotra.client3206567.view.WeShopFinishView;

public final class GoHomeClickListener implements View.OnClickListener
{

	private WeShopFinishView view;
	
	public GoHomeClickListener(WeShopFinishView weShopFinishView)
	{
		this.view = weShopFinishView;
	}
	
	public final void onClick(View v)
	{
		Intent intent = new Intent(WeShopFinishView.getActivity(view), main.class);
		// CLEAR_TOP closes the activities above an existing main instance, and SINGLE_TOP delivers
		// the intent to that instance instead of creating a new one.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		WeShopFinishView.getActivity(view).startActivity(intent);
	}

}
