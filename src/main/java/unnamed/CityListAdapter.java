/*
 * Feeds the city list of the select-city screen. Each row shows a city name and gets a touch
 * listener for pressed colours and a click listener that navigates. Its background follows the
 * view's level, with leading rows tinted. The adapter holds the view and the city list so those
 * listeners, created per bind with the row index, can read the level, the activity and the tapped
 * CityItem.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.WeShopSelectCityView;

import java.util.ArrayList;

public final class CityListAdapter extends BaseAdapter {
	
	final WeShopSelectCityView view;
	/**
	 * Raw list whose elements must be CityItem, because getView and the listeners cast them. A
	 * null entry returns the convertView as given.
	 */
	public ArrayList cities;
	private LayoutInflater inflater;
	
	public CityListAdapter(WeShopSelectCityView wsselectcityview, Context context, ArrayList arrayList) {
		cities = new ArrayList();
		view = wsselectcityview;
		cities = arrayList;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getCount() {
		return cities.size();
	}

	@Override
	public final Object getItem(int i) {
		return cities.get(i);
	}

	@Override
	public final long getItemId(int i) {
		return i;
	}

	@Override
	public final View getView(int i, View view1, ViewGroup viewgroup) {
		CityItem cityitem = (CityItem)cities.get(i);
        if (cityitem != null) 
        {
            CityItemViewHolder holder;
            // A recycled view is reused only when its tag is a CityItemViewHolder; any other view
            // is replaced by a freshly inflated selectcityrow.
            if (view1 == null || view1.getTag() == null || !(view1.getTag() instanceof CityItemViewHolder)) 
            {
                holder = new CityItemViewHolder(this, (byte)0);
                view1 = inflater.inflate(R.layout.selectcityrow, null);
                holder.nameView = (TextView)view1.findViewById(R.id.rm_areaname);
                view1.setTag(holder);
            } 
            else 
            {
                holder = (CityItemViewHolder)view1.getTag();
            }
            if (!cityitem.name.equals(""))
            {
                holder.nameView.setText(cityitem.name);
            }
            // Both listeners are rebuilt on every bind because a recycled row must carry its new
            // index, not the one it was first built for.
            view1.setOnTouchListener(new CityItemTouchListener(this, i));
            // Level 1 tints row 0 with the secondary colour. Level 2 tints row 0 fully and row 1
            // with the same colour at alpha 0x7f. Every other row, and every row at any other
            // level, gets the primary colour.
            switch(WeShopSelectCityView.getLevel(view))
            {
            case 1:
                if(i == 0)
                {
                    view1.setBackgroundResource(R.color.normal_secondary_area);
                } else
                {
                    view1.setBackgroundResource(R.color.normal_primary_area);
                }
                break;

            case 2:
                if(i == 0)
                {
                    view1.setBackgroundResource(R.color.normal_secondary_area);
                } else
                if(i == 1)
                {
                    view1.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(view).getString(R.color.normal_secondary_area).replace("#ff", "#7f")));
                } else
                {
                    view1.setBackgroundResource(R.color.normal_primary_area);
                }
                break;

            default:
                view1.setBackgroundResource(R.color.normal_primary_area);
                break;
            }
            view1.setOnClickListener(new CityItemClickListener(this, i));
        }
        return view1;

	}

}
