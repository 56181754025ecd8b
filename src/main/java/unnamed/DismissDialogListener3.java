package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3206567.view.WeShopDetailPageView;

public final class DismissDialogListener3 implements DialogInterface.OnClickListener
{
	
	public DismissDialogListener3(WeShopDetailPageView weShopDetailPageView)
	{
		
	}
	
	/**
	 * Dismisses the dialog whichever button was pressed.
	 */
	public void onClick(DialogInterface dialog, int which) 
	{
		dialog.dismiss();
	}

}
