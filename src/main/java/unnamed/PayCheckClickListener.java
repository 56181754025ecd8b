/*
 * Handles a dialog button by starting PayCheckTask on a new thread. The task is given this
 * listener, for its activity and result code, and the dialog, which a successful check dismisses.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3206567.WeShopPayActivity;

/**
 * 检查是否支付成功
 */
public final class PayCheckClickListener implements DialogInterface.OnClickListener 
{
	final WeShopPayActivity activity;
	final int resultCode;
	
	/**
	 * 初始化
	 * @param activity
	 * @param resultCode
	 */
	public PayCheckClickListener(WeShopPayActivity activity, int resultCode)
	{
		this.activity = activity;
		this.resultCode = resultCode; //支付结果码
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		Thread thread = new Thread(new PayCheckTask(this, dialog)); //传入paycheckclickListener的引用
		thread.start();
	}

}
