/*
 * Builds each screen's frame in code: a title bar, a tip line that starts hidden, and a frame
 * where the content sits over a side menu. The content view comes from the launching intent.
 * createView checks the data extras in a fixed order and only falls back to the ActionItem's
 * actionType when none is present. The side menu works by scrolling contentLayout sideways.
 * openMenu and closeMenu call slide, which hands a ProgressTask the distance and a signed step.
 * applyStep moves the content by one step, and setAnimating marks a slide as running or finished.
 * Subclasses call onCreate first and then swap the content for their own layout.
 */
package cn.ralrotra.client3206567;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3206567.component.LayoutRelative;
import cn.ralrotra.client3206567.view.WeShopEvaluationView;
import cn.ralrotra.client3206567.view.WeShopLoginView;
import cn.ralrotra.client3206567.view.WeShopLogisticView;
import cn.ralrotra.client3206567.view.WeShopMyOrderView;
import cn.ralrotra.client3206567.view.WeShopOrderDetailPage;
import cn.ralrotra.client3206567.view.WeShopReceiverAddressAddView;
import cn.ralrotra.client3206567.view.WeShopReceiverAddressDetailView;
import cn.ralrotra.client3206567.view.WeShopReceiverAddressMgtView;
import cn.ralrotra.client3206567.view.WeShopSelectCityView;
import cn.ralrotra.client3206567.view.WeShopFinishView;
import cn.ralrotra.client3206567.view.WeShopMessageHistroyListView;
import cn.ralrotra.client3206567.view.WeShopMessageLastListView;
import cn.ralrotra.client3206567.view.WeShopOrderCartView;
import cn.ralrotra.client3206567.view.WeShopOrderSubmitView;
import cn.ralrotra.client3206567.view.CommodityDetailPageView;
import cn.ralrotra.client3206567.view.ContentShowView;
import cn.ralrotra.client3206567.view.PersonDetailPageView;
import cn.ralrotra.client3206567.view.WeiboDetailPageView;
import cn.ralrotra.client3206567.view.CListFullView;
import cn.ralrotra.client3206567.view.CListGMapView;
import cn.ralrotra.client3206567.view.CListGridImgTxtView;
import cn.ralrotra.client3206567.view.CListMapView;
import cn.ralrotra.client3206567.view.CListView;
import cn.ralrotra.client3206567.view.CShakeView;
import cn.ralrotra.client3206567.view.MListView;
import cn.ralrotra.client3206567.view.WeShopAroundDetailView;
import cn.ralrotra.client3206567.view.WeShopAroundView;
import cn.ralrotra.client3206567.view.WeShopDetailPageView;
import cn.ralrotra.client3206567.view.WeShopShopHomeView;
import unnamed.ActionGroup;
import cn.ralrotra.client3206567.view.ActionView;
import cn.ralrotra.client3206567.view.InnerWebView;
import cn.ralrotra.client3206567.view.ModulePageView;
import cn.ralrotra.client3206567.view.WeShopAlbumView;
import cn.ralrotra.client3206567.view.WeShopCommentListView;
import cn.ralrotra.client3206567.view.WeShopFriendDynamicView;
import cn.ralrotra.client3206567.view.WeShopPersonalCenterView;
import cn.ralrotra.client3206567.view.WeShopUserInfoView;
import unnamed.ActionHelper;
import unnamed.ActionItem;
import unnamed.ActivityEventListener;
import unnamed.ActivityResultListener;
import unnamed.AsyncImageLoader;
import unnamed.CityListResult;
import unnamed.CouponListInfo;
import unnamed.DensityUtil;
import unnamed.FriendDynamicList;
import unnamed.HideViewClickListener;
import unnamed.IndexedClickListener;
import unnamed.LogisticResult;
import unnamed.MyOrderInfo;
import unnamed.OrderDetailData;
import unnamed.ReceiverInfo;
import unnamed.OrderSubmitInfo;
import unnamed.ShopCartListInfo;
import unnamed.ItemProvider;
import unnamed.MessageSession;
import unnamed.MenuReloader;
import unnamed.ShopHomeResponse;
import unnamed.ShopInfo;
import unnamed.ShopListResult;
import unnamed.ModulePage;
import unnamed.ProgressTask;
import unnamed.HomePageResult;

/**
 * Hosts one screen: a header with its title, a tip line and the content, which is the view for the
 * data extra that its loader put into the intent, or for its ActionItem's type.
 */
public class BaseActivity extends Activity {
	/**
	 * The horizontal scroll offset of this view is the menu state. At 0 the menu is closed.
	 * Because applyStep scrolls by -step, opening makes getScrollX negative: -720 after openMenu
	 * with a 720 px menu.
	 */
	public LayoutRelative contentLayout;
	/** The side menu: the home's entries, shown beside the content while that is slid aside. */
	public FrameLayout menuLayout;
	/**
	 * setHeaderTitle writes here, and a null title shows as empty.
	 */
	public TextView titleText;
	public View tipView;
	/** The action that opened this screen; its actionParam is what the screen reloads with. */
	public ActionItem actionItem;
	/**
	 * Each screen gets its own loader, built in onCreate.
	 */
	public AsyncImageLoader imageLoader;
	/** The placeholders shown while an image loads. */
	public Bitmap imagePlaceholder;
	public Bitmap avatarPlaceholder;
	/**
	 * Display size in pixels, read once in onCreate. The side menu is two thirds of screenWidth.
	 */
	public int screenWidth;
	public int screenHeight;
	/** The entries that selectItem opens. */
	protected ArrayList menuItems = new ArrayList();
	/** Fills the options menu of the screen's view, when it has one. */
	public MenuReloader menuReloader;
	/**
	 * One slot per listener: setting a new one replaces the old.
	 */
	private ActivityResultListener activityResultListener;
	private ActivityEventListener activityEventListener;
	/**
	 * True while a slide is running. openMenu and closeMenu start nothing while it is set, so two
	 * slides never overlap.
	 */
	private boolean animating;

	/**
	 * Ending a slide with the content back at 0 hides the menu, so the closed state always leaves
	 * menuLayout GONE. Ending an opening slide leaves the menu visible.
	 */
	public static void setAnimating(BaseActivity activity, boolean animating) {
		activity.animating = animating;
		if (!animating && activity.contentLayout.getScrollX() == 0)
			activity.menuLayout.setVisibility(View.GONE);
	}

	/** Moves the content one step of a slide by step pixels. */
	public static void applyStep(BaseActivity activity, int step) {
		// A negative x scrolls the content to the right. A positive step therefore opens the menu
		// and a negative step brings the content back.
		activity.contentLayout.scrollBy(-step, 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers with the application's activity list before building anything.
		MyApplication.instance.addActivity(this);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		imageLoader = new AsyncImageLoader(this);
		// Decoded once per screen and shared by that screen's views.
		imagePlaceholder = BitmapFactory.decodeResource(getResources(), R.drawable.image_placeholder);
		avatarPlaceholder = BitmapFactory.decodeResource(getResources(), R.drawable.avatar_placeholder);

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		// 10 dp converted to pixels, used as the padding unit of the title and the tip.
		int pad = DensityUtil.dipToPx(this, 10);
		titleText = new TextView(this);
		titleText.setGravity(Gravity.CENTER);
		titleText.setTextSize(20);
		titleText.setTextColor(Color.WHITE);
		titleText.setBackgroundColor(Color.rgb(0xC0, 0x30, 0x20));
		titleText.setPadding(pad, pad, pad, pad);
		root.addView(titleText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		TextView tip = new TextView(this);
		tip.setBackgroundColor(Color.rgb(0xFF, 0xF0, 0xB0));
		tip.setTextColor(Color.BLACK);
		tip.setPadding(pad, pad / 2, pad, pad / 2);
		tip.setVisibility(View.GONE);
		// Tapping the tip is handled by HideViewClickListener, which is given this activity.
		tip.setOnClickListener(new HideViewClickListener(this));
		tipView = tip;
		root.addView(tip, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		contentLayout = new LayoutRelative(this);
		FrameLayout frame = new FrameLayout(this);
		menuLayout = new FrameLayout(this);
		menuLayout.setVisibility(View.GONE);
		// The menu is two thirds of the screen width: 1080 px gives 720 px. openMenu slides the
		// content by exactly this width.
		frame.addView(menuLayout, new FrameLayout.LayoutParams(screenWidth * 2 / 3, ViewGroup.LayoutParams.MATCH_PARENT));
		// The menu is added first, so the content is drawn above it and the menu shows only where
		// the content has moved aside.
		frame.addView(contentLayout);
		// Height 0 with weight 1 makes the frame take all the height left below the title and the
		// tip.
		root.addView(frame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);

		// Without this extra the screen keeps an empty title and content, and subclasses fill in
		// their own.
		ActionItem item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		actionItem = item;
		if (item != null) {
			setHeaderTitle(item.title, null);
			// createView gets the whole intent so the chosen view can read its own extras.
			View view = createView(getIntent(), item);
			if (view != null) {
				view.setLayoutParams(new LayoutRelative.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				contentLayout.addView(view);
			}
		}
	}

	/** The view for the intent's data extra, or else for item's type; null when none fits. */
	protected View createView(Intent intent, ActionItem item) {
		// The extras are tried in this order and the first one present wins. An intent that
		// carries both "ShopList" and "Order" is shown as the shop list.
		if (intent.hasExtra("cityListInfo")) {
			WeShopSelectCityView view = new WeShopSelectCityView(this);
			view.setup(this, (CityListResult) intent.getSerializableExtra("cityListInfo"), intent.getIntExtra("level", 0),
					intent.getParcelableArrayListExtra("preCity"));
			return view;
		}
		if (intent.hasExtra("ShopCartListInfo")) {
			WeShopOrderCartView view = new WeShopOrderCartView(this);
			view.bind(this, (ShopCartListInfo) intent.getSerializableExtra("ShopCartListInfo"));
			return view;
		}
		if (intent.hasExtra("WsOrderInfo")) {
			WeShopOrderSubmitView view = new WeShopOrderSubmitView(this);
			view.bind(this, (OrderSubmitInfo) intent.getSerializableExtra("WsOrderInfo"));
			return view;
		}
		if (intent.hasExtra("useCouponList")) {
			MListView view = new MListView(this);
			view.bind(this, item, (CouponListInfo) intent.getSerializableExtra("useCouponList"));
			return view;
		}
		if (intent.hasExtra("ShopHomeIndex")) {
			WeShopShopHomeView view = new WeShopShopHomeView(this);
			view.bind(this, item, (ShopHomeResponse) intent.getSerializableExtra("ShopHomeIndex"));
			return view;
		}
		// Only "ShopList" picks this view, but "DistrictList" is read as well; if it is absent,
		// null is passed.
		if (intent.hasExtra("ShopList")) {
			WeShopAroundView view = new WeShopAroundView(this);
			view.setup(this, (ArrayList) intent.getSerializableExtra("DistrictList"), item, (ShopListResult) intent.getSerializableExtra("ShopList"));
			return view;
		}
		if (intent.hasExtra("AroundShopDetail")) {
			WeShopAroundDetailView view = new WeShopAroundDetailView(this);
			view.setData(this, (ShopInfo) intent.getSerializableExtra("AroundShopDetail"));
			return view;
		}
		if (intent.hasExtra("ModulePage")) {
			ModulePageView page = new ModulePageView(this);
			page.setup(this, item, (ModulePage) intent.getSerializableExtra("ModulePage"));
			return page;
		}
		if (intent.hasExtra("HomePage")) {
			WeShopPersonalCenterView view = new WeShopPersonalCenterView(this);
			view.bindData(this, item, (HomePageResult) intent.getSerializableExtra("HomePage"));
			return view;
		}
		if (intent.hasExtra("FriendDynamicList")) {
			WeShopFriendDynamicView view = new WeShopFriendDynamicView(this);
			view.setData(this, (FriendDynamicList) intent.getSerializableExtra("FriendDynamicList"));
			return view;
		}
		if (intent.hasExtra("Order")) {
			WeShopMyOrderView orders = new WeShopMyOrderView(this);
			// item is dereferenced here. onCreate only calls createView with a non-null item.
			orders.bind(this, (MyOrderInfo) intent.getSerializableExtra("Order"), intent.getStringExtra("hintStr"), item.actionParam);
			return orders;
		}
		if (intent.hasExtra("OrderDetailInfo")) {
			WeShopOrderDetailPage order = new WeShopOrderDetailPage(this);
			order.bind(this, (OrderDetailData) intent.getSerializableExtra("OrderDetailInfo"));
			return order;
		}
		if (intent.hasExtra("LogisticInfo")) {
			WeShopLogisticView logistic = new WeShopLogisticView(this);
			logistic.bind(this, (LogisticResult) intent.getSerializableExtra("LogisticInfo"));
			return logistic;
		}
		if (intent.hasExtra("Pictures")) {
			WeShopDetailPageView pictures = new WeShopDetailPageView(this);
			pictures.showPictures(this, (ArrayList) intent.getSerializableExtra("Pictures"));
			return pictures;
		}
		if (intent.hasExtra("MessageSession")) {
			WeShopMessageHistroyListView chat = new WeShopMessageHistroyListView(this);
			chat.setup(this, item, (MessageSession) intent.getSerializableExtra("MessageSession"));
			return chat;
		}
		// Reached only when no data extra matched. An actionType with no case returns null, and
		// onCreate then adds no content.
		switch (item.actionType) {
		case 201:
			WeShopLoginView login = new WeShopLoginView(this);
			login.setup(this);
			return login;
		case 200004:
			WeShopReceiverAddressDetailView detail = new WeShopReceiverAddressDetailView(this);
			// A missing "ReceiverInfo" extra passes null to the view.
			detail.setup(this, (ReceiverInfo) intent.getSerializableExtra("ReceiverInfo"));
			return detail;
		case 210:
			WeShopReceiverAddressMgtView list = new WeShopReceiverAddressMgtView(this);
			list.setup(this);
			return list;
		case 211:
		case 213:
			WeShopReceiverAddressAddView add = new WeShopReceiverAddressAddView(this);
			// "IsModify" and "IsFirst" default to false when absent.
			add.setup(this, (ReceiverInfo) intent.getSerializableExtra("ReceiverInfo"), intent.getBooleanExtra("IsModify", false),
					intent.getBooleanExtra("IsFirst", false));
			return add;
		case 200003:
			WeShopFinishView finish = new WeShopFinishView(this);
			// "toUID" defaults to 0 and "buyok" to false when absent.
			finish.bind(this, intent.getBooleanExtra("buyok", false), intent.getLongExtra("toUID", 0));
			return finish;
		case 241:
			WeShopMessageLastListView messages = new WeShopMessageLastListView(this);
			messages.setup(this, item);
			return messages;
		case 300:
			ContentShowView content = new ContentShowView(this);
			content.setup(this, item);
			return content;
		case 301:
			CommodityDetailPageView commodity = new CommodityDetailPageView(this);
			commodity.setup(this, item);
			return commodity;
		case 302:
			PersonDetailPageView person = new PersonDetailPageView(this);
			person.setup(this, item);
			return person;
		case 303:
			WeiboDetailPageView weibo = new WeiboDetailPageView(this);
			weibo.setup(this, item);
			return weibo;
		case 311:
			CListFullView fullView = new CListFullView(this);
			fullView.bind(this, item);
			return fullView;
		case 312:
			CListGridImgTxtView gridView = new CListGridImgTxtView(this);
			gridView.bind(this, item);
			return gridView;
		case 313:
			CListView listView = new CListView(this);
			listView.bind(this, item);
			return listView;
		case 314:
			CShakeView shakeView = new CShakeView(this);
			shakeView.bind(this, item);
			return shakeView;
		case 315:
			CListMapView mapView = new CListMapView(this);
			mapView.bind(this, item);
			return mapView;
		case 316:
			CListGMapView gMapView = new CListGMapView(this);
			gMapView.bind(this, item);
			return gMapView;
		case 200011:
			WeShopDetailPageView product = new WeShopDetailPageView(this);
			product.setup(this, item);
			return product;
		case 10: // web link
			InnerWebView browser = new InnerWebView(this);
			browser.load(this, item);
			return browser;
		case 13: // action form
			ActionView form = new ActionView(this);
			form.setup(this, item);
			return form;
		case 221:
		case 222: {
			WeShopCommentListView view = new WeShopCommentListView(this);
			view.setup(this, item);
			return view;
		}
		case 200006: {
			WeShopUserInfoView view = new WeShopUserInfoView(this);
			view.setup(this, item);
			return view;
		}
		case 200007: {
			WeShopAlbumView view = new WeShopAlbumView(this);
			// The album view reads its own data from the intent rather than from the item.
			view.setup(this, intent);
			return view;
		}
		case 235:
			WeShopEvaluationView evaluation = new WeShopEvaluationView(this);
			evaluation.setup(this, item);
			return evaluation;
		default:
			return null;
		}
	}

	/** A page's view has loaded its data: its title becomes the header's. */
	public void onPageLoaded(ItemProvider info) {
		// An empty title is ignored, so the header keeps the ActionItem's title. info.title must
		// not be null.
		if (info != null && info.title.length() > 0)
			setHeaderTitle(info.title, null);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Without a reloader the default menu handling applies.
		if (menuReloader == null)
			return super.onPrepareOptionsMenu(menu);
		// Returning true lets the menu that the reloader filled be shown.
		menuReloader.updateMenu(menu);
		return true;
	}

	/** Shows the title that a loaded page brings. */
	public void applyPageInfo(ActionGroup pageInfo) {
		// pageInfo.actions is passed on, but setHeaderTitle only uses the title.
		if (pageInfo != null && pageInfo.title.length() > 0)
			setHeaderTitle(pageInfo.title, pageInfo.actions);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Set on every resume, so the screen resumed last counts as the current one.
		MyApplication.currentActivity = this;
	}

	/**
	 * The menu argument is not used; only the text changes.
	 */
	public void setHeaderTitle(String title, ArrayList menu) {
		titleText.setText(title == null ? "" : title);
	}

	public void setTitleText(String title) {
		setHeaderTitle(title, null);
	}

	/** Selects entry index of the menu: with open set, its action opens. */
	public void selectItem(int index, boolean open) {
		// An out-of-range index is ignored: with three entries, index 3 does nothing. With open
		// false nothing happens either.
		if (index < 0 || index >= menuItems.size())
			return;
		if (open)
			ActionHelper.open(this, (ActionItem) menuItems.get(index), null);
	}

	public void setActivityResultListener(ActivityResultListener listener) {
		activityResultListener = listener;
	}

	public void setActivityEventListener(ActivityEventListener listener) {
		activityEventListener = listener;
	}

	/** Tells the screen's listener of each key, by key code. */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The listener sees every key code. The result always comes from super, so the listener
		// cannot consume a key.
		if (activityEventListener != null)
			activityEventListener.onActivityEvent(keyCode);
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The framework handles the result first, then the listener is called, even if its request
		// code was not one it started.
		super.onActivityResult(requestCode, resultCode, data);
		if (activityResultListener != null)
			activityResultListener.onActivityResult(requestCode, resultCode, data);
	}

	/** A touch anywhere on the screen closes the open menu. */
	public void handleTouch() {
		closeMenu();
	}

	/**
	 * Same as handleTouch: every touch entry point closes all menus.
	 */
	public void onScreenTouched() {
		closeMenu();
	}

	public void onContentTouched() {
		closeMenu();
	}

	/** Closes the options menu, the soft keyboard and the side menu. */
	public void closeMenu() {
		closeOptionsMenu();
		View focus = getCurrentFocus();
		// A window token, and so a keyboard to hide, exists only while some view has focus.
		if (focus != null)
			((android.view.inputmethod.InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		// When the content is aside, it slides back by its own offset. A scrollX of -720 gives
		// slide(-720), which is a distance of 720 with a negative step that scrolls it back to 0.
		// Nothing starts while a slide is already running.
		if (!animating && contentLayout.getScrollX() != 0)
			slide(contentLayout.getScrollX());
	}

	/** Slides the content right to show the home's entries beside it; false when it is aside already or there are none. */
	public boolean openMenu() {
		// Returns false while a slide runs, while the content is already aside, or when the home
		// has no entries.
		if (animating || contentLayout.getScrollX() != 0 || MyApplication.homeItems.isEmpty())
			return false;
		// Points at the application's list itself, so selectItem opens the home entries as they
		// stand now.
		menuItems = MyApplication.homeItems;
		// Rebuilt on every open, so the rows match menuItems at that moment.
		menuLayout.removeAllViews();
		menuLayout.addView(entryList());
		menuLayout.setVisibility(View.VISIBLE);
		// The distance equals the menu width, so the content's left edge stops at the menu's right
		// edge.
		slide(menuLayout.getLayoutParams().width);
		return true;
	}

	/** Moves the content by distance pixels, to the right when it is above 0, in ten steps. */
	private void slide(int distance) {
		// The step is a tenth of the menu width but at least 1 px: 720 gives 72, so the slide
		// takes ten steps. The minimum keeps a very narrow menu from giving a step of 0.
		int step = Math.max(1, menuLayout.getLayoutParams().width / 10);
		// The task gets the absolute distance and a signed step. Opening 720 px sends {720, 72};
		// closing from -720 sends {720, -72}.
		new ProgressTask(this).execute(new Integer[] { Math.abs(distance), distance > 0 ? step : -step });
	}

	/** The entries of menuItems, one a line, each opening its entry when tapped. */
	protected View entryList() {
		LinearLayout list = new LinearLayout(this);
		list.setOrientation(LinearLayout.VERTICAL);
		// 14 dp converted to pixels for each row's padding.
		int pad = DensityUtil.dipToPx(this, 14);
		for (int i = 0; i < menuItems.size(); i++) {
			TextView entry = new TextView(this);
			entry.setText(((ActionItem) menuItems.get(i)).title);
			entry.setTextSize(18);
			entry.setTextColor(Color.BLACK);
			entry.setPadding(pad, pad, pad, pad);
			// Rows alternate backgrounds: even rows are light grey, odd rows white.
			entry.setBackgroundColor(i % 2 == 0 ? Color.rgb(0xF4, 0xF4, 0xF4) : Color.WHITE);
			// Each row's listener carries its index into menuItems, so row order must stay the
			// same as the list order.
			entry.setOnClickListener(new IndexedClickListener(this, i));
			list.addView(entry);
		}
		ScrollView scroll = new ScrollView(this);
		scroll.addView(list);
		return scroll;
	}

	/** The menu bar's 搜索: asks for words, and opens the home's shop home with its products that hold them. */
	@Override
	public boolean onSearchRequested() {
		// Only the first home entry of type 200010 is used. Without one, the system's default
		// search runs.
		for (Object entry : MyApplication.homeItems) {
			final ActionItem shop = (ActionItem) entry;
			if (shop.actionType != 200010)
				continue;
			final EditText words = new EditText(this);
			words.setSingleLine(true);
			words.setHint("搜索商品");
			new AlertDialog.Builder(this).setTitle(R.string.menubar_search).setView(words)
					.setPositiveButton(R.string.menubar_search, (dialog, which) -> {
						ActionItem search = new ActionItem();
						search.actionType = shop.actionType;
						search.title = shop.title;
						// The words are trimmed, URL-encoded and appended to the shop's
						// actionParam. A param "id=5" with " shoes " becomes
						// "id=5&keywords=shoes".
						search.actionParam = shop.actionParam + "&keywords=" + Uri.encode(words.getText().toString().trim());
						// Inside the lambda, this is still the activity.
						ActionHelper.open(this, search, null);
					}).show();
			return true;
		}
		// No shop entry found, so the request goes to the default handling.
		return super.onSearchRequested();
	}
}
