/*
 * Shows a submit view's coupons as single-line rows inflated from summary_text_row, keeping each
 * row's text view in a SubmitItemHolder set as the view tag. Type 1 coupons format the
 * full-reduction string from the submit view's resources with the info amount and then the detail
 * amount. Type 3 formats the cash string with the detail amount alone, and type 0 shows the fixed
 * no-coupon string from the context.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrotra.client3206567.view.WeShopOrderSubmitView;

import java.util.ArrayList;

public final class SubmitItemAdapter extends BaseAdapter {

	private WeShopOrderSubmitView submitView;
	private Context context;
	private LayoutInflater inflater;
	private ArrayList items;

	public SubmitItemAdapter(WeShopOrderSubmitView submitView, Context context, ArrayList items) {
		super();
		this.submitView = submitView;
		this.items = items;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SubmitItemHolder holder;
		if (convertView == null) {
			holder = new SubmitItemHolder(this.submitView);
			convertView = this.inflater.inflate(R.layout.summary_text_row, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.summary_text);
			convertView.setTag(holder);
		} else {
			holder = (SubmitItemHolder) convertView.getTag();
		}

		CouponInfo item = (CouponInfo) this.items.get(position);
		// The text view is found again on each bind rather than relying on the holder's cached
		// one.
		holder.titleView = (TextView) convertView.findViewById(R.id.summary_text);
		// Types other than 0, 1 and 3 set no text, so a recycled row keeps the text it showed
		// before.
		if (item.type == 1) {
			holder.titleView.setText(String.format(this.submitView.getResources().getString(R.string.coupon_summary_full), item.info.amount, item.detail.amount));
		} else if (item.type == 3) {
			holder.titleView.setText(String.format(this.submitView.getResources().getString(R.string.coupon_summary_cash), new Object[] { item.detail.amount }));
		} else if (item.type == 0) {
			holder.titleView.setText(this.context.getResources().getString(R.string.coupon_summary_none));
		}

		return convertView;
	}

}
