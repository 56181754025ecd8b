/*
 * Applies a successful add-to-cart reply on the detail page. It shows a success toast, makes the
 * cart count badge visible with the returned count, stores that count in MyApplication and
 * dismisses the loading dialog.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client3206567.MyApplication;
import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.WeShopDetailPageView;

final class AddToCartSuccessRunnable implements Runnable 
{

	private AddToCartRunnable task;
	
	private AddCartResponse response;
	
	AddToCartSuccessRunnable(AddToCartRunnable task, AddCartResponse response)
	{
		this.task = task;
		this.response = response;
	}
	
	public final void run() 
	{
		Toast.makeText(WeShopDetailPageView.getActivity(task.host.view), WeShopDetailPageView.getActivity(task.host.view).getResources().getString(R.string.cart_add_success), Toast.LENGTH_SHORT).show();
		WeShopDetailPageView.getCartCountText(task.host.view).setVisibility(View.VISIBLE);
		WeShopDetailPageView.getCartCountText(task.host.view).setText("" + response.cartCount);
		// The count is kept in a static field of MyApplication, so it outlives this page and
		// matches the badge just set.
		MyApplication.cartCount = response.cartCount;
		WeShopDetailPageView.getLoadingDialog(task.host.view).dismiss();
	}

}
