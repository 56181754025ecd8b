/*
 * Builds the rows of the around shop list from ShopInfo objects, on top of OrderAdapterBase, which
 * receives the same activity, callback and list. Each row shows the shop icon, name, business
 * hours, description and a discount label, and reuses the AroundShopViewHolder kept in the view's
 * tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.component.RoundImageView;
import cn.ralrotra.client3206567.view.WeShopAroundView;

import java.util.ArrayList;

public final class AroundShopAdapter extends OrderAdapterBase {
    
	private BaseActivity activity;
    private WeShopAroundView aroundView;
    /**
     * The constructor replaces this with the list passed in, which AroundLoadDoneTask gives as the
     * around view's own shop list; appends and clears there show up here after
     * notifyDataSetChanged.
     */
    private ArrayList shops = new ArrayList();
    private LayoutInflater inflater;

	@Override
	public final Object getItem(int position) {
		return (ShopInfo) shops.get(position);
	}
	
	AroundShopAdapter(WeShopAroundView theAroundView, BaseActivity theActivity, OrderAdapterCallback orderAdapterCallback,
			ArrayList theShops, ListView listView) {
		super(theActivity, orderAdapterCallback, theShops);
		aroundView = theAroundView;
		activity = theActivity;
		shops = theShops;
		inflater = (LayoutInflater) theActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getCount() {
		return shops.size();
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	protected final View getItemView(int position, View convertView, ViewGroup parent) {
		AroundShopViewHolder holder;
        // Only a view tagged with an AroundShopViewHolder is reused; any other view, or none, is
        // inflated afresh and its five child views looked up once.
        if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof AroundShopViewHolder)) {
            convertView = inflater.inflate(R.layout.shop_view_item, null);
            holder = new AroundShopViewHolder(aroundView);
            holder.iconView = (RoundImageView) convertView.findViewById(R.id.shop_icon);
            holder.titleText = (TextView) convertView.findViewById(R.id.type_title);
            holder.distanceText = (TextView) convertView.findViewById(R.id.shop_item_distance);
            holder.hoursText = (TextView) convertView.findViewById(R.id.shop_item_hours);
            holder.discountText = (TextView) convertView.findViewById(R.id.shop_item_discount);
            convertView.setTag(holder);
        } else {
            holder = (AroundShopViewHolder) convertView.getTag();
        }
        ShopInfo shop = (ShopInfo) shops.get(position);
        // Name, description and icon are written only when non-empty, so an empty value leaves
        // what the recycled row last showed; the hours are always written, with a placeholder when
        // empty.
        if (shop != null) {
            if (!shop.iconUrl.equals("")) {
                // The icon is requested at 70 by 70 through the activity's image loader.
                activity.imageLoader.loadImage(activity, shop.iconUrl, holder.iconView, 70, 70, "", 0);
            }
            if (!shop.name.equals("")) {
                holder.distanceText.setText(shop.name);
            }
            if (!shop.businessHours.equals("")) {
                holder.hoursText.setText(("营业时间: ") + shop.businessHours);
            } else {
                holder.hoursText.setText(("营业时间: ") + "暂无");
            }
            if (!shop.description.equals("")) {
                holder.discountText.setText(shop.description);
            }
            // Only discountType 1 shows the label, e.g. a shop with type 0 or 2 gets it hidden.
            switch (shop.discountType) {
            case 1:
            	// A recycled row may come with the label hidden.
            	holder.titleText.setVisibility(View.VISIBLE);
            	holder.titleText.setText(("折"));
            	holder.titleText.setBackgroundColor(aroundView.getResources()
                		.getColor(R.color.black));
                break;
            default:
            	// Hidden as INVISIBLE, so the label keeps its space in the layout.
            	holder.titleText.setVisibility(View.INVISIBLE);
                break;
            }
        }
        return convertView;
	}

}
