package cn.ralrotra.client3206567;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.android.app.AlixPay;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.ralrotra.client3206567.component.MyRange;
import standin.PayEndpoints;
import standin.StandInServer;
import unnamed.ActionHelper;
import unnamed.ActionItem;
import unnamed.ReceiverInfo;
import unnamed.ServerConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart, ordering from it, buying one product, paying and the finish screen, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BuyTest {
	private StandInServer server;

	@Before
	public void startServer() throws Exception {
		server = new StandInServer().start();
		ServerConfig.serverUrl = server.url();
		ServerConfig.loginString = "u1-7f3a9c";
		RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("loginstr", "u1-7f3a9c").commit();
		AlixPay.answer = AlixPay.CANCELLED;
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private static Intent started() throws Exception {
		Intent[] next = new Intent[1];
		assertTrue(AppRunner.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
		return next[0];
	}

	private static <T extends Activity> T show(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Opens item from a screen as the app does, and shows the screen it starts. */
	private static BaseActivity open(ActionItem item) throws Exception {
		ActionHelper.open(Robolectric.buildActivity(BaseActivity.class).setup().get(), item, null);
		return show(BaseActivity.class, started());
	}

	private static ActionItem action(int type, String param) {
		ActionItem item = new ActionItem();
		item.actionType = type;
		item.actionParam = param;
		return item;
	}

	private static List<String> texts(View root) {
		List<String> texts = new ArrayList<String>();
		AppRunner.texts(root, texts);
		return texts;
	}

	/** The first visible view under root of type, or showing text when text is given. */
	private static <T extends View> T find(View root, Class<T> type, String text) {
		if (root.getVisibility() != View.VISIBLE)
			return null;
		if (type.isInstance(root) && (text == null || ((TextView) root).getText().toString().equals(text)))
			return type.cast(root);
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			T found = find(((ViewGroup) root).getChildAt(i), type, text);
			if (found != null)
				return found;
		}
		return null;
	}

	/** Clicks the view showing text, or the nearest clickable view around it. */
	private static void click(View root, String text) {
		View view = find(root, TextView.class, text);
		while (!view.isClickable())
			view = (View) view.getParent();
		view.performClick();
	}

	/** Picks entry position of the list in the latest dialog. */
	private static void pick(int position) {
		ListView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class, null);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	private static boolean latestMessage(String message) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog != null && dialog.isShowing() && (message.equals(shadowOf(dialog).getMessage()) || message.equals(shadowOf(dialog).getTitle()));
	}

	private JSONObject line(int id) {
		return server.state.optJSONObject("carts").optJSONArray("1").optJSONObject(id - 1);
	}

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
		main home = Robolectric.buildActivity(main.class).setup().get();
		assertTrue(AppRunner.waitFor(() -> home.menuItems.size() > 0));
		home.selectItem(2, true);
		List<String> texts = texts(show(BaseActivity.class, started()).contentLayout);
		for (String text : new String[] { "收货人： 张三  东长安街1号", "纯棉T恤 白色 L", "¥59.00", "2", "帆布包", "小城衣铺", "153.00元  ",
				"共3件商品", "包邮", "鲜果小站", "脐橙", "4", "50.00元  ", "¥203.00" })
			assertTrue(text + " in " + texts, texts.contains(text));
	}

	@Test
	public void quantityAndCouponMoveTheTotalNeverBelowZero() throws Exception {
		// the user holds a 300 yuan voucher of shop 1, the latest of their coupons
		server.state.getJSONArray("coupons").put(new JSONObject().put("id", 6).put("type", 3).put("name", "300元代金券").put("shopId", 1).put("amount", "300"));
		server.state.getJSONArray("userCoupons").put(new JSONObject().put("logId", 24).put("uid", 1).put("couponId", 6).put("status", 1));
		BaseActivity cart = open(action(250, ""));
		find(cart.contentLayout, EditText.class, "2").setText("3");
		assertTrue(texts(cart.contentLayout).contains("¥262.00"));
		assertTrue(texts(cart.contentLayout).contains("212.00元  "));
		assertTrue(AppRunner.waitFor(() -> line(1).optInt("count") == 3));
		click(cart.contentLayout, "暂无优惠");
		pick(1);
		assertTrue(texts(cart.contentLayout).contains("300.00元优惠券"));
		assertTrue(texts(cart.contentLayout).contains("¥0.00"));
	}

	@Test
	public void receiverIsAddedOrPickedAndFreightFollowsItsCity() throws Exception {
		server.state.put("receivers", new JSONArray());
		BaseActivity cart = open(action(250, ""));
		assertTrue(texts(cart.contentLayout).contains("请选择收货地址"));
		click(cart.contentLayout, "提交订单");
		assertTrue(latestMessage("请填写收货地址！"));

		click(cart.contentLayout, "请选择收货地址");
		Intent add = started();
		assertEquals(211, ((ActionItem) add.getSerializableExtra("ActionItem")).actionType);
		assertTrue(add.getBooleanExtra("IsFirst", false));
		server.state.getJSONArray("receivers").put(new JSONObject().put("id", 2).put("uid", 1).put("cityId", 5).put("receiverName", "李四"));
		shadowOf(cart).receiveResult(add, 10003, new Intent().putExtra("ReceiverInfo", receiver(2, 5, "李四")));
		assertTrue(AppRunner.waitFor(() -> texts(cart.contentLayout).contains("¥217.00")));
		assertTrue(texts(cart.contentLayout).contains("¥14.00"));

		click(cart.contentLayout, "收货人： 李四  人民路2号");
		Intent list = started();
		assertEquals(210, ((ActionItem) list.getSerializableExtra("ActionItem")).actionType);
		assertEquals(2, ((ReceiverInfo) list.getSerializableExtra("ReceiverInfo")).id);
		shadowOf(cart).receiveResult(list, 10002, new Intent().putExtra("ReceiverInfo", receiver(1, 20, "张三")));
		assertTrue(AppRunner.waitFor(() -> texts(cart.contentLayout).contains("¥203.00")));
		assertTrue(texts(cart.contentLayout).contains("包邮"));
	}

	@Test
	public void submitTurnsCartIntoOrdersWithRemarksAndCoupons() throws Exception {
		BaseActivity cart = open(action(250, ""));
		find(cart.contentLayout, EditText.class, "").setText("请尽快发货");
		click(cart.contentLayout, "暂无优惠");
		pick(1);
		click(cart.contentLayout, "提交订单");
		Intent pay = started();
		assertEquals(WeShopPayActivity.class.getName(), pay.getComponent().getClassName());
		JSONArray orders = server.state.getJSONArray("orders");
		JSONObject order = orders.getJSONObject(orders.length() - 2);
		assertEquals(order.get("id") + "," + orders.getJSONObject(orders.length() - 1).get("id"), pay.getStringExtra("TIDs"));
		assertEquals(2, ((List) pay.getSerializableExtra("PayTypeList")).size());
		assertEquals("请尽快发货", order.getString("remark"));
		assertEquals(21, order.getInt("couponId"));
		assertEquals(2, server.state.getJSONArray("userCoupons").getJSONObject(20).getInt("status"));
		assertEquals(143.0, order.getDouble("amount"), 0.001);
		assertEquals(0, server.state.getJSONObject("carts").getJSONArray("1").length());
		// both orders are unpaid in My orders, the latest first
		ListView list = find(open(action(232, "FilterType=0")).contentLayout, ListView.class, null);
		assertTrue(texts(list.getAdapter().getView(0, null, list)).containsAll(List.of("脐橙", "待付款", "鲜果小站")));
		assertTrue(texts(list.getAdapter().getView(1, null, list)).containsAll(List.of("纯棉T恤 等2种商品", "待付款", "小城衣铺")));
	}

	@Test
	public void submitWithCouponNoLongerReachedShowsServerMessage() throws Exception {
		BaseActivity cart = open(action(250, ""));
		click(cart.contentLayout, "暂无优惠");
		pick(1);
		find(cart.contentLayout, EditText.class, "2").setText("1");
		assertTrue(AppRunner.waitFor(() -> line(1).optInt("count") == 1));
		int orders = server.state.getJSONArray("orders").length();
		click(cart.contentLayout, "提交订单");
		assertTrue(AppRunner.waitFor(() -> latestMessage("优惠券不可用")));
		assertEquals(orders, server.state.getJSONArray("orders").length());
	}

	@Test
	public void buyNowConfirmsQuantityAndCouponThenPlacesOrder() throws Exception {
		main home = Robolectric.buildActivity(main.class).setup().get();
		assertTrue(AppRunner.waitFor(() -> home.menuItems.size() > 0));
		home.selectItem(3, true);
		BaseActivity confirm = show(BaseActivity.class, started());
		assertTrue(texts(confirm.contentLayout).containsAll(List.of("纯棉T恤 白色 M", "¥59.00", "1件", "不使用优惠券")));
		click(confirm.contentLayout, "1件");
		Dialog range = ShadowDialog.getLatestDialog();
		View plus = find(range.getWindow().getDecorView(), MyRange.class, null).getChildAt(2);
		plus.performClick();
		plus.performClick();
		click(range.getWindow().getDecorView(), "确定");
		assertTrue(AppRunner.waitFor(() -> texts(confirm.contentLayout).containsAll(List.of("3件", "¥177.00"))));
		click(confirm.contentLayout, "不使用优惠券");
		pick(1);
		assertTrue(AppRunner.waitFor(() -> texts(confirm.contentLayout).contains("¥167.00")));
		click(confirm.contentLayout, "提交订单");
		Intent pay = started();
		assertEquals(WeShopPayActivity.class.getName(), pay.getComponent().getClassName());
		JSONObject order = server.state.getJSONArray("orders").getJSONObject(server.state.getJSONArray("orders").length() - 1);
		assertEquals(order.getLong("id"), pay.getLongExtra("TID", 0));
		assertEquals(2, pay.getLongExtra("toUID", 0));
		assertEquals(3, order.getJSONArray("items").getJSONObject(0).getInt("quantity"));
		assertEquals(167.0, order.getDouble("amount"), 0.001);
		// its detail says unpaid, and the user centre counts it with the other unpaid order
		BaseActivity detail = open(action(233, "OID=" + order.getLong("id")));
		ListView lines = find(detail.contentLayout, ListView.class, null);
		assertTrue(texts(lines.getAdapter().getView(1, null, lines)).containsAll(List.of("待付款", "¥167.00")));
		BaseActivity centre = open(action(200006, ""));
		assertTrue(AppRunner.waitFor(() -> texts(centre.findViewById(R.id.ui_counts)).get(0).equals("2")));
	}

	@Test
	public void couponBelowItsThresholdShowsServerMessage() throws Exception {
		BaseActivity confirm = open(action(230, "ItemID=1&SkuID=101&BuyCount=1"));
		click(confirm.contentLayout, "不使用优惠券");
		pick(1);
		assertTrue(AppRunner.waitFor(() -> latestMessage("该优惠券不满足使用条件")));
		assertTrue(texts(confirm.contentLayout).contains("¥59.00"));
	}

	/** The pay screen of an unpaid order 1, opened by its pay action. */
	private WeShopPayActivity payScreen() throws Exception {
		server.state.getJSONArray("orders").put(new JSONObject().put("id", 1).put("uid", 1).put("amount", 59.0).put("status", 2));
		ActionItem pay = action(231, "TID=1&toUID=2");
		pay.payTypeList = new ArrayList();
		pay.payTypeList.add(action(1, ""));
		((ActionItem) pay.payTypeList.get(0)).title = "支付宝";
		ActionHelper.open(Robolectric.buildActivity(BaseActivity.class).setup().get(), pay, null);
		return show(WeShopPayActivity.class, started());
	}

	@Test
	public void unpaidPaymentShowsFailureCheckSaysNotPaidAndAbortFinishesUnbought() throws Exception {
		WeShopPayActivity pay = payScreen();
		click(pay.contentLayout, "支付宝");
		assertTrue(AppRunner.waitFor(() -> latestMessage("支付已取消")));
		assertTrue(AlixPay.lastOrderInfo.contains("total_fee=\"59.00\""));
		click(pay.contentLayout, "我已完成支付");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(AppRunner.waitFor(() -> "您的订单尚未完成支付".equals(ShadowToast.getTextOfLatestToast())));
		click(pay.contentLayout, "放弃支付");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Intent finish = started();
		assertFalse(finish.getBooleanExtra("buyok", true));
		assertEquals(2, finish.getLongExtra("toUID", 0));
		assertTrue(texts(show(BaseActivity.class, finish).contentLayout).contains("订单尚未支付，您可以在我的订单中继续支付。"));
	}

	@Test
	public void paidAnswerFinishesBoughtOnlyWithAValidSignature() throws Exception {
		WeShopPayActivity pay = payScreen();
		AlixPay.answer = PayEndpoints.paidAnswer("out_trade_no=\"1\"").replace("out_trade_no=\"1\"", "out_trade_no=\"2\"");
		click(pay.contentLayout, "支付宝");
		assertTrue(AppRunner.waitFor(() -> latestMessage(pay.getString(R.string.alipay_error_check_sign_bad))));
		assertFalse(pay.isFinishing());
		AlixPay.answer = PayEndpoints.paidAnswer("out_trade_no=\"1\"");
		click(pay.contentLayout, "支付宝");
		Intent finish = started();
		assertTrue(finish.getBooleanExtra("buyok", false));
		assertTrue(pay.isFinishing());
		assertEquals(60235, shadowOf(pay).getResultCode());
	}

	@Test
	public void finishScreenSaysBoughtAndGoesHome() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class).putExtra("buyok", true)
				.putExtra("ActionItem", action(200003, ""));
		BaseActivity finish = show(BaseActivity.class, intent);
		assertTrue(texts(finish.contentLayout).contains("购买成功！"));
		click(finish.contentLayout, "我的订单");
		Intent orders = started();
		assertEquals("全部订单", orders.getStringExtra("hintStr"));
		assertEquals(60234, shadowOf(finish).getNextStartedActivityForResult().requestCode);
		click(finish.contentLayout, "返回首页");
		Intent home = started();
		assertEquals(main.class.getName(), home.getComponent().getClassName());
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}
}
