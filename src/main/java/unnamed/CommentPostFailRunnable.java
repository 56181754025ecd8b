/*
 * CommentPostRunnable posts this to the detail page's handler when the server rejects a comment.
 * It reaches the page view through parent.outer.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeShopDetailPageView;

/**
 * Shows the item panel with the result's status message and does nothing else.
 */
final class CommentPostFailRunnable implements Runnable {
  private CommentPostRunnable parent;
  private CommentPostResult item;

  CommentPostFailRunnable(CommentPostRunnable parent, CommentPostResult item) {
    this.parent = parent;
    this.item = item;
  }

  @Override
  public final void run() {
    WeShopDetailPageView.showItemPanel(parent.outer.view, WeShopDetailPageView.getActivity(parent.outer.view), item.status.message);
  }
}
