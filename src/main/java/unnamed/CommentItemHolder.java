/*
 * Holds the views of one comment row so that code in the same package can fill them; the
 * constructor takes the comment list view but keeps nothing from it.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3206567.component.LayoutImageView;
import cn.ralrotra.client3206567.view.WeShopCommentListView;

/**
 * 评论Item
 */
public final class CommentItemHolder {
	ImageView avatar;// 头像
	TextView nickname;// 昵称
	ImageView picture;// 图片
	TextView timeText;// 时间
	TextView contentText;// 内容
	ImageView likeIcon;
	TextView likeCount;// 点赞数
	LinearLayout replyLayout;// 回复布局
	TextView replyText;// 回复
	LayoutImageView pictureGrid;

	CommentItemHolder(WeShopCommentListView weShopCommentListView) {
	}
}
