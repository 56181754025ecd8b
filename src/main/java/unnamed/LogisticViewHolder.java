/*
 * Holds the four views of one logistics row so LogisticListAdapter can reuse rows without looking
 * them up again; the host argument is not stored.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3206567.view.WeShopLogisticView;

public final class LogisticViewHolder {
    TextView dateView;
    TextView timeView;
    TextView contentView;
    RelativeLayout background;

    LogisticViewHolder(final WeShopLogisticView host) {
    }
}
