/*
 * List adapter for logistics rows, backed by LogisticItem entries whose labels LogisticDateUpdater
 * fills in. Rows are inflated once and reused through a LogisticViewHolder tag. The row at
 * position 0 gets the latest-row background and white text; the others get the plain background
 * and dark grey text. The date heading is hidden when an entry's label is empty.
 */
package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.WeShopLogisticView;

import java.util.List;

public final class LogisticListAdapter extends BaseAdapter {

    private WeShopLogisticView host;
    private LayoutInflater inflater;
    /**
     * Raw list shared with the caller; setItems only swaps the reference, so callers notify
     * afterward, as LogisticDateUpdater does.
     */
    private List items;
    private BaseActivity activity;

    public LogisticListAdapter(final WeShopLogisticView host,
                               final BaseActivity act, final List listItems) {
        this.host = host;
        activity = act;
        inflater = LayoutInflater.from(activity);
        items = listItems;
    }

    public final void setItems(final List listItems) {
        items = listItems;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(final int item) {
        return items.get(item);
    }

    @Override
    public final long getItemId(final int id) {
        // The position serves as the id.
        return id;
    }

    @Override
    public final View getView(final int position, final View convertView,
                              final ViewGroup parent) {
        View view = convertView;
        LogisticViewHolder holder = null;
        // A recycled view without a holder tag is treated like no view, and a fresh row is
        // inflated.
        if (convertView != null && convertView.getTag() != null) {
            holder = (LogisticViewHolder) convertView.getTag();
        } else {
            holder = new LogisticViewHolder(host);
            view = inflater.inflate(R.layout.logistic_row, null);
            holder.dateView = (TextView) view.findViewById(R.id.date);
            holder.timeView = (TextView) view.findViewById(R.id.time);
            holder.contentView = (TextView) view.findViewById(R.id.content);
            holder.background = (RelativeLayout) view
                    .findViewById(R.id.background);
            view.setTag(holder);
        }
        // Background and colors are set in both branches because a recycled row still carries the
        // previous row's styling.
        if (position == 0) {
            holder.background
                    .setBackgroundResource(R.drawable.logistic_row_latest_bg);
            holder.timeView.setTextColor(host.getResources().getColor(
                    android.R.color.white));
            holder.contentView.setTextColor(host.getResources().getColor(
                    android.R.color.white));
        } else {
            holder.background
                    .setBackgroundResource(R.drawable.logistic_row_bg);
            holder.timeView.setTextColor(Color.parseColor("#444649"));
            holder.contentView.setTextColor(Color.parseColor("#444649"));
        }
        final LogisticItem item = (LogisticItem) items.get(position);
        // An empty label means the entry shares the day of an earlier row, so the date view is set
        // to GONE rather than left blank.
        if (item.label.equals("")) {
            holder.dateView.setVisibility(View.GONE);
        } else {
            holder.dateView.setVisibility(View.VISIBLE);
            holder.dateView.setText(item.label);
        }
        // Shows the text between the first space and the last colon, so a time ending in "
        // 13:45:00" shows 13:45.
        holder.timeView.setText(item.time.substring(
                item.time.indexOf(" ") + 1, item.time.lastIndexOf(":")));
        holder.contentView.setText(item.description);
        return view;
    }

}
