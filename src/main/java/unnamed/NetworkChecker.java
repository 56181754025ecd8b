/*
 * A set of stateless static helpers for connectivity, resources and images; none depends on
 * another, so each can be called alone from any code holding a Context.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;

public final class NetworkChecker {
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager and no active network both count as offline instead of
		// throwing.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** The id of the drawable named name, or 0 when there is none. */
	public static int getDrawableId(Context context, String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}

	/** A file-name-safe key for url. */
	public static String hash(String url) {
		// String.hashCode as lower-case hex without leading zeros, e.g. a hash of 255 gives "ff"
		// and a negative hash gives eight digits; different URLs can share a key.
		return Integer.toHexString(url.hashCode());
	}

	/** The bitmap as a JPEG, or a PNG when png is set. */
	public static byte[] compressBitmap(Bitmap bitmap, boolean png) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Quality 85 applies to JPEG; PNG is lossless and ignores it.
		bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 85, out);
		return out.toByteArray();
	}

	public static Drawable fromDrawable(Drawable drawable) {
		return drawable;
	}

	public static Bitmap toBitmap(Drawable drawable) {
		if (drawable instanceof BitmapDrawable)
			return ((BitmapDrawable) drawable).getBitmap();
		// Drawables without an intrinsic size report -1, so each side is clamped to at least 1
		// pixel, since createBitmap rejects zero or negative sizes.
		int w = Math.max(1, drawable.getIntrinsicWidth());
		int h = Math.max(1, drawable.getIntrinsicHeight());
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}
}
