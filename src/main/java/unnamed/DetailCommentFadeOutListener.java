/*
 * Last step of a comment delete. When the fade started by DetailCommentFadeOutRunnable ends, the
 * comment is dropped from the comment adapter's items and the page's detail adapter is refreshed.
 * All state is reached through the chain of captured objects: runnable, delete task, click
 * handler, adapter and detail view. So this listener has to be created by the runnable for the row
 * that was clicked.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.WeShopDetailPageView;

final class DetailCommentFadeOutListener implements Animation.AnimationListener {
    // 变量声明：淡出动画
    private DetailCommentFadeOutRunnable animTask;

    DetailCommentFadeOutListener(DetailCommentFadeOutRunnable task) {
        this.animTask = task;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    /**
     * The item is removed only after the fade ends, so the row stays on screen for the whole
     * animation. It is removed by identity, not by position.
     */
    @Override
    public final void onAnimationEnd(Animation animation) {
        // 从列表项集合中移除当前项
        this.animTask.task.clickHandler.adapter.items.remove(this.animTask.task.clickHandler.item);

        // 通知适配器刷新列表
        WeShopDetailPageView.getDetailAdapter(this.animTask.task.clickHandler.adapter.detailView).notifyDataSetChanged();

        // When the last comment goes, the list is hidden and the no-comment message is shown
        // instead.
        if (this.animTask.task.clickHandler.adapter.items.size() <= 0) {
            // 用户评论列表为空
            // 隐藏评论列表
            WeShopDetailPageView.getCommentLayout(this.animTask.task.clickHandler.adapter.detailView).setVisibility(View.GONE);

            // 显示没有评论提示
            WeShopDetailPageView.getEmptyLayout(this.animTask.task.clickHandler.adapter.detailView).setVisibility(View.VISIBLE);
            // The text is set each time the list empties, so the empty layout shows this message
            // whatever text it held before.
            WeShopDetailPageView.getEmptyText(this.animTask.task.clickHandler.adapter.detailView).setText(R.string.noComment);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

}
