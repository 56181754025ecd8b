/*
 * Checks the product comment box on click. It then starts a CommentPostRunnable thread with the
 * full text and, for a reply, the id of the comment being answered.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.WeShopDetailPageView;

/**
 * Posts the text of a product's comment box; text that still starts with the "@nick:" of a reply
 * answers that comment.
 */
public final class CommentSendClickListener implements View.OnClickListener {
	final WeShopDetailPageView view;

	public CommentSendClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		String text = WeShopDetailPageView.getCommentEdit(view).getText().toString();
		String prefix = WeShopDetailPageView.getReplyPrefix(view);
		boolean reply = prefix.length() > 0 && text.startsWith(prefix);
		// For example, with the prefix "@nick:", the text "@nick:  " leaves only blanks, so the
		// empty-comment toast shows and nothing is sent.
		if ((reply ? text.substring(prefix.length()) : text).trim().length() == 0) {
			Toast.makeText(v.getContext(), R.string.notice_string_comment_empty, Toast.LENGTH_SHORT).show();
			return;
		}
		// The prefix stays in the text that is sent; only the emptiness check strips it.
		new Thread(new CommentPostRunnable(this, text, reply ? WeShopDetailPageView.getReplyCommentId(view) : 0)).start();
	}
}
