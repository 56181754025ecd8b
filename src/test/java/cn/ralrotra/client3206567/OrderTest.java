/*
 * Covers the order screens opened by action types 232 to 236: the order list filtered by
 * FilterType, an order's detail, its logistics, the complaint form and the review that confirms
 * receipt. Tests read rows and texts from the opened activity and check the server's orders state
 * after an action. Results are handed back through receiveResult with result codes, as a returning
 * activity would. The nested Photos provider answers media queries so the review's picker finds
 * one album. The payment tests go through WeShopPayActivity and the order info that AlixPay
 * records.
 */
package cn.ralrotra.client3206567;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.android.app.AlixPay;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Set;

import cn.ralrotra.client3206567.view.WeShopEvaluationView;
import cn.ralrotra.client3206567.view.WeShopMyOrderView;
import standin.PayEndpoints;
import unnamed.AlbumItem;
import unnamed.ServerConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders, an order's detail, its logistics, the review that confirms receipt, and a complaint. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest extends StandInTest {

	@Before
	public void logIn() {
		// Every test starts logged in; some clear loginString later to see the refusal.
		ServerConfig.loginString = USER;
	}

	/**
	 * The server's order record with that id; tests change it in place to steer what the next load
	 * returns.
	 */
	private JSONObject order(int id) throws Exception {
		return record("orders", "id", id);
	}

	@Test
	public void myOrdersPageOnScrollAndTheirRowsAndButtonsOpenTheirActions() throws Exception {
		Activity activity = open(232, "FilterType=0");
		assertEquals("全部订单", text(((BaseActivity) activity).contentLayout, R.id.order_hint));
		ListView list = list(activity);
		// Twenty orders plus one extra row.
		assertEquals(20, list.getAdapter().getCount() - 1);
		View sent = row(activity, 2);
		assertEquals("纯棉T恤 等2种商品", text(sent, R.id.order_item_title));
		assertEquals("¥59.00", text(sent, R.id.order_item_price));
		assertEquals("共2件商品", text(sent, R.id.order_item_oddate));
		assertEquals("已发货", text(sent, R.id.order_item_subtitle));
		// onScroll is called on WeShopMyOrderView itself. A scroll that reaches the end (15 + 6 =
		// 21) loads the next page and raises the count to 23.
		find(((BaseActivity) activity).contentLayout, WeShopMyOrderView.class).onScroll(list, 15, 6, 21);
		waitFor(() -> list.getAdapter().getCount() == 23);
		assertEquals("帆布袋", text(row(activity, 21), R.id.order_item_title));

		sent.performClick();
		Activity detail = next();
		assertTrue(detail.getIntent().hasExtra("OrderDetailInfo"));
		// On a shipped order the first button opens logistics and the second asks to confirm
		// receipt. Yes opens the review for order 1020, item 201.
		sent.findViewById(R.id.order_item_firstcoupon).performClick();
		assertTrue(next().getIntent().hasExtra("LogisticInfo"));
		sent.findViewById(R.id.order_item_secondcoupon).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要确认收货吗？", shadowOf(confirm).getMessage().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("OID=1020&itemid=201", action(started()).actionParam);
	}

	@Test
	public void orderDetailShowsItsLinesAndSummaryRunsItsButtonsAndReloadsAfterAPayment() throws Exception {
		Activity detail = open(233, "OID=1020");
		View tshirt = row(detail, 0);
		assertEquals("纯棉T恤", text(tshirt, R.id.product_name));
		assertEquals("¥59.00", text(tshirt, R.id.product_price));
		assertEquals("数量：2", text(tshirt, R.id.text_amount));
		// Row 2 is the summary footer with the order total.
		assertEquals("¥157.70", text(row(detail, 2), R.id.summary_footer_value));
		tshirt.findViewById(R.id.btn_secondary).performClick();
		assertTrue(next().getIntent().hasExtra("LogisticInfo"));
		tshirt.findViewById(R.id.btn_primary).performClick();
		assertEquals("OID=1020&itemid=201", action(started()).actionParam);
		ViewGroup bar = (ViewGroup) detail.findViewById(R.id.order_detail_actions);
		assertEquals("确认收货", ((TextView) bar.getChildAt(1)).getText().toString());

		Activity unpaid = open(233, "OID=1018");
		assertEquals("待付款", text(row(unpaid, 1), R.id.summary_header_subtitle));
		Intent pay = new Intent(unpaid, Activity.class);
		// The pay result (request 60234, code 60235) comes after the order's status was set to 3
		// on the server. The detail reloads, now showing 待发货 and offering 申诉.
		unpaid.startActivityForResult(pay, 60234);
		order(1018).put("status", 3);
		shadowOf(unpaid).receiveResult(pay, 60235, null);
		waitFor(() -> text(row(unpaid, 1), R.id.summary_header_subtitle).equals("待发货"));
		ViewGroup actions = (ViewGroup) unpaid.findViewById(R.id.order_detail_actions);
		assertEquals("申诉", ((TextView) actions.getChildAt(0)).getText().toString());
	}

	@Test
	public void logisticsLabelTheDaysOfTheEventsAndSwitchParcels() throws Exception {
		Activity logistic = open(234, "OID=1020");
		// The first event is 72 hours old and shows its MM-dd date, while the newer ones get 昨天
		// and 今天.
		String day = new SimpleDateFormat("MM-dd").format(new Date(System.currentTimeMillis() - 72 * 3600000L));
		waitFor(() -> text(row(logistic, 2), R.id.date).equals("今天"));
		assertEquals(day, text(row(logistic, 0), R.id.date));
		assertEquals("昨天", text(row(logistic, 1), R.id.date));
		assertEquals("派送中", text(row(logistic, 2), R.id.content));
		// The newest event is under an hour old, so the gap reads 0 days 0 hours.
		assertEquals("距最新动态0天0小时", text(logistic, R.id.logistic_days));
		ViewGroup parcels = (ViewGroup) logistic.findViewById(R.id.logistic_parcels);
		assertEquals("包裹2 圆通速递", ((TextView) parcels.getChildAt(1)).getText().toString());
		// The second parcel's tab loads its own two events.
		parcels.getChildAt(1).performClick();
		waitFor(() -> list(logistic).getAdapter().getCount() == 2);
		// a week apart: the same weekday is another day
		assertEquals("今天", text(row(logistic, 1), R.id.date));
	}

	@Test
	public void complaintIsSentOnceItHasAMessageAndTheScreenCloses() throws Exception {
		Activity argue = open(236, "OID=1019");
		argue.findViewById(R.id.argue_submit).performClick();
		// An empty message is refused with a toast and nothing is sent.
		waitFor(() -> "请填写申诉内容".equals(toast()));
		type(argue, R.id.argue_message, "一直不发货");
		argue.findViewById(R.id.argue_submit).performClick();
		waitFor(argue::isFinishing);
		assertEquals(60235, shadowOf(argue).getResultCode());
		// The complaint is stored on order 1019 and the screen closes with code 60235.
		assertEquals("一直不发货", order(1019).getJSONArray("complaints").getString(0));
		Activity closed = open(236, "OID=1019");
		closed.findViewById(R.id.argue_close).performClick();
		assertTrue(closed.isFinishing());

		Activity offline = open(236, "OID=1019");
		type(offline, R.id.argue_message, "还是没发货");
		// With the server stopped the complaint fails with a toast, and the screen stays open so
		// it can be sent again.
		server.stop();
		offline.findViewById(R.id.argue_submit).performClick();
		waitFor(() -> "请求失败，请稍后重试".equals(toast()));
		assertFalse(offline.isFinishing());
	}

	/** The device's pictures: one album with the picture 7, the file photo. */
	public static class Photos extends android.content.ContentProvider {
		/**
		 * Set by the test before the provider is registered; query reads its path, so it must not
		 * be null by then.
		 */
		static File photo;

		public boolean onCreate() {
			return true;
		}

		public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
			android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
			// One row for any query: the bucket id camera when the first projected column is
			// bucket_id, else the photo's path. Writes do nothing.
			cursor.addRow(new Object[] { projection[0].equals("bucket_id") ? "camera" : photo.getPath() });
			return cursor;
		}

		public String getType(android.net.Uri uri) {
			return null;
		}

		public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
			return null;
		}

		public int delete(android.net.Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void reviewCountsDownUploadsItsPicturesAndConfirmsReceipt() throws Exception {
		Activity review = open(235, "OID=1020&itemid=201");
		review.findViewById(R.id.evaluation_add_pic).performClick();
		// Before any provider answers, the picker reports that no picture can be added; submitting
		// with no text asks for it.
		waitFor(() -> dialogText() != null && dialogText().endsWith("无法添加图片"));
		review.findViewById(R.id.evaluation_submit).performClick();
		waitFor(() -> dialogText().endsWith("请填写评价内容"));

		Photos.photo = File.createTempFile("photo", ".png");
		try (FileOutputStream out = new FileOutputStream(Photos.photo)) {
			Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Registers Photos under the authority media, the one MediaStore queries use.
		Robolectric.setupContentProvider(Photos.class, "media");
		review = open(235, "OID=1020&itemid=201");
		type(review, R.id.evaluation_input, "很好，很合身");
		// Six characters typed leave 134 of a 140-character limit.
		assertEquals("还可以输入134字", text(review, R.id.evaluation_count));
		review.findViewById(R.id.evaluation_add_pic).performClick();
		Intent picker = shadowOf(review).getNextStartedActivity();
		// The picker opens on the album id camera that the provider's bucket_id row gave.
		assertEquals("camera", picker.getSerializableExtra("CoverInfo"));
		ArrayList<AlbumItem> picked = new ArrayList<AlbumItem>();
		picked.add(new AlbumItem(1, "7"));
		picked.add(new AlbumItem(3, ""));
		// The selection holds picture 7 and a type-3 entry with no path, handed back with result
		// 50000.
		shadowOf(review).receiveResult(picker, 50000, new Intent().putParcelableArrayListExtra("SelectedPics", picked));
		review.findViewById(R.id.evaluation_submit).performClick();
		// The first submit only starts the upload.
		assertEquals(review.getString(R.string.evaluation_uploading), toast());
		Activity shown = review;
		waitFor(() -> server.state.has("uploads") && WeShopEvaluationView.isUploadFinished(find(((BaseActivity) shown).contentLayout, WeShopEvaluationView.class)));
		// Once the upload has finished, a second submit sends the review: status 5 and picture id
		// pic1 are stored on the order.
		review.findViewById(R.id.evaluation_submit).performClick();
		waitFor(shown::isFinishing);
		assertEquals(60235, shadowOf(review).getResultCode());
		assertEquals(5, order(1020).getInt("status"));
		assertEquals("pic1,", order(1020).getJSONObject("review").getString("picIds"));
	}

	@Test
	public void aTabShowsOnlyItsOrdersAndOrdersNeedALogin() throws Exception {
		Activity sent = open(232, "FilterType=4");
		assertEquals("已发货", text(((BaseActivity) sent).contentLayout, R.id.order_hint));
		assertEquals(1, list(sent).getAdapter().getCount() - 1);
		Activity all = open(232, "FilterType=0");
		WeShopMyOrderView orders = find(((BaseActivity) all).contentLayout, WeShopMyOrderView.class);
		ServerConfig.loginString = "";
		// With the login cleared, the next page is refused: a dialog shows, and the loading row
		// and flag are reset.
		orders.onScroll(list(all), 15, 6, 21);
		waitFor(() -> dialogShows("请先登录"));
		// the refused page's load has ended
		assertEquals(View.GONE, WeShopMyOrderView.getLoadingView(orders).getVisibility());
		assertFalse(WeShopMyOrderView.isLoading(orders));
		run(item(232, "FilterType=0"));
		waitFor(() -> dialogText() != null && dialogText().startsWith("请先登录"));
	}

	@Test
	public void anOrderOfNoPiecesTakesAnEmptyRowNotAnotherOrdersRow() throws Exception {
		JSONArray goods = order(1020).getJSONArray("items");
		for (int i = 0; i < goods.length(); i++)
			goods.getJSONObject(i).put("quantity", 0);
		Activity activity = open(232, "FilterType=0");
		ListView list = list(activity);
		assertNull(row(activity, 2).findViewById(R.id.order_item_title));
		// getView for position 2 with the view of order row 1 as convertView must not reuse that
		// order's row.
		assertNull(list.getAdapter().getView(2, row(activity, 1), list).findViewById(R.id.order_item_title));
	}

	/** The threads, not among before, that wait idle in a pool for work. */
	private static long newIdleWorkers(Set<Thread> before) {
		// Counts threads made after the snapshot whose stack shows them parked in
		// LinkedBlockingQueue.take, the wait of an idle pool worker.
		return Thread.getAllStackTraces().entrySet().stream().filter(thread -> !before.contains(thread.getKey()) && Arrays.stream(thread.getValue())
				.anyMatch(frame -> frame.getMethodName().equals("take") && frame.getClassName().endsWith("LinkedBlockingQueue"))).count();
	}

	@Test
	public void aRefusedUploadHoldsBackTheSubmitUntilItsPictureIsRemoved() throws Exception {
		Activity review = open(235, "OID=1020&itemid=201");
		WeShopEvaluationView view = find(((BaseActivity) review).contentLayout, WeShopEvaluationView.class);
		// Without a login the upload of a missing file is refused. The picture becomes deletable
		// (1), and the upload stays unfinished with no results.
		ServerConfig.loginString = "";
		ArrayList<AlbumItem> picked = new ArrayList<AlbumItem>();
		picked.add(new AlbumItem(1, "/no/such/picture.jpg"));
		picked.add(new AlbumItem(3, ""));
		Intent picker = new Intent(review, BaseActivity.class);
		review.startActivityForResult(picker, 60234);
		// The snapshot is taken just before the result arrives, so only the upload's threads count
		// as new.
		Set<Thread> threads = Thread.getAllStackTraces().keySet();
		shadowOf(review).receiveResult(picker, 50000, new Intent().putParcelableArrayListExtra("SelectedPics", picked));
		waitFor(() -> picked.get(0).deletable == 1);
		// the upload's pool keeps no thread once it is done
		waitFor(() -> newIdleWorkers(threads) == 0);
		assertFalse(WeShopEvaluationView.isUploadFinished(view));
		assertEquals(0, WeShopEvaluationView.getUploadResults(view).size());
		GridView grid = (GridView) review.findViewById(R.id.controll);
		// Deleting the only picture hides the grid, and the upload counts as finished again.
		row(grid, 0).findViewById(R.id.evaluation_pic_delete).performClick();
		assertEquals(View.GONE, grid.getVisibility());
		assertTrue(WeShopEvaluationView.isUploadFinished(view));
	}

	@Test
	public void aSeedOrderIsPaidFromItsDetailForItsShownTotalAndTheDetailReloadsOnceItIsPaid() throws Exception {
		saveLogin(USER);
		Activity orders = fromHome("我的订单");
		waitFor(() -> list(orders).getAdapter().getCount() > 5);
		for (int i = 0; i < 5; i++)
			if (text(row(orders, i), R.id.order_item_title).equals("红富士苹果"))
				row(orders, i).performClick();
		Activity detail = next();
		assertEquals("¥47.90", text(row(detail, 1), R.id.summary_footer_value));
		click(detail.findViewById(R.id.order_detail_actions), "付款");
		Intent payment = started();
		WeShopPayActivity pay = show(payment);
		click(pay.contentLayout, "支付宝");
		// The first Alipay attempt ends cancelled; the order info sent carries the detail's shown
		// total of 47.90.
		waitFor(() -> dialogShows("支付已取消"));
		assertTrue(AlixPay.lastOrderInfo.contains("total_fee=\"47.90\""));

		// PayEndpoints.paidAnswer builds a paid answer for that same order info, so the second
		// attempt finishes the pay screen.
		AlixPay.answer = PayEndpoints.paidAnswer(AlixPay.lastOrderInfo);
		click(pay.contentLayout, "支付宝");
		waitFor(pay::isFinishing);
		// The detail's load count before the pay result is handed back; a higher count afterwards
		// proves the reload.
		int loads = requests("/weshop/order/WsOrderDetail").size();
		shadowOf(detail).receiveResult(payment, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
		waitFor(() -> requests("/weshop/order/WsOrderDetail").size() > loads);
	}

	@Test
	public void anUnpaidOrderIsPaidFromMyOrdersWithThePayTypes() throws Exception {
		Activity unpaid = open(232, "FilterType=2");
		// Filter 2 lists unpaid orders, and the first row's first button opens the pay screen with
		// both pay types.
		row(unpaid, 0).findViewById(R.id.order_item_firstcoupon).performClick();
		WeShopPayActivity pay = next();
		assertTrue(texts(pay.contentLayout).containsAll(List.of("支付宝", "银联支付")));
	}
}
