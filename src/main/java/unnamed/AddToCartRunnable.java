/*
 * Sends an add-to-cart request for the item, sku and quantity currently chosen on the detail page,
 * all read through the page view's static accessors. The reply is parsed into AddCartResponse and
 * handed to one of three runnables posted to the page handler: success, failure, or error when
 * anything throws. The loading dialog is dismissed on both the normal path and the exception path.
 */
package unnamed;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.view.WeShopDetailPageView;

final class AddToCartRunnable implements Runnable 
{
	
	/**
	 * The listener that started this task; its view field is the detail page that every step reads
	 * from and posts to.
	 */
	final AddToCartClickListener host;
	
	AddToCartRunnable(AddToCartClickListener task)
	{
		this.host = task;
	}

	public final void run() 
	{
		try 
        {
            BaseActivity activity = WeShopDetailPageView.getActivity(host.view);
            long itemId = WeShopDetailPageView.getItemId(host.view);
            long skuId = WeShopDetailPageView.getSkuId(host.view);
            int quantity = WeShopDetailPageView.getQuantityPicker(host.view).getValue();
            
            // The numbers go in as raw query values, and the common parameters are appended with
            // no separator added here.
            String address = ServerConfig.getBaseUrl(activity, "") + "/weshop/order/WsShopCartAdd." + ServerConfig.extension + "?ItemID=" + itemId + "&SkuId=" + skuId + "&Num=" + quantity + ServerConfig.getCommonParams(activity);
            
            AddCartResponse response = new AddCartResponse(HttpHelper.request(activity, address, 0, true, false));
            
            if (response.status.success)
    		{
    			// A successful reply with a cart count of zero or less posts nothing, so the page
    			// only sees the dialog close.
    			if (response.cartCount > 0)
    				WeShopDetailPageView.getHandler(host.view).post(new AddToCartSuccessRunnable(this, response));
    		}
    		else
    		{
    			WeShopDetailPageView.getHandler(host.view).post(new AddToCartFailRunnable(this, response));
    		}
            
            WeShopDetailPageView.getLoadingDialog(host.view).dismiss();
            
        } catch (Exception e) {
            e.printStackTrace();
            WeShopDetailPageView.getLoadingDialog(host.view).dismiss();
            // The error runnable is posted after the dismiss call, so its toast follows the dialog
            // closing.
            WeShopDetailPageView.getHandler(host.view).post(new AddToCartErrorRunnable(this, e));
        }
	}

}
