/*
 * Fetches a bitmap off the UI thread and sets it as the view's background on the UI thread. url is
 * first turned into a full address by ApiClient.getImageUrl. On failure the error is logged and
 * the view keeps its current background.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;

/** Loads the image at url (a file id of the server or an address) as view's background. */
public final class ImageLoadTask extends AsyncTask<Void, Void, Bitmap> {
	private final Activity activity;
	private final View view;
	private final String url;

	public ImageLoadTask(Activity activity, View view, String url) {
		this.activity = activity;
		this.view = view;
		this.url = url;
	}

	@Override
	protected Bitmap doInBackground(Void... params) {
		try {
			return HttpHelper.loadBitmap(activity, ApiClient.getImageUrl(activity, url, 0, 0));
		} catch (Exception e) {
			ApiClient.log("ImageLoadTask", url + ": " + e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		// A null bitmap comes from a failed fetch or undecodable bytes, and leaves the view
		// untouched.
		if (bitmap != null)
			view.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), bitmap));
	}
}
