/*
 * Binds the file paths held in the RowsAdapter item list to simple one-line rows, reusing recycled
 * rows.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import cn.ralrotra.client3206567.FileListActivity;

/** The file list's rows: first ".." for the folder's parent, then each file's name, a folder's with "/". */
public final class FileListAdapter extends RowsAdapter {
	private final Context context;

	public FileListAdapter(FileListActivity activity, Context context, ArrayList paths) {
		super(paths);
		this.context = context;
	}

	@Override
	public View getView(int position, View row, ViewGroup parent) {
		if (row == null)
			row = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		File file = new File((String) items.get(position));
		((TextView) row).setText(position == 0 ? ".." : file.getName() + (file.isDirectory() ? "/" : ""));
		return row;
	}
}
