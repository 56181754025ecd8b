/*
 * Deletes one comment on a worker thread and posts the outcome to the detail view's handler. A
 * failed delete posts DeleteResultRunnable with the server result, and a successful one posts
 * DetailCommentFadeOutRunnable.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeShopDetailPageView;

final class DeleteCommentRunnable implements Runnable {
    final DeleteClickListener clickHandler;

    DeleteCommentRunnable(DeleteClickListener clickHandler) {
        this.clickHandler = clickHandler;
    }

    @Override
    public final void run() {
        try {
            // 声明变量
            ApiResult apiResult;

            // 执行删除
            apiResult = ApiClient.deleteComment(WeShopDetailPageView.getActivity(this.clickHandler.adapter.detailView), this.clickHandler.item.commentId);

            // 判断删除是否成功
            if (!apiResult.success) {
                // 删除失败
                WeShopDetailPageView.getHandler(this.clickHandler.adapter.detailView).post(new DeleteResultRunnable(this, apiResult));
            } else {
                // 删除成功
                WeShopDetailPageView.getHandler(this.clickHandler.adapter.detailView).post(new DetailCommentFadeOutRunnable(this));
            }
        } catch (Exception e) {
            // An exception is only printed. Neither runnable is posted, so the user gets no
            // feedback for that attempt.
            e.printStackTrace();
        }
    }
}
