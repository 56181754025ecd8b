/*
 * Holds the views of one comment row so the comment adapter can look them up once after inflating
 * and find them again through the row's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3206567.component.LayoutImageView;

final class CommentViewHolder {

    // 变量声明：评论项头像图标
    ImageView avatar;

    // 变量声明：评论项文字
    TextView nameText;

    // 变量声明：评论项级别
    ImageView levelIcon;

    // 变量声明：评论项日期
    TextView dateText;

    // 变量声明：评论项内容
    TextView contentText;

    // 变量声明：评论删除图标
    ImageView deleteIcon;

    // 变量声明：评论回复文字
    TextView replyText;

    // 变量声明：图文评论图片
    LayoutImageView imageLayout;

    /**
     * The adapter argument is not kept; the adapter fills every field itself.
     */
    CommentViewHolder(DetailCommentAdapter listAdapt) {
    }

}
