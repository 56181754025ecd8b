/*
 * Shows a short toast with the server's status message when an add-to-cart reply reports failure;
 * AddToCartRunnable posts it to the detail page handler.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3206567.view.WeShopDetailPageView;

final class AddToCartFailRunnable implements Runnable 
{

	private AddToCartRunnable task;
	
	private AddCartResponse response;
	
	AddToCartFailRunnable(AddToCartRunnable task, AddCartResponse response)
	{
		this.task = task;
		this.response = response;
	}
	
	public final void run() 
	{
		Toast.makeText(WeShopDetailPageView.getActivity(task.host.view), response.status.message, Toast.LENGTH_SHORT).show();
	}

}
