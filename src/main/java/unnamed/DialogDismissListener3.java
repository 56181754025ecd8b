package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3206567.view.WeShopEvaluationView;

public final class DialogDismissListener3 implements DialogInterface.OnClickListener {
	public DialogDismissListener3(WeShopEvaluationView weshopevaluationview) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
