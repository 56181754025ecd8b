/*
 * Click handler for a list row that opens the row's item action with the list view's activity and
 * a null third argument.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.view.MListView;

final class ItemClickListener implements View.OnClickListener
{
	private MListAdapter adapter;
	private PersonalCenterItem item;
	ItemClickListener(MListAdapter myAdapter,PersonalCenterItem item)
	{
		this.adapter = myAdapter;
		this.item = item;
	}
	@Override
	public void onClick(View v)
	{
		ActionHelper.open(MListView.getActivity(this.adapter.listView), this.item.action, null);
	}
}
