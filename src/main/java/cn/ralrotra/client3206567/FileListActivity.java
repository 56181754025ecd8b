/*
 * Lists files: onCreate hosts a FileListView, and showFiles sets the title to a path and fills
 * listView, through a FileListAdapter, with that path followed by its entries.
 */
package cn.ralrotra.client3206567;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import unnamed.FileListAdapter;
import unnamed.FileListView;

public class FileListActivity extends BaseActivity {
	
	public ListView listView ;

	private ArrayList pathList =null;
	
    public static ArrayList getPathList(FileListActivity activity) {
		return activity.pathList;
	}

	public static void showFiles(FileListActivity activity, String filePath, File files[])
    {
    	try
    	{
	    	activity.titleText.setText(filePath);
	    	activity.pathList = new ArrayList();
	    	// Index 0 holds the shown path itself. For "/sdcard" with entries a and b, the list is
	    	// ["/sdcard", "/sdcard/a", "/sdcard/b"].
	    	activity.pathList.add(filePath);
	    	for(File file:files)
	        {
	            activity.pathList.add(file.getPath());
	        }
	        activity.listView.setAdapter(new FileListAdapter(activity,activity,activity.pathList));
    	}
    	catch(Exception e)
    	{
    		// Any failure, including a null files array, is shown as a long toast of the exception
    		// message.
    		Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
    	}
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.contentLayout.removeAllViews();
        this.contentLayout.addView(new FileListView(this,this));
    }
}
