/*
 * Album screen: onCreate replaces the base layout's content with an AlbumView bound to this
 * activity and routes content-area touch dispatch to an ActivityTouchListener. Static getter and
 * setter pairs expose the private gallery, items, adapter, title view and touch coordinates to
 * code that holds the activity; each setter returns the value it stored.
 */
package cn.ralrotra.client3206567;

import android.os.Bundle;
import android.widget.Gallery;
import android.widget.TextView;

import unnamed.ActivityTouchListener;
import unnamed.AlbumAdapter;
import unnamed.AlbumView;

public class AlbumActivity extends BaseActivity {

	private Gallery gallery;
	private String[] items ;
	private AlbumAdapter helper ;
    private TextView titleView ;
    /**
     * Written and read only through the static setTouchX/Y and getTouchX/Y helpers.
     */
    private float touchX;
    private float touchY;
	/** The size of each picture: the screen's width and height. */
	public int imageWidth;
	public int imageHeight;

	public static float getTouchX(AlbumActivity activity) {
		return activity.touchX;
	}

	public static float setTouchX(AlbumActivity activity, float touchX) {
		activity.touchX = touchX;
		return touchX;
	}

	public static AlbumAdapter setHelper(AlbumActivity activity, AlbumAdapter helper) {
		activity.helper = helper;
		return helper;
	}

	public static Gallery setGallery(AlbumActivity activity, Gallery gallery) {
		activity.gallery = gallery;
		return gallery;
	}

	public static TextView setTitleView(AlbumActivity activity, TextView titleView) {
		activity.titleView = titleView;
		return titleView;
	}

	public static String[] setItems(AlbumActivity activity, String[] items) {
		activity.items = items;
		return items;
	}

	public static float getTouchY(AlbumActivity activity) {
		return activity.touchY;
	}

	public static float setTouchY(AlbumActivity activity, float touchY) {
		activity.touchY = touchY;
		return touchY;
	}

	public static String[] getItems(AlbumActivity activity) {
		return activity.items;
	}

	public static TextView getTitleView(AlbumActivity activity) {
		return activity.titleView;
	}

	public static Gallery getGallery(AlbumActivity activity) {
		return activity.gallery;
	}

	public static AlbumAdapter getHelper(AlbumActivity activity) {
		return activity.helper;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try
        {
			super.onCreate(savedInstanceState);
			// screenWidth and screenHeight are inherited from BaseActivity and are copied only
			// after super.onCreate has run.
			imageWidth = screenWidth;
			imageHeight = screenHeight;
			// Clears what the base layout placed in contentLayout so the album view is its only
			// child.
			this.contentLayout.removeAllViews();
			this.contentLayout.addView(new AlbumView(this,this));
			// Touch dispatch for the whole content area goes to this activity.
			this.contentLayout.setOndispatchTouchEvent(new ActivityTouchListener(this));
        }
		catch(Exception e)
		{
			this.finish();
		}
	}

}
