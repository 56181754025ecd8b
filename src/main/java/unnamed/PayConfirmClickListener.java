/*
 * On click shows a warning dialog asking whether to abandon payment. Confirm runs
 * PayAbortListener, which reaches the activity through this listener's field. Cancel has a null
 * listener, so it only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.WeShopPayActivity;

public final class PayConfirmClickListener implements View.OnClickListener
{
	final WeShopPayActivity activity;
	
	public PayConfirmClickListener(WeShopPayActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		new AlertDialog.Builder(activity)
		.setIcon(R.drawable.icon_warning)
		.setTitle(R.string.dialog_alert_title)
		.setMessage(R.string.dialog_abort_message)
		.setPositiveButton(R.string.dialog_btn_confirm, new PayAbortListener(this))
		.setNegativeButton(R.string.dialog_btn_cancel, null)
		.show();
	}

}
