/*
 * List adapter that shows personal center items as rows with an icon, title and price. Rows reuse
 * inflated views through a ViewHolder stored as the view's tag. Each bind sets the visibility of
 * every field again, so a recycled row never keeps the previous item's state. A click on a row
 * opens that item's action through ItemClickListener.
 */
package unnamed;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.MListView;

import java.util.List;

public final class MListAdapter extends OrderAdapterBase
{
	final MListView listView;
	private BaseActivity activity;
	private LayoutInflater inflater;
	/**
	 * MListViewDataTask replaces this list directly when new pages arrive and then calls
	 * notifyDataSetChanged.
	 */
	List items;
	public MListAdapter(MListView listView,BaseActivity activity, OrderAdapterCallback uiCallback, List items)
	{
		super(activity, uiCallback, items);
		this.listView = listView;
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.items = items;
	}

	@Override
	public int getCount()
	{
		return this.items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The row id is just the position, so ids move whenever items are added or removed.
		return position;
	}
	
	@Override
	protected View getItemView(int position, View v, ViewGroup parent)
	{
		PersonalCenterItem item = (PersonalCenterItem)this.items.get(position);
		ViewHolder holder;
		// A new row is inflated and its child views are looked up once; a recycled row reuses the
		// holder from its tag.
		if (v == null)
		{
			holder = new ViewHolder(this.listView);
			v = this.inflater.inflate(R.layout.personnel_center_item, null);
			holder.icon = (ImageView)v.findViewById(R.id.list_item_icon);
			holder.titleView = (TextView)v.findViewById(R.id.list_item_title);
			holder.subtitleView = (TextView)v.findViewById(R.id.list_item_subtitle);
			holder.priceView = (TextView)v.findViewById(R.id.list_item_price);
			holder.tagView = (TextView)v.findViewById(R.id.list_item_tag);
			holder.arrowView = (ImageView)v.findViewById(R.id.list_item_arrow);
			holder.badgeView = (TextView)v.findViewById(R.id.list_item_badge);
			v.setTag(holder);
		}
		else holder = (ViewHolder)v.getTag();
		// The first image entry must exist. An empty string hides the icon.
		if (!((String)item.images.get(0)).equals(""))
		{
			holder.icon.setVisibility(View.VISIBLE);
			// The icon is bounded by a square of 95 dp converted to pixels. The same bound is used
			// for the image URL and for the loader.
			int maxwidth = DensityUtil.dipToPx(activity, 95.0F);
			int maxheight = maxwidth;
			String url = ApiClient.getImageUrl(activity, (String)item.images.get(0), maxwidth, maxheight);
			activity.imageLoader.loadImage(activity,url, holder.icon,activity.imagePlaceholder, maxwidth, maxheight, null,0);
		}
		else
		{
			holder.icon.setVisibility(View.GONE);
		}
		if (!item.title.equals(""))
		{
			holder.titleView.setVisibility(View.VISIBLE);
			holder.titleView.setText(Html.fromHtml(item.title));
		}
		else
		{
			holder.titleView.setVisibility(View.GONE);
		}
		if (item.price != null)
		{
			holder.priceView.setVisibility(View.VISIBLE);
			holder.priceView.setText(item.price.getText());
		}
		else
		{
			holder.priceView.setVisibility(View.GONE);
		}
		// This adapter never shows the subtitle, tag, arrow and badge.
		holder.subtitleView.setVisibility(View.GONE);
		holder.tagView.setVisibility(View.GONE);
		holder.arrowView.setVisibility(View.GONE);
		holder.badgeView.setVisibility(View.GONE);
		// A new listener is set on each bind, so a recycled row opens the item it now shows.
		v.setOnClickListener(new ItemClickListener(this,item));
		return v;
	}
}
