/*
 * Hides the menu bar and returns to the main activity. CLEAR_TOP with SINGLE_TOP removes the
 * activities above an existing main instance and reuses that instance instead of creating another.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3206567.main;

final class MainActivityClickListener implements View.OnClickListener
{
	private MenuBarAdapter adapter;

	MainActivityClickListener(MenuBarAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	public final void onClick(View v)
	{
		adapter.menuBar.hide();
		Intent intent = new Intent(adapter.activity, main.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		adapter.activity.startActivity(intent);
	}
}
