/*
 * Background task that loads an image for the HTML activity's ImageView. It reads the image from a
 * private cache file when one exists; otherwise it downloads it, scales it to 60% of the display
 * width and saves it as PNG. On the UI thread it sets a non-null result, marks the activity
 * finished and, when click mode is 0, makes the image clickable. It counts down the ready latch in
 * every case, so anything waiting on the latch is released even when loading fails.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.ralrotra.client3206567.HtmlModeActivity;

import java.io.FileOutputStream;
import java.util.ArrayList;

public final class IconLoadTask extends AsyncTask<String, String, Bitmap> {
	final HtmlModeActivity activity;
	private Context context;
	private ImageView imageView;
	ArrayList list;
	
	public IconLoadTask(HtmlModeActivity activity,
			Context context, android.widget.ImageView imageView,
			ArrayList list) {
		this.activity = activity;
		this.context = context;
		this.imageView = imageView;
		this.list = list;
	}
	
	private Bitmap loadIcon(String... param) {
		Bitmap bmp = null;
		try {
			String srcUrl = param[0];
			// The file name is built from a hash of the URL, so a second load of the same URL
			// reads the cached file instead of downloading.
			final String cacheFileName = "ZHUI_ICONCACHE_" + NetworkChecker.hash(srcUrl) + ".png";
			if ((this.activity.getFileStreamPath(cacheFileName)).exists())
				bmp = BitmapFactory.decodeFile((this.activity.getFileStreamPath(cacheFileName)).getAbsolutePath());
			else{
				Bitmap srcBmp = HttpHelper.loadBitmap(this.context, srcUrl);
				int bh = srcBmp.getHeight();
				int bw = srcBmp.getWidth();
				int maxWidth = this.activity.getWindowManager().getDefaultDisplay().getWidth() * 60 / 100;
				// The height keeps the aspect ratio: a 400x200 source on a 1080-wide display gives
				// width 648 and height 200*648/400 = 324.
				bmp = Bitmap.createScaledBitmap(srcBmp, maxWidth, bh*maxWidth/bw, true);
				srcBmp.recycle();
				// store to cache file
				FileOutputStream fos = this.activity.openFileOutput(cacheFileName, Context.MODE_PRIVATE);
				try {
					bmp.compress(Bitmap.CompressFormat.PNG, 90, fos);
				} finally {
					fos.close(); } }
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bmp;
	}

	@Override
	protected final Bitmap doInBackground(String... param) {
		return loadIcon(param);
	}
	
	@Override
    protected final void onPostExecute(Bitmap result) {
    	if(result != null){
    		imageView.setImageBitmap(result);
    		if(this.activity.advInfo.clickMode == 0)
    			this.imageView.setOnClickListener(new IconClickListener(this)); 
			HtmlModeActivity.setFinished(this.activity, true);}
		HtmlModeActivity.getReadyLatch().countDown();
    }
}
