/*
 * Click listener whose onClick does nothing; the host argument is accepted but not kept.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.view.WeShopMessageHistroyListView;

public final class NoOpClickListener implements View.OnClickListener {
    public NoOpClickListener(final WeShopMessageHistroyListView host) {
    }

    @Override
    public final void onClick(final View v) {
    }
}
