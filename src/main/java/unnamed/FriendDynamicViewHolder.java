/*
 * Plain container for the views of one friend dynamic row, including a LayoutImageView for its
 * pictures. It has no logic, and its fields are package-visible so code in this package sets and
 * reads them directly.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3206567.component.LayoutImageView;
import cn.ralrotra.client3206567.component.RoundImageView;
import cn.ralrotra.client3206567.view.WeShopFriendDynamicView;

public final class FriendDynamicViewHolder {
    // 变量声明：头像控件
    RoundImageView avatar;

    // 变量声明：昵称控件
    TextView nameText;

    // 变量声明：时间控件
    TextView timeText;

    // 变量声明：标题控件
    TextView titleText;

    // 变量声明：详情控件
    TextView detailText;

    // 变量声明：左侧图片
    LinearLayout leftLayout;

    // 变量声明：右侧图片
    LinearLayout rightLayout;

    // 变量声明：图文图片
    LayoutImageView imageLayout;

    // 变量声明：标签图标
    ImageView tagIcon;

    /**
     * The view argument is not kept.
     */
    FriendDynamicViewHolder(WeShopFriendDynamicView view) {
    }

}
