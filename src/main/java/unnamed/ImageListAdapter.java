/*
 * List adapter for the image viewer's action rows. Each item is an ActionItem whose actionType
 * picks the row: 100 shows the home icon and returns to the main screen, and 105 shows the save
 * icon and runs the image action task. Rows are recycled through an ActionViewHolder kept in the
 * view tag. The two click listeners read the activity and context back from this adapter's fields.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3206567.ImageViewerActivity;
import cn.ralrotra.client3206567.R;

import java.util.ArrayList;

public final class ImageListAdapter extends BaseAdapter {
	final ImageViewerActivity activity;
	Context context;
	private LayoutInflater inflater;
	private ArrayList items;

	public ImageListAdapter(ImageViewerActivity activity, Context context,
			ArrayList items) {
		this.activity = activity;
		this.context = context;
		this.items = items;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View row, ViewGroup parent) {
		ActionViewHolder holder;
		// A row is reused only when its tag is an ActionViewHolder. Otherwise a fresh row is
		// inflated and its icon and title views are looked up once and cached in the holder.
		if ((row == null) || (row.getTag() == null)
				|| !(row.getTag() instanceof ActionViewHolder)) {
			holder = new ActionViewHolder(this);
			row = inflater.inflate(R.layout.image_action_row, null);
			holder.icon = (ImageView) row.findViewById(R.id.imageActionIcon);
			holder.title = (TextView) row.findViewById(R.id.txtActionTitle);
			row.setTag(holder);
		} else
			holder = (ActionViewHolder) row.getTag();
		ActionItem actionItem = (ActionItem) this.items.get(position);
		// For types 100 and 105, the click listener is set again on every bind, so a recycled row
		// takes the action of its new position.
		switch (actionItem.actionType) {
		case 100:
			holder.icon.setBackgroundDrawable(this.activity.getResources()
					.getDrawable(R.drawable.action_home_icon));
			holder.title.setText(this.activity.getResources().getString(
					R.string.action_back_home));
			row.setOnClickListener(new OpenMainClickListener(this));
			break;
		case 105:
			holder.icon.setBackgroundDrawable(this.activity.getResources()
					.getDrawable(R.drawable.action_save_icon));
			holder.title.setText(this.activity.getResources().getString(
					R.string.action_save_image));
			row.setOnClickListener(new ExecuteTaskClickListener(this));
			break;
		}
		return row;
	}
}
