/*
 * Shows one image in an activity of its own. onCreate asks AsyncImageLoader for the image named by
 * the SourceID extra, sized to four fifths of the display, with a default drawable as the
 * placeholder. The close button, or any touch that reaches the activity, closes it, and analytics
 * sessions follow statmode.
 */
package cn.ralrotra.client3206567;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.nd.analytics.NdAnalytics;

import unnamed.ApiClient;
import unnamed.AsyncImageLoader;
import unnamed.ImageDialogClickListener;
import unnamed.NetworkChecker;

public class ImageViewDialogActivity extends Activity {
	private AsyncImageLoader imageLoader;
	private Bitmap placeholderBitmap;
	private int imageWidth;
	private int imageHeight;
	private String sourceId;
	private ImageView imageView;
	private ImageButton closeButton;

	public static String getSourceId(ImageViewDialogActivity activity) {
		return activity.sourceId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.instance.addActivity(this);
		if(this.getString(R.string.statmode).equals("2"))
		{
			ApiClient.initSession(this);
		}
		setContentView(R.layout.imageview_activity);
		imageLoader = new AsyncImageLoader(this);
		// The placeholder is the image_default drawable turned into a Bitmap through
		// NetworkChecker's helpers.
		placeholderBitmap = NetworkChecker.toBitmap(NetworkChecker
				.fromDrawable(getResources().getDrawable(R.drawable.image_default)));
		sourceId = this.getIntent().getStringExtra("SourceID");
		imageView = (ImageView) findViewById(R.id.imageView);
		closeButton = (ImageButton) findViewById(R.id.closeButton);
		// Multiplying before dividing keeps the integer result: a 1080-pixel width gives 1080 × 4
		// / 5 = 864, whereas computing 4 / 5 first would give 0.
		imageWidth = this.getWindowManager().getDefaultDisplay().getWidth() * 4 / 5;
		imageHeight = this.getWindowManager().getDefaultDisplay().getHeight() * 4 / 5;
		// The same size goes into the image URL and into the loader.
		imageLoader.loadImage(this, ApiClient.getImageUrl(this, sourceId, imageWidth, imageHeight), imageView,
				placeholderBitmap, imageWidth, imageHeight, null, 0);
		closeButton.setOnClickListener(new ImageDialogClickListener(this));
	}
	
	protected void onResume() {
		super.onResume();
		if(this.getString(R.string.statmode).equals("1"))
    	{
    		NdAnalytics.onStartSession(this);
    	}
    	else if(this.getString(R.string.statmode).equals("2"))
    	{
	        ApiClient.startSession(this);
    	}
	}
	
	@Override
	protected void onPause(){
		super.onPause();
		if(this.getString(R.string.statmode).equals("1"))
    	{
    		NdAnalytics.onStopSession(this);
    	}
    	else if(this.getString(R.string.statmode).equals("2"))
    	{
	        ApiClient.stopSession(this);
    	}
	}

	public boolean onTouchEvent(MotionEvent event) {
		// Any touch that reaches the activity closes it; super still supplies the return value.
		finish();
		return super.onTouchEvent(event);
	}
}
