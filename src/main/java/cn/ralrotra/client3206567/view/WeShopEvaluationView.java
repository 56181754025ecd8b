/*
 * Builds the review form for one order line and holds the state that its listener classes share.
 * setup inflates the layout and wires the character counter, the add-picture button, the submit
 * button and the activity-result listener. It then collects the distinct photo bucket ids from the
 * media store. The listeners reach selectedPics, uploadResults and adapter only through the static
 * accessors. refreshList resets that state for another order line, and isUploadFinished reads the
 * progress recorded on each picture.
 */
package cn.ralrotra.client3206567.view;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.R;
import unnamed.ActionItem;
import unnamed.AlbumItem;
import unnamed.CharCountWatcher;
import unnamed.EvaluationMessageDismissListener;
import unnamed.EvaluationPicClickListener;
import unnamed.EvaluationPicResultListener;
import unnamed.SubmitClickListener;
import unnamed.WeShopEvaluationAdapter;

/**
 * The review of an order line: up to 140 characters and pictures from the photo picker, each
 * uploaded as soon as it is picked; submit sends them once every upload has ended.
 */
public class WeShopEvaluationView extends RelativeLayout {
	private BaseActivity activity;
	private ActionItem actionItem;
	/**
	 * Created on the looper of the thread that builds the view, so work the listeners post to it
	 * runs on that thread.
	 */
	private Handler handler = new Handler();
	private EditText inputEdit;
	private TextView countText;
	private View addPicView;
	private GridView picGrid;
	private View contentLayout;
	private InputMethodManager inputManager;
	/** The device's photo albums, by bucket id; the picker opens on the first. */
	private List coverList = new ArrayList();
	private ArrayList<AlbumItem> selectedPics = new ArrayList<AlbumItem>();
	private WeShopEvaluationAdapter adapter;
	/**
	 * Only cleared in this class, by refreshList; nothing here adds to it.
	 */
	private List uploadResults = new ArrayList();

	public WeShopEvaluationView(Context context) {
		super(context);
	}

	/** item names the order line: its actionParam is what the review is sent with. */
	public void setup(BaseActivity activity, ActionItem item) {
		this.activity = activity;
		this.actionItem = item;
		inflate(activity, R.layout.weshop_evaluation, this);
		inputEdit = (EditText) findViewById(R.id.evaluation_input);
		countText = (TextView) findViewById(R.id.evaluation_count);
		addPicView = findViewById(R.id.evaluation_add_pic);
		picGrid = (GridView) findViewById(R.id.controll);
		contentLayout = findViewById(R.id.evaluation_content);
		inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The watcher gets this view, so it can reach countText through the accessors.
		CharCountWatcher watcher = new CharCountWatcher(this);
		inputEdit.addTextChangedListener(watcher);
		// Running the watcher once on the current text makes the counter show a correct value
		// before any typing.
		watcher.afterTextChanged(inputEdit.getText());
		addPicView.setOnClickListener(new EvaluationPicClickListener(this));
		findViewById(R.id.evaluation_submit).setOnClickListener(new SubmitClickListener(this, item));
		// Results that come back to the activity, such as from the photo picker, are handed to
		// this view from here on.
		activity.setActivityResultListener(new EvaluationPicResultListener(this));
		// Only the bucket id column of every external image is read.
		Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.BUCKET_ID }, null, null, null);
		// The loop keeps the first occurrence of each id in cursor order, so buckets A, B, A, C
		// give [A, B, C]. A null cursor leaves coverList empty.
		for (; cursor != null && cursor.moveToNext();)
			if (!coverList.contains(cursor.getString(0)))
				coverList.add(cursor.getString(0));
		// The cursor is closed only when the query returned one.
		if (cursor != null)
			cursor.close();
	}

	public static BaseActivity getActivity(WeShopEvaluationView view) {
		return view.activity;
	}

	public static Handler getHandler(WeShopEvaluationView view) {
		return view.handler;
	}

	/**
	 * The dialog has a single OK button, and its listener is given this view.
	 */
	public static void showMessage(WeShopEvaluationView view, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setTitle(R.string.title).setMessage(message)
				.setPositiveButton(R.string.ok, new EvaluationMessageDismissListener(view)).show();
	}

	public static WeShopEvaluationAdapter getAdapter(WeShopEvaluationView view) {
		return view.adapter;
	}

	public static void setAdapter(WeShopEvaluationView view, WeShopEvaluationAdapter adapter) {
		view.adapter = adapter;
	}

	public static View getAddPicView(WeShopEvaluationView view) {
		return view.addPicView;
	}

	public static GridView getPicGrid(WeShopEvaluationView view) {
		return view.picGrid;
	}

	public static View getContentLayout(WeShopEvaluationView view) {
		return view.contentLayout;
	}

	public static TextView getCountText(WeShopEvaluationView view) {
		return view.countText;
	}

	public static EditText getInputEdit(WeShopEvaluationView view) {
		return view.inputEdit;
	}

	public static InputMethodManager getInputManager(WeShopEvaluationView view) {
		return view.inputManager;
	}

	public static List getCoverList(WeShopEvaluationView view) {
		return view.coverList;
	}

	public static ArrayList<AlbumItem> getSelectedPics(WeShopEvaluationView view) {
		return view.selectedPics;
	}

	public static void setSelectedPics(WeShopEvaluationView view, ArrayList<AlbumItem> pics) {
		view.selectedPics = pics;
	}

	/** The order line's parameters, sent with the review. */
	public static String getOrderParams(WeShopEvaluationView view) {
		// Reads actionParam when it is called, so after refreshList it returns the new parameters.
		return view.actionItem.actionParam;
	}

	/** The file of the device's picture picId, a media id; a picId that is a path is its own file. */
	public static String getPicPath(WeShopEvaluationView view, String picId) {
		// picId is matched against the _ID column, and only the DATA column is read.
		Cursor cursor = view.activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, MediaStore.Images.Media._ID + "=?", new String[] { picId }, null);
		// path keeps picId unless the query returns a row, so a null cursor or no match gives back
		// the id unchanged.
		String path = picId;
		if (cursor != null && cursor.moveToFirst())
			path = cursor.getString(0);
		if (cursor != null)
			cursor.close();
		return path;
	}

	public static String getRefreshParam(WeShopEvaluationView view) {
		// Returns the same actionParam as getOrderParams.
		return view.actionItem.actionParam;
	}

	/** Starts the review of the order line params over: no text, no pictures. */
	public static void refreshList(WeShopEvaluationView view, String params) {
		// The new params replace actionParam on the shared ActionItem, which the submit listener
		// also holds.
		view.actionItem.actionParam = params;
		view.inputEdit.setText("");
		// A new list is assigned rather than the old one cleared, so a list that a caller already
		// holds keeps its pictures.
		view.selectedPics = new ArrayList<AlbumItem>();
		view.uploadResults.clear();
		// With no adapter, getAdapter returns null until setAdapter is called again.
		view.adapter = null;
		view.picGrid.setAdapter(null);
		// Hiding the grid and showing the add button puts the form back in its empty state.
		view.picGrid.setVisibility(View.GONE);
		view.addPicView.setVisibility(View.VISIBLE);
	}

	/** The replies of the uploads that have ended. */
	public static List getUploadResults(WeShopEvaluationView view) {
		return view.uploadResults;
	}

	/** Whether every picture has been uploaded. */
	public static boolean isUploadFinished(WeShopEvaluationView view) {
		// Pictures of itemType 3 are skipped, and any other picture blocks until its progress is
		// exactly 100. An empty selection counts as finished.
		for (AlbumItem pic : view.selectedPics)
			if (pic.itemType != 3 && pic.progress != 100)
				return false;
		return true;
	}
}
