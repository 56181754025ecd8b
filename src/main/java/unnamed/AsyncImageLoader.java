/*
 * Fetches an image from the network or a local file on a new thread for each request. It decodes
 * the image downsampled toward the requested size, caches it by url and posts it to the view on
 * the main thread. A weak map from each view to its latest url lets a reused view ignore the
 * results of earlier requests. Its weak keys let views be collected.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;

/** Loads images off the UI thread into image views, keeping the recent ones in memory. */
public final class AsyncImageLoader {
	/**
	 * Holds up to 64 bitmaps, counted by number rather than bytes, since sizeOf is not overridden.
	 */
	private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(64);
	private final Handler handler = new Handler(Looper.getMainLooper());
	/** The url that each view is to show last. */
	private final Map<ImageView, String> wanted = new WeakHashMap<ImageView, String>();

	public AsyncImageLoader(Context context) {
	}

	public void loadImage(Context context, String url, ImageView view, int w, int h, String ext, int mode) {
		loadImage(context, url, view, null, w, h, ext, mode);
	}

	/**
	 * Shows placeholder in view, then the image at url, or at a local file path, scaled down to about w
	 * by h (0 keeps its size).
	 * A view reused for another url before the load ends keeps the later one.
	 */
	public void loadImage(final Context context, final String url, final ImageView view, Bitmap placeholder, final int w, final int h, String ext, int mode) {
		// A null view or an empty url does nothing, not even show the placeholder.
		if (view == null || url == null || url.length() == 0)
			return;
		// Recorded before the cache check, so a cache hit also wins over an earlier load still in
		// flight.
		wanted.put(view, url);
		Bitmap cached = cache.get(url);
		if (cached != null) {
			view.setImageBitmap(cached);
			return;
		}
		if (placeholder != null)
			view.setImageBitmap(placeholder);
		new Thread() {
			@Override
			public void run() {
				try {
					byte[] data = url.startsWith("/") ? readFile(url) : HttpHelper.fetch(context, url, 0, true, false);
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeByteArray(data, 0, data.length, options);
					int scale = 1;
					// Doubles the sample size while the halved image still covers w by h. e.g.
					// 1600x1200 for 300x300: 800x600 and 400x300 pass, 200x150 fails, giving scale
					// 4.
					while (w > 0 && h > 0 && options.outWidth / (scale * 2) >= w && options.outHeight / (scale * 2) >= h)
						scale *= 2;
					options = new BitmapFactory.Options();
					options.inSampleSize = scale;
					final Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
					if (bitmap == null)
						return;
					cache.put(url, bitmap);
					handler.post(new Runnable() {
						public void run() {
							// The image is shown only if this url is still the one the view last
							// asked for.
							if (url.equals(wanted.get(view)))
								view.setImageBitmap(bitmap);
						}
					});
				} catch (Exception e) {
					ApiClient.log("AsyncImageLoader", url + ": " + e);
				}
			}
		}.start();
	}

	/** The bytes of the local file at path, such as a photo that the user picked. */
	private static byte[] readFile(String path) throws java.io.IOException {
		java.io.FileInputStream in = new java.io.FileInputStream(path);
		try {
			java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			// read returns -1 at end of file, which ends the loop.
			for (int n; (n = in.read(buffer)) > 0;)
				out.write(buffer, 0, n);
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
