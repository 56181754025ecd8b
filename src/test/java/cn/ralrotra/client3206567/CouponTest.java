package cn.ralrotra.client3206567;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ActionItem;
import unnamed.ServerConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 15: my coupons, paged; use one, see its detail, redeem a code, and accept or reject the coupons offered. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest extends AccountTestBase {
	private MyCouponActivity activity;
	private ListView list;

	@Before
	public void logIn() {
		ServerConfig.loginString = "u1-7f3a9c";
	}

	/** Opens my coupons from the home entry, and waits for the list (a header row and the coupons). */
	private void openCoupons() throws Exception {
		activity = (MyCouponActivity) open(260);
		list = (ListView) activity.findViewById(R.id.coupon_list);
		assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1 || empty()));
	}

	private boolean empty() {
		return activity.findViewById(R.id.coupon_empty).getVisibility() == View.VISIBLE;
	}

	/** The coupon row position (0 is the header row). */
	private View row(int position) {
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private JSONArray records() throws Exception {
		return server.state.getJSONArray("userCoupons");
	}

	private static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void myCouponsPageTwentyAtATimeWithARowForEachType() throws Exception {
		openCoupons();
		assertEquals(21, list.getAdapter().getCount());
		View discount = row(1);
		assertEquals("满100减10元", text(discount, R.id.text_coupon_goods));
		assertEquals("满100减10", text(discount, R.id.text_coupon_amount));
		assertEquals("Q100021", text(discount, R.id.text_coupon_value));
		assertEquals("满100元可用", text(discount, R.id.text_coupon_expiry));
		assertEquals(View.GONE, row(2).findViewById(R.id.text_coupon_expiry).getVisibility());
		activity.onScroll(list, 15, 6, 21);
		assertTrue(waitFor(() -> list.getAdapter().getCount() == 23));
		View shown = row(22);
		assertEquals("新人满50减5元", text(shown, R.id.text_coupon_goods));
		assertEquals("有效期：不限期", text(shown, R.id.text_coupon_date));
		assertTrue(((MyCouponActivity.getCouponListView(activity))).lastPage);

		JSONObject fresh = new JSONObject().put("uid", 9).put("username", "new").put("password", "x").put("loginstr", "u9-new");
		server.state.getJSONArray("users").put(fresh);
		ServerConfig.loginString = "u9-new";
		openCoupons();
		assertTrue(empty());
	}

	@Test
	public void aCouponIsUsedInItsShopItsDetailShowsAndItsRowOpensItsAction() throws Exception {
		openCoupons();
		row(1).findViewById(R.id.text_coupon_use_button).performClick();
		assertTrue(AppRunner.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
		ActionItem shop = (ActionItem) shadowOf(activity).getNextStartedActivity().getSerializableExtra("ActionItem");
		assertEquals(200010, shop.actionType);
		assertEquals("&shopId=1", shop.actionParam);
		row(2).findViewById(R.id.text_coupon_detail_button).performClick();
		assertTrue(shadowOf(dialog()).getMessage().toString().contains("优惠码：Q100020"));
		list.performItemClick(row(2), 2, 2);
		assertTrue(AppRunner.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
		ActionItem action = (ActionItem) shadowOf(activity).getNextStartedActivity().getSerializableExtra("ActionItem");
		assertEquals("&shopId=1&couponId=2", action.actionParam);
	}

	@Test
	public void aCodeRedeemsItsCouponOnceAndAWrongCodeSaysSo() throws Exception {
		openCoupons();
		for (String code : new String[] { "NOPE", "HELLO10", "fruit10" }) {
			activity.findViewById(R.id.coupon_redeem).performClick();
			Dialog redeem = ShadowDialog.getLatestDialog();
			((TextView) redeem.findViewById(R.id.coupon_code)).setText(code);
			redeem.findViewById(R.id.coupon_code_ok).performClick();
			if (!code.equals("fruit10"))
				assertTrue(waitFor(() -> (code.equals("NOPE") ? "优惠码无效" : "您已领取过该优惠券").equals(toast())));
		}
		assertTrue(waitFor(() -> dialog() != null && shadowOf(dialog()).getMessage().toString().equals("已领取：10元代金券")));
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(waitFor(() -> text(row(1), R.id.text_coupon_goods).equals("10元代金券")));
		assertEquals(24, records().getJSONObject(records().length() - 1).getInt("logId"));
	}

	@Test
	public void offeredCouponsAreAcceptedOrRejectedAndTheListRefreshes() throws Exception {
		openCoupons();
		activity.findViewById(R.id.coupon_tab_offers).performClick();
		assertTrue(waitFor(() -> list.getAdapter().getCount() == 3));
		assertEquals("全场9折", text(row(1), R.id.text_coupon_goods));
		row(1).findViewById(R.id.text_coupon_use_button).performClick();
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(waitFor(() -> list.getAdapter().getCount() == 2));
		assertEquals(1, records().getJSONObject(22).getInt("status"));
		row(1).findViewById(R.id.text_coupon_detail_button).performClick();
		dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertTrue(waitFor(this::empty));
		assertEquals(22, records().length());
	}
}
