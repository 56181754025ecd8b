/*
 * Reads an article in a WebView with its own history: the top of historyback is the page on
 * screen, and back and forward move entries between the two stacks before opening the new top. An
 * entry marked orgUrl is loaded into the web view directly. Any other entry sets url and runs
 * LoadContentTask on a new thread behind the progress dialog, with CurrentPage reset to 1. getHtml
 * wraps webcontent in a page styled by NightMode and the "htmlshow" preferences, and reloadMenu
 * rebuilds the options menu from those same settings. Most state is public so the listener and
 * task classes, each given this view, can read and change it.
 */
package cn.ralrotra.client3206567.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Stack;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.R;
import unnamed.ContentShowActionDialogClickListener;
import unnamed.ActionItem;
import unnamed.ApiResult;
import unnamed.BackClickListener;
import unnamed.CloseMenuListener;
import unnamed.ContentShowReloadCallback;
import unnamed.DetailTouchListener;
import unnamed.DownloadStartListener;
import unnamed.FailureChoices;
import unnamed.ForwardClickListener;
import unnamed.HistoryEntry;
import unnamed.ItemProvider;
import unnamed.LoadContentTask;
import unnamed.LoadingDialog;
import unnamed.MenuReloader;
import unnamed.NightModeMenuListener;
import unnamed.NoOptimizeMenuListener;
import unnamed.OpenUrlMenuListener;
import unnamed.RefreshClickListener;
import unnamed.ShowDialogTask;
import unnamed.ShowImgMenuListener;
import unnamed.TextSizeMenuListener;
import unnamed.WebViewTouchListener;

/**
 * The article reader: the article's HTML in a web view, with its own back/forward history of what
 * was read, a toolbar (back, forward, refresh, share, menu) and the options menu whose settings
 * ("htmlshow" prefs) style the page.
 */
public class ContentShowView extends FrameLayout {
	public BaseActivity context;
	public Stack<HistoryEntry> historyback = new Stack<HistoryEntry>();
	public Stack<HistoryEntry> historyforward = new Stack<HistoryEntry>();
	public Runnable loadContent;
	public WebView webView;
	public Handler mHandler = new Handler(Looper.getMainLooper());
	public View toolbar;
	public View menu;
	public View goback;
	public View share;
	public ImageView forward;
	public float downX;
	public float moveX;
	public int webviewtool_y;
	public boolean canscroll;
	public boolean change;
	public int screenHeight;
	public int screenwidth;
	public boolean IsOrgURL;
	public String url = "";
	public String NavID = "";
	public String OrgURL = "";
	public String webUrl = "";
	/**
	 * A string flag; refresh sets it to "1" before loading again.
	 */
	public String Refresh = "0";
	public volatile boolean loading;
	public boolean NightMode;
	public int CurrentPage = 1;
	/**
	 * getHtml puts this text into the page body unchanged.
	 */
	public StringBuilder webcontent = new StringBuilder();
	public SharedPreferences preferences;
	public ActionItem actionItem;
	public ItemProvider contentshowInfo;
	public Dialog progressDialog;
	public AlertDialog dialog;
	/**
	 * Must be set before reloadMenu runs, since it is cleared there without a null check.
	 */
	public Menu mMenu;

	public ContentShowView(Context context) {
		super(context);
		inflate(context, R.layout.content_show, this);
	}

	/** Binds the toolbar and menu to activity and starts loading item's article. */
	public void setup(BaseActivity activity, ActionItem item) {
		context = activity;
		actionItem = item;
		url = item.url;
		preferences = activity.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
		screenwidth = activity.screenWidth;
		screenHeight = activity.screenHeight;
		webView = (WebView) findViewById(R.id.content_webview);
		toolbar = findViewById(R.id.content_toolbar);
		menu = findViewById(R.id.content_menu);
		goback = findViewById(R.id.content_goback);
		share = findViewById(R.id.content_share);
		forward = (ImageView) findViewById(R.id.content_forward);
		webView.setOnTouchListener(new DetailTouchListener(this, item));
		webView.setDownloadListener(new DownloadStartListener(this));
		findViewById(R.id.content_back).setOnClickListener(new BackClickListener(this));
		forward.setOnClickListener(new ForwardClickListener(this));
		findViewById(R.id.content_refresh).setOnClickListener(new RefreshClickListener(this));
		OnClickListener openMenu = new OnClickListener() {
			public void onClick(View v) {
				context.openOptionsMenu();
			}
		};
		findViewById(R.id.content_menu_button).setOnClickListener(openMenu);
		menu.setOnClickListener(openMenu);
		goback.setOnTouchListener(new WebViewTouchListener(this));
		activity.menuReloader = new MenuReloader(this);
		loadContent = new LoadContentTask(this);
		progressDialog = LoadingDialog.create(activity);
		// Runs only after the listeners, the task and the dialog exist.
		load();
	}

	private void load() {
		CurrentPage = 1;
		progressDialog.show();
		new Thread(loadContent).start();
	}

	/** Steps back to the page read before this one. */
	public void back() {
		// The top entry is the page on screen, so with fewer than two entries there is nothing to
		// go back to; with [A, B], B moves to forward and A is opened.
		if (historyback.size() < 2)
			return;
		historyforward.push(historyback.pop());
		open(historyback.peek());
	}

	/** Steps forward again to the page that back left. */
	public void forward() {
		// Empty until back has been used; the moved entry is opened again.
		if (historyforward.isEmpty())
			return;
		historyback.push(historyforward.pop());
		open(historyback.peek());
	}

	private void open(HistoryEntry entry) {
		IsOrgURL = false;
		// An original web page goes straight to the web view and leaves url and CurrentPage
		// untouched.
		if (entry.orgUrl) {
			webView.loadUrl(entry.url);
			return;
		}
		url = entry.url;
		load();
	}

	/** Loads the page again, past the server's cache; a web page that the reader followed reloads itself. */
	public void refresh() {
		// A followed web page on top is reloaded through ContentShowReloadCallback, not by
		// fetching the article again.
		if (!historyback.isEmpty() && historyback.peek().orgUrl) {
			new ContentShowReloadCallback(this).onReload();
			return;
		}
		Refresh = "1";
		load();
	}

	/** The page to show: the article's HTML styled by night mode, text size and the pictures setting. */
	public String getHtml() {
		int size = preferences.getInt("txtSize", android.R.style.TextAppearance_Small);
		// The stored style id maps to a size: Small, the default, gives 100%, Medium gives 125%,
		// and any other value gives 150%.
		String fontSize = size == android.R.style.TextAppearance_Small ? "100%"
				: size == android.R.style.TextAppearance_Medium ? "125%" : "150%";
		// NightMode adds a dark background with grey text; ShowImg 0 hides every image, while 1 or
		// no value shows them.
		return "<html><head><meta charset=\"utf-8\"><style>body{font-size:" + fontSize + ";"
				+ (NightMode ? "background:#1e1e1e;color:#b0b0b0;" : "") + "}"
				+ (preferences.getInt("ShowImg", 1) == 0 ? "img{display:none}" : "") + "</style></head><body>" + webcontent
				+ "</body></html>";
	}

	/** Offers a failed load's actions, reload and cancel; built on the loading thread, shown on the UI's. */
	public void GetActionDialog(Context ctx, ApiResult result) {
		CharSequence[] items = FailureChoices.of(ctx, result);
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx).setTitle(result.message)
				.setItems(items, new ContentShowActionDialogClickListener(this, result, ctx, items));
		// The builder is made on the calling thread; only showing it is posted to the main looper.
		mHandler.post(new ShowDialogTask(this, builder));
	}

	/** Fills the options menu: the page settings (not for an original web page), the browser, close. */
	public void reloadMenu(boolean orgUrl) {
		mMenu.clear();
		// For an original web page only the browser and close items are added.
		if (!orgUrl) {
			mMenu.add(NightMode ? R.string.textnight_on : R.string.textnight_off)
					.setOnMenuItemClickListener(new NightModeMenuListener(this));
			// Each label follows the current setting, so picking it switches to the other state.
			mMenu.add(preferences.getInt("NoOptimize", 0) == 0 ? R.string.textile_optimize : R.string.textile_nooptimize)
					.setOnMenuItemClickListener(new NoOptimizeMenuListener(this));
			mMenu.add(preferences.getInt("ShowImg", 1) == 0 ? R.string.textimg_on : R.string.textimg_off)
					.setOnMenuItemClickListener(new ShowImgMenuListener(this));
			mMenu.add(R.string.menu_textsize).setOnMenuItemClickListener(new TextSizeMenuListener(this));
		}
		mMenu.add(R.string.content_open_browser).setOnMenuItemClickListener(new OpenUrlMenuListener(this));
		mMenu.add(R.string.btn_close).setOnMenuItemClickListener(new CloseMenuListener(this));
	}
}
