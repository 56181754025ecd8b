/*
 * Fades the deleted comment's row from opaque to transparent over 500 ms, and leaves removal of
 * the item to FadeOutListener.
 */
package unnamed;

import android.view.animation.AlphaAnimation;

import cn.ralrotra.client3206567.view.WeShopCommentListView;

final class FadeOutRunnable implements Runnable {
	final CommentListDeleteRunnable parent;

	FadeOutRunnable(CommentListDeleteRunnable parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		AlphaAnimation anim = new AlphaAnimation(1.0F, 0.0F);

		anim.setDuration(500L);
		anim.setAnimationListener(new FadeOutListener(this));
		// ListView children index only the visible rows, so the adapter position is offset by the
		// first visible position. For example, position 7 with first visible position 5 picks
		// child 2.
		WeShopCommentListView.getListView(parent.parent.adapter.commentList).getChildAt(parent.parent.position - WeShopCommentListView.getListView(parent.parent.adapter.commentList).getFirstVisiblePosition()).startAnimation(anim);
	}
}
