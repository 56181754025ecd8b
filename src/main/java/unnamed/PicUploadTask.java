/*
 * Uploads one picture of the evaluation grid and reports progress through the adapter entry at
 * position. The constructor marks the entry not deletable at 0 percent before the task starts. In
 * the background the file is decoded and compressed for itemType 1 entries, then posted with fixed
 * query fields, and the parsed reply is returned. On an exception UploadResetRunnable restores the
 * entry; onPostExecute appends any non-null result to the view's upload list and marks the entry
 * 100 percent.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.view.WeShopEvaluationView;

public final class PicUploadTask extends AsyncTask<Void, Integer, UploadResult> 
{	
	/**
	 * Holds the reply between the try block and the return; it stays null when the upload throws.
	 */
	private UploadResult result;
	
	/**
	 * Index of this task's entry in the adapter; UploadResetRunnable reads it too.
	 */
	int position;
	
	final WeShopEvaluationView view;
	
	@Override
	protected final UploadResult doInBackground(Void... params)
	{
		return uploadImage();
	}
	
	@Override
    protected final void onPostExecute(UploadResult result) 
    {
		// Runs on the main thread after doInBackground and marks the entry finished; a failed
		// upload was reset by UploadResetRunnable and adds no result.
		if (result == null)
			return;
		WeShopEvaluationView.getUploadResults(view).add(result);
		// Progress 100 hides the percentage label and the mask in the adapter's getView.
		WeShopEvaluationView.getAdapter(view).getEntry(position).progress = 100;
		WeShopEvaluationView.getAdapter(view).notifyDataSetChanged();
    }
	
	public PicUploadTask(WeShopEvaluationView weShopEvaluationView, int position)
	{
		super();
		this.view = weShopEvaluationView;
		this.position = position;
		// deletable 0 hides the delete button, and progress 0 makes the mask cover the whole
		// picture.
		WeShopEvaluationView.getAdapter(view).getEntry(this.position).deletable = 0;
		WeShopEvaluationView.getAdapter(view).getEntry(this.position).progress = 0;
		WeShopEvaluationView.getAdapter(view).notifyDataSetChanged();
	}
	
	private UploadResult uploadImage() 
    {
        try 
        {
        	// Entries of any other item type send a null buffer.
        	byte[] uploadBuffer = null;
        	if (WeShopEvaluationView.getAdapter(view).getEntry(position).itemType == 1)
        	{
        		String file = WeShopEvaluationView.getPicPath(view, WeShopEvaluationView.getAdapter(view).getEntry(position).picId);
        		Bitmap bitmap = BitmapFactory.decodeFile(file);
        		uploadBuffer = NetworkChecker.compressBitmap(bitmap, false);	        		
        	}
            UploadFile[] uploadFiles = new UploadFile[] 
                                                      { 
                                                          new UploadFile("Camera.jpg", uploadBuffer, "" + WeShopEvaluationView.getAdapter(view).getEntry(position).picId, "image/jpeg") 
                                                      };
            
            BaseActivity activity = WeShopEvaluationView.getActivity(view);
            Handler handler = WeShopEvaluationView.getHandler(view);
            WeShopEvaluationAdapter adapter = WeShopEvaluationView.getAdapter(view);
            AlbumItem myItem = WeShopEvaluationView.getAdapter(view).getEntry(position);
            
            String address = ServerConfig.getBaseUrl(activity, "") + "/PicUpload." + ServerConfig.extension;
            
            StringBuilder builder = new StringBuilder();
            builder.append("itemId=0"); 
            builder.append("&picType=2");
            builder.append(ServerConfig.getCommonParams(activity));
            
            // The handler, adapter and entry go along with the file, so the upload call has access
            // to this entry while it runs.
            result = new UploadResult(HttpHelper.uploadFile(activity, address, builder.toString(), uploadFiles, handler, adapter, myItem));
            	   
        } catch (Exception e) {
            e.printStackTrace();
            // The reset goes through the view's handler instead of running on this background
            // thread.
            WeShopEvaluationView.getHandler(view).post(new UploadResetRunnable(this));
        }
        return result;
    }
	
}
