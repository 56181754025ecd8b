package cn.ralrotra.client3206567;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alipay.android.app.AlixPay;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.ralrotra.client3206567.component.MyRange;
import cn.ralrotra.client3206567.view.WeShopDetailPageView;
import standin.PayEndpoints;
import unnamed.ActionItem;
import unnamed.ReceiverInfo;
import unnamed.ServerConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart, ordering from it, buying one product, paying and the finish screen, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BuyTest extends StandInTest {
	@Before
	public void logIn() {
		ServerConfig.loginString = USER;
		saveLogin(USER);
	}

	/** Picks entry position of the list in the latest dialog. */
	private static void pick(int position) {
		// Finds a ListView in the newest dialog's window and clicks the row at position, passing
		// the row view as a real tap would.
		ListView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
		list.performItemClick(row(list, position), position, position);
	}

	private JSONObject line(int id) {
		// The cart lines of user 1 are stored under key "1", so line id n is at index n - 1.
		return server.state.optJSONObject("carts").optJSONArray("1").optJSONObject(id - 1);
	}

	/**
	 * Builds the ReceiverInfo that an address screen would return, always with the same street.
	 */
	private static ReceiverInfo receiver(int id, int cityId, String name) {
		ReceiverInfo receiver = new ReceiverInfo();
		receiver.id = id;
		receiver.cityId = cityId;
		receiver.receiverName = name;
		receiver.address = "人民路2号";
		return receiver;
	}

	@Test
	public void homeOpensCartGroupedByShop() throws Exception {
		// Home item 2 opens the cart.
		home().selectItem(2, true);
		BaseActivity cart = next();
		List<String> texts = texts(cart.contentLayout);
		// The seeded cart holds two lines from 小城衣铺, totalling 153.00 with free shipping, and one
		// from 鲜果小站 at 50.00. The whole cart is 153 + 50 = 203.
		for (String text : new String[] { "收货人： 张三  东长安街1号", "纯棉T恤 白色 L", "¥59.00", "2", "帆布包", "小城衣铺", "153.00元  ",
				"共3件商品", "包邮", "鲜果小站", "脐橙", "4", "50.00元  ", "¥203.00" })
			assertTrue(text + " in " + texts, texts.contains(text));
	}

	@Test
	public void quantityAndCouponMoveTheTotalNeverBelowZero() throws Exception {
		// the user holds a 300 yuan voucher of shop 1, the latest of their coupons
		state("coupons").put(new JSONObject().put("id", 6).put("type", 3).put("name", "300元代金券").put("shopId", 1).put("amount", "300"));
		state("userCoupons").put(new JSONObject().put("logId", 24).put("uid", 1).put("couponId", 6).put("status", 1));
		BaseActivity cart = open(250, "");
		findText(cart.contentLayout, EditText.class, "2").setText("3");
		assertTrue(texts(cart.contentLayout).contains("¥262.00"));
		assertTrue(texts(cart.contentLayout).contains("212.00元  "));
		assertEquals(2, Collections.frequency(texts(cart.contentLayout), "共4件商品"));
		// The new count also reaches the server's cart line.
		waitFor(() -> line(1).optInt("count") == 3);
		click(cart.contentLayout, "暂无优惠");
		// Entry 1 of the chooser is the 300.00 voucher. It exceeds the amount, which then shows
		// 0.00 rather than going negative.
		pick(1);
		assertTrue(texts(cart.contentLayout).contains("300.00元优惠券"));
		assertTrue(texts(cart.contentLayout).contains("¥0.00"));
	}

	@Test
	public void receiverIsAddedOrPickedAndFreightFollowsItsCity() throws Exception {
		// With no receivers the cart asks for an address, and submitting is refused with a dialog.
		server.state.put("receivers", new JSONArray());
		BaseActivity cart = open(250, "");
		assertTrue(texts(cart.contentLayout).contains("请选择收货地址"));
		click(cart.contentLayout, "提交订单");
		assertTrue(dialogShows("请填写收货地址！"));

		click(cart.contentLayout, "请选择收货地址");
		// Picking an address with none saved starts the add form, action 211, flagged IsFirst.
		Intent add = started();
		assertEquals(211, action(add).actionType);
		assertTrue(add.getBooleanExtra("IsFirst", false));
		state("receivers").put(new JSONObject().put("id", 2).put("uid", 1).put("cityId", 5).put("receiverName", "李四"));
		// Result 10003 from the form brings the new receiver in city 5, whose freight is 14.00, so
		// the total becomes 203 + 14 = 217.
		shadowOf(cart).receiveResult(add, 10003, new Intent().putExtra("ReceiverInfo", receiver(2, 5, "李四")));
		waitFor(() -> texts(cart.contentLayout).contains("¥217.00"));
		assertTrue(texts(cart.contentLayout).contains("¥14.00"));

		click(cart.contentLayout, "收货人： 李四  人民路2号");
		Intent list = started();
		assertEquals(210, action(list).actionType);
		assertEquals(2, ((ReceiverInfo) list.getSerializableExtra("ReceiverInfo")).id);
		// Result 10002 from the list picks receiver 1 in city 20. Shipping is free again and the
		// total is back to 203.
		shadowOf(cart).receiveResult(list, 10002, new Intent().putExtra("ReceiverInfo", receiver(1, 20, "张三")));
		waitFor(() -> texts(cart.contentLayout).contains("¥203.00"));
		assertTrue(texts(cart.contentLayout).contains("包邮"));
	}

	@Test
	public void submitTurnsCartIntoOrdersWithRemarksAndCoupons() throws Exception {
		BaseActivity cart = open(250, "");
		// The first empty EditText is the remark.
		findText(cart.contentLayout, EditText.class, "").setText("请尽快发货");
		click(cart.contentLayout, "暂无优惠");
		// Entry 1 is the 10.00 discount of the first shop.
		pick(1);
		click(cart.contentLayout, "提交订单");
		Intent pay = started();
		assertEquals(WeShopPayActivity.class.getName(), pay.getComponent().getClassName());
		JSONArray orders = state("orders");
		// A two-shop cart becomes two orders, the first shop's second to last. TIDs joins their
		// ids with a comma in that order.
		JSONObject order = orders.getJSONObject(orders.length() - 2);
		assertEquals(order.get("id") + "," + orders.getJSONObject(orders.length() - 1).get("id"), pay.getStringExtra("TIDs"));
		assertEquals(2, ((List) pay.getSerializableExtra("PayTypeList")).size());
		assertEquals("请尽快发货", order.getString("remark"));
		// The first shop's order takes 153 - 10 = 143. Its user coupon at index 20 turns to status
		// 2, and the cart is emptied.
		assertEquals(21, order.getInt("couponId"));
		assertEquals(2, state("userCoupons").getJSONObject(20).getInt("status"));
		assertEquals(143.0, order.getDouble("amount"), 0.001);
		assertEquals(0, server.state.getJSONObject("carts").getJSONArray("1").length());
		// both orders are unpaid in My orders, the latest first
		ListView list = list(open(232, "FilterType=0"));
		assertTrue(texts(row(list, 0)).containsAll(List.of("脐橙", "待付款", "鲜果小站")));
		assertTrue(texts(row(list, 1)).containsAll(List.of("纯棉T恤 等2种商品", "待付款", "小城衣铺")));
	}

	@Test
	public void submitWithCouponNoLongerReachedShowsServerMessage() throws Exception {
		BaseActivity cart = open(250, "");
		click(cart.contentLayout, "暂无优惠");
		pick(1);
		findText(cart.contentLayout, EditText.class, "2").setText("1");
		waitFor(() -> line(1).optInt("count") == 1);
		int orders = state("orders").length();
		click(cart.contentLayout, "提交订单");
		waitFor(() -> dialogShows("优惠券不可用"));
		assertEquals(orders, state("orders").length());
		// without the coupon the same cart goes through
		click(cart.contentLayout, "10.00元满减优惠");
		// Entry 0 drops the coupon, and the same cart then orders with couponId 0.
		pick(0);
		click(cart.contentLayout, "提交订单");
		started();
		assertEquals(0, state("orders").getJSONObject(orders).getInt("couponId"));
	}

	@Test
	public void buyNowConfirmsQuantityAndCouponThenPlacesOrder() throws Exception {
		// Home item 3 opens the buy-now confirmation of one white T-shirt in size M.
		home().selectItem(3, true);
		BaseActivity confirm = next();
		assertTrue(texts(confirm.contentLayout).containsAll(List.of("纯棉T恤 白色 M", "¥59.00", "1件", "不使用优惠券")));
		click(confirm.contentLayout, "1件");
		Dialog range = ShadowDialog.getLatestDialog();
		// Child 2 of MyRange is the plus view, so two clicks take 1 to 3 pieces: 3 × 59 = 177.
		View plus = find(range.getWindow().getDecorView(), MyRange.class).getChildAt(2);
		plus.performClick();
		plus.performClick();
		click(range.getWindow().getDecorView(), "确定");
		waitFor(() -> texts(confirm.contentLayout).containsAll(List.of("3件", "¥177.00")));
		click(confirm.contentLayout, "不使用优惠券");
		pick(1);
		// With the 10.00 coupon, 177 - 10 = 167.
		waitFor(() -> texts(confirm.contentLayout).contains("¥167.00"));
		click(confirm.contentLayout, "提交订单");
		Intent pay = started();
		assertEquals(WeShopPayActivity.class.getName(), pay.getComponent().getClassName());
		JSONObject order = state("orders").getJSONObject(state("orders").length() - 1);
		// The pay intent carries a single TID and the seller's toUID 2, and the order holds 3
		// pieces at 167.
		assertEquals(order.getLong("id"), pay.getLongExtra("TID", 0));
		assertEquals(2, pay.getLongExtra("toUID", 0));
		assertEquals(3, order.getJSONArray("items").getJSONObject(0).getInt("quantity"));
		assertEquals(167.0, order.getDouble("amount"), 0.001);
		// its detail says unpaid, and the user centre counts it with the other unpaid order
		BaseActivity detail = open(233, "OID=" + order.getLong("id"));
		ListView lines = list(detail);
		assertTrue(texts(row(lines, 1)).containsAll(List.of("待付款", "¥167.00")));
		BaseActivity centre = open(200006, "");
		waitFor(() -> texts(centre.findViewById(R.id.ui_counts)).get(0).equals("2"));
	}

	@Test
	public void couponBelowItsThresholdShowsServerMessage() throws Exception {
		// One piece at 59.00 does not meet the coupon's condition, so the server refuses it and
		// the price stays.
		BaseActivity confirm = open(230, "ItemID=1&SkuID=101&BuyCount=1");
		click(confirm.contentLayout, "不使用优惠券");
		pick(1);
		waitFor(() -> dialogShows("该优惠券不满足使用条件"));
		assertTrue(texts(confirm.contentLayout).contains("¥59.00"));
	}

	/** The pay screen of the seed's unpaid order 1018, opened by its pay action. */
	private WeShopPayActivity payScreen() throws Exception {
		// Action 231 needs a pay type list, and a single entry titled 支付宝 gives the screen one pay
		// button.
		ActionItem pay = item(231, "TID=1018&toUID=3");
		pay.payTypeList = new ArrayList();
		pay.payTypeList.add(item(1, ""));
		((ActionItem) pay.payTypeList.get(0)).title = "支付宝";
		return open(pay);
	}

	@Test
	public void unpaidPaymentShowsFailureCheckSaysNotPaidAndAbortFinishesUnbought() throws Exception {
		WeShopPayActivity pay = payScreen();
		click(pay.contentLayout, "支付宝");
		// The pay attempt ends in the cancel dialog. The check then finds the order unpaid on the
		// server.
		waitFor(() -> dialogShows("支付已取消"));
		click(pay.contentLayout, "我已完成支付");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> "您的订单尚未完成支付".equals(toast()));
		click(pay.contentLayout, "放弃支付");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Abandoning payment starts the finish screen with buyok false and the toUID the pay
		// screen was given, 3.
		Intent finish = started();
		assertFalse(finish.getBooleanExtra("buyok", true));
		assertEquals(3, finish.getLongExtra("toUID", 0));
		assertTrue(texts(((BaseActivity) show(finish)).contentLayout).contains("订单尚未支付，您可以在我的订单中继续支付。"));
	}

	@Test
	public void payingAnOrderPaidMeanwhileShowsServerMessage() throws Exception {
		WeShopPayActivity pay = payScreen();
		// Marking order 1018 as status 3 on the server before paying makes the server refuse the
		// payment with its message.
		record("orders", "id", 1018).put("status", 3);
		click(pay.contentLayout, "支付宝");
		waitFor(() -> dialogShows("订单不存在或已支付"));
	}

	@Test
	public void paidAnswerFinishesBoughtOnlyWithAValidSignature() throws Exception {
		WeShopPayActivity pay = payScreen();
		// a tampered answer, and a success that carries no signed result
		for (String bad : new String[] { PayEndpoints.paidAnswer("out_trade_no=\"1\"").replace("out_trade_no=\"1\"", "out_trade_no=\"2\""),
				"resultStatus={9000};memo={};result={}" }) {
			AlixPay.answer = bad;
			// Clearing the dialogs lets each round see its own error dialog.
			ShadowAlertDialog.reset();
			click(pay.contentLayout, "支付宝");
			waitFor(() -> dialogShows(pay.getString(R.string.alipay_error_check_sign_bad)));
			assertFalse(pay.isFinishing());
		}
		// An untouched paidAnswer starts the finish screen with buyok true, and the pay screen
		// finishes with 60235.
		AlixPay.answer = PayEndpoints.paidAnswer("out_trade_no=\"1\"");
		click(pay.contentLayout, "支付宝");
		Intent finish = started();
		assertTrue(finish.getBooleanExtra("buyok", false));
		assertTrue(pay.isFinishing());
		assertEquals(60235, shadowOf(pay).getResultCode());
	}

	@Test
	public void finishScreenSaysBoughtAndGoesHome() throws Exception {
		// Action 200003 with buyok true is the finish screen after a purchase.
		Intent intent = new Intent(app, BaseActivity.class).putExtra("buyok", true)
				.putExtra("ActionItem", item(200003, ""));
		BaseActivity finish = show(intent);
		assertTrue(texts(finish.contentLayout).contains("购买成功！"));
		click(finish.contentLayout, "我的订单");
		Intent orders = started();
		assertEquals("全部订单", orders.getStringExtra("hintStr"));
		// My orders opens on 全部订单, started for a result with request code 60234.
		assertEquals(60234, shadowOf(finish).getNextStartedActivityForResult().requestCode);
		click(finish.contentLayout, "返回首页");
		Intent home = started();
		assertEquals(main.class.getName(), home.getComponent().getClassName());
		// Going home clears the screens above the home page instead of stacking a new one.
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void aQuantityChangeRecomputesTheCouponAndARefusedCouponIsDropped() throws Exception {
		// Three pieces with the coupon cost 177 - 10 = 167.
		BaseActivity confirm = open(230, "ItemID=1&SkuID=101&BuyCount=3");
		click(confirm.contentLayout, "不使用优惠券");
		pick(1);
		waitFor(() -> texts(confirm.contentLayout).contains("¥167.00"));
		click(confirm.contentLayout, "3件");
		// Confirming the quantity dialog without pressing plus leaves 1 piece. Since that is below
		// the coupon's condition, the server refuses it and the screen drops the coupon.
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
		waitFor(() -> dialogShows("该优惠券不满足使用条件"));
		assertTrue(texts(confirm.contentLayout).containsAll(List.of("1件", "不使用优惠券", "¥59.00")));
		click(confirm.contentLayout, "1件");
		Dialog range = ShadowDialog.getLatestDialog();
		// One plus gives 2 pieces, 2 × 59 = 118 with no coupon, which the order then records.
		find(range.getWindow().getDecorView(), MyRange.class).getChildAt(2).performClick();
		click(range.getWindow().getDecorView(), "确定");
		waitFor(() -> texts(confirm.contentLayout).contains("¥118.00"));
		click(confirm.contentLayout, "提交订单");
		started();
		assertEquals(118.0, state("orders").getJSONObject(state("orders").length() - 1).getDouble("amount"), 0.001);
	}

	@Test
	public void buyNowWithNoColourOrSizeIsRefused() throws Exception {
		// Action 200011 opens the detail page of item 1. The first buy click unfolds the spec
		// picker, and the second, with no colour or size chosen, is refused and starts nothing.
		WeShopDetailPageView page = content(open(200011, "ItemID=1"));
		waitFor(() -> WeShopDetailPageView.getPageHolder(page) != null);
		click(page, "立即购买");
		waitFor(() -> !WeShopDetailPageView.isFolded(page));
		click(page, "立即购买");
		waitFor(() -> dialogShows("请选择商品规格"));
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
