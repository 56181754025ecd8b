/*
 * Builds a product page in code once its ShopDetail has been fetched. setup shows a loading
 * dialog, fetches the detail on a worker thread, and posts the outcome to the handler, where bind
 * builds every row, panel and tab. The many listener and task classes get the page's state through
 * the static accessors below and change it there: the chosen colour, size and SKU, the fold
 * panel's folded and animating flags, the gallery and the reply fields. Everything bind creates is
 * null until the load succeeds, so setTab and the accessors that reach into pageHolder are only
 * usable after bind. The gallery's auto-scroll is posted in bind and removed on detach.
 */
package cn.ralrotra.client3206567.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.MyApplication;
import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.component.MyBorderTextView;
import cn.ralrotra.client3206567.component.MyRange;
import unnamed.ActionHelper;
import unnamed.AccountInfoTask;
import unnamed.ActionItem;
import unnamed.AlbumItemClickListener;
import unnamed.AltOptionSelectClickListener;
import unnamed.ApiClient;
import unnamed.AutoScrollRunnable;
import unnamed.BuyerUidClickListener;
import unnamed.CartCountLoader;
import unnamed.CommentSendClickListener;
import unnamed.DetailCommentAdapter;
import unnamed.DetailExpandClickListener;
import unnamed.DetailImageAdapter;
import unnamed.DetailTabClickListener;
import unnamed.DetailMessageDismissListener;
import unnamed.ExpandClickListener;
import unnamed.AddToCartClickListener;
import unnamed.FavoriteStatusRunnable;
import unnamed.FilterThreeClickListener;
import unnamed.FirstShopItemClickListener;
import unnamed.ImageGridAdapter;
import unnamed.UnfavoriteRequestRunnable;
import unnamed.LoadingDialog;
import unnamed.OptionSelectClickListener;
import unnamed.PictureClickListener;
import unnamed.RequestClickListener;
import unnamed.ScrollTouchListener;
import unnamed.SecondShopItemClickListener;
import unnamed.DetailShareClickListener;
import unnamed.ShopCallClickListener;
import unnamed.ShopContactClickListener;
import unnamed.ShopDetail;
import unnamed.ShopIdClickListener;
import unnamed.ShopLink;
import unnamed.ShopUidClickListener;
import unnamed.BuyersTabClickListener;
import unnamed.PicturesTabClickListener;
import unnamed.ThirdShopItemClickListener;
import unnamed.WeShopDetailLoader;

/**
 * A product's detail page, loaded by itself from its ActionItem: its pictures stepping by, title and
 * price, the favourite switch, the fold-out panel of colours, sizes and quantity, add to cart and
 * buy now, the cart with its badge (its count reloaded with the page) and the orders awaiting
 * shipment, the shop's block, and three tabs: the newest comments with a box to post one, the
 * buyers, and the detail pictures.
 */
public class WeShopDetailPageView extends LinearLayout {
	private BaseActivity activity;
	private ActionItem detailItem;
	/**
	 * Created on the thread that builds the view, so posts from the load thread run on that
	 * thread.
	 */
	private final Handler handler = new Handler();
	private Dialog loadingDialog;
	private InputMethodManager inputManager;
	/**
	 * The loaded detail; null until bind runs, and read by setTab, clearSelection and getItemId.
	 */
	private ShopDetail pageHolder;
	private DetailGallery gallery;
	private AutoScrollRunnable autoScroll;
	/**
	 * Set whenever the gallery is touched; setTouched resets it.
	 */
	private boolean touched;
	private boolean reverse;
	private TextView favoriteText;
	private TextView cartCountText;
	private CartCountLoader cartLoader;
	private AccountInfoTask accountTask;
	private TextView arrowView;
	private LinearLayout foldPanel;
	/** True while the panel is folded away; it flips when its animation ends. */
	private Boolean folded = Boolean.TRUE;
	private boolean animating;
	/**
	 * Empty arrays until bind, so loops over them do nothing before the page is built.
	 */
	private MyBorderTextView[] colorViews = new MyBorderTextView[0];
	private MyBorderTextView[] sizeViews = new MyBorderTextView[0];
	/**
	 * -1 means no colour or size chosen; clearSelection puts sizeIndex back to -1.
	 */
	private int colorIndex = -1;
	private int sizeIndex = -1;
	/**
	 * -1 means no SKU resolved for the current choice.
	 */
	private long skuId = -1;
	/**
	 * Parsed from the product's default price in bind; the total price text starts from it.
	 */
	private double unitPrice;
	private TextView stockText;
	private TextView totalPriceText;
	private MyRange quantityPicker;
	/**
	 * Index 0, 1 and 2 match the comments, buyers and pictures tabs; setTab walks both arrays in
	 * step.
	 */
	private TextView[] tabs = new TextView[3];
	private View[] tabPages = new View[3];
	private View commentLayout;
	private View emptyLayout;
	private TextView emptyText;
	private FullListView detailList;
	private DetailCommentAdapter detailAdapter;
	private EditText commentEdit;
	/**
	 * Starts empty; setReplyPrefix sets the text tied to the comment being replied to.
	 */
	private String replyPrefix = "";
	private long replyAuthorId;
	private long replyCommentId;
	private FullListView pictureList;

	/** A list that shows all its rows, for use inside the page's scroll view. */
	private static class FullListView extends ListView {
		FullListView(Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry; with AT_MOST the
			// list measures every row and takes their full height instead of scrolling inside the
			// ScrollView.
			super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
		}
	}

	/** A grid that shows all its cells, for use inside the page's scroll view. */
	private static class FullGridView extends GridView {
		FullGridView(Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
		}
	}

	/** The product's pictures, one at a time, stepped through by AutoScrollRunnable. */
	public static class DetailGallery extends Gallery {
		DetailGallery(Context context) {
			super(context);
		}

		/**
		 * Stops at the last picture: with 5 pictures at position 4, 4 < 4 fails and nothing moves.
		 */
		public void showNext() {
			if (getSelectedItemPosition() < getCount() - 1)
				setSelection(getSelectedItemPosition() + 1, true);
		}

		public void showPrevious() {
			// Stops at the first picture, the mirror of showNext.
			if (getSelectedItemPosition() > 0)
				setSelection(getSelectedItemPosition() - 1, true);
		}
	}

	public WeShopDetailPageView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	/** Loads the product that item names, with the loading dialog showing, and then shows it. */
	public void setup(final BaseActivity activity, ActionItem item) {
		this.activity = activity;
		this.detailItem = item;
		inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		loadingDialog = LoadingDialog.create(activity);
		loadingDialog.show();
		// Installed before the load, so touches are routed through ScrollTouchListener while the
		// dialog is up.
		activity.contentLayout.setOndispatchTouchEvent(new ScrollTouchListener(this));
		// The network fetch runs off the UI thread; every view change is posted to handler.
		new Thread(() -> {
			try {
				final ShopDetail detail = ApiClient.getItemDetail(activity, detailItem.actionParam);
				handler.post(() -> {
					loadingDialog.dismiss();
					// A reply that is not a success leaves the view empty and shows the status
					// message instead of building the page.
					if (detail.status.success)
						bind(detail);
					else
						ActionHelper.showMessage(activity, detail.status.message, detail.status);
				});
			} catch (Exception e) {
				// Any exception from the fetch is logged with the action parameter; the dialog is
				// still dismissed and a generic load-failed message shown.
				ApiClient.logError("WeShopDetailPageView", detailItem.actionParam, e);
				handler.post(() -> {
					loadingDialog.dismiss();
					ActionHelper.showMessage(activity, activity.getString(R.string.error_load_failed), null);
				});
			}
		}).start();
	}

	/**
	 * Builds the whole page once from detail; pageHolder is set first because listeners and setTab
	 * read it.
	 */
	private void bind(ShopDetail detail) {
		pageHolder = detail;
		ScrollView scroll = new ScrollView(activity);
		LinearLayout page = new LinearLayout(activity);
		page.setOrientation(VERTICAL);
		scroll.addView(page);
		addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		gallery = new DetailGallery(activity);
		gallery.setAdapter(new DetailImageAdapter(this, detail.album.pics));
		// Returning false leaves the touch to the gallery's own handling; the flag is the only
		// side effect.
		gallery.setOnTouchListener((v, event) -> {
			touched = true;
			return false;
		});
		gallery.setOnItemClickListener(new AlbumItemClickListener(this));
		// Height is 739/1000 of the screen width, multiplied first so integer division keeps
		// precision: a 1080 px screen gives 1080*739/1000 = 798 px.
		page.addView(gallery, new LayoutParams(LayoutParams.MATCH_PARENT, activity.screenWidth * 739 / 1000));
		autoScroll = new AutoScrollRunnable(this);
		// The first step comes 3000 ms after the page is built; onDetachedFromWindow removes it.
		handler.postDelayed(autoScroll, 3000);

		text(page, detail.title, 18);
		LinearLayout row = row(page);
		text(row, detail.price, 18).setTextColor(Color.RED);
		favoriteText = button(row, activity.getString(detail.state.favorited ? R.string.wap_favorite_delete : R.string.wap_favorite_add),
				v -> new Thread(pageHolder.state.favorited ? new UnfavoriteRequestRunnable(this) : new FavoriteStatusRunnable(this)).start());
		if (detail.shareItem != null)
			button(row, activity.getString(R.string.share), new DetailShareClickListener(this));

		row = row(page);
		text(row, "选择 颜色 / 尺码 / 数量", 14);
		arrowView = text(row, "▼", 14);
		row.setOnClickListener(new ExpandClickListener(this));
		foldPanel = new LinearLayout(activity);
		foldPanel.setOrientation(VERTICAL);
		foldPanel.setVisibility(INVISIBLE);
		// Folded, the panel's content is scrolled up out of sight; unfolding scrolls it back.
		foldPanel.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
			if (folded && !animating)
				foldPanel.scrollTo(0, b - t);
		});
		colorViews = options(detail.product.colors, new OptionSelectClickListener(this));
		// Without SKUs, sizeViews stays the empty array, so clearSelection has no sizes to walk.
		if (detail.product.hasSkus)
			sizeViews = options(detail.product.sizes, new AltOptionSelectClickListener(this));
		stockText = text(foldPanel, "", 14);
		quantityPicker = new MyRange(activity);
		foldPanel.addView(quantityPicker);
		unitPrice = Double.parseDouble(detail.product.priceInfo.defaultPrice);
		// The total starts as one unit at the default price, e.g. symbol plus "12.50" for a price
		// of 12.5.
		totalPriceText = text(foldPanel, detail.product.priceInfo.symbol + String.format("%.2f", unitPrice), 16);
		page.addView(foldPanel);

		row = row(page);
		button(row, "加入购物车", new AddToCartClickListener(this));
		button(row, "立即购买", new DetailExpandClickListener(this));
		button(row, "购物车", new RequestClickListener(this));
		// Taken from MyApplication.cartCount at build time and hidden when it is 0; later counts
		// come through getCartView.
		cartCountText = text(row, "" + MyApplication.cartCount, 14);
		cartCountText.setTextColor(Color.WHITE);
		cartCountText.setBackgroundColor(Color.RED);
		cartCountText.setVisibility(MyApplication.cartCount > 0 ? VISIBLE : GONE);

		row = row(page);
		button(row, detail.shop.name, new ShopIdClickListener(this));
		button(row, "店主", new ShopUidClickListener(this));
		button(row, "买家", new BuyerUidClickListener(this));
		row = row(page);
		button(row, "电话", new ShopCallClickListener(this));
		button(row, "联系卖家", new ShopContactClickListener(this));
		button(row, "我的订单", new FilterThreeClickListener(this));
		// Each shop link gets its own listener by position; the loop stops at the shorter of
		// shopLinks and these three, so 5 links give 3 buttons and 2 links give 2.
		OnClickListener[] links = { new FirstShopItemClickListener(this), new SecondShopItemClickListener(this), new ThirdShopItemClickListener(this) };
		row = row(page);
		for (int i = 0; i < detail.shopLinks.size() && i < links.length; i++)
			button(row, ((ShopLink) detail.shopLinks.get(i)).action.title, links[i]);

		row = row(page);
		tabs[0] = button(row, "评论", new DetailTabClickListener(this));
		tabs[1] = button(row, "购买记录", new BuyersTabClickListener(this));
		tabs[2] = button(row, "图文详情", new PicturesTabClickListener(this));

		LinearLayout comments = new LinearLayout(activity);
		comments.setOrientation(VERTICAL);
		LinearLayout list = new LinearLayout(activity);
		detailList = new FullListView(activity);
		// The comment list shows the items that came with the detail.
		detailAdapter = new DetailCommentAdapter(this, detail.commentBlock.items);
		detailList.setAdapter(detailAdapter);
		list.addView(detailList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// The wrapper, not the list itself, is what setTab toggles against emptyLayout.
		commentLayout = list;
		comments.addView(list);
		LinearLayout empty = new LinearLayout(activity);
		emptyText = text(empty, activity.getString(R.string.noComment), 14);
		emptyLayout = empty;
		comments.addView(empty);
		row = row(comments);
		commentEdit = new EditText(activity);
		commentEdit.setHint("说点什么");
		// Zero width with weight 1 makes the input take all width the send button leaves.
		row.addView(commentEdit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		button(row, "发表", new CommentSendClickListener(this));
		tabPages[0] = comments;

		GridView buyers = new FullGridView(activity);
		buyers.setNumColumns(6);
		buyers.setAdapter(new ImageGridAdapter(this, detail.buyers));
		tabPages[1] = buyers;
		pictureList = pictureList(detail.pictures);
		PictureClickListener pictureClick = new PictureClickListener(this);
		// A picture row tap is passed on as a view click, so PictureClickListener gets the tapped
		// row.
		pictureList.setOnItemClickListener((parent, view, position, id) -> pictureClick.onClick(view));
		tabPages[2] = pictureList;
		for (View tabPage : tabPages)
			page.addView(tabPage);
		// Runs only after all three tab pages exist, since setTab walks tabs and tabPages.
		setTab(0);
		new WeShopDetailLoader(this, detail).onRefresh();
	}

	/** The pictures, full width one under another, as the 图文详情 tab lists them. */
	private FullListView pictureList(List pictures) {
		FullListView list = new FullListView(activity);
		list.setAdapter(new DetailImageAdapter(this, pictures));
		return list;
	}

	/** Shows only pictures, in a scroll of their own: the screen that a tap on the 图文详情 pictures opens. */
	public void showPictures(BaseActivity activity, List pictures) {
		// Only activity is set, which the list and adapter here need; no detail is loaded, so
		// pageHolder stays null.
		this.activity = activity;
		ScrollView scroll = new ScrollView(activity);
		scroll.addView(pictureList(pictures));
		addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	private LinearLayout row(LinearLayout parent) {
		LinearLayout row = new LinearLayout(activity);
		parent.addView(row);
		return row;
	}

	/**
	 * Size is in scaled pixels, padding in raw pixels.
	 */
	private TextView text(LinearLayout parent, String text, int size) {
		TextView view = new TextView(activity);
		view.setText(text);
		view.setTextSize(size);
		view.setPadding(12, 8, 12, 8);
		parent.addView(view);
		return view;
	}

	/**
	 * Returned as a TextView so callers can keep it and recolour or relabel it, as setTab and
	 * favoriteText do.
	 */
	private TextView button(LinearLayout parent, String text, OnClickListener listener) {
		Button button = new Button(activity);
		button.setText(text);
		button.setOnClickListener(listener);
		parent.addView(button);
		return button;
	}

	/** A row of checkable options in the fold panel, one for each name. */
	private MyBorderTextView[] options(List names, OnClickListener listener) {
		LinearLayout row = row(foldPanel);
		// One view per name; an empty list gives an empty array and an empty row.
		MyBorderTextView[] views = new MyBorderTextView[names.size()];
		for (int i = 0; i < views.length; i++) {
			views[i] = new MyBorderTextView(activity);
			// String.valueOf accepts any element type in the raw list.
			views[i].setText(String.valueOf(names.get(i)));
			views[i].setPadding(16, 8, 16, 8);
			views[i].setOnClickListener(listener);
			row.addView(views[i]);
		}
		return views;
	}

	/** Shows tab index: 0 the comments (or the no-comment text), 1 the buyers, 2 the detail pictures. */
	public void setTab(int index) {
		// Every page but the chosen one is GONE, and the chosen tab's label turns red.
		for (int i = 0; i < tabPages.length; i++) {
			tabPages[i].setVisibility(i == index ? VISIBLE : GONE);
			tabs[i].setTextColor(i == index ? Color.RED : Color.BLACK);
		}
		// Worked out on every call, whatever the index, so the comments page always shows either
		// the rows or the no-comment text.
		boolean none = pageHolder.commentBlock.items == null || pageHolder.commentBlock.items.isEmpty();
		commentLayout.setVisibility(none ? GONE : VISIBLE);
		emptyLayout.setVisibility(none ? VISIBLE : GONE);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops the gallery's auto-scroll once the page leaves the window.
		handler.removeCallbacks(autoScroll);
		super.onDetachedFromWindow();
	}

	/** Enables the sizes that the chosen colour is sold in; a chosen size that it is not sold in is dropped, and its SKU. */
	public static void clearSelection(WeShopDetailPageView v) {
		// Needs colorIndex to be a chosen colour (0 or more).
		ShopDetail.Product product = v.pageHolder.product;
		for (int k = 0; k < v.sizeViews.length; k++) {
			// skus is laid out colour by colour: with 3 sizes, colour 1 and size 2 look at index
			// 1*3+2 = 5; a null entry means that pair is not sold.
			boolean sold = product.skus[v.colorIndex * product.sizes.size() + k] != null;
			v.sizeViews[k].setEnabled(sold);
			if (!sold && k == v.sizeIndex) {
				v.sizeViews[k].setChecked(false);
				v.sizeIndex = -1;
				v.skuId = -1;
				v.stockText.setText("");
			}
		}
	}

	/** Moves the fold panel's content by dy, down when dy is positive. */
	public static void scrollPanel(WeShopDetailPageView v, int dy) {
		// Negated because scrollBy moves the scroll offset, not the content: with the panel folded
		// at scrollY 300, scrollPanel(v, 300) brings it to 0 and shows it all.
		v.foldPanel.scrollBy(0, -dy);
	}

	public static void showMessage(WeShopDetailPageView v, BaseActivity activity, String message) {
		// Builds the dialog directly, so callers must already be on the UI thread.
		new AlertDialog.Builder(activity).setMessage(message)
				.setPositiveButton(R.string.dialog_string_button_sure, new DetailMessageDismissListener(v)).show();
	}

	/** Shows the server's answer to a comment that it did not take. */
	public static void showItemPanel(WeShopDetailPageView v, BaseActivity activity, String message) {
		showMessage(v, activity, message);
	}

	public static BaseActivity getActivity(WeShopDetailPageView v) {
		return v.activity;
	}

	/** The gallery is there once the page has loaded. */
	public static boolean isSpinnerEnabled(WeShopDetailPageView v) {
		// Null until bind has run, so false while loading or after a failed load.
		return v.gallery != null;
	}

	public static DetailGallery getSpinner(WeShopDetailPageView v) {
		return v.gallery;
	}

	public static ActionItem getDetailItem(WeShopDetailPageView v) {
		return v.detailItem;
	}

	public static Handler getHandler(WeShopDetailPageView v) {
		return v.handler;
	}

	public static Dialog getLoadingDialog(WeShopDetailPageView v) {
		return v.loadingDialog;
	}

	public static InputMethodManager getInputManager(WeShopDetailPageView v) {
		return v.inputManager;
	}

	public static ShopDetail getPageHolder(WeShopDetailPageView v) {
		return v.pageHolder;
	}

	public static long getItemId(WeShopDetailPageView v) {
		// Reads pageHolder, so it is only usable after the page has loaded.
		return v.pageHolder.productId;
	}

	public static DetailGallery getGallery(WeShopDetailPageView v) {
		return v.gallery;
	}

	public static void setTouched(WeShopDetailPageView v, boolean touched) {
		v.touched = touched;
	}

	public static boolean isReverse(WeShopDetailPageView v) {
		return v.reverse;
	}

	public static void setReverse(WeShopDetailPageView v, boolean reverse) {
		v.reverse = reverse;
	}

	public static TextView getFavoriteText(WeShopDetailPageView v) {
		return v.favoriteText;
	}

	public static View getPictureView(WeShopDetailPageView v) {
		return v.pictureList;
	}

	public static TextView getCartCountText(WeShopDetailPageView v) {
		return v.cartCountText;
	}

	/** The cart's badge, which WeShopDetailLoader refreshes. */
	public static TextView getCartView(WeShopDetailPageView v) {
		// Same view as getCartCountText.
		return v.cartCountText;
	}

	public static CartCountLoader getCartLoader(WeShopDetailPageView v) {
		return v.cartLoader;
	}

	public static void setCartLoader(WeShopDetailPageView v, CartCountLoader loader) {
		v.cartLoader = loader;
	}

	public static AccountInfoTask getAccountTask(WeShopDetailPageView v) {
		return v.accountTask;
	}

	public static void setAccountTask(WeShopDetailPageView v, AccountInfoTask task) {
		v.accountTask = task;
	}

	public static View getFoldPanel(WeShopDetailPageView v) {
		return v.foldPanel;
	}

	public static View getArrowView(WeShopDetailPageView v) {
		return v.arrowView;
	}

	public static Boolean isFolded(WeShopDetailPageView v) {
		return v.folded;
	}

	public static void setFolded(WeShopDetailPageView v, Boolean folded) {
		v.folded = folded;
	}

	public static boolean isAnimating(WeShopDetailPageView v) {
		return v.animating;
	}

	public static void setAnimating(WeShopDetailPageView v, boolean animating) {
		v.animating = animating;
	}

	public static MyBorderTextView[] getColorViews(WeShopDetailPageView v) {
		return v.colorViews;
	}

	public static MyBorderTextView[] getSizeViews(WeShopDetailPageView v) {
		return v.sizeViews;
	}

	public static int getColorIndex(WeShopDetailPageView v) {
		return v.colorIndex;
	}

	public static void setColorIndex(WeShopDetailPageView v, int index) {
		v.colorIndex = index;
	}

	public static int getSizeIndex(WeShopDetailPageView v) {
		return v.sizeIndex;
	}

	public static void setSizeIndex(WeShopDetailPageView v, int index) {
		v.sizeIndex = index;
	}

	public static long getSkuId(WeShopDetailPageView v) {
		return v.skuId;
	}

	public static void setSkuId(WeShopDetailPageView v, long skuId) {
		v.skuId = skuId;
	}

	public static double getUnitPrice(WeShopDetailPageView v) {
		return v.unitPrice;
	}

	public static void setUnitPrice(WeShopDetailPageView v, double price) {
		v.unitPrice = price;
	}

	public static TextView getStockText(WeShopDetailPageView v) {
		return v.stockText;
	}

	public static TextView getTotalPriceText(WeShopDetailPageView v) {
		return v.totalPriceText;
	}

	public static MyRange getQuantityPicker(WeShopDetailPageView v) {
		return v.quantityPicker;
	}

	public static View getCommentLayout(WeShopDetailPageView v) {
		return v.commentLayout;
	}

	public static View getEmptyLayout(WeShopDetailPageView v) {
		return v.emptyLayout;
	}

	public static TextView getEmptyText(WeShopDetailPageView v) {
		return v.emptyText;
	}

	public static ListView getDetailList(WeShopDetailPageView v) {
		return v.detailList;
	}

	public static DetailCommentAdapter getDetailAdapter(WeShopDetailPageView v) {
		return v.detailAdapter;
	}

	public static void setDetailAdapter(WeShopDetailPageView v, DetailCommentAdapter adapter) {
		v.detailAdapter = adapter;
	}

	public static EditText getCommentEdit(WeShopDetailPageView v) {
		return v.commentEdit;
	}

	public static String getReplyPrefix(WeShopDetailPageView v) {
		return v.replyPrefix;
	}

	public static void setReplyPrefix(WeShopDetailPageView v, String prefix) {
		v.replyPrefix = prefix;
	}

	public static void setReplyAuthorId(WeShopDetailPageView v, long id) {
		v.replyAuthorId = id;
	}

	public static long getReplyCommentId(WeShopDetailPageView v) {
		return v.replyCommentId;
	}

	public static void setReplyCommentId(WeShopDetailPageView v, long id) {
		v.replyCommentId = id;
	}
}
