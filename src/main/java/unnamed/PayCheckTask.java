/*
 * Asks WsOrderPayCheck, from a worker thread, whether the order with the activity's TID and TIDs
 * is paid. The follow-up is posted to the activity's handler as a runnable, so it runs on that
 * handler's thread. Only a successful status together with the paid flag posts PaySuccessRunnable.
 * Any other reply, or any exception while building the URL, requesting or parsing, posts
 * PayCheckFailRunnable.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3206567.WeShopPayActivity;

final class PayCheckTask implements Runnable 
{
	final PayCheckClickListener owner;
	final DialogInterface dialog;
	
	PayCheckTask(PayCheckClickListener owner, DialogInterface dialog)
	{
		this.owner = owner;
		this.dialog = dialog;
	}
	
	@Override
	public void run() 
	{
		try 
		{
			// TID and TIDs are appended without URL-encoding.
			String url = ServerConfig.getBaseUrl(owner.activity, "") 
					+ "/weshop/order/WsOrderPayCheck."
					+ ServerConfig.extension
					+ "?TID=" 
					+ WeShopPayActivity.getTid(owner.activity)
					+ "&TIDs=" 
					+ WeShopPayActivity.getTids(owner.activity)
					+ ServerConfig.getCommonParams(owner.activity);
			
			HttpHelper helper = HttpHelper.request(owner.activity, url, 0, true, false);
			PayCheckResult payCheckResult = new PayCheckResult(helper);
			
			if (payCheckResult.status.success && payCheckResult.paid) //出错消息和支付标识，表示成功
			{
				WeShopPayActivity.getHandler(owner.activity).post(new PaySuccessRunnable(this)); //交给主线程处理
			} 
			else
			{
				WeShopPayActivity.getHandler(owner.activity).post(new PayCheckFailRunnable(this));
			}
			
		} 
		catch (Exception e) 
		{
			// A check that fails counts as not paid.
			e.printStackTrace();
			WeShopPayActivity.getHandler(owner.activity).post(new PayCheckFailRunnable(this));
		}
		
	}
}
