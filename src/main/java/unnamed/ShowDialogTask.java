/*
 * Runnable that creates and shows a prepared alert dialog when run; the view argument is not kept.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3206567.view.ContentShowView;

public final class ShowDialogTask implements Runnable
{
	private AlertDialog.Builder builder;
	public ShowDialogTask(ContentShowView view,AlertDialog.Builder builder)
	{
		this.builder = builder;
	}
	
	@Override
	public void run()
	{
		builder.create().show();
	}
}
