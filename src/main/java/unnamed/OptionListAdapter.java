/*
 * Backs the option ListView with OptionItem rows inflated from item_option. Any recycled row whose
 * tag is set is reused. Each row gets its label, an icon looked up by the name icon_menuN, a click
 * listener picked by the item's type and a touch listener carrying its position. When the
 * activity's shiftIcons is true, positions 1 to 5 take the next higher number, so icon_menu1 is
 * never used.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3206567.OptionListActivity;
import cn.ralrotra.client3206567.R;

import java.util.ArrayList;

// 默认ListView的列表Adapter
public final class OptionListAdapter extends BaseAdapter {
	final OptionListActivity activity;
	/**
	 * This empty list is replaced in the constructor; elements must be OptionItem, as the casts
	 * below assume.
	 */
	ArrayList items = new ArrayList();
	private LayoutInflater inflater;

	public OptionListAdapter(OptionListActivity activity, Context context,ArrayList listItem) {
		// inflater是将xml文件转换为view
		this.activity = activity;
		this.items = listItem;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	// 获取items的list大小
	public final int getCount() {
		return items.size();
	}

	// 获取list中某个item
	public final Object getItem(int position) {
		return items.get(position);
	}

	// 获取list中某个item的ID
	public final long getItemId(int position) {
		// The id is the type code, so two items with the same type report the same id.
		return ((OptionItem) items.get(position)).type;
	}

	// 设置ListView的布局风格，根据item的类型来显示
	public final View getView(int position, View convertView, ViewGroup parent) {
		// 设置一个OptionItemViewHolder类型的对象holder
		OptionItemViewHolder holder;
		// 获取item的position，将其赋值给item
		OptionItem item = (OptionItem) items.get(position);
		// 如果item存在
		if (item != null) {
			// 不存在convertView(调用view，直至该view用完)或者convertVie的tag不存在
			if (convertView == null || convertView.getTag() == null) {
				// 利用holder，调用optionitemviewholder的构造函数传入自身
				holder = new OptionItemViewHolder(this);
				// 为convertView赋一个item_option.xml布局
				convertView = inflater.inflate(R.layout.item_option, null);
				// 依次对holder的文字和图标赋值
				holder.text = (TextView) convertView.findViewById(R.id.text_option);
				holder.icon = (ImageView) convertView.findViewById(R.id.image_option);
				// 将傀儡对象与convertView绑定
				convertView.setTag(holder);
			} else
				// 存在convertView
				holder = (OptionItemViewHolder) convertView.getTag();
			// 设置文字
			holder.text.setText(item.text);

			// 是否跳过icon_menu1图标
			if (activity.shiftIcons == true)
				// 选择item.position
				switch (position)
				{
				// 设置位置0的图标
				case 0:
					// Position 0 uses icon_menu0 either way; positions above 5 set no icon in this
					// branch, so the view keeps whatever icon it last had.
					holder.icon.setImageResource(NetworkChecker.getDrawableId(activity, "icon_menu" + position));
					break;
				case 1:
					// For example, position 3 looks up the drawable id for icon_menu4.
					holder.icon.setImageResource(NetworkChecker.getDrawableId(activity, "icon_menu" + (position + 1)));
					break;
				case 2:
					holder.icon.setImageResource(NetworkChecker.getDrawableId(activity, "icon_menu" + (position + 1)));
					break;
				case 3:
					holder.icon.setImageResource(NetworkChecker.getDrawableId(activity, "icon_menu" + (position + 1)));
					break;
				case 4:
					holder.icon.setImageResource(NetworkChecker.getDrawableId(activity, "icon_menu" + (position + 1)));
					break;
				case 5:
					holder.icon.setImageResource(NetworkChecker.getDrawableId(activity, "icon_menu" + (position + 1)));
					break;
				}
			else
				holder.icon.setImageResource(NetworkChecker.getDrawableId(activity, "icon_menu" + position));

			// 选择item的type
			switch (item.type) {
			// 设置点击事件
			case 1:
				// A new listener replaces any left on a recycled row; a type outside 1 to 7 sets
				// none, so the row keeps its previous listener.
				convertView.setOnClickListener(new OptionAboutClickListener(this));
				break;
			case 2:
				convertView.setOnClickListener(new SettingsOpenListener(this));
				break;
			case 3:
				convertView.setOnClickListener(new OptionUpdateClickListener(this));
				break;
			case 4:
				convertView.setOnClickListener(new OptionHomeClickListener(this));
				break;
			case 5:
				convertView.setOnClickListener(new OptionManageAccountClickListener(this));
				break;
			case 6:
				convertView.setOnClickListener(new OptionExitClickListener(this));
				break;
			case 7:
				convertView.setOnClickListener(new OptionLogoutClickListener(this));
				break;
			default:
				break;
			}

			// 设置触屏事件
			convertView.setOnTouchListener(new OptionTouchListener(this, position));
			// 设置一个listview的背景
			activity.listView.setBackgroundResource(R.drawable.panel_button);
		}
		// A null item skips all binding, so the row returned may be null or a recycled row still
		// showing old data.
		return convertView;
	}
}
