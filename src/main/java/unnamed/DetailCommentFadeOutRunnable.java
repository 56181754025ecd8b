/*
 * Holds the DeleteCommentRunnable and, when run, starts a fade on the clicked comment's row.
 * Removal is left to DetailCommentFadeOutListener, and since this touches views it has to run on
 * the UI thread.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.ralrotra.client3206567.view.WeShopDetailPageView;

final class DetailCommentFadeOutRunnable implements Runnable {
    final DeleteCommentRunnable task;

    DetailCommentFadeOutRunnable(DeleteCommentRunnable task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // 声明变量
        AlphaAnimation alphaAnimation;
        View view;

        // 执行视图的淡出动画
        alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
        // Fades the row out over 500 ms. The listener removes the comment once the fade ends.
        alphaAnimation.setDuration(500);
        alphaAnimation.setAnimationListener(new DetailCommentFadeOutListener(this));

        // 获取被删除的评论项视图
        view = WeShopDetailPageView.getDetailList(this.task.clickHandler.adapter.detailView).getChildAt(this.task.clickHandler.position - WeShopDetailPageView.getDetailList(this.task.clickHandler.adapter.detailView).getFirstVisiblePosition());
        view.startAnimation(alphaAnimation);
    }
}
