/*
 * Finishes the argue activity when the view this listener is attached to is clicked.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.WeShopArgueActivity;

public final class CloseArgueListener implements View.OnClickListener {

	private WeShopArgueActivity activity;
	
	public CloseArgueListener(WeShopArgueActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
