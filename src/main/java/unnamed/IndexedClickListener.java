/*
 * Click handler tied to one index. Each click asks the stored BaseActivity to selectItem that
 * index with true as the second argument, just like IndexedActionListener.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.BaseActivity;

public final class IndexedClickListener
    implements android.view.View.OnClickListener
{

    private BaseActivity activity;
    private int index;

    public IndexedClickListener(BaseActivity activity, int index)
    {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View view)
    {
        activity.selectItem(index, true);
    }
}
