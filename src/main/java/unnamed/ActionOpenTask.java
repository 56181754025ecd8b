/*
 * Loads a module page for an action item off the UI thread and then shows it. The constructor
 * shows a loading dialog at once, doInBackground fetches the page through ApiClient using the
 * action parameter plus a URL suffix, and onPostExecute starts BaseActivity with the page and
 * action details as extras, embeds a ModulePageView in the given container, or shows an error
 * message. The loaded page is kept in a field that both steps use.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.component.LayoutRelative;
import cn.ralrotra.client3206567.view.ModulePageView;

public final class ActionOpenTask extends AsyncTask 
{
	private Context context;
	private ActionItem actionItem;
	private InnerItem innerItem;
	private int mode;
	private Intent intent;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private ModulePage modulePage;
	private LoadingDialog progressDialog;
	private String urlSuffix;
	
	/**
	 * The context is cast to Activity for messages and for mode 1, and to BaseActivity when the
	 * page is embedded.
	 */
	public ActionOpenTask(Context context, ActionItem actionItem, String urlSuffix, int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams)
	{
		this.context = context;
		this.actionItem = actionItem;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		this.urlSuffix = urlSuffix;
		progressDialog = LoadingDialog.create(context);
		progressDialog.show();
	}
	
	@Override
	protected final Object doInBackground(Object... params)
	{
		return loadModulePage();
	}

	@Override
	protected final void onPostExecute(Object result) 
	{
		ModulePage modulePage = (ModulePage)result;;
		if (modulePage != null)
		{
			// A page was returned, and its result flag decides between showing it and showing the
			// server's message.
			if (this.modulePage.result.success)
			{
				// a negative mode embeds the page into the container instead of opening an activity
				if (mode >= 0)
				{
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("ModulePage", this.modulePage);
					intent.putExtra("ActionItem", actionItem);
					intent.putExtra("ZID", actionItem.zid);
					intent.putExtra("ActionID", actionItem.actionId);
					intent.putExtra("SourceID", actionItem.sourceId);
					intent.putExtra("ActionParam", actionItem.actionParam);
					intent.putExtra("InnerItem", innerItem);
					if (!actionItem.keepHistory)
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					
					// Mode 0 starts the activity plainly, and mode 1 waits for a result with
					// request code 60234. Any other positive mode builds the intent but starts
					// nothing.
					if (mode == 0)
						context.startActivity(intent);
					else if (mode == 1)
						((Activity)context).startActivityForResult(intent, 60234);
				}
				else
				{
					ModulePageView view = new ModulePageView(context);
					view.setLayoutParams(layoutParams);
					view.setup((BaseActivity)context, actionItem, this.modulePage);
					container.addView(view);
				}
			}
			else
				ActionHelper.showMessage((Activity)context, this.modulePage.result.message, this.modulePage.result);
		}
		else
			ActionHelper.showMessage((Activity)context, context.getString(R.string.request_fail), null);
		
		// The dialog is dismissed on every path, after the outcome is shown.
		progressDialog.dismiss();
		
		super.onPostExecute(result);
	}
	
	private ModulePage loadModulePage()
	{
		try
		{
			// Any exception leaves modulePage null, which onPostExecute reports as a failed
			// request.
			modulePage = ApiClient.loadModulePage(context, actionItem.moduleId, actionItem.actionParam + urlSuffix);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return modulePage;
	}
}
