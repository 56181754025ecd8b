package cn.ralrotra.client3206567.component;

import android.content.Context;
import android.widget.ListView;

/** A list that pages: lastPage is set once the last page has come, so that no more are asked for. */
public class PageListView extends ListView {
	public boolean lastPage;

	public PageListView(Context context) {
		super(context);
	}
}
