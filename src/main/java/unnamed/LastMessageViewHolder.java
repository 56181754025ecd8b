package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3206567.view.WeShopMessageLastListView;

/**
 * Caches summary row children. time shows the content text and content shows the date.
 */
public final class LastMessageViewHolder
{
	ImageView image;
	TextView title;
    TextView count;
    TextView time;
    TextView content;

    LastMessageViewHolder(WeShopMessageLastListView view)
    {
    }
}
