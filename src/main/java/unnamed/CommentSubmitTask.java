package unnamed;

import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.WeShopCommentListView;

/**
 * Runs off the UI thread and posts the typed text as a comment. Results are handed back through
 * the view's handler.
 */
public final class CommentSubmitTask implements Runnable {
	
	final WeShopCommentListView commentListView;
	
	public CommentSubmitTask(WeShopCommentListView theCommentListView) {
		commentListView = theCommentListView;
	}
	
	@Override
	public final void run() {
		try {
        	// The query needs at least three '&'-separated parts, with numeric values after '=' in
        	// the second and third. For example, "a&x=12&y=34" gives uid 12 and sid 34.
        	String[] params = WeShopCommentListView.getActionItem(commentListView).actionParam.split("&");
        	String idText = params[1].split("=")[1];
			long uid = Long.parseLong(idText);
			idText = params[2].split("=")[1];
			long sid = Long.parseLong(idText);
			// reset the reply target once its prefix is no longer in the input
        	if (WeShopCommentListView.getReplyPrefix(commentListView) != null) {
            	int index = WeShopCommentListView.getCommentInput(commentListView).getText().toString().indexOf(WeShopCommentListView.getReplyPrefix(commentListView));
            	if (index == -1) {
            		WeShopCommentListView.setReplyId(commentListView, 0L);
            		WeShopCommentListView.setReplyTarget(commentListView, 0L);
            	}
            } else {
            	// With no reply prefix set, the post is no reply either.
            	WeShopCommentListView.setReplyId(commentListView, 0L);
        		WeShopCommentListView.setReplyTarget(commentListView, 0L);
            }
        	// The two empty strings are passed as the last arguments.
        	CommentPostResult result = ApiClient.postComment(WeShopCommentListView.getContext(commentListView), uid, 
        			WeShopCommentListView.getCommentInput(commentListView).getText().toString(), WeShopCommentListView.getReplyId(commentListView), 
        			WeShopCommentListView.getReplyTarget(commentListView), sid, "", "");
			if (result.status.success) {
				WeShopCommentListView.getHandler(commentListView).post(new CommentSubmitSuccessTask(this, result));
	       	} else {
	       		WeShopCommentListView.getHandler(commentListView).post(new CommentSubmitFailTask(this, result));
	       	}
        } catch (Exception e) {
        	// A malformed query or a network error ends here with a message to the user, and the
        	// input text is kept.
        	e.printStackTrace();
        	WeShopCommentListView.showMessage(commentListView, WeShopCommentListView.getContext(commentListView), 
        			WeShopCommentListView.getContext(commentListView).getString(R.string.request_fail));
        }
	}
	
}
