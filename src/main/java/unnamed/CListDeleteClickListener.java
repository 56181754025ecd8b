/*
 * Shows a confirm dialog for one entry. OK hands on to CListDeleteConfirmListener, which reaches
 * the entry and the adapter through this object. Cancel only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client3206567.R;

/** A row's delete button: asks before the row is removed. */
final class CListDeleteClickListener implements View.OnClickListener {
	final CListAdapter adapter;
	final ListEntry item;

	CListDeleteClickListener(CListAdapter adapter, ListEntry item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(adapter.context).setTitle(R.string.str_msg_title).setMessage(R.string.list_delete_confirm)
				.setPositiveButton(R.string.str_msg_ok, new CListDeleteConfirmListener(this))
				.setNegativeButton(R.string.str_msg_cancel, null).show();
	}
}
