/*
 * Opens LocalSettingsActivity from the option list adapter's activity when the bound view is
 * clicked, passing no extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3206567.LocalSettingsActivity;

final class SettingsOpenListener implements View.OnClickListener
{
	private OptionListAdapter holder;
	
	SettingsOpenListener(OptionListAdapter adapter)
	{
		holder = adapter;
	}
	
	public final void onClick(View view)
	{
		Intent intent = new Intent(holder.activity, LocalSettingsActivity.class);
		holder.activity.startActivity(intent);
	}
}
