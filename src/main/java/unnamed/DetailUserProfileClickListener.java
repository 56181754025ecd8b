/*
 * Opens a comment author's profile from the detail page by building an ActionItem and handing it
 * to ActionHelper with the page's activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.view.WeShopDetailPageView;

final class DetailUserProfileClickListener implements View.OnClickListener {
    // 变量声明：项目
    private CommentItem item;

    // 变量声明：适配器
    private DetailCommentAdapter adapter;

    DetailUserProfileClickListener(DetailCommentAdapter adapter, CommentItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    /**
     * Only a positive user id opens the profile, passed as an "&hpUid=" parameter. Zero or a
     * negative id does nothing.
     */
    @Override
    public final void onClick(View view) {
        // 判断用户id是否有效
        if (this.item.uid > 0) {
            // 有效
            // 跳转到用户个人主页
            ActionItem actionItem = new ActionItem();
            // The action type and parameter are fixed here; for uid 42 the parameter is
            // "&hpUid=42".
            actionItem.actionType = 200009;
            actionItem.actionParam = "&hpUid=" + this.item.uid;
            ActionHelper.open(WeShopDetailPageView.getActivity(this.adapter.detailView), actionItem, null);
        }
    }
}
