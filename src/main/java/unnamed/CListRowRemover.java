/*
 * Removes one row from a content list's adapter for a delete task, which it reaches through
 * owner.outer.source. When the last row goes, the list is switched to its empty panel.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.CListView;

final class CListRowRemover implements Runnable {
    
    private CListDeleteRunnable owner;
    
    CListRowRemover(CListDeleteRunnable owner) {
        this.owner = owner;
    }

    /**
     * Removes the source item from the adapter's list. When the list becomes empty, the list is
     * swapped for the empty panel with the no-data text; otherwise the adapter is refreshed.
     */
    @Override
    public final void run() {
        // The item must be removed before the size check, so deleting the final row shows the
        // empty panel. For example, one item left is removed, the size becomes 0 and the no-data
        // text appears.
        this.owner.outer.source.adapter.items.remove(this.owner.outer.source.item);
        if (this.owner.outer.source.adapter.items.size() == 0) {
            // The list container is hidden and the empty panel is shown together, so only one of
            // them is ever visible.
            CListView.getListContainer(this.owner.outer.source.adapter.listView).setVisibility(View.GONE);
            CListView.getEmptyPanel(this.owner.outer.source.adapter.listView).setVisibility(View.VISIBLE);
            TextView text = (TextView) this.owner.outer.source.adapter.listView.findViewById(R.id.ll_text_info);
            text.setText(this.owner.outer.source.adapter.context.getResources()
                    .getString(R.string.str_nodata_tips));
        } else {
            CListView.getListAdapter(this.owner.outer.source.adapter.listView).notifyDataSetChanged();
        }
    }
}
