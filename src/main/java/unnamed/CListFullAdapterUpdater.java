/*
 * Runs on the list view's handler after a load that the server rejected. It tells the view the
 * load failed, then replaces the list's adapter with a one-row TextListAdapter that shows the
 * given text in the loading_item layout.
 */
package unnamed;

import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.CListFullView;

import java.util.ArrayList;
import java.util.HashMap;

final class CListFullAdapterUpdater implements Runnable
{
	private CListFullLoadTask loadTask;
	private ApiResult result;
	private String text;

	CListFullAdapterUpdater(CListFullLoadTask loadTask, ApiResult result, String text)
	{
		this.loadTask = loadTask;
		this.result = result;
		this.text = text;
	}
	
	public final void run() 
	{
		loadTask.view.onLoadFailed(result);
		
		// show the server message as the only list row
		ArrayList<HashMap<String, Object>> arrayList = new ArrayList<HashMap<String, Object>>();
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("text", text);
		arrayList.add(map);
			
		// The "text" key is bound to the txtLoading view of the single row.
		TextListAdapter listAdapter = new TextListAdapter(
	      		CListFullView.getActivity(loadTask.view), 
	    	      arrayList, 
	    	      R.layout.loading_item, 
	    	      new String[] { "text"},
	    	      new int[] { R.id.txtLoading });
	      CListFullView.getListView(loadTask.view).setAdapter(listAdapter);
	}
}
