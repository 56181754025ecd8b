/*
 * Runs when the user confirms leaving payment in the PayConfirmClickListener dialog. It sets
 * result 1 and starts BaseActivity for result with request code 60234. The intent carries buyok
 * false, the toUID and an ActionItem of type 200003. Finally it finishes the pay activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.WeShopPayActivity;

final class PayAbortListener implements DialogInterface.OnClickListener 
{
	private PayConfirmClickListener owner;
	
	PayAbortListener(PayConfirmClickListener owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		owner.activity.setResult(1);
		Intent intent = new Intent(owner.activity.getBaseContext(), BaseActivity.class);
		ActionItem orderAction = new ActionItem();
		orderAction.actionType = 200003;
		intent.putExtra("buyok", false);
		intent.putExtra("toUID", WeShopPayActivity.getToUid(owner.activity));
		intent.putExtra("ActionItem", orderAction);
		owner.activity.startActivityForResult(intent, 60234);
		owner.activity.finish();
	}

}
