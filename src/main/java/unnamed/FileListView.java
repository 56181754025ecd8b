/*
 * Creates the activity's ListView, wires its tap handler and lists a starting folder. Each listing
 * goes to FileListActivity.showFiles, and the tap handler reads paths back through getPathList by
 * row position. So that path list's indices must match the list's rows.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;
import java.util.Arrays;

import cn.ralrotra.client3206567.FileListActivity;

/**
 * The file list's content: the folder that the ActionItem's parameter names (the app's files
 * folder when it names none); a tap on a folder lists it, on the first row its parent.
 */
public final class FileListView extends LinearLayout {
	private final FileListActivity activity;

	public FileListView(FileListActivity activity, Context context) {
		super(context);
		this.activity = activity;
		activity.listView = new ListView(context);
		activity.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				File file = new File((String) FileListActivity.getPathList(FileListView.this.activity).get(position));
				// Row 0 opens the parent of its path. A null parent at the root, or a row that is
				// a plain file, makes the tap do nothing.
				File folder = position == 0 ? file.getParentFile() : file;
				if (folder != null && folder.isDirectory())
					show(folder);
			}
		});
		addView(activity.listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		ActionItem item = (ActionItem) activity.getIntent().getSerializableExtra("ActionItem");
		// An empty parameter counts as none. getExternalFilesDir can return null when external
		// storage is unavailable, so the internal files folder is the last fallback.
		File folder = item != null && item.actionParam.length() > 0 ? new File(item.actionParam) : activity.getExternalFilesDir(null);
		show(folder != null ? folder : activity.getFilesDir());
	}

	/** Lists folder's files by name. */
	private void show(File folder) {
		File[] files = folder.listFiles();
		// listFiles returns null for a folder it cannot read, which is treated as empty; sorting
		// File objects compares their paths.
		if (files == null)
			files = new File[0];
		Arrays.sort(files);
		FileListActivity.showFiles(activity, folder.getPath(), files);
	}
}
