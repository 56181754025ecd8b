/*
 * Adds to ListView only a public lastPage flag, which outside paging code sets and reads; the view
 * itself never touches it.
 */
package cn.ralrotra.client3206567.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** A list that pages through its rows: lastPage is set once the last page has been loaded. */
public class PageListView extends ListView {
	public boolean lastPage;

	public PageListView(Context context) {
		super(context);
	}

	public PageListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
