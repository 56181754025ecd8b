package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Dialog button handler that opens account management with "isExtends" set to true, whichever
 * button was pressed.
 */
final class AccountExtendDialogListener implements DialogInterface.OnClickListener
{
	private OptionFiveClickListener holder;
	
	AccountExtendDialogListener(OptionFiveClickListener listener)
	{
		super();
		holder = listener;
	}
	
	public final void onClick(DialogInterface dialog, int which)
	{
		// Named by string, so this builds apart from the account screens.
		Intent intent = new Intent().setClassName(holder.adapter.activity, "cn.ralrotra.client3206567.ManageAccountActivity");
		intent.putExtra("isExtends", true);
		holder.adapter.activity.startActivity(intent);
	}
}
