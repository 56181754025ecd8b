/*
 * Saves the image of an ImageSourceItem off the UI thread. doInBackground checks external storage,
 * fetches the image's bytes, writes them under the app's pictures folder and returns a message.
 * onPostExecute shows that message as a long toast on the UI thread. Success and failure alike end
 * as text for the user.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

import cn.ralrotra.client3206567.ImageViewerActivity;
import cn.ralrotra.client3206567.R;

/** Saves the viewer's image into the app's pictures folder and says where, or what failed. */
public final class ImageActionTask extends AsyncTask<Void, Void, String> {
	private final ImageViewerActivity activity;
	private final ImageSourceItem source;

	public ImageActionTask(ImageViewerActivity activity, ImageSourceItem source) {
		this.activity = activity;
		this.source = source;
	}

	@Override
	protected String doInBackground(Void... params) {
		String state = Environment.getExternalStorageState();
		if (!Environment.MEDIA_MOUNTED.equals(state))
			return activity.getString(R.string.error_sdcard) + state;
		try {
			String url = ApiClient.getImageUrl(activity, source.sourceId, 0, 0);
			byte[] data = HttpHelper.fetch(activity, url, 0, true, false);
			File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
			dir.mkdirs();
			// The name is a hash of the url, so saving the same image again writes to the same
			// file. A first byte of 0x89, which begins a PNG file, gives ".png"; anything else
			// gets ".jpg".
			File file = new File(dir, "IMG_" + NetworkChecker.hash(url) + (data.length > 0 && data[0] == (byte) 0x89 ? ".png" : ".jpg"));
			FileOutputStream out = new FileOutputStream(file);
			out.write(data);
			out.close();
			return activity.getString(R.string.image_saved) + file.getAbsolutePath();
		} catch (Exception e) {
			return activity.getString(R.string.error_image_load) + ": " + e.getMessage();
		}
	}

	@Override
	protected void onPostExecute(String message) {
		Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
	}
}
