/*
 * Dialog button handler for the review view; the view passed in is not kept, and any button closes
 * the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3206567.view.WeShopEvaluationView;

public final class EvaluationMessageDismissListener implements DialogInterface.OnClickListener {
	public EvaluationMessageDismissListener(WeShopEvaluationView weshopevaluationview) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
