/*
 * Puts the detail page's comment box into reply mode for one comment. It works only through
 * WeShopDetailPageView's static accessors on the adapter's detailView. In order, it restyles and
 * focuses the box, stores the "@nickname:" prefix and writes it into the box, and shows the soft
 * keyboard. Finally it stores the replied-to author id and comment id on the page.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.ralrotra.client3206567.view.WeShopDetailPageView;

/**
 * Prepares the comment box for a reply to this comment's author.
 */
final class DetailReplyClickListener implements View.OnClickListener {
    // 变量声明：项目
    private CommentItem item;

    // 变量声明：位置
    private int position;

    // 变量声明：适配器
    private DetailCommentAdapter adapter;

    /**
     * position must be this row's index in adapter.items, because onClick takes the ids from that
     * index while the nickname comes from item.
     */
    DetailReplyClickListener(DetailCommentAdapter adapter, CommentItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // 设置编辑框的样式
        WeShopDetailPageView.getCommentEdit(this.adapter.detailView).setBackgroundResource(R.drawable.reply_input_bg);
        WeShopDetailPageView.getCommentEdit(this.adapter.detailView).requestFocus();

        // 设置默认回复内容
        WeShopDetailPageView.setReplyPrefix(this.adapter.detailView, "@" + this.item.nickname + ":");
        // The prefix is stored on the detail view as well as written into the box.
        WeShopDetailPageView.getCommentEdit(this.adapter.detailView).setText(WeShopDetailPageView.getReplyPrefix(this.adapter.detailView));
        // The cursor goes to the end of the "@name:" prefix, which is the name length plus 2. For
        // name "abc" that is 5.
        WeShopDetailPageView.getCommentEdit(this.adapter.detailView).setSelection(this.item.nickname.length() + 2);

        // 显示软键盘
        InputMethodManager inputMethodManager = (InputMethodManager) WeShopDetailPageView.getCommentEdit(this.adapter.detailView).getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus is requested first so the keyboard attaches to the comment box.
        inputMethodManager.showSoftInput(WeShopDetailPageView.getCommentEdit(this.adapter.detailView), 0);

        // 获取回复评论所需信息
        WeShopDetailPageView.setReplyAuthorId(this.adapter.detailView, ((CommentItem) this.adapter.items.get(this.position)).uid);
        // Ids come from the list entry at the position captured when the row was bound.
        WeShopDetailPageView.setReplyCommentId(this.adapter.detailView, ((CommentItem) this.adapter.items.get(this.position)).commentId);
    }

}
