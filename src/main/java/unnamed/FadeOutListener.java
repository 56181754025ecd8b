/*
 * When the row's fade ends, removes the deleted item from the comment list's items and notifies
 * the adapter. The row therefore disappears only after the 500 ms animation, not when it starts.
 */
package unnamed;

import android.view.animation.Animation;

import cn.ralrotra.client3206567.view.WeShopCommentListView;

final class FadeOutListener implements Animation.AnimationListener {
	private FadeOutRunnable parent;

	FadeOutListener(FadeOutRunnable parent) {
		this.parent = parent;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		WeShopCommentListView.getItems(parent.parent.parent.adapter.commentList).remove(parent.parent.parent.item);
		WeShopCommentListView.getAdapter(parent.parent.parent.adapter.commentList).notifyDataSetChanged();
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
