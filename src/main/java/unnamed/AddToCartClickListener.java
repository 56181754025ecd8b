/*
 * One button both unfolds the options panel and adds to the cart, depending on whether the page is
 * folded. Once the panel is open, a tap sends the request through AddToCartRunnable. All of the
 * page's state is read through WeShopDetailPageView's static accessors.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import cn.ralrotra.client3206567.view.WeShopDetailPageView;

public final class AddToCartClickListener implements View.OnClickListener
{

    /**
     * The detail page whose fold state, panel, arrow and loading dialog this listener uses.
     */
    final WeShopDetailPageView view;

    public AddToCartClickListener(WeShopDetailPageView weShopDetailPageView)
    {
    	this.view = weShopDetailPageView;
    }

    /**
     * When isFolded is true, this shows and animates the panel. Otherwise it shows the loading
     * dialog and adds to the cart on a new thread, because the request is a network call.
     */
    public final void onClick(View v) 
    {
        if (WeShopDetailPageView.isFolded(this.view)) 
        {
        	// The panel is made visible before its height is read for the animation below.
        	WeShopDetailPageView.getFoldPanel(this.view).setVisibility(View.VISIBLE);
            // setRotation exists only from Honeycomb on; older devices keep the arrow unrotated.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            	WeShopDetailPageView.getArrowView(this.view).setRotation(180.0f);
            // ExpandAnimTask gets the panel's current height and 15.
            new ExpandAnimTask(this.view).execute(new Integer[] { Math.abs(WeShopDetailPageView.getFoldPanel(this.view).getHeight()), 15 });
        } 
        else 
        {
        	WeShopDetailPageView.getLoadingDialog(this.view).show();
            // The runnable receives this listener, and through it the page.
            new Thread(new AddToCartRunnable(this)).start();
        }
    }

}
