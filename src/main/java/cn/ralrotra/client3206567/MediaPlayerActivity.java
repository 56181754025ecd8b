/*
 * Builds a full-screen player entirely in code: a video surface, a top bar with the title and a
 * close control, a centred spinner, and a bottom bar with play/pause, a seek bar and a time label.
 * onCreate picks the media address, sets the prepared listener and starts asynchronous
 * preparation. The listener classes in the other package reach the player, views, scheduler and
 * handler only through the static getters at the end. The surface callbacks attach and detach the
 * player's display as the surface comes and goes, and onDestroy stops the scheduler before
 * releasing the player.
 */
package cn.ralrotra.client3206567;

import android.app.Activity;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import unnamed.ActionItem;
import unnamed.CloseClickListener;
import unnamed.DensityUtil;
import unnamed.MediaPreparedListener;
import unnamed.MediaSeekListener;
import unnamed.PlayPauseClickListener;
import unnamed.ServerConfig;

/**
 * Plays the media of its ActionItem (its url, or the server's media file sourceId): it starts once
 * prepared and shows "mm:ss / mm:ss" and the seek bar each second; play/pause, seek and close.
 */
public class MediaPlayerActivity extends Activity implements SurfaceHolder.Callback {
	/**
	 * Created with the activity and released only in onDestroy; every listener works on this one
	 * instance.
	 */
	private final MediaPlayer mediaPlayer = new MediaPlayer();
	/**
	 * A single thread, so tasks scheduled on it never overlap; onDestroy's shutdownNow ends
	 * whatever the listeners scheduled.
	 */
	private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
	/**
	 * Built while the activity is constructed on the main thread, so runnables posted here may
	 * touch the views.
	 */
	private final Handler handler = new Handler();
	private View loadingView;
	private TextView titleText;
	private TextView timeText;
	private SeekBar progressBar;
	private ImageView playButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The caller must pass an ActionItem under "ActionItem", because title, url and sourceId
		// are all read from it below.
		ActionItem item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		// Ten density-independent pixels, converted once and used as padding on every side of both
		// bars.
		int pad = DensityUtil.dipToPx(this, 10);
		FrameLayout root = new FrameLayout(this);
		root.setBackgroundColor(Color.BLACK);
		SurfaceView surface = new SurfaceView(this);
		// Registering this activity is what later triggers surfaceCreated and surfaceDestroyed.
		surface.getHolder().addCallback(this);
		// FrameLayout stacks children in the order they are added, so the surface lies under the
		// bars and the spinner.
		root.addView(surface, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
		LinearLayout top = new LinearLayout(this);
		top.setPadding(pad, pad, pad, pad);
		titleText = new TextView(this);
		titleText.setTextColor(Color.WHITE);
		titleText.setText(item.title);
		// Zero width with weight 1 gives the title all the spare width, which pushes close to the
		// right edge.
		top.addView(titleText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		TextView close = new TextView(this);
		close.setTextColor(Color.WHITE);
		close.setText(R.string.btn_close);
		close.setOnClickListener(new CloseClickListener(this));
		top.addView(close);
		root.addView(top, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
		loadingView = new ProgressBar(this);
		root.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		LinearLayout bottom = new LinearLayout(this);
		bottom.setGravity(Gravity.CENTER_VERTICAL);
		bottom.setPadding(pad, pad, pad, pad);
		playButton = new ImageView(this);
		// Starts as the pause icon because playback is meant to begin by itself once preparation
		// finishes.
		playButton.setImageResource(R.drawable.btn_pause);
		playButton.setOnClickListener(new PlayPauseClickListener(this));
		bottom.addView(playButton);
		progressBar = new SeekBar(this);
		// The bar runs from 0 to 100, whatever the media's length is in milliseconds.
		progressBar.setMax(100);
		progressBar.setOnSeekBarChangeListener(new MediaSeekListener(this));
		bottom.addView(progressBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		timeText = new TextView(this);
		timeText.setTextColor(Color.WHITE);
		// Hidden at first; nothing in this class shows it, so whatever fills it in must also make
		// it visible.
		timeText.setVisibility(View.GONE);
		bottom.addView(timeText);
		root.addView(bottom, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		setContentView(root);

		// An address beginning with "http" (which also covers "https") is used as it is. Any other
		// address makes the server file address from the encoded sourceId, so a sourceId of "a b"
		// gives "...?id=a%20b".
		String url = item.url.startsWith("http") ? item.url : ServerConfig.getBaseUrl(this, "") + "/files/media."
				+ ServerConfig.extension + "?id=" + Uri.encode(item.sourceId);
		// Set before prepareAsync, so the prepared event cannot arrive before the listener is in
		// place.
		mediaPlayer.setOnPreparedListener(new MediaPreparedListener(this));
		try {
			mediaPlayer.setDataSource(url);
			// Returns at once; the player prepares in the background and then calls the prepared
			// listener.
			mediaPlayer.prepareAsync();
		} catch (Exception e) {
			Toast.makeText(this, R.string.error_loading, Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// The scheduler stops first, so no new ticks start against the player that is released on
		// the next line.
		scheduler.shutdownNow();
		mediaPlayer.release();
		super.onDestroy();
	}

	public void surfaceCreated(SurfaceHolder holder) {
		// The display can only be attached once the surface exists, and this may happen before or
		// after preparation.
		mediaPlayer.setDisplay(holder);
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		// Detached so the player stops drawing into a surface that is gone.
		mediaPlayer.setDisplay(null);
	}

	/** ms as "mm:ss". */
	public static String formatTime(int ms) {
		// Whole minutes followed by the seconds within the minute: 125000 ms gives 2 and 125 % 60
		// = 5, which is "02:05". Minutes never wrap, so 6000000 ms gives "100:00".
		return String.format("%02d:%02d", ms / 60000, ms / 1000 % 60);
	}

	/**
	 * Static getters expose the private fields to the listener classes that drive playback.
	 */
	public static MediaPlayer getMediaPlayer(MediaPlayerActivity activity) {
		return activity.mediaPlayer;
	}

	public static View getLoadingView(MediaPlayerActivity activity) {
		return activity.loadingView;
	}

	public static TextView getTimeText(MediaPlayerActivity activity) {
		return activity.timeText;
	}

	public static TextView getTitleText(MediaPlayerActivity activity) {
		return activity.titleText;
	}

	public static ScheduledExecutorService getScheduler(MediaPlayerActivity activity) {
		return activity.scheduler;
	}

	public static Handler getHandler(MediaPlayerActivity activity) {
		return activity.handler;
	}

	public static SeekBar getProgressBar(MediaPlayerActivity activity) {
		return activity.progressBar;
	}

	public static ImageView getPlayButton(MediaPlayerActivity activity) {
		return activity.playButton;
	}
}
