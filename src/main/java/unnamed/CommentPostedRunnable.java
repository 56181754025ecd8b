/*
 * Updates the product page on the UI thread after a comment post succeeds. The input is reset
 * first. The new comment then goes to the front of the page holder's commentBlock items, which the
 * detail adapter shows. The adapter is refreshed when the list already had entries, or built fresh
 * over a new list.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.view.WeShopDetailPageView;

import java.util.ArrayList;

/**
 * Clears and unfocuses the comment input, hides the keyboard, prepends the result's comment to the
 * page's comment block, then selects tab 0.
 */
final class CommentPostedRunnable implements Runnable {
  private CommentPostRunnable parent;
  private CommentPostResult item;

  CommentPostedRunnable(CommentPostRunnable parent, CommentPostResult item) {
    this.parent = parent;
    this.item = item;
  }

  @Override
  public final void run() {
    // Clearing the text also drops any "@nick:" reply prefix, so the next comment starts as a
    // plain one.
    WeShopDetailPageView.getCommentEdit(parent.outer.view).setText("");
    WeShopDetailPageView.getInputManager(parent.outer.view).hideSoftInputFromWindow(WeShopDetailPageView.getCommentEdit(parent.outer.view).getWindowToken(), 0);
    WeShopDetailPageView.getCommentEdit(parent.outer.view).setBackgroundResource(R.drawable.detail_input_bg);
    WeShopDetailPageView.getCommentEdit(parent.outer.view).clearFocus();
    // Keep at most three entries, newest first
    if (WeShopDetailPageView.getPageHolder(parent.outer.view).commentBlock.items != null && WeShopDetailPageView.getPageHolder(parent.outer.view).commentBlock.items.size() > 0) {
      // With one or two entries, only prepend, so the list grows to at most three.
      if (WeShopDetailPageView.getPageHolder(parent.outer.view).commentBlock.items.size() > 0 && WeShopDetailPageView.getPageHolder(parent.outer.view).commentBlock.items.size() <= 2) {
        WeShopDetailPageView.getPageHolder(parent.outer.view).commentBlock.items.add(0, item.comment);
        WeShopDetailPageView.getDetailAdapter(parent.outer.view).notifyDataSetChanged();
      } else {
        // With three or more entries, index 2 is dropped before prepending, so a list of three
        // stays at three.
        WeShopDetailPageView.getPageHolder(parent.outer.view).commentBlock.items.remove(2);
        WeShopDetailPageView.getPageHolder(parent.outer.view).commentBlock.items.add(0, item.comment);
        WeShopDetailPageView.getDetailAdapter(parent.outer.view).notifyDataSetChanged();
      }
    } else {
      // Null or empty list: the list object is replaced, so a new adapter is built over it and the
      // list is made visible.
      WeShopDetailPageView.getPageHolder(parent.outer.view).commentBlock.items = new ArrayList<>();
      WeShopDetailPageView.getDetailList(parent.outer.view).setVisibility(View.VISIBLE);
      WeShopDetailPageView.getPageHolder(parent.outer.view).commentBlock.items.add(item.comment);
      WeShopDetailPageView.setDetailAdapter(parent.outer.view, new DetailCommentAdapter(parent.outer.view, WeShopDetailPageView.getPageHolder(parent.outer.view).commentBlock.items));
      WeShopDetailPageView.getDetailList(parent.outer.view).setAdapter(WeShopDetailPageView.getDetailAdapter(parent.outer.view));
    }
    // The tab is switched last, after the comment list already holds the new entry.
    parent.outer.view.setTab(0);
  }
}
