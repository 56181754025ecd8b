/*
 * Dialog button handler for the detail page; the page passed to the constructor is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3206567.view.WeShopDetailPageView;

public final class DetailMessageDismissListener implements DialogInterface.OnClickListener
{
	
	public DetailMessageDismissListener(WeShopDetailPageView weShopDetailPageView)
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
