/*
 * Ends a successful comment load by dismissing the progress dialog, setting the tab image and
 * refreshing the adapter.
 */
package unnamed;

import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.WeShopCommentListView;

final class CommentLoadSuccessTask implements Runnable {

	private CommentLoadTask task;
	
	CommentLoadSuccessTask(CommentLoadTask commentLoadTask) {
		task = commentLoadTask;
	}
	
	@Override
	public final void run() {
		WeShopCommentListView.getProgressDialog(task.commentListView).dismiss();
        // CommentLoadTask has already flipped the flag, so it names the list the next load
        // fetches: after loading all comments it is false and the my-comments image is set.
        if (WeShopCommentListView.isShowAll(task.commentListView)) {
        	WeShopCommentListView.getTabImage(task.commentListView).setImageDrawable(WeShopCommentListView.getContext(task.commentListView).getResources().
    				getDrawable(R.drawable.discuss_tab_all_img));
        } else {
        	WeShopCommentListView.getTabImage(task.commentListView).setImageDrawable(WeShopCommentListView.getContext(task.commentListView).getResources().
        			getDrawable(R.drawable.discuss_tab_my_img));
        }
        // This task is posted after the list-fill runnable on the same handler, so the new items
        // are already in place.
        WeShopCommentListView.getAdapter(task.commentListView).notifyDataSetChanged();
	}
}
