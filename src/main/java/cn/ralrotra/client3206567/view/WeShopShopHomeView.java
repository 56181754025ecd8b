/*
 * Shows a shop's products under a search bar and a drop-down panel of categories and tags. bind
 * builds the views and shows the first page taken from the response. A search stores its category,
 * tag and keyword, then refresh resets to page 1 and starts SearchItemsLoader on a worker thread
 * with those stored values. Scrolling to the end raises currentPage and loads again with the same
 * values. The loader and other helpers read and replace items, rows, the adapter, the page numbers
 * and the flags through the static accessors. A showing progress dialog doubles as the sign that a
 * load is already running.
 */
package cn.ralrotra.client3206567.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Timer;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.R;
import unnamed.ActionItem;
import unnamed.CityItem;
import unnamed.ShopHomeErrorDismissListener;
import unnamed.LoadingDialog;
import unnamed.PersonalCenterItem;
import unnamed.SearchBarLayoutRunnable;
import unnamed.ShopHomeSearchEditorActionListener;
import unnamed.SearchItemsLoader;
import unnamed.SearchTouchEventHandler;
import unnamed.SearchTouchListener;
import unnamed.SearchTouchResetListener;
import unnamed.ShopHomeAdapter;
import unnamed.ShopHomeRefreshTask;
import unnamed.ShopHomeResponse;
import unnamed.ShopHomeRow;
import unnamed.ShowKeyboardTask;

/**
 * A shop's home: a search field, a drop-down panel of its categories and tags, and its products two
 * to a row, 20 to a page, the next page loading when the list is scrolled to its end.
 */
public class WeShopShopHomeView extends LinearLayout {
	private BaseActivity activity;
	private ActionItem actionItem;
	private ShopHomeResponse response;
	private final Handler uiHandler = new Handler();
	private Dialog progressDialog;
	private EditText searchEditText;
	private DropDownPanel dropDownPanel;
	private PageListView listView;
	private ShopHomeAdapter adapter;
	/** The products loaded so far, and the rows they make. */
	private ArrayList items = new ArrayList();
	/**
	 * Always derived from items by buildRows, two products to a row.
	 */
	private ArrayList rows = new ArrayList();
	/**
	 * The defaults of 1 are replaced by the response's page numbers in bind.
	 */
	private int currentPage = 1;
	private int pageCount = 1;
	/**
	 * Set by refresh to mark a load that starts over from page 1; it is cleared only through
	 * setReloadAll.
	 */
	private boolean reloadAll;
	private boolean newSearch;
	private boolean editing;
	private int categoryIndex;
	/**
	 * Kept apart from searchKeyword and read or written only through the accessors; searches use
	 * searchKeyword.
	 */
	private String keyword = "";
	/** What the shown list was searched by, so that its next pages and a refresh search the same. */
	private long searchCategoryId;
	private String searchTag = "";
	private String searchKeyword = "";

	/** A list that knows whether its last page is loaded. */
	public static class PageListView extends ListView {
		/**
		 * bind sets it as currentPage >= pageCount; while it is true, scrolling to the end loads
		 * nothing more.
		 */
		public boolean lastPage;

		public PageListView(Context context) {
			super(context);
		}
	}

	/** The panel under the search bar that offers the shop's categories and tags. */
	public static class DropDownPanel extends LinearLayout {
		public DropDownPanel(Context context) {
			super(context);
			setOrientation(VERTICAL);
			// The panel starts hidden and opens only from the category button.
			setVisibility(GONE);
		}

		public void open() {
			setVisibility(VISIBLE);
		}

		public void close() {
			setVisibility(GONE);
		}
	}

	public WeShopShopHomeView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public void bind(BaseActivity activity, ActionItem actionItem, ShopHomeResponse response) {
		this.activity = activity;
		this.actionItem = actionItem;
		this.response = response;
		// a search from the menu bar's 搜索 opens the shop home with its words: its next pages and a refresh search them too
		String words = Uri.parse("?" + actionItem.actionParam).getQueryParameter("keywords");
		// The leading "?" makes actionParam parse as a query, so "keywords=a&x=1" yields "a"; a
		// missing parameter becomes "", so searches never carry a null keyword.
		searchKeyword = words == null ? "" : words;
		progressDialog = LoadingDialog.create(activity);
		// An empty shop name keeps the title the activity already has.
		if (response.shopName.length() > 0)
			activity.setTitleText(response.shopName);

		RelativeLayout bar = new RelativeLayout(activity);
		searchEditText = new EditText(activity);
		searchEditText.setHint("搜索商品");
		searchEditText.setSingleLine(true);
		searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		// Not focusable until tapped, so the keyboard does not come up when the page opens;
		// startEditing turns focus on.
		searchEditText.setFocusable(false);
		searchEditText.setOnEditorActionListener(new ShopHomeSearchEditorActionListener(this));
		searchEditText.setOnClickListener(v -> startEditing());
		bar.addView(searchEditText, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		LinearLayout buttons = new LinearLayout(activity);
		// The same button opens the panel when hidden and closes it when shown.
		buttons.addView(button("分类", v -> {
			if (dropDownPanel.getVisibility() == VISIBLE)
				dropDownPanel.close();
			else
				dropDownPanel.open();
		}));
		// The refresh is posted to run on the handler rather than run inside the click.
		buttons.addView(button("刷新", v -> uiHandler.post(new ShopHomeRefreshTask(this))));
		RelativeLayout.LayoutParams right = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		right.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		bar.addView(buttons, right);
		bar.setOnTouchListener(new SearchTouchResetListener(this));
		// a touch anywhere on the screen collapses a blank search field
		activity.contentLayout.setOndispatchTouchEvent(new SearchTouchEventHandler(this));
		addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		dropDownPanel = new DropDownPanel(activity);
		LinearLayout row = new LinearLayout(activity);
		// One button per category; index is a final copy so each lambda keeps its own position,
		// and categoryIndex is set before getCategoryId reads it. A category search drops the tag
		// and the keyword.
		for (int i = 0; i < response.categories.size(); i++) {
			final int index = i;
			row.addView(button(response.categories.get(i).name, v -> {
				categoryIndex = index;
				dropDownPanel.close();
				searchItems(getCategoryId(this), "", "");
			}));
		}
		dropDownPanel.addView(scroller(row));
		row = new LinearLayout(activity);
		// A tag search keeps the chosen category and drops the keyword.
		for (final String tag : response.tags)
			row.addView(button(tag, v -> {
				dropDownPanel.close();
				searchItems(getCategoryId(this), tag, "");
			}));
		dropDownPanel.addView(scroller(row));
		addView(dropDownPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		listView = new PageListView(activity);
		listView.setOnTouchListener(new SearchTouchListener(this));
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			public void onScroll(AbsListView view, int first, int visible, int total) {
				// For example, with 10 rows, the first visible row at 6 and 4 visible, 6 + 4 >= 10
				// loads the next page. The total > 0 test keeps an empty list from paging, and the
				// dialog test stops repeated scroll events from starting a second load.
				if (total > 0 && first + visible >= total && !listView.lastPage && !progressDialog.isShowing()) {
					currentPage++;
					startLoad();
				}
			}
		});
		// Zero height with weight 1 lets the list take the space left under the bar and the panel.
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

		// With a first response of page 1 of 3, lastPage is false and scrolling can load pages 2
		// and 3.
		items.addAll(response.items);
		rows = buildRows(this, items);
		currentPage = response.page.currentPage;
		pageCount = response.page.pageCount;
		listView.lastPage = currentPage >= pageCount;
		adapter = new ShopHomeAdapter(this, activity, rows);
		listView.setAdapter(adapter);
	}

	private Button button(String text, OnClickListener listener) {
		Button button = new Button(activity);
		button.setText(text);
		button.setOnClickListener(listener);
		return button;
	}

	private HorizontalScrollView scroller(LinearLayout row) {
		HorizontalScrollView scroller = new HorizontalScrollView(activity);
		scroller.addView(row);
		return scroller;
	}

	/** Widens the search field and brings up the keyboard for it. */
	private void startEditing() {
		// Repeated taps while editing neither post the layout again nor schedule a second keyboard
		// task.
		if (editing)
			return;
		editing = true;
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) searchEditText.getLayoutParams();
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		uiHandler.post(new SearchBarLayoutRunnable(this, params));
		searchEditText.setFocusableInTouchMode(true);
		searchEditText.requestFocus();
		// ShowKeyboardTask runs 200 ms later on the Timer's own thread, not on the main thread.
		new Timer().schedule(new ShowKeyboardTask(this), 200);
	}

	/** Shows the first page of the products of category cid with tag and keyword. */
	public void searchItems(long cid, String tag, String keyword) {
		// Stored before refresh so that the first page, later pages and any refresh all search the
		// same criteria.
		searchCategoryId = cid;
		searchTag = tag;
		searchKeyword = keyword;
		refresh(this);
	}

	private void startLoad() {
		// Shown on the calling thread before the loader thread starts, which is what the scroll
		// listener's isShowing test relies on.
		progressDialog.show();
		new Thread(new SearchItemsLoader(this, searchCategoryId, searchTag, searchKeyword)).start();
	}

	/** Loads the shown search again from its first page. */
	public static void refresh(WeShopShopHomeView v) {
		// Only the page, the items and the flag are reset here; rows and the adapter are left for
		// the loader.
		v.currentPage = 1;
		v.items.clear();
		v.reloadAll = true;
		v.startLoad();
	}

	/** The rows for items, two products to a row. */
	public static ArrayList buildRows(WeShopShopHomeView v, ArrayList items) {
		ArrayList rows = new ArrayList();
		// For 5 items this makes rows (0,1), (2,3) and (4,null); an empty list gives no rows. Each
		// item must be a PersonalCenterItem, or the cast throws.
		for (int i = 0; i < items.size(); i += 2) {
			ShopHomeRow row = new ShopHomeRow(v);
			row.first = (PersonalCenterItem) items.get(i);
			row.second = i + 1 < items.size() ? (PersonalCenterItem) items.get(i + 1) : null;
			rows.add(row);
		}
		return rows;
	}

	public static void showError(WeShopShopHomeView v, BaseActivity activity, String message) {
		// Dismissing the error is handed to ShopHomeErrorDismissListener, which is given this
		// view.
		new AlertDialog.Builder(activity).setMessage(message)
				.setPositiveButton(R.string.dialog_string_button_sure, new ShopHomeErrorDismissListener(v)).show();
	}

	public static BaseActivity getActivity(WeShopShopHomeView v) {
		return v.activity;
	}

	public static ActionItem getActionItem(WeShopShopHomeView v) {
		return v.actionItem;
	}

	public static int getScreenWidth(WeShopShopHomeView v) {
		return v.activity.screenWidth;
	}

	public static EditText getSearchEditText(WeShopShopHomeView v) {
		return v.searchEditText;
	}

	public static void setEditing(WeShopShopHomeView v, boolean editing) {
		v.editing = editing;
	}

	public static DropDownPanel getDropDownPanel(WeShopShopHomeView v) {
		return v.dropDownPanel;
	}

	public static boolean isNewSearch(WeShopShopHomeView v) {
		return v.newSearch;
	}

	public static void setNewSearch(WeShopShopHomeView v, boolean newSearch) {
		v.newSearch = newSearch;
	}

	public static void setCategoryIndex(WeShopShopHomeView v, int index) {
		v.categoryIndex = index;
	}

	/** The id of the chosen category; 0 (all) when the shop names none. */
	public static long getCategoryId(WeShopShopHomeView v) {
		ArrayList<CityItem> categories = v.response.categories;
		// An index past the end gives 0; for example, with 3 categories an index of 3 gives 0.
		return v.categoryIndex < categories.size() ? categories.get(v.categoryIndex).id : 0;
	}

	public static String getKeyword(WeShopShopHomeView v) {
		return v.keyword;
	}

	public static void setKeyword(WeShopShopHomeView v, String keyword) {
		v.keyword = keyword;
	}

	public static int getCurrentPage(WeShopShopHomeView v) {
		return v.currentPage;
	}

	public static void setCurrentPage(WeShopShopHomeView v, int page) {
		v.currentPage = page;
	}

	public static int getPageCount(WeShopShopHomeView v) {
		return v.pageCount;
	}

	public static void setPageCount(WeShopShopHomeView v, int count) {
		v.pageCount = count;
	}

	public static ArrayList getItems(WeShopShopHomeView v) {
		return v.items;
	}

	public static boolean isReloadAll(WeShopShopHomeView v) {
		return v.reloadAll;
	}

	public static void setReloadAll(WeShopShopHomeView v, boolean reloadAll) {
		v.reloadAll = reloadAll;
	}

	public static ArrayList getRows(WeShopShopHomeView v) {
		return v.rows;
	}

	public static void setRows(WeShopShopHomeView v, ArrayList rows) {
		v.rows = rows;
	}

	public static ShopHomeAdapter getAdapter(WeShopShopHomeView v) {
		return v.adapter;
	}

	public static void setAdapter(WeShopShopHomeView v, ShopHomeAdapter adapter) {
		v.adapter = adapter;
	}

	public static PageListView getListView(WeShopShopHomeView v) {
		return v.listView;
	}

	public static Handler getUiHandler(WeShopShopHomeView v) {
		return v.uiHandler;
	}

	public static Dialog getProgressDialog(WeShopShopHomeView v) {
		return v.progressDialog;
	}
}
