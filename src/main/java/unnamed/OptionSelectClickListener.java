/*
 * Handles taps on color options of the detail page. It makes the tapped color the only checked
 * one, or clears the color when the tapped one was already checked. With no color chosen, the
 * price falls back to the product default and the quantity limit to 99999. Otherwise stock, limit,
 * unit price, total and sku id come from the sku for the chosen color and size. When the product
 * has sizes, a size must also be chosen before any sku is read.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.component.MyBorderTextView;
import cn.ralrotra.client3206567.view.WeShopDetailPageView;

public final class OptionSelectClickListener implements View.OnClickListener
{

	private WeShopDetailPageView view;
	
	public OptionSelectClickListener(WeShopDetailPageView weShopDetailPageView)
	{
		this.view = weShopDetailPageView;
	}
	
	public final void onClick(View view)
	{
		MyBorderTextView tv = (MyBorderTextView) view;
        // Unchecking clears the color and the sku id together; the size views are re-enabled only
        // for products with sizes.
        if (tv.isChecked())
        {   
        	tv.setChecked(false);
        	WeShopDetailPageView.setColorIndex(this.view, -1);
        	WeShopDetailPageView.setSkuId(this.view, -1);
            WeShopDetailPageView.getStockText(this.view).setText("");
            tv.invalidate();
            if (WeShopDetailPageView.getPageHolder(this.view).product.hasSkus)
        	{
            	MyBorderTextView[] sizeViews = WeShopDetailPageView.getSizeViews(this.view);
        		for (MyBorderTextView textView : sizeViews)
        			textView.setEnabled(true);
        	}
        }
        else
        {
            // The tapped view is checked and its position becomes the color index, while every
            // other color is unchecked; a view not in the array leaves the index unchanged.
            for (int j = 0; j < WeShopDetailPageView.getColorViews(this.view).length; j++) 
            {
                if (view != WeShopDetailPageView.getColorViews(this.view)[j]) 
                {
                	WeShopDetailPageView.getColorViews(this.view)[j].setChecked(false);
                	WeShopDetailPageView.getColorViews(this.view)[j].invalidate();
                }
                else
                {
                	WeShopDetailPageView.getColorViews(this.view)[j].setChecked(true);
                	WeShopDetailPageView.setColorIndex(this.view, j);
                	WeShopDetailPageView.getColorViews(this.view)[j].invalidate();
                }
            }
        }

        // Every uncheck reaches this branch, because the color index was just set to -1, and the
        // method returns after the reset.
        if (WeShopDetailPageView.getColorIndex(this.view) == -1) 
        {
        	WeShopDetailPageView.getQuantityPicker(this.view).setMax(99999);
        	WeShopDetailPageView.setUnitPrice(this.view, Double.parseDouble(WeShopDetailPageView.getPageHolder(this.view).product.priceInfo.defaultPrice));
            WeShopDetailPageView.getTotalPriceText(this.view).setText(WeShopDetailPageView.getPageHolder(this.view).product.priceInfo.symbol + String.format("%.2f", WeShopDetailPageView.getUnitPrice(this.view) * WeShopDetailPageView.getQuantityPicker(this.view).getValue()));
            WeShopDetailPageView.setSkuId(this.view, -1);
            return;
        }
        
        // hasSkus marks a product with a size dimension; only then is the size index part of the
        // sku index.
        if (WeShopDetailPageView.getPageHolder(this.view).product.hasSkus)
        {
            WeShopDetailPageView.clearSelection(this.view);
        }

        // skus are stored color by color: color * sizeCount + size
        if (WeShopDetailPageView.getSizeIndex(this.view) != -1 || !WeShopDetailPageView.getPageHolder(this.view).product.hasSkus)
        {
        	// Without sizes each color has one sku: color 2 reads skus[2 * 1 + 0]. With 4 sizes,
        	// color 2 and size 3 read skus[2 * 4 + 3] = skus[11]. When sizes exist but none is
        	// chosen, this block is skipped and stock, price and sku id keep their old values.
        	int n = WeShopDetailPageView.getPageHolder(this.view).product.skus[WeShopDetailPageView.getColorIndex(this.view) * (WeShopDetailPageView.getPageHolder(this.view).product.hasSkus ? WeShopDetailPageView.getPageHolder(this.view).product.sizes.size() : 1) + (WeShopDetailPageView.getPageHolder(this.view).product.hasSkus ? WeShopDetailPageView.getSizeIndex(this.view) : 0)].stock;
        	WeShopDetailPageView.getStockText(this.view).setText(WeShopDetailPageView.getActivity(this.view).getString(R.string.wap_sku_stock).replace("#", String.valueOf(n)));
        	// The quantity picker is capped at this sku's stock.
        	WeShopDetailPageView.getQuantityPicker(this.view).setMax(n);
        	// A non-numeric sku price throws NumberFormatException out of onClick.
        	WeShopDetailPageView.setUnitPrice(this.view, Double.parseDouble(WeShopDetailPageView.getPageHolder(this.view).product.skus[WeShopDetailPageView.getColorIndex(this.view) * (WeShopDetailPageView.getPageHolder(this.view).product.hasSkus ? WeShopDetailPageView.getPageHolder(this.view).product.sizes.size() : 1) + (WeShopDetailPageView.getPageHolder(this.view).product.hasSkus ? WeShopDetailPageView.getSizeIndex(this.view) : 0)].price));
            WeShopDetailPageView.getTotalPriceText(this.view).setText(WeShopDetailPageView.getPageHolder(this.view).product.priceInfo.symbol + String.format("%.2f", WeShopDetailPageView.getUnitPrice(this.view) * WeShopDetailPageView.getQuantityPicker(this.view).getValue()));
            // The sku id set here is the one AddToCartRunnable later sends.
            WeShopDetailPageView.setSkuId(this.view, WeShopDetailPageView.getPageHolder(this.view).product.skus[WeShopDetailPageView.getColorIndex(this.view)* (WeShopDetailPageView.getPageHolder(this.view).product.hasSkus ? WeShopDetailPageView.getPageHolder(this.view).product.sizes.size() : 1) + (WeShopDetailPageView.getPageHolder(this.view).product.hasSkus ? WeShopDetailPageView.getSizeIndex(this.view) : 0)].id);
        }
	}
	
}
