package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3206567.view.WeShopMessageHistroyListView;

/**
 * Caches a message row's children. time holds the message text and title holds the timestamp.
 */
public final class MessageViewHolder
{
	ImageView image;
	TextView time;
	TextView title;
	ImageView thumb;

	MessageViewHolder(WeShopMessageHistroyListView view)
	{
	}
}
