/*
 * Posts the message field's text and the order's query string to WsOrderArgue from a worker
 * thread, then reads the StatusInfo child of the reply. Success sets result 60235 and finishes the
 * screen. A failed status or any exception shows a toast on the UI thread and leaves the screen
 * open.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.WeShopArgueActivity;

import java.net.URLEncoder;

final class ArgueSubmitTask implements Runnable
{
	private ArgueSubmitClickListener owner;
	
	ArgueSubmitTask(ArgueSubmitClickListener owner) 
	{
		this.owner = owner;
	}

	public void run() 
	{
		try 
		{		
			String path = ServerConfig.getBaseUrl(owner.activity, "") 
					+ "/weshop/order/WsOrderArgue." 
					+ ServerConfig.extension;
			
			String query = WeShopArgueActivity.getOrder(owner.activity).orderQuery;
			
			String msg = WeShopArgueActivity.getMessageEdit(owner.activity).getText().toString();
			
			// The order query is appended unchanged, so it must already be URL-encoded; only msg
			// is encoded here, with the platform default charset.
			String url = path + "?" + query + "&msg=" + URLEncoder.encode(msg) + ServerConfig.getCommonParams(owner.activity);

			final ApiResult result = new ApiResult(HttpHelper.request(owner.activity, url, 0, true, false).getChild("StatusInfo"));
			
			// Runs before the branch, so both outcomes close the dialog.
			WeShopArgueActivity.getProgressDialog(owner.activity).dismiss();
			
			if(!result.success)
			{
				// Toast只能在主线程显示
				owner.activity.runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						Toast.makeText(owner.activity, result.message, Toast.LENGTH_SHORT).show();
					}
				});
			}
			else
			{
				owner.activity.setResult(60235);
				owner.activity.finish();
			}

		} 
		catch (Exception e) 
		{
			// Any failure is logged, the progress dialog closed and the user told that the request
			// failed; the screen stays, with its message, to send again.
			e.printStackTrace();
			WeShopArgueActivity.getProgressDialog(owner.activity).dismiss();
			owner.activity.runOnUiThread(() -> Toast.makeText(owner.activity, R.string.request_fail, Toast.LENGTH_SHORT).show());
		}
		
	}
}
