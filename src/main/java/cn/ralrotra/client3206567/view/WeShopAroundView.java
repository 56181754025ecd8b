/*
 * Lists nearby shops under a bar for picking a district and typing a keyword, with a footer saying
 * that more load on scrolling. setup takes the first page, already fetched, and applies it at once
 * through AroundLoadDoneTask. Later pages come from AroundLoadTask, which the scroll, search and
 * district listeners start, and notifyLoaded posts the same done task back to the UI thread. Those
 * helpers share the page numbers, keyword, selected district, result and loading flag through the
 * static accessors. updateMore keeps the footer in step with whether a further page exists.
 */
package cn.ralrotra.client3206567.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.R;
import unnamed.ActionItem;
import unnamed.AreaAdapter;
import unnamed.AreaItemClickListener;
import unnamed.AroundItemClickListener;
import unnamed.AroundLoadDoneTask;
import unnamed.AroundLoadTask;
import unnamed.AroundScrollListener;
import unnamed.AroundShopAdapter;
import unnamed.CityItem;
import unnamed.DismissDialogListener;
import unnamed.OrderAdapterCallback;
import unnamed.PageScrollCallback;
import unnamed.SearchEditorActionListener;
import unnamed.SearchFocusListener;
import unnamed.SearchTextWatcher;
import unnamed.ShopListResult;

/**
 * The shops near the user, ten to a page, the next page loading when the list is scrolled to its
 * end: a district to pick from a popup, a keyword to search for, and a shop's tap opens its detail.
 */
public class WeShopAroundView extends LinearLayout {
	/** The district popup that is showing. */
	private static PopupWindow cityPopup;
	/**
	 * Obtained in setup from the activity's input method service.
	 */
	public InputMethodManager inputMethodManager;
	private BaseActivity activity;
	private ActionItem actionItem;
	private final Handler handler = new Handler();
	/**
	 * The districts the popup lists; setup replaces this with result.areas.
	 */
	private ArrayList cities = new ArrayList();
	private CityItem selectedCity;
	private TextView cityText;
	private EditText searchInput;
	private ImageView searchHintIcon;
	private ListView listView;
	/** Says that more shops load on scrolling; hidden while the next page loads. */
	private TextView moreText;
	private ScrollState scrollListener;
	private AroundShopAdapter shopAdapter;
	private ArrayList shops = new ArrayList();
	private ShopListResult result;
	private AroundLoadTask loadTask;
	private String keyword = "";
	/**
	 * 1-based; advancePage raises it by one, and updateMore compares it with pageCount.
	 */
	private int currentPage = 1;
	private int pageCount = 1;
	/**
	 * Stays -1 until a listener stores a position.
	 */
	private int lastVisibleItem = -1;
	/**
	 * Volatile because the load thread and the UI thread both read and write it.
	 */
	private volatile boolean loading;

	/** Keeps the list's scroll state for the adapter and hands each scroll to the page loader. */
	private static class ScrollState implements AbsListView.OnScrollListener, OrderAdapterCallback {
		/**
		 * Latest scroll state, returned by getScrollState for the adapter.
		 */
		private int state;
		private PageScrollCallback callback;

		public void onScrollStateChanged(AbsListView view, int scrollState) {
			state = scrollState;
		}

		public void onScroll(AbsListView view, int first, int visible, int total) {
			// Each scroll event is passed on unchanged to the callback, which setup sets to
			// AroundScrollListener.
			callback.onScroll(first, visible, total);
		}

		public int getScrollState() {
			return state;
		}
	}

	public WeShopAroundView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	/** Shows result, the first page of shops, in the first of districts when there is one. */
	public void setup(BaseActivity activity, ArrayList districts, ActionItem actionItem, ShopListResult result) {
		this.activity = activity;
		this.actionItem = actionItem;
		inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		loadTask = new AroundLoadTask(this);
		// The popup's districts come from the result; districts only picks the one shown first.
		cities = result.areas;
		if (districts != null && districts.size() > 0)
			selectedCity = (CityItem) districts.get(0);

		LinearLayout bar = new LinearLayout(activity);
		cityText = new TextView(activity);
		// With no district given, the label reads 全部区域 and selectedCity stays null.
		cityText.setText(selectedCity != null ? selectedCity.name : "全部区域");
		cityText.setPadding(16, 16, 16, 16);
		cityText.setOnClickListener(v -> showCities());
		bar.addView(cityText);
		searchHintIcon = new ImageView(activity);
		searchHintIcon.setImageResource(android.R.drawable.ic_menu_search);
		bar.addView(searchHintIcon);
		searchInput = new EditText(activity);
		searchInput.setHint(R.string.notice_string_search_hint);
		searchInput.setSingleLine(true);
		searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		// The cursor starts hidden; SearchFocusListener handles taps on the field.
		searchInput.setCursorVisible(false);
		searchInput.setOnClickListener(new SearchFocusListener(this));
		searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		bar.addView(searchInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		listView = new ListView(activity);
		moreText = new TextView(activity);
		moreText.setText("上拉加载更多");
		moreText.setPadding(16, 16, 16, 16);
		// Not selectable, so taps on the footer are not delivered to the item listener as a shop.
		listView.addFooterView(moreText, null, false);
		scrollListener = new ScrollState();
		// The callback is set before the listener is attached, because onScroll calls it without a
		// check and ListView reports a scroll as soon as a listener is set.
		scrollListener.callback = new AroundScrollListener(this);
		listView.setOnScrollListener(scrollListener);
		listView.setOnItemClickListener(new AroundItemClickListener(this));
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

		this.result = result;
		// Runs at once rather than posted, so the first page is in place when setup returns.
		new AroundLoadDoneTask(this).run();
		// The footer then shows only if a page beyond the current one exists.
		updateMore();
	}

	private void showCities() {
		ListView list = new ListView(activity);
		list.setAdapter(new AreaAdapter(this, activity, cities));
		list.setOnItemClickListener(new AreaItemClickListener(this));
		// Three times the label's width and focusable, so it takes key events and Back closes it.
		// The field is static, so it holds the popup most recently opened by any instance.
		cityPopup = new PopupWindow(list, cityText.getWidth() * 3, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// An opaque light grey; PopupWindow needs a background drawable for outside touches to
		// close it on older platform versions.
		cityPopup.setBackgroundDrawable(new ColorDrawable(0xFFF4F4F4));
		cityPopup.showAsDropDown(cityText);
	}

	private void updateMore() {
		// Page 2 of 3 shows the footer; page 3 of 3, or the default 1 of 1, hides it.
		moreText.setVisibility(currentPage < pageCount ? VISIBLE : GONE);
	}

	/** Applies the page just loaded, on the UI thread. */
	public static void notifyLoaded(final WeShopAroundView v) {
		// The done task and the footer update run together on the UI thread, in that order.
		v.handler.post(() -> {
			new AroundLoadDoneTask(v).run();
			v.updateMore();
		});
	}

	public static void showMessage(WeShopAroundView v, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setMessage(message)
				.setPositiveButton(R.string.dialog_string_button_sure, new DismissDialogListener(v)).show();
	}

	public static void setShowProgress(WeShopAroundView v, boolean show) {
		// Shows or hides the footer directly; the next updateMore sets it again from the page
		// numbers.
		v.moreText.setVisibility(show ? VISIBLE : GONE);
	}

	public static void advancePage(WeShopAroundView v) {
		// Only raises the page number; loading that page is up to the caller.
		v.currentPage++;
	}

	public static BaseActivity getActivity(WeShopAroundView v) {
		return v.activity;
	}

	public static ActionItem getActionItem(WeShopAroundView v) {
		return v.actionItem;
	}

	public static ArrayList getCities(WeShopAroundView v) {
		return v.cities;
	}

	public static PopupWindow getCityPopup() {
		return cityPopup;
	}

	public static TextView getCityText(WeShopAroundView v) {
		return v.cityText;
	}

	public static CityItem getSelectedCity(WeShopAroundView v) {
		return v.selectedCity;
	}

	public static void setSelectedCity(WeShopAroundView v, CityItem city) {
		v.selectedCity = city;
	}

	public static int getCurrentPage(WeShopAroundView v) {
		return v.currentPage;
	}

	public static void setCurrentPage(WeShopAroundView v, int page) {
		v.currentPage = page;
	}

	public static int getPageCount(WeShopAroundView v) {
		return v.pageCount;
	}

	public static void setPageCount(WeShopAroundView v, int count) {
		v.pageCount = count;
	}

	public static String getKeyword(WeShopAroundView v) {
		return v.keyword;
	}

	public static void setKeyword(WeShopAroundView v, String keyword) {
		v.keyword = keyword;
	}

	public static ArrayList getShops(WeShopAroundView v) {
		return v.shops;
	}

	public static Runnable getLoadTask(WeShopAroundView v) {
		return v.loadTask;
	}

	public static ShopListResult getResult(WeShopAroundView v) {
		return v.result;
	}

	public static void setResult(WeShopAroundView v, ShopListResult result) {
		v.result = result;
	}

	public static AroundShopAdapter getShopAdapter(WeShopAroundView v) {
		return v.shopAdapter;
	}

	public static void setShopAdapter(WeShopAroundView v, AroundShopAdapter adapter) {
		v.shopAdapter = adapter;
	}

	public static OrderAdapterCallback getScrollListener(WeShopAroundView v) {
		return v.scrollListener;
	}

	public static ListView getListView(WeShopAroundView v) {
		return v.listView;
	}

	public static boolean isLoading(WeShopAroundView v) {
		return v.loading;
	}

	public static void setLoading(WeShopAroundView v, boolean loading) {
		v.loading = loading;
	}

	public static int getLastVisibleItem(WeShopAroundView v) {
		return v.lastVisibleItem;
	}

	public static void setLastVisibleItem(WeShopAroundView v, int item) {
		v.lastVisibleItem = item;
	}

	public static EditText getSearchInput(WeShopAroundView v) {
		return v.searchInput;
	}

	public static View getSearchHintIcon(WeShopAroundView v) {
		return v.searchHintIcon;
	}
}
