/*
 * Handles the positive button of an account dialog by opening ManageAccountActivity with the
 * isExtends extra set to true. The intent is started from the activity reached through the option
 * listener's adapter.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client3206567.ManageAccountActivity;

final class AccountExtendDialogListener implements DialogInterface.OnClickListener
{
	private OptionManageAccountClickListener holder;
	
	AccountExtendDialogListener(OptionManageAccountClickListener listener)
	{
		super();
		holder = listener;
	}
	
	public final void onClick(DialogInterface dialog, int which)
	{
		Intent intent = new Intent(holder.adapter.activity, ManageAccountActivity.class);
		intent.putExtra("isExtends", true);
		holder.adapter.activity.startActivity(intent);
	}
}
