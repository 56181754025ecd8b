package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3206567.view.WeShopMessageHistroyListView;

/**
 * Caches a message row's children: the avatar, the message text, its time and the product thumbnail.
 */
public final class MessageViewHolder
{
	ImageView image;
	TextView content;
	TextView time;
	ImageView thumb;

	MessageViewHolder(WeShopMessageHistroyListView view)
	{
	}
}
