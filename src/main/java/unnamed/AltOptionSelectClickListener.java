/*
 * Handles taps on size options of the detail page. It makes the tapped size the only checked one,
 * or clears the size when the tapped one was already checked. It then recomputes which color views
 * are enabled, and once a color is also chosen it sets stock text, quantity limit, unit price,
 * total and sku id. Skus are read from a flat array indexed by color * sizeCount + size, and the
 * selection lives in the page view's size and color indexes.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.component.MyBorderTextView;
import cn.ralrotra.client3206567.view.WeShopDetailPageView;

public final class AltOptionSelectClickListener implements View.OnClickListener
{

	private WeShopDetailPageView view;
	
	public AltOptionSelectClickListener(WeShopDetailPageView weShopDetailPageView)
	{
		this.view = weShopDetailPageView;
	}
	
	public final void onClick(View view)
	{
		// Any tapped view that is not a MyBorderTextView throws ClassCastException here.
		MyBorderTextView tv = (MyBorderTextView) view;
        // Tapping the checked size unchecks it; a size index of -1 means no size is chosen.
        if (tv.isChecked())
        {
        	tv.setChecked(false);
        	WeShopDetailPageView.setSizeIndex(this.view, -1);
            WeShopDetailPageView.getStockText(this.view).setText("");
            tv.invalidate();
            // Clearing the size re-enables every color view.
            MyBorderTextView[] colorViews = WeShopDetailPageView.getColorViews(this.view);
            for (MyBorderTextView textView : colorViews)
                textView.setEnabled(true);
        }
        else
        {
            // The tapped view is checked and its position becomes the size index, while every
            // other size is unchecked. If the tapped view is not in the array, the size index
            // keeps its old value.
            for (int j = 0; j < WeShopDetailPageView.getSizeViews(this.view).length; j++) 
            {
                if (view != WeShopDetailPageView.getSizeViews(this.view)[j])
                {
                	WeShopDetailPageView.getSizeViews(this.view)[j].setChecked(false);
                	WeShopDetailPageView.getSizeViews(this.view)[j].invalidate();
                }
                else
                {
                	WeShopDetailPageView.getSizeViews(this.view)[j].setChecked(true);
                	WeShopDetailPageView.setSizeIndex(this.view, j);
                	WeShopDetailPageView.getSizeViews(this.view)[j].invalidate();
                }
            }
        }

        if (WeShopDetailPageView.getSizeIndex(this.view) != -1) 
        {
            // colors without a sku for the chosen size are disabled
            for (int k = 0; k < WeShopDetailPageView.getPageHolder(this.view).product.colors.size(); k++) 
            {
                // Example: with 3 sizes, color 2 and size 1 read skus[3 * 2 + 1] = skus[7]; a null
                // slot disables that color.
                if (WeShopDetailPageView.getPageHolder(this.view).product.skus[WeShopDetailPageView.getPageHolder(this.view).product.sizes.size() * k + WeShopDetailPageView.getSizeIndex(this.view)] == null)
                    WeShopDetailPageView.getColorViews(this.view)[k].setEnabled(false);
                else
                    WeShopDetailPageView.getColorViews(this.view)[k].setEnabled(true);
            }

            // Stock, price and sku id are set only when both a color and a size are chosen; with a
            // size alone, the previous values stay.
            if (WeShopDetailPageView.getColorIndex(this.view) != -1) 
            {
                int m = WeShopDetailPageView.getPageHolder(this.view).product.skus[WeShopDetailPageView.getColorIndex(this.view) * WeShopDetailPageView.getPageHolder(this.view).product.sizes.size() + WeShopDetailPageView.getSizeIndex(this.view)].stock;
                // Any # in the resource text is replaced by the stock count.
                WeShopDetailPageView.getStockText(this.view).setText(WeShopDetailPageView.getActivity(this.view).getString(R.string.wap_sku_stock).replace("#", String.valueOf(m)));
                // The quantity picker is capped at this sku's stock.
                WeShopDetailPageView.getQuantityPicker(this.view).setMax(m);
                // Sku prices are strings; a non-numeric one throws NumberFormatException out of
                // onClick.
                WeShopDetailPageView.setUnitPrice(this.view, Double.parseDouble(WeShopDetailPageView.getPageHolder(this.view).product.skus[WeShopDetailPageView.getColorIndex(this.view) * WeShopDetailPageView.getPageHolder(this.view).product.sizes.size() + WeShopDetailPageView.getSizeIndex(this.view)].price));
                // The total is unit price times quantity, formatted to two decimals: a price of
                // 12.5 with quantity 3 shows 37.50 after the currency symbol.
                WeShopDetailPageView.getTotalPriceText(this.view).setText(WeShopDetailPageView.getPageHolder(this.view).product.priceInfo.symbol + String.format("%.2f", WeShopDetailPageView.getUnitPrice(this.view) * WeShopDetailPageView.getQuantityPicker(this.view).getValue()));
                WeShopDetailPageView.setSkuId(this.view, WeShopDetailPageView.getPageHolder(this.view).product.skus[WeShopDetailPageView.getColorIndex(this.view) * WeShopDetailPageView.getPageHolder(this.view).product.sizes.size() + WeShopDetailPageView.getSizeIndex(this.view)].id);
            }
        }
        else
        {
        	// With no size chosen, the limit goes back to 99999, the price to the product default
        	// and the sku id to -1, whatever color is selected.
        	WeShopDetailPageView.getQuantityPicker(this.view).setMax(99999);
        	WeShopDetailPageView.setUnitPrice(this.view, Double.parseDouble(WeShopDetailPageView.getPageHolder(this.view).product.priceInfo.defaultPrice));
            WeShopDetailPageView.getTotalPriceText(this.view).setText(WeShopDetailPageView.getPageHolder(this.view).product.priceInfo.symbol + String.format("%.2f", WeShopDetailPageView.getUnitPrice(this.view) * WeShopDetailPageView.getQuantityPicker(this.view).getValue()));
            WeShopDetailPageView.setSkuId(this.view, -1);
        }
	}
	
}
