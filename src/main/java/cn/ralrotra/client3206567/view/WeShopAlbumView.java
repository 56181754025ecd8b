/*
 * Lets the user choose up to nine photos from the device's image store or the camera. Two lists
 * are kept in step: items, the chosen photos ending in an add entry of type 3, and Selection,
 * every device photo's path with a chosen flag. setup builds both from the intent. The adapters
 * and listeners it installs read and change them through the static accessors, and showCount
 * redraws the counter and strip after each change. A camera result adds a photo, and Done returns
 * items to the caller.
 */
package cn.ralrotra.client3206567.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.R;
import unnamed.ActivityResultListener;
import unnamed.AlbumSelectedAdapter;
import unnamed.AlbumPickerAdapter;
import unnamed.AlbumItem;

/**
 * The photo picker (action 200007): the phone's photos and the camera above, the chosen ones in a
 * strip below with "n/9"; a tap on one in the strip lets it go. Done returns the chosen photos, and
 * the "add" entry that ends the list, as "SelectedPics" with result 50000.
 */
public class WeShopAlbumView extends LinearLayout implements View.OnClickListener, ActivityResultListener {
	private BaseActivity activity;
	/** The chosen photos, and the "add" entry last. */
	private ArrayList items;
	private final Selection selection = new Selection();
	private AlbumPickerAdapter pickerAdapter;
	/**
	 * Shows items, the strip of chosen photos.
	 */
	private AlbumSelectedAdapter albumAdapter;
	/**
	 * Chosen photos, not counting the add entry; changed only by showCount and setCount.
	 */
	private int count;
	private TextView countText;
	private Animation shakeAnimation;
	/**
	 * Where the camera is to write its photo; it is set before the camera starts and read when the
	 * result comes.
	 */
	private String cameraPath;

	/** The phone's photos by path, and which of them are chosen. */
	public static class Selection {
		public final ArrayList ids = new ArrayList();
		/**
		 * Parallel to ids: index i tells whether the photo at ids index i is chosen.
		 */
		public final ArrayList<Boolean> checked = new ArrayList<Boolean>();
	}

	public WeShopAlbumView(Context context) {
		super(context);
	}

	/** Builds the picker for the photos that intent's "SelectedPics" holds already. */
	public void setup(BaseActivity activity, Intent intent) {
		this.activity = activity;
		items = intent.getParcelableArrayListExtra("SelectedPics");
		if (items == null)
			items = new ArrayList();
		// The add entry must be last. One is appended if the list is empty or ends with anything
		// else, so a list passed back in does not get a second one.
		if (items.isEmpty() || ((AlbumItem) items.get(items.size() - 1)).itemType != 3)
			items.add(new AlbumItem(3, ""));
		// Paths of all external images, newest first.
		Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
		while (cursor != null && cursor.moveToNext()) {
			String path = cursor.getString(0);
			boolean chosen = false;
			// Marks the photo chosen if any item already names its path; this walks every item for
			// each photo.
			for (Object item : items)
				chosen |= path.equals(((AlbumItem) item).picId);
			selection.ids.add(path);
			selection.checked.add(chosen);
		}
		if (cursor != null)
			cursor.close();

		setOrientation(VERTICAL);
		LayoutInflater.from(activity).inflate(R.layout.album_picker, this);
		pickerAdapter = new AlbumPickerAdapter(this);
		GridView grid = (GridView) findViewById(R.id.album_grid);
		grid.setAdapter(pickerAdapter);
		grid.setOnItemClickListener(pickerAdapter);
		albumAdapter = new AlbumSelectedAdapter(this);
		((GridView) findViewById(R.id.album_selected)).setAdapter(albumAdapter);
		countText = (TextView) findViewById(R.id.album_count);
		findViewById(R.id.album_done).setOnClickListener(this);
		// Slides 12 pixels right and back three times over 400 ms, as CycleInterpolator(3) repeats
		// the motion.
		shakeAnimation = new TranslateAnimation(0, 12, 0, 0);
		shakeAnimation.setDuration(400);
		shakeAnimation.setInterpolator(new CycleInterpolator(3));
		activity.setActivityResultListener(this);
		// A title the caller has already set is kept.
		if (activity.titleText.getText().length() == 0)
			activity.setTitleText(activity.getString(R.string.album_title));
		showCount(this);
	}

	/** Done: hands the chosen photos back to the screen that opened the picker. */
	@Override
	public void onClick(View view) {
		// Uses 50000 rather than RESULT_OK; the list goes back with its add entry still last.
		activity.setResult(50000, new Intent().putParcelableArrayListExtra("SelectedPics", items));
		activity.finish();
	}

	/** A photo that the camera took (request 50001) is kept under a name of its own and chosen. */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Nothing is added for other requests, a cancelled camera, no pending path, or nine photos
		// already chosen.
		if (requestCode != 50001 || resultCode != Activity.RESULT_OK || cameraPath == null || count >= 9)
			return;
		File photo = new File(cameraPath);
		// The photo is moved to a time-based name in its own folder; if the rename fails, nothing
		// is added.
		File kept = new File(photo.getParentFile(), "camera_" + System.currentTimeMillis() + ".jpg");
		if (photo.renameTo(kept)) {
			// Inserted at size - 1, just before the add entry, which keeps that entry last.
			items.add(items.size() - 1, new AlbumItem(1, kept.getPath()));
			showCount(this);
		}
	}

	/** Shows how many photos are chosen, in the counter and the strip. */
	public static void showCount(WeShopAlbumView v) {
		// With four photos plus the add entry, size 5 gives a count of 4 and the text "4/9".
		v.count = v.items.size() - 1;
		v.countText.setText(v.count + "/9");
		v.albumAdapter.notifyDataSetChanged();
	}

	public static BaseActivity getActivity(WeShopAlbumView v) {
		return v.activity;
	}

	public static ArrayList getItems(WeShopAlbumView v) {
		return v.items;
	}

	public static Selection getSelection(WeShopAlbumView v) {
		return v.selection;
	}

	public static BaseAdapter getPickerAdapter(WeShopAlbumView v) {
		return v.pickerAdapter;
	}

	public static AlbumSelectedAdapter getAlbumAdapter(WeShopAlbumView v) {
		return v.albumAdapter;
	}

	public static void setCount(WeShopAlbumView v, int count) {
		v.count = count;
	}

	public static TextView getCountText(WeShopAlbumView v) {
		return v.countText;
	}

	public static View getLimitView(WeShopAlbumView v) {
		// Returns the counter itself, the same view as getCountText.
		return v.countText;
	}

	public static Animation getShakeAnimation(WeShopAlbumView v) {
		return v.shakeAnimation;
	}

	public static String getCameraPath(WeShopAlbumView v) {
		return v.cameraPath;
	}

	public static void setCameraPath(WeShopAlbumView v, String path) {
		v.cameraPath = path;
	}
}
