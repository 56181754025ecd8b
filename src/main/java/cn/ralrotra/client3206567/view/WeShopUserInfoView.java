/*
 * Builds the logged-in user's centre: avatar and name, a row of five order-state cells whose count
 * badges start hidden, and the module buttons. setup inflates the layout and wires the orders,
 * home and settings buttons. It registers one UserInfoActivityResultListener, then starts two
 * worker threads, one for the order counts and one for the centre info. Helper classes write back
 * through the static accessors. setCenterInfo must come before showCenterGroup, which reads the
 * nickname from centerInfo. The count badges are reached one at a time by fixed index.
 */
package cn.ralrotra.client3206567.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.R;
import unnamed.ActionHelper;
import unnamed.ActionItem;
import unnamed.CenterModule;
import unnamed.DensityUtil;
import unnamed.OrderCountFetchTask;
import unnamed.UserCenterResult;
import unnamed.UserInfoActionClickListener;
import unnamed.UserInfoActivityResultListener;
import unnamed.UserInfoAvatarLoader;
import unnamed.UserInfoFetchTask;
import unnamed.UserInfoFilterClickListener;
import unnamed.UserInfoItemClickListener;

/**
 * The logged-in user's centre (action 200006): avatar and name, "my orders" with a badge for each
 * order state that has orders, and the centre's module buttons.
 */
public class WeShopUserInfoView extends LinearLayout {
	/** The order states that the badges count, in the order of OrderCountResult's counts. */
	private static final int[] COUNT_LABELS = { R.string.order_unpaid, R.string.label_order_preparing, R.string.label_order_sent,
			R.string.label_order_delivered, R.string.label_order_returned };
	private BaseActivity activity;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private UserCenterResult.Info centerInfo;
	/** The type of the action last opened from here, which tells what to refresh on return. */
	private int actionType;
	private ImageView avatarView;
	private TextView nameText;
	private View countProgressView;
	/**
	 * Sized from COUNT_LABELS, so each label gets one badge; the five fixed-index getters need at
	 * least five labels.
	 */
	private final TextView[] countViews = new TextView[COUNT_LABELS.length];
	private LinearLayout centerLayout;

	public WeShopUserInfoView(Context context) {
		super(context);
	}

	/** Builds the centre and loads its counts and modules. */
	public void setup(BaseActivity activity, ActionItem item) {
		this.activity = activity;
		setOrientation(VERTICAL);
		LayoutInflater.from(activity).inflate(R.layout.user_center, this);
		avatarView = (ImageView) findViewById(R.id.ui_avatar);
		nameText = (TextView) findViewById(R.id.ui_name);
		countProgressView = findViewById(R.id.ui_count_progress);
		centerLayout = (LinearLayout) findViewById(R.id.ui_center);
		LinearLayout counts = (LinearLayout) findViewById(R.id.ui_counts);
		// Each cell stacks its red badge above its label, and every cell has weight 1 so the five
		// share the width equally.
		for (int i = 0; i < COUNT_LABELS.length; i++) {
			LinearLayout cell = new LinearLayout(activity);
			cell.setOrientation(VERTICAL);
			TextView label = new TextView(activity);
			label.setText(COUNT_LABELS[i]);
			label.setTextColor(Color.BLACK);
			label.setGravity(Gravity.CENTER);
			countViews[i] = new TextView(activity);
			countViews[i].setTextColor(Color.RED);
			countViews[i].setGravity(Gravity.CENTER);
			countViews[i].setVisibility(GONE);
			cell.addView(countViews[i], new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			cell.addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			counts.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		findViewById(R.id.ui_orders).setOnClickListener(new UserInfoFilterClickListener(this));
		// 200009 is the same action as the user home page.
		findViewById(R.id.ui_home).setOnClickListener(new UserInfoActionClickListener(this, 200009));
		findViewById(R.id.ui_settings).setOnClickListener(new UserInfoActionClickListener(this, 700));
		// The same listener instance is given both to the activity and to the info fetch task.
		UserInfoActivityResultListener listener = new UserInfoActivityResultListener(this);
		activity.setActivityResultListener(listener);
		// Counts and centre info load on separate threads at once, so either may finish first.
		refreshOrderCount(this);
		new Thread(new UserInfoFetchTask(listener)).start();
	}

	/** Shows the user's name and avatar, and a button for each module of group. */
	public void showCenterGroup(UserCenterResult.Group group, List items) {
		// centerInfo must already be set through setCenterInfo, and this must run on the main
		// thread since it changes views.
		nameText.setText(centerInfo.nickname);
		// The avatar load is posted, so it runs after this method returns.
		handler.post(new UserInfoAvatarLoader(this));
		// Clearing first makes a repeated call replace the modules instead of appending to them.
		centerLayout.removeAllViews();
		TextView title = new TextView(activity);
		title.setText(group.title);
		title.setTextColor(Color.GRAY);
		centerLayout.addView(title);
		int pad = DensityUtil.dipToPx(activity, 10);
		// items is a raw list; each element must be a CenterModule, or the cast throws.
		for (Object module : items) {
			TextView button = new TextView(activity);
			button.setText(((CenterModule) module).title);
			button.setTextColor(Color.BLACK);
			button.setPadding(pad, pad, pad, pad);
			button.setOnClickListener(new UserInfoItemClickListener(this, (CenterModule) module));
			centerLayout.addView(button);
		}
	}

	/** Loads the order counts again, with the progress showing meanwhile. */
	public static void refreshOrderCount(WeShopUserInfoView v) {
		// Called on the main thread, since it changes a view directly before the counting thread
		// starts.
		v.countProgressView.setVisibility(VISIBLE);
		new Thread(new OrderCountFetchTask(v)).start();
	}

	/** Ends a failed load of the counts: hides its progress and shows message in a dialog, from any thread. */
	public static void showError(final WeShopUserInfoView v, final BaseActivity activity, final String message) {
		// Posting lets worker threads call this; the progress is hidden before the message is
		// shown.
		v.handler.post(() -> {
			v.countProgressView.setVisibility(GONE);
			ActionHelper.showMessage(activity, message, null);
		});
	}

	public static BaseActivity getActivity(WeShopUserInfoView v) {
		return v.activity;
	}

	public static Handler getHandler(WeShopUserInfoView v) {
		return v.handler;
	}

	public static UserCenterResult.Info getCenterInfo(WeShopUserInfoView v) {
		return v.centerInfo;
	}

	public static void setCenterInfo(WeShopUserInfoView v, UserCenterResult.Info info) {
		v.centerInfo = info;
	}

	/** The user, as the centre names them. */
	public static UserCenterResult.Info getAccount(WeShopUserInfoView v) {
		return v.centerInfo;
	}

	public static ImageView getAvatarView(WeShopUserInfoView v) {
		return v.avatarView;
	}

	public static View getCenterLayout(WeShopUserInfoView v) {
		return v.centerLayout;
	}

	public static int getActionType(WeShopUserInfoView v) {
		return v.actionType;
	}

	public static void setActionType(WeShopUserInfoView v, int type) {
		v.actionType = type;
	}

	public static View getCountProgressView(WeShopUserInfoView v) {
		return v.countProgressView;
	}

	/**
	 * Index 0 is the first entry of COUNT_LABELS; the next getters follow the same order.
	 */
	public static TextView getFirstCountView(WeShopUserInfoView v) {
		return v.countViews[0];
	}

	public static TextView getSecondCountView(WeShopUserInfoView v) {
		return v.countViews[1];
	}

	public static TextView getThirdCountView(WeShopUserInfoView v) {
		return v.countViews[2];
	}

	public static TextView getFourthCountView(WeShopUserInfoView v) {
		return v.countViews[3];
	}

	public static TextView getFifthCountView(WeShopUserInfoView v) {
		return v.countViews[4];
	}
}
