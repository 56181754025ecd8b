/*
 * Reuses BaseActivity's frame with a MapCardHeaderLayout as its content. startLoading fetches the
 * card for the "SourceID" extra on a worker thread and posts the outcome to the main-thread
 * handler. On success it stores cardInfo and runs MapCardUpdateTask. The static getters and
 * setters give helper classes access to the private view fields and to the image size of 100 by 75
 * dp.
 */
package cn.ralrotra.client3206567;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.ActionHelper;
import unnamed.ApiClient;
import unnamed.DensityUtil;
import unnamed.LoadingDialog;
import unnamed.MapCardHeaderLayout;
import unnamed.MapCardInfo;
import unnamed.MapCardUpdateTask;

/** A place's card (the "SourceID" extra): image, name, address, description and phone, whose row dials. */
public class MapCardActivity extends BaseActivity {
	private ImageView imageView;
	private TextView nameView;
	private TextView addressView;
	private TextView descriptionView;
	private TextView phoneView;
	private RelativeLayout callLayout;
	private MapCardInfo cardInfo;
	/**
	 * Created with the activity on the main thread, so runnables posted from the worker run there.
	 */
	private final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentLayout.removeAllViews();
		contentLayout.addView(new MapCardHeaderLayout(this, this));
	}

	/** Loads the card with the loading dialog showing, then shows it, or the server's message. */
	public static void startLoading(final MapCardActivity activity) {
		// Shown before the thread starts; the posted runnable dismisses it.
		final LoadingDialog dialog = LoadingDialog.create(activity);
		dialog.show();
		final String sourceId = activity.getIntent().getStringExtra("SourceID");
		new Thread() {
			@Override
			public void run() {
				MapCardInfo info = null;
				try {
					// Any exception leaves info null, which later shows the network error.
					info = ApiClient.getMapCard(activity, sourceId);
				} catch (Exception e) {
					ApiClient.logError("MapCardActivity", "load", e);
				}
				// A final copy so the inner runnable can read the result.
				final MapCardInfo loaded = info;
				activity.handler.post(new Runnable() {
					public void run() {
						// Dismissed whatever the outcome, before any message or update.
						dialog.dismiss();
						if (loaded == null) {
							// A null card means the fetch failed, so the generic network message
							// is shown.
							ActionHelper.showMessage(activity, activity.getString(R.string.errorNetwork), null);
						} else if (!loaded.result.success) {
							// The server answered but reported failure, so its own message is
							// shown.
							ActionHelper.showMessage(activity, loaded.result.message, loaded.result);
						} else {
							// Stored before the update task runs, so getCardInfo returns the card
							// from this point on.
							activity.cardInfo = loaded;
							new MapCardUpdateTask(activity).run();
						}
					}
				});
			}
		}.start();
	}

	public static MapCardInfo getCardInfo(MapCardActivity activity) {
		return activity.cardInfo;
	}

	public static int getImageWidth(MapCardActivity activity) {
		// 100 dp wide by 75 dp high (see getImageHeight), a 4:3 box converted to pixels.
		return DensityUtil.dipToPx(activity, 100);
	}

	public static int getImageHeight(MapCardActivity activity) {
		return DensityUtil.dipToPx(activity, 75);
	}

	public static ImageView getImageView(MapCardActivity activity) {
		return activity.imageView;
	}

	public static void setImageView(MapCardActivity activity, ImageView view) {
		activity.imageView = view;
	}

	public static TextView getNameView(MapCardActivity activity) {
		return activity.nameView;
	}

	public static void setNameView(MapCardActivity activity, TextView view) {
		activity.nameView = view;
	}

	public static TextView getAddressView(MapCardActivity activity) {
		return activity.addressView;
	}

	public static void setAddressView(MapCardActivity activity, TextView view) {
		activity.addressView = view;
	}

	public static TextView getDescriptionView(MapCardActivity activity) {
		return activity.descriptionView;
	}

	public static void setDescriptionView(MapCardActivity activity, TextView view) {
		activity.descriptionView = view;
	}

	public static TextView getPhoneView(MapCardActivity activity) {
		return activity.phoneView;
	}

	public static void setPhoneView(MapCardActivity activity, TextView view) {
		activity.phoneView = view;
	}

	public static RelativeLayout getCallLayout(MapCardActivity activity) {
		return activity.callLayout;
	}

	public static void setCallLayout(MapCardActivity activity, RelativeLayout layout) {
		activity.callLayout = layout;
	}
}
