/*
 * Shows a short toast with the message of the exception that ended an add-to-cart request, on the
 * thread of the handler that AddToCartRunnable posts it to.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3206567.view.WeShopDetailPageView;

final class AddToCartErrorRunnable implements Runnable 
{

	private AddToCartRunnable task;
	
	private Exception error;
	
	AddToCartErrorRunnable(AddToCartRunnable task, Exception error)
	{
		this.task = task;
		this.error = error;
	}
	
	public final void run() 
	{
		// String.valueOf turns a null message into the text "null" instead of failing.
		Toast.makeText(WeShopDetailPageView.getActivity(task.host.view), String.valueOf(error.getMessage()), Toast.LENGTH_SHORT).show();
	}

}
