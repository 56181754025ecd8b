/*
 * Runs on the activity's handler after PayCheckTask confirms payment. It dismisses the check
 * dialog, sets result 1 and finishes the pay activity. Then it starts BaseActivity for result with
 * request code 60234, buyok true, the toUID, an ActionItem of type 200003 and
 * PayCheckClickListener's ResultCode.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.WeShopPayActivity;

final class PaySuccessRunnable implements Runnable
{
	private PayCheckTask owner; //传入paychecktask的引用
	
	PaySuccessRunnable(PayCheckTask owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void run()
	{
		owner.dialog.dismiss();
		
		owner.owner.activity.setResult(1);
		// finish only marks the activity to close, so the intent below is still built and started.
		owner.owner.activity.finish();
		
		Intent intent = new Intent(owner.owner.activity.getBaseContext(), BaseActivity.class);
		ActionItem orderAction = new ActionItem();
		orderAction.actionType = 200003;
		intent.putExtra("buyok", true);
		intent.putExtra("toUID", WeShopPayActivity.getToUid(owner.owner.activity));
		intent.putExtra("ActionItem", orderAction);
		intent.putExtra("ResultCode", owner.owner.resultCode);
		owner.owner.activity.startActivityForResult(intent, 60234);
		
	}

}
