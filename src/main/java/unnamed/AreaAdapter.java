/*
 * Supplies the rows of an area list from a list of CityItem objects, one area_view_item row per
 * entry showing its name. Rows are recycled through an AreaViewHolder kept as the view's tag, so
 * each row is inflated and its name view looked up only once.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.WeShopAroundView;

import java.util.ArrayList;

public final class AreaAdapter extends BaseAdapter {
    
	private WeShopAroundView aroundView;
    /**
     * The constructor replaces this list with the one passed in, so the adapter reads the caller's
     * list itself and sees later changes to it.
     */
    private ArrayList areas = new ArrayList();
    private LayoutInflater inflater;

	@Override
	public final Object getItem(int position) {
		return (CityItem) areas.get(position);
	}
	
	public AreaAdapter(WeShopAroundView theAroundView, BaseActivity theActivity, ArrayList theAreas) {
		aroundView = theAroundView;
		areas = theAreas;
		inflater = (LayoutInflater) theActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getCount() {
		return areas.size();
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		AreaViewHolder holder;
        // A given view is reused only when its tag is an AreaViewHolder; any other view, or none,
        // gets a freshly inflated row.
        if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof AreaViewHolder)) {
            convertView = inflater.inflate(R.layout.area_view_item, null);
            holder = new AreaViewHolder(aroundView);
            holder.nameText = (TextView) convertView.findViewById(R.id.area_item_name);
            convertView.setTag(holder);
        } else {
            holder = (AreaViewHolder) convertView.getTag();
        }
        CityItem area = (CityItem) areas.get(position);
        // A null entry leaves the row showing whatever name it last showed.
        if (area != null) {
        	holder.nameText.setText(area.name);
        }
        return convertView;
	}

}
