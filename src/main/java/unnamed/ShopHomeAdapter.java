/*
 * Binds the home product grid, where each list row is a ShopHomeRow of two products shown as a top
 * and a bottom tile with image, title and price. Tile heights and image request sizes come from
 * the screen width held by the home view. Images load through the activity's image loader, and
 * each tile gets a click listener carrying its product. setItems swaps the list.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.WeShopShopHomeView;

import java.util.ArrayList;

/**
 * @describe 首页商品列表适配器
 */
public final class ShopHomeAdapter extends BaseAdapter {
	/**
	 * Package-visible so the tile click listeners can reach the activity.
	 */
	BaseActivity activity;
	private LayoutInflater inflater;
	/**
	 * Elements must be ShopHomeRow, because getView casts each one.
	 */
	private ArrayList items = new ArrayList();
	private WeShopShopHomeView shopHomeView;

	public ShopHomeAdapter(WeShopShopHomeView shopHome, BaseActivity baseActivity, ArrayList arraylist) {
		shopHomeView = shopHome;
		activity = baseActivity;
		items = arraylist;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public final long getItemId(int i) {
		return i;
	}

	@Override
	public final View getView(int i, View convertView, ViewGroup parent) {
		PersonalCenterItem topItem = ((ShopHomeRow)items.get(i)).first;
        PersonalCenterItem bottomItem = ((ShopHomeRow)items.get(i)).second;
        // 对于第i行，第一个图的对象是first。
        // 对于第i行，第二个图的对象是second。
        ShopHomeViewHolder shopHomeViewHolder;
        // Only a null convertView inflates shophomerow and fills a holder; a recycled view reuses
        // the holder in its tag.
        if (convertView == null) {
            shopHomeViewHolder = new ShopHomeViewHolder(shopHomeView);
            convertView = inflater.inflate(R.layout.shophomerow, null);
            shopHomeViewHolder.topContainer = (LinearLayout) convertView.findViewById(R.id.top_container);
            shopHomeViewHolder.topImage = (ImageView) convertView.findViewById(R.id.top_pic);
            shopHomeViewHolder.topTitle = (TextView) convertView.findViewById(R.id.top_title);
            shopHomeViewHolder.topPrice = (TextView) convertView.findViewById(R.id.top_price);
            shopHomeViewHolder.topFrame = (RelativeLayout) convertView.findViewById(R.id.top_frame);
            shopHomeViewHolder.bottomFrame = (RelativeLayout) convertView.findViewById(R.id.bottom_frame);
            shopHomeViewHolder.bottomContainer = (LinearLayout) convertView.findViewById(R.id.bottom_container);
            shopHomeViewHolder.bottomImage = (ImageView) convertView.findViewById(R.id.bottom_pic);
            shopHomeViewHolder.bottomTitle = (TextView) convertView.findViewById(R.id.bottom_title);
            shopHomeViewHolder.bottomPrice = (TextView) convertView.findViewById(R.id.bottom_price);
            convertView.setTag(shopHomeViewHolder);
        } else {
            shopHomeViewHolder = (ShopHomeViewHolder) convertView.getTag();
        }

        if (topItem == null) {
        	convertView = null;
        } else {
        	RelativeLayout.LayoutParams p1 = (RelativeLayout.LayoutParams)shopHomeViewHolder.topImage.getLayoutParams();
        	LinearLayout.LayoutParams p2 = (LinearLayout.LayoutParams)shopHomeViewHolder.topFrame.getLayoutParams();
        	// For both tiles, the frame height and the image height are each (screen width - 30dp
        	// in px) / 2, using integer division. With a screen width of 1080 and 30dp giving 90
        	// px, each becomes (1080 - 90) / 2 = 495 px.
        	p1.height = (WeShopShopHomeView.getScreenWidth(shopHomeView) - DensityUtil.dipToPx(activity, 30F)) / 2;
        	p2.height = (WeShopShopHomeView.getScreenWidth(shopHomeView) - DensityUtil.dipToPx(activity, 30F)) / 2;
        	shopHomeViewHolder.topFrame.setLayoutParams(p2);
            shopHomeViewHolder.topImage.setLayoutParams(p1);
            // The image is requested at (screen width - 15dp) / 2, both as the URL width and as
            // the target size. With 1080 and 45 px that is 1035 / 2 = 517. Only the first image is
            // used, so each item needs at least one image or get(0) throws.
            activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, (String)topItem.images.get(0), (WeShopShopHomeView.getScreenWidth(shopHomeView) - DensityUtil.dipToPx(activity, 15F)) / 2), 
					shopHomeViewHolder.topImage, (WeShopShopHomeView.getScreenWidth(shopHomeView)- DensityUtil.dipToPx(activity, 15F)) / 2, (WeShopShopHomeView.getScreenWidth(shopHomeView)- DensityUtil.dipToPx(activity, 15F)) / 2, null, 0);
            shopHomeViewHolder.topTitle.setText(topItem.title);
            shopHomeViewHolder.topPrice.setText(topItem.price.getText());
            // Listeners are rebuilt on each bind so a recycled row opens its current products.
            shopHomeViewHolder.topContainer.setOnClickListener(new TopItemClickListener(this, topItem));
            if (bottomItem == null) {
            	// INVISIBLE rather than GONE keeps the empty slot's space in the layout, and a
            	// later bind with a bottom item sets it VISIBLE again.
            	shopHomeViewHolder.bottomContainer.setVisibility(View.INVISIBLE);
            }else{
            	shopHomeViewHolder.bottomContainer.setVisibility(View.VISIBLE);
            	RelativeLayout.LayoutParams p3 = (RelativeLayout.LayoutParams)shopHomeViewHolder.bottomImage.getLayoutParams();
            	LinearLayout.LayoutParams p4 = (LinearLayout.LayoutParams)shopHomeViewHolder.bottomFrame.getLayoutParams();
            	p3.height = (WeShopShopHomeView.getScreenWidth(shopHomeView) - DensityUtil.dipToPx(activity, 30F)) / 2;
            	p4.height = (WeShopShopHomeView.getScreenWidth(shopHomeView) - DensityUtil.dipToPx(activity, 30F)) / 2;
            	shopHomeViewHolder.bottomFrame.setLayoutParams(p4);
                shopHomeViewHolder.bottomImage.setLayoutParams(p3);
                activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, (String)bottomItem.images.get(0),(WeShopShopHomeView.getScreenWidth(shopHomeView) - DensityUtil.dipToPx(activity, 15F)) / 2), 
        				shopHomeViewHolder.bottomImage, (WeShopShopHomeView.getScreenWidth(shopHomeView)- DensityUtil.dipToPx(activity, 15F)) / 2, (WeShopShopHomeView.getScreenWidth(shopHomeView)- DensityUtil.dipToPx(activity, 15F)) / 2, null, 0);
                shopHomeViewHolder.bottomTitle.setText(bottomItem.title);
                shopHomeViewHolder.bottomPrice.setText(bottomItem.price.getText());
                shopHomeViewHolder.bottomContainer.setOnClickListener(new BottomItemClickListener(this, bottomItem));
            }
        }
        return convertView;
	}

	/**
	 * Only the reference is replaced; a ListView shows the new rows once notifyDataSetChanged is
	 * called on this adapter.
	 */
	public final void setItems(ArrayList arraylist) {
		items = arraylist;
	}
}
