/*
 * Click handler for a dialog button on the comment list. The pressed button's index is not used.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3206567.view.WeShopCommentListView;

/**
 * Only dismisses the dialog. The view argument is not kept.
 */
public final class CommentMessageDismissListener implements DialogInterface.OnClickListener {
	
	public CommentMessageDismissListener(WeShopCommentListView view) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
    }
}
