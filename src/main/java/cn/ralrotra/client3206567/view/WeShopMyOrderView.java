package cn.ralrotra.client3206567.view;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.ralrotra.client3206567.BaseActivity;
import unnamed.MyOrderInfo;

/** The user's orders (action 232, "FilterType=n"): the filter's label as the title, then each order. */
public class WeShopMyOrderView extends LinearLayout {
	public WeShopMyOrderView(Context context) {
		super(context);
	}

	public void bind(BaseActivity activity, MyOrderInfo info, String hintStr, String actionParam) {
		setOrientation(VERTICAL);
		if (hintStr != null)
			activity.setTitleText(hintStr);
		ListView list = new ListView(activity);
		list.setAdapter(new ArrayAdapter<Object>(activity, android.R.layout.simple_list_item_1, info.titles));
		addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}
}
