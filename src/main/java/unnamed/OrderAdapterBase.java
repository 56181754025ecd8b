/*
 * Routes getView straight to the abstract getItemView; subclasses still supply getCount, getItem
 * and getItemId, and the constructor arguments are not stored here.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import cn.ralrotra.client3206567.BaseActivity;

/** A list adapter whose rows are made by getItemView. */
public abstract class OrderAdapterBase extends BaseAdapter {
	public OrderAdapterBase(BaseActivity activity, OrderAdapterCallback callback, List list) {
	}

	protected abstract View getItemView(int position, View convertView, ViewGroup parent);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getItemView(position, convertView, parent);
	}
}
