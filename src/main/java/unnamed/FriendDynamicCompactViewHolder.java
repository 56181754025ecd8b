/*
 * Plain container for the views of one compact friend dynamic row. Unlike the fuller holder, it
 * has a count text and no image layout.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3206567.component.RoundImageView;
import cn.ralrotra.client3206567.view.WeShopFriendDynamicView;

public final class FriendDynamicCompactViewHolder {
    RoundImageView avatar;
    TextView nameText;
    TextView timeText;
    TextView titleText;
    TextView detailText;
    LinearLayout leftLayout;
    LinearLayout rightLayout;
    ImageView tagIcon;
    TextView countText;

    /**
     * The view argument is not kept.
     */
    FriendDynamicCompactViewHolder(WeShopFriendDynamicView view) {
    }

}
