/*
 * An avatar click opens an action of type 200009 with "&hpUid=" followed by the commenter's uid.
 * Nothing happens when the uid is zero or less, or when the list's action type is 222.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.view.WeShopCommentListView;

final class UserProfileClickListener implements View.OnClickListener {
	private CommentAdapter adapter;
	private CommentItem item;

	UserProfileClickListener(CommentAdapter adapter, CommentItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		if (this.item.uid > 0L && WeShopCommentListView.getActionItem(adapter.commentList).actionType != 222) {
			ActionItem action = new ActionItem();
			action.actionType = 200009;
			action.actionParam = "&hpUid=" + this.item.uid;
			ActionHelper.open(adapter.activity, action, null);
		}
	}
}
