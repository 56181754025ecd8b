/*
 * Inflates the commodity_detail layout and caches its views, then leaves loading and filling to
 * helper classes that work through the static accessors. setup stores the activity and item,
 * creates an HtmlLoadTask bound to this view and the loading dialog, wires the refresh control to
 * DetailReloader and starts the first load. reload shows the dialog and runs that same task on a
 * fresh thread. Results come back through setUI, which posts a DetailBinder to the main looper, or
 * through showFailure, which dismisses the dialog and lists the FailureChoices. Pictures,
 * thumbnails and the four actions are only set and read through the accessors.
 */
package cn.ralrotra.client3206567.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.R;
import unnamed.ActionItem;
import unnamed.ApiResult;
import unnamed.DetailBinder;
import unnamed.DetailReloader;
import unnamed.DetailResponse;
import unnamed.FailureChoices;
import unnamed.HtmlLoadTask;
import unnamed.ItemChoiceListener;
import unnamed.ItemProvider;
import unnamed.LoadingDialog;

/**
 * A commodity's detail page: its picture (a tap opens the album), texts and prices, the main, second
 * and third buttons with their actions, the link panel, the thumbnails and share. HtmlLoadTask loads
 * it; DetailBinder fills it.
 */
public class CommodityDetailPageView extends FrameLayout {
	private BaseActivity activity;
	private ActionItem actionItem;
	private ItemProvider pageData;
	/**
	 * volatile, so a write on one thread is seen by the others; this class itself reads and writes
	 * it only through isLoading and setLoading.
	 */
	private volatile boolean loading;
	/**
	 * Bound to the main looper, so whatever is posted runs on the UI thread, whichever thread
	 * posts it.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * One HtmlLoadTask for the view's life; each reload starts it on a new Thread.
	 */
	private Runnable loadTask;
	private Dialog progressDialog;
	private String[] pictures;
	private ArrayList thumbnails;
	private ActionItem mainAction;
	private ActionItem secondAction;
	private ActionItem thirdAction;
	private ActionItem linkAction;
	private ImageView pictureView;
	private ImageView shareButton;
	private TextView titleView;
	private TextView subtitleView;
	private TextView descriptionView;
	private TextView strikeView;
	private TextView noteView;
	private TextView extraView;
	private TextView remarkView;
	private View mainButton;
	private TextView mainButtonText;
	private View thirdButton;
	private TextView thirdButtonText;
	private View secondPanel;
	private TextView secondHeadingView;
	private TextView secondBodyView;
	private TextView secondFooterView;
	private View linkPanel;
	private View linkButton;
	private ImageView linkImage;
	private ImageView linkIcon;
	private TextView linkLabel;
	private View thumbnailPanel;
	private AdapterView thumbnailList;

	public CommodityDetailPageView(Context context) {
		super(context);
		// The views are looked up once here, so the getters return the same objects for as long as
		// the view lives.
		inflate(context, R.layout.commodity_detail, this);
		pictureView = (ImageView) findViewById(R.id.commodity_picture);
		shareButton = (ImageView) findViewById(R.id.commodity_share);
		titleView = (TextView) findViewById(R.id.commodity_title);
		subtitleView = (TextView) findViewById(R.id.commodity_subtitle);
		descriptionView = (TextView) findViewById(R.id.commodity_description);
		strikeView = (TextView) findViewById(R.id.commodity_strike);
		noteView = (TextView) findViewById(R.id.commodity_note);
		extraView = (TextView) findViewById(R.id.commodity_extra);
		remarkView = (TextView) findViewById(R.id.commodity_remark);
		mainButton = findViewById(R.id.commodity_main_button);
		mainButtonText = (TextView) findViewById(R.id.commodity_main_button_text);
		thirdButton = findViewById(R.id.commodity_third_button);
		thirdButtonText = (TextView) findViewById(R.id.commodity_third_button_text);
		secondPanel = findViewById(R.id.commodity_second_panel);
		secondHeadingView = (TextView) findViewById(R.id.commodity_second_heading);
		secondBodyView = (TextView) findViewById(R.id.commodity_second_body);
		secondFooterView = (TextView) findViewById(R.id.commodity_second_footer);
		linkPanel = findViewById(R.id.commodity_link_panel);
		linkButton = findViewById(R.id.commodity_link_button);
		linkImage = (ImageView) findViewById(R.id.commodity_link_image);
		linkIcon = (ImageView) findViewById(R.id.commodity_link_icon);
		linkLabel = (TextView) findViewById(R.id.commodity_link_label);
		thumbnailPanel = findViewById(R.id.commodity_thumbnail_panel);
		thumbnailList = (AdapterView) findViewById(R.id.commodity_thumbnails);
	}

	/** Starts loading item's page for activity. */
	public void setup(BaseActivity activity, ActionItem item) {
		this.activity = activity;
		actionItem = item;
		loadTask = new HtmlLoadTask(this);
		progressDialog = LoadingDialog.create(activity);
		findViewById(R.id.commodity_refresh).setOnClickListener(v -> new DetailReloader(this).onReload());
		// Comes last because reload uses both progressDialog and loadTask, which are set just
		// above.
		reload(this, activity);
	}

	/** Fills the page with detail on the UI thread. */
	public void setUI(BaseActivity act, DetailResponse detail) {
		// Can be called from any thread; the binding happens later on the main looper, not before
		// setUI returns.
		handler.post(new DetailBinder(this, detail, act));
	}

	/** A failed load: the server's message with its actions, reload and cancel. */
	public void showFailure(BaseActivity act, ApiResult result) {
		// Unlike setUI, this dismisses and shows dialogs directly, so callers need to be on the UI
		// thread.
		progressDialog.dismiss();
		CharSequence[] items = FailureChoices.of(act, result);
		// The same items array goes to the listener, so a chosen index maps back to the label it
		// showed.
		new AlertDialog.Builder(act).setTitle(result.message)
				.setItems(items, new ItemChoiceListener(this, result, act, items)).show();
	}

	public static void reload(CommodityDetailPageView v, BaseActivity act) {
		// Does not look at loading; each call starts one more thread running the same task.
		v.progressDialog.show();
		new Thread(v.loadTask).start();
	}

	/**
	 * Each accessor below is a plain read or write of one field, so helper classes given this view
	 * can share its state.
	 */
	public static BaseActivity getActivity(CommodityDetailPageView v) {
		return v.activity;
	}

	public static ActionItem getActionItem(CommodityDetailPageView v) {
		return v.actionItem;
	}

	public static ItemProvider getPageData(CommodityDetailPageView v) {
		return v.pageData;
	}

	public static void setPageData(CommodityDetailPageView v, ItemProvider pageData) {
		v.pageData = pageData;
	}

	public static boolean isLoading(CommodityDetailPageView v) {
		return v.loading;
	}

	public static void setLoading(CommodityDetailPageView v, boolean loading) {
		v.loading = loading;
	}

	public static Handler getHandler(CommodityDetailPageView v) {
		return v.handler;
	}

	public static Runnable getLoadTask(CommodityDetailPageView v) {
		return v.loadTask;
	}

	public static Dialog getProgressDialog(CommodityDetailPageView v) {
		return v.progressDialog;
	}

	/**
	 * pictures and thumbnails are null until a helper sets them.
	 */
	public static String[] getPictures(CommodityDetailPageView v) {
		return v.pictures;
	}

	public static void setPictures(CommodityDetailPageView v, String[] pictures) {
		v.pictures = pictures;
	}

	public static ArrayList getThumbnails(CommodityDetailPageView v) {
		return v.thumbnails;
	}

	public static void setThumbnails(CommodityDetailPageView v, ArrayList thumbnails) {
		v.thumbnails = thumbnails;
	}

	/**
	 * The four actions stay null until set; each getter returns whatever was set last, null
	 * included.
	 */
	public static ActionItem getMainAction(CommodityDetailPageView v) {
		return v.mainAction;
	}

	public static void setMainAction(CommodityDetailPageView v, ActionItem action) {
		v.mainAction = action;
	}

	public static ActionItem getSecondAction(CommodityDetailPageView v) {
		return v.secondAction;
	}

	public static void setSecondAction(CommodityDetailPageView v, ActionItem action) {
		v.secondAction = action;
	}

	public static ActionItem getThirdAction(CommodityDetailPageView v) {
		return v.thirdAction;
	}

	public static void setThirdAction(CommodityDetailPageView v, ActionItem action) {
		v.thirdAction = action;
	}

	public static ActionItem getLinkAction(CommodityDetailPageView v) {
		return v.linkAction;
	}

	public static void setLinkAction(CommodityDetailPageView v, ActionItem action) {
		v.linkAction = action;
	}

	/**
	 * The view getters return what the constructor found; one is null only if the layout lacks its
	 * id.
	 */
	public static ImageView getPictureView(CommodityDetailPageView v) {
		return v.pictureView;
	}

	public static ImageView getShareButton(CommodityDetailPageView v) {
		return v.shareButton;
	}

	public static TextView getTitleView(CommodityDetailPageView v) {
		return v.titleView;
	}

	public static TextView getSubtitleView(CommodityDetailPageView v) {
		return v.subtitleView;
	}

	public static TextView getDescriptionView(CommodityDetailPageView v) {
		return v.descriptionView;
	}

	public static TextView getStrikeView(CommodityDetailPageView v) {
		return v.strikeView;
	}

	public static TextView getNoteView(CommodityDetailPageView v) {
		return v.noteView;
	}

	public static TextView getExtraView(CommodityDetailPageView v) {
		return v.extraView;
	}

	public static TextView getRemarkView(CommodityDetailPageView v) {
		return v.remarkView;
	}

	public static View getMainButton(CommodityDetailPageView v) {
		return v.mainButton;
	}

	public static TextView getMainButtonText(CommodityDetailPageView v) {
		return v.mainButtonText;
	}

	public static View getThirdButton(CommodityDetailPageView v) {
		return v.thirdButton;
	}

	public static TextView getThirdButtonText(CommodityDetailPageView v) {
		return v.thirdButtonText;
	}

	public static View getSecondPanel(CommodityDetailPageView v) {
		return v.secondPanel;
	}

	public static TextView getSecondHeadingView(CommodityDetailPageView v) {
		return v.secondHeadingView;
	}

	public static TextView getSecondBodyView(CommodityDetailPageView v) {
		return v.secondBodyView;
	}

	public static TextView getSecondFooterView(CommodityDetailPageView v) {
		return v.secondFooterView;
	}

	public static View getLinkPanel(CommodityDetailPageView v) {
		return v.linkPanel;
	}

	public static View getLinkButton(CommodityDetailPageView v) {
		return v.linkButton;
	}

	public static ImageView getLinkImage(CommodityDetailPageView v) {
		return v.linkImage;
	}

	public static ImageView getLinkIcon(CommodityDetailPageView v) {
		return v.linkIcon;
	}

	public static TextView getLinkLabel(CommodityDetailPageView v) {
		return v.linkLabel;
	}

	public static View getThumbnailPanel(CommodityDetailPageView v) {
		return v.thumbnailPanel;
	}

	public static AdapterView getThumbnailList(CommodityDetailPageView v) {
		return v.thumbnailList;
	}
}
