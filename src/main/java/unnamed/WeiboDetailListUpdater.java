/*
 * Runs on the UI thread after WeiboDetailLoader has stored a successful result and appends that
 * page to the list of the selected tab. Tab 1 uses the comment adapter and comment page counter,
 * tab 2 the repost adapter and repost page counter, and any other tab changes no list. On every
 * tab the progress dialog shown for the load is dismissed at the end.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeiboDetailPageView;

import java.util.ArrayList;

final class WeiboDetailListUpdater implements Runnable {
    private WeiboDetailLoader parent;

    WeiboDetailListUpdater(WeiboDetailLoader parent) {
        this.parent = parent;
    }

    public final void run() {
        // The last row is the "load more" placeholder; it is replaced by the newly loaded comments
        switch (WeiboDetailPageView.getTabIndex(this.parent.pageView)) {
            case 1:
                // An empty page leaves the list, placeholder row included, as it is, and the page
                // counter is not advanced.
                if (WeiboDetailPageView.getResult(this.parent.pageView).detail.comments.items.size() > 0) {
                    try {
                        // getCount() - 1 is the placeholder's position, so this relies on the
                        // adapter's last item being the load-more row; any failure in this block
                        // is only logged.
                        WeiboDetailPageView.getCommentAdapter(this.parent.pageView).items.remove(WeiboDetailPageView.getCommentAdapter(this.parent.pageView).getCount() - 1);
                        for (WeiboComment comment : (ArrayList<WeiboComment>) WeiboDetailPageView.getResult(this.parent.pageView).detail.comments.items) {
                            WeiboDetailPageView.getCommentAdapter(this.parent.pageView).items.add(comment);
                        }
                        // A non-null next link means more comments exist: a new placeholder goes
                        // back at the end, and the next request asks for the page after the one
                        // returned, e.g. page 2 after page 1.
                        if (WeiboDetailPageView.getResult(this.parent.pageView).detail.comments.next != null) {
                            WeiboDetailPageView.getCommentAdapter(this.parent.pageView).items.add(new LoadMoreItem(WeiboDetailPageView.getActivity(this.parent.pageView).getString(R.string.load_more)));
                            WeiboDetailPageView.setCommentPage(this.parent.pageView, WeiboDetailPageView.getResult(this.parent.pageView).page.currentPage + 1);
                        }
                        WeiboDetailPageView.getCommentAdapter(this.parent.pageView).notifyDataSetChanged();
                        // The height is recomputed from the rows after the adapter is notified,
                        // since the added rows change the list's total height.
                        this.parent.pageView.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(this.parent.pageView));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 2:
                // The reposts that the loader asked for come in the result's comments list.
                if (WeiboDetailPageView.getResult(this.parent.pageView).detail.comments.items.size() > 0) {
                    try {
                        // Same steps as tab 1, on the repost adapter, with the repost page counter
                        // advanced below.
                        WeiboDetailPageView.getRepostAdapter(this.parent.pageView).items.remove(WeiboDetailPageView.getRepostAdapter(this.parent.pageView).getCount() - 1);
                        for (WeiboComment comment : (ArrayList<WeiboComment>) WeiboDetailPageView.getResult(this.parent.pageView).detail.comments.items) {
                            WeiboDetailPageView.getRepostAdapter(this.parent.pageView).items.add(comment);
                        }
                        // Without a next link no placeholder is added back, so the list ends with
                        // its last repost.
                        if (WeiboDetailPageView.getResult(this.parent.pageView).detail.comments.next != null) {
                            WeiboDetailPageView.getRepostAdapter(this.parent.pageView).items.add(new LoadMoreItem(WeiboDetailPageView.getActivity(this.parent.pageView).getString(R.string.load_more)));
                            WeiboDetailPageView.setRepostPage(this.parent.pageView, WeiboDetailPageView.getResult(this.parent.pageView).page.currentPage + 1);
                        }
                        WeiboDetailPageView.getRepostAdapter(this.parent.pageView).notifyDataSetChanged();
                        this.parent.pageView.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(this.parent.pageView));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
        // Dismissed for every tab, including after a caught failure or an empty page.
        WeiboDetailPageView.getProgressDialog(this.parent.pageView).dismiss();
    }
}
