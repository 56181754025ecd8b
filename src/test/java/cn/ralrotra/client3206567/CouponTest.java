/*
 * Exercises the my-coupons screen against the test server while logged in as USER: paging the
 * list, the use and detail buttons, redeeming codes, and answering offered coupons. Each test
 * calls openCoupons, which keeps the activity and list in fields for the row and empty helpers to
 * use. Row positions start at 1 because position 0 is a header. Afterwards the server's
 * userCoupons data is read back to confirm what each request changed.
 */
package cn.ralrotra.client3206567;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ActionItem;
import unnamed.CouponInfo;
import unnamed.ServerConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My coupons, paged; use one, see its detail, redeem a code, and accept or reject the coupons offered. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest extends StandInTest {
	private MyCouponActivity activity;
	private ListView list;

	@Before
	public void logIn() {
		// Set before each test so coupon requests are made for USER; one test switches it to a new
		// account partway through.
		ServerConfig.loginString = USER;
	}

	/** Opens my coupons from the home entry, and waits for the list (a header row and the coupons). */
	private void openCoupons() throws Exception {
		activity = open(260, "");
		list = (ListView) activity.findViewById(R.id.coupon_list);
		// The wait ends when rows past the header arrive or when the empty panel shows, so an
		// account with no coupons does not stall it; && binds tighter than ||.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1 || empty());
	}

	private boolean empty() {
		return activity.findViewById(R.id.coupon_empty).getVisibility() == View.VISIBLE;
	}

	/** The coupon row position (0 is the header row). */
	private View row(int position) {
		return row(list, position);
	}

	/**
	 * A page holds twenty coupons under the header (21 rows). Reporting rows 15 to 20 as visible
	 * out of 21 reaches the end, which requests the next page; that page adds two rows and sets
	 * lastPage.
	 */
	@Test
	public void myCouponsPageTwentyAtATimeWithARowForEachType() throws Exception {
		openCoupons();
		assertEquals(21, list.getAdapter().getCount());
		View discount = row(1);
		assertEquals("满100减10元", text(discount, R.id.text_coupon_goods));
		assertEquals("满100减10", text(discount, R.id.text_coupon_amount));
		assertEquals("Q100021", text(discount, R.id.text_coupon_value));
		assertEquals("满100元可用", text(discount, R.id.text_coupon_expiry));
		// Row 2 hides the expiry line that row 1 uses for its 满100元可用 condition.
		assertEquals(View.GONE, row(2).findViewById(R.id.text_coupon_expiry).getVisibility());
		activity.onScroll(list, 15, 6, 21);
		waitFor(() -> list.getAdapter().getCount() == 23);
		View shown = row(22);
		assertEquals("新人满50减5元", text(shown, R.id.text_coupon_goods));
		assertEquals("有效期：不限期", text(shown, R.id.text_coupon_date));
		assertTrue(((MyCouponActivity.getCouponListView(activity))).lastPage);

		// A user with no coupon records on the server gets the empty panel instead of rows.
		JSONObject fresh = new JSONObject().put("uid", 9).put("username", "new").put("password", "x").put("loginstr", "u9-new");
		state("users").put(fresh);
		ServerConfig.loginString = "u9-new";
		openCoupons();
		assertTrue(empty());
	}

	/**
	 * The use button opens the shop action (type 200010) with only the shop id. Tapping the row
	 * opens the same action with the coupon id appended. The detail button shows a dialog with the
	 * coupon code.
	 */
	@Test
	public void aCouponIsUsedInItsShopItsDetailShowsAndItsRowOpensItsAction() throws Exception {
		openCoupons();
		row(1).findViewById(R.id.text_coupon_use_button).performClick();
		ActionItem shop = action(started());
		assertEquals(200010, shop.actionType);
		assertEquals("&shopId=1", shop.actionParam);
		row(2).findViewById(R.id.text_coupon_detail_button).performClick();
		assertTrue(shadowOf(dialog()).getMessage().toString().contains("优惠码：Q100020"));
		list.performItemClick(row(2), 2, 2);
		ActionItem action = action(started());
		assertEquals("&shopId=1&couponId=2", action.actionParam);
	}

	/** Redeems code through the redeem dialog. */
	private void redeem(String code) {
		activity.findViewById(R.id.coupon_redeem).performClick();
		Dialog redeem = ShadowDialog.getLatestDialog();
		((TextView) redeem.findViewById(R.id.coupon_code)).setText(code);
		redeem.findViewById(R.id.coupon_code_ok).performClick();
	}

	/**
	 * NOPE is unknown and HELLO10 is already held, and each is answered by a toast. fruit10
	 * succeeds and shows a dialog whose OK reloads the list with the new coupon in row 1, leaving
	 * logId 24 as the server's last record.
	 */
	@Test
	public void aCodeRedeemsItsCouponOnceAndAWrongCodeOrAFailedRequestSaysSo() throws Exception {
		openCoupons();
		for (String code : new String[] { "NOPE", "HELLO10", "fruit10" }) {
			redeem(code);
			if (!code.equals("fruit10"))
				waitFor(() -> (code.equals("NOPE") ? "优惠码无效" : "您已领取过该优惠券").equals(toast()));
		}
		waitFor(() -> String.valueOf(dialogText()).endsWith("|已领取：10元代金券"));
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> text(row(1), R.id.text_coupon_goods).equals("10元代金券"));
		assertEquals(24, state("userCoupons").getJSONObject(state("userCoupons").length() - 1).getInt("logId"));
		server.stop();
		redeem("HELLO10");
		waitFor(() -> "请求失败，请稍后重试".equals(toast()));
		// The failure path must still dismiss the progress dialog, or it would remain on screen.
		assertFalse(MyCouponActivity.getProgressDialog(activity).isShowing());
	}

	/**
	 * The offers tab lists two offers under the header. Accepting the first sets the status of
	 * record 22 to 1 and drops it from the list. Rejecting the other deletes a record, leaving 22
	 * and the empty panel.
	 */
	@Test
	public void offeredCouponsAreAcceptedOrRejectedAndTheListRefreshes() throws Exception {
		openCoupons();
		activity.findViewById(R.id.coupon_tab_offers).performClick();
		waitFor(() -> list.getAdapter().getCount() == 3);
		assertEquals("全场9折", text(row(1), R.id.text_coupon_goods));
		// On this tab the use button's dialog accepts with its positive button, and the detail
		// button's dialog rejects with its negative button.
		row(1).findViewById(R.id.text_coupon_use_button).performClick();
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals(1, state("userCoupons").getJSONObject(22).getInt("status"));
		row(1).findViewById(R.id.text_coupon_detail_button).performClick();
		dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitFor(this::empty);
		assertEquals(22, state("userCoupons").length());
	}

	/**
	 * Adds a used cash coupon record (couponId 3, status 1), which then appears in row 1. The rest
	 * checks that a recycled row view is fully rebound.
	 */
	@Test
	public void aCashCouponRowShowsItsAmountAndAReusedRowItsShopAndNoOtherCode() throws Exception {
		state("userCoupons").put(new JSONObject().put("logId", 24).put("uid", 1).put("couponId", 3).put("status", 1));
		openCoupons();
		assertEquals("满50减10", text(row(1), R.id.text_coupon_amount));
		// the 满100减10元 row, bound on the 全场9折 row's view scrolled out
		View reused = list.getAdapter().getView(2, row(3), list);
		assertEquals(View.VISIBLE, reused.findViewById(R.id.text_coupon_shop).getVisibility());
		assertEquals("小城衣铺", text(reused, R.id.text_coupon_shop));
		// a coupon without a code, bound on the cash coupon's view
		((CouponInfo) list.getAdapter().getItem(2)).code = "";
		assertEquals("", text(list.getAdapter().getView(2, row(1), list), R.id.text_coupon_value));
	}
}
