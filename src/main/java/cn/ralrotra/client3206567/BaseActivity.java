package cn.ralrotra.client3206567;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3206567.component.LayoutRelative;
import cn.ralrotra.client3206567.view.WeShopAlbumView;
import cn.ralrotra.client3206567.view.WeShopCommentListView;
import cn.ralrotra.client3206567.view.WeShopFriendDynamicView;
import cn.ralrotra.client3206567.view.WeShopMyOrderView;
import cn.ralrotra.client3206567.view.WeShopPersonalCenterView;
import cn.ralrotra.client3206567.view.WeShopUserInfoView;
import unnamed.ActionHelper;
import unnamed.ActionItem;
import unnamed.ActivityResultListener;
import unnamed.AsyncImageLoader;
import unnamed.DensityUtil;
import unnamed.FriendDynamicList;
import unnamed.HideViewClickListener;
import unnamed.HomePageResult;
import unnamed.MyOrderInfo;

/**
 * Hosts one screen: a header with its title, a tip line and the content, which is the view for the
 * data extra that its loader put into the intent, or for its ActionItem's type.
 */
public class BaseActivity extends Activity {
	public LayoutRelative contentLayout;
	public TextView titleText;
	public View tipView;
	public AsyncImageLoader imageLoader;
	/** The placeholders shown while an image loads. */
	public Bitmap imageCache;
	public Bitmap defaultImage;
	public Bitmap defaultImageRes;
	public Bitmap defaultAvatarRes;
	public int screenWidth;
	public int screenHeight;
	/** The entries that selectItem opens. */
	protected ArrayList menuItems = new ArrayList();
	protected int selectedIndex = -1;
	private ActivityResultListener activityResultListener;
	private boolean animating;

	public static void setAnimating(BaseActivity activity, boolean animating) {
		activity.animating = animating;
	}

	/** Moves the content one step of a slide by step pixels. */
	public static void applyStep(BaseActivity activity, int step) {
		activity.contentLayout.scrollBy(-step, 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.instance.addActivity(this);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		imageLoader = new AsyncImageLoader(this);
		imageCache = BitmapFactory.decodeResource(getResources(), R.drawable.image_placeholder);
		defaultImage = imageCache;
		defaultImageRes = imageCache;
		defaultAvatarRes = BitmapFactory.decodeResource(getResources(), R.drawable.avatar_placeholder);

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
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
		tip.setOnClickListener(new HideViewClickListener(this));
		tipView = tip;
		root.addView(tip, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		contentLayout = new LayoutRelative(this);
		root.addView(contentLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);

		ActionItem item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		if (item != null) {
			setHeaderTitle(item.title, null);
			View view = createView(getIntent(), item);
			if (view != null) {
				view.setLayoutParams(new LayoutRelative.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				contentLayout.addView(view);
			}
		}
	}

	/** The view for the intent's data extra, or else for item's type; null when none fits. */
	protected View createView(Intent intent, ActionItem item) {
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
			WeShopMyOrderView view = new WeShopMyOrderView(this);
			view.bind(this, (MyOrderInfo) intent.getSerializableExtra("Order"), intent.getStringExtra("hintStr"), item.actionParam);
			return view;
		}
		switch (item.actionType) {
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
			view.setup(this, intent);
			return view;
		}
		default:
			return null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MyApplication.currentActivity = this;
		MyApplication.appContext = this;
	}

	public void setHeaderTitle(String title, ArrayList menu) {
		titleText.setText(title == null ? "" : title);
	}

	public void setTitleText(String title) {
		setHeaderTitle(title, null);
	}

	/** Marks entry index of the menu as selected and, with open set, opens its action. */
	public void selectItem(int index, boolean open) {
		if (index < 0 || index >= menuItems.size())
			return;
		selectedIndex = index;
		if (open)
			ActionHelper.open(this, (ActionItem) menuItems.get(index), null);
	}

	public void setActivityResultListener(ActivityResultListener listener) {
		activityResultListener = listener;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (activityResultListener != null)
			activityResultListener.onActivityResult(requestCode, resultCode, data);
	}

	/** A touch anywhere on the screen closes the open menu. */
	public void handleTouch() {
		closeMenu();
	}

	public void onScreenTouched() {
		closeMenu();
	}

	public void onContentTouched() {
		closeMenu();
	}

	/** Closes the options menu and the soft keyboard. */
	public void closeMenu() {
		closeOptionsMenu();
		View focus = getCurrentFocus();
		if (focus != null)
			((android.view.inputmethod.InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(focus.getWindowToken(), 0);
	}
}
