/*
 * Starts the system camera so a new photo can be added to the album. The shot goes to a fixed file
 * under the app's external files folder, and that path is stored on the album view for later
 * reading.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import cn.ralrotra.client3206567.view.WeShopAlbumView;

import java.io.File;
import java.io.IOException;

final class CameraCaptureListener implements View.OnClickListener {
	private AlbumPickerAdapter host;

	CameraCaptureListener(AlbumPickerAdapter adapter) {
		this.host = adapter;
	}

	@Override
	public final void onClick(View v) {
		// Ten or more items count as full: the limit view shakes and no camera is started.
		if (WeShopAlbumView.getItems(this.host.albumView).size() >= 10) {
			WeShopAlbumView.getLimitView(this.host.albumView).startAnimation(
					WeShopAlbumView.getShakeAnimation(this.host.albumView));
		} else {
			String state = Environment.getExternalStorageState();
			if (state.equals(Environment.MEDIA_MOUNTED)) {
				// The path is the external storage root plus
				// Android/data/<package>/files/camera.jpg, so every capture targets the same file.
				WeShopAlbumView.setCameraPath(this.host.albumView,
						Environment.getExternalStorageDirectory()
								.getAbsolutePath()
								+ File.separatorChar
								+ "Android/data/"
								+ WeShopAlbumView.getActivity(this.host.albumView)
										.getPackageName()
								+ "/files/camera.jpg");
				File file = new File(WeShopAlbumView.getCameraPath(this.host.albumView));

				try {
					// Parent folders and the empty file are created first. If that throws, the
					// error is only logged and the capture still goes ahead.
					if (file.exists() == false) {
						file.getParentFile().mkdirs();
						file.createNewFile();
					}
				} catch (IOException e) {
					ApiClient.logError("AppDebug", "Could not create file.", e);
				}
				ApiClient.log("AppDebug", WeShopAlbumView.getCameraPath(this.host.albumView));
				Uri imgUri = Uri.fromFile(file);
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
				// The photo comes back through the activity's onActivityResult under request code
				// 50001.
				WeShopAlbumView.getActivity(this.host.albumView).startActivityForResult(intent,
						50001);
			} else {
				// Without mounted storage, an alert shows the storage error text followed by the
				// raw state string.
				new AlertDialog.Builder(WeShopAlbumView.getActivity(this.host.albumView))
						.setMessage(WeShopAlbumView.getActivity(this.host.albumView).getString(
								R.string.error_sdcard) + state)
						.setCancelable(true).create().show();
			}
		}
	}
}
