package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3206567.view.WeShopMessageLastListView;

/**
 * Caches summary row children: message shows the last message's text, date its formatted date.
 */
public final class LastMessageViewHolder
{
	ImageView image;
	TextView title;
    TextView count;
    TextView message;
    TextView date;

    LastMessageViewHolder(WeShopMessageLastListView view)
    {
    }
}
