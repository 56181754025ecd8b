package cn.ralrotra.client3206567;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.ralrotra.client3206567.view.WeShopAroundDetailView;
import cn.ralrotra.client3206567.view.WeShopAroundView;
import cn.ralrotra.client3206567.view.WeShopShopHomeView;
import standin.StandInServer;
import unnamed.ActionItem;
import unnamed.PersonalCenterItem;
import unnamed.ServerConfig;
import unnamed.ShopHomeRow;
import unnamed.ShopInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 9: the shop's home, the nearby shops and a shop's location, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
	private StandInServer server;

	@Before
	public void startServer() throws Exception {
		server = new StandInServer().start();
		ServerConfig.serverUrl = server.url();
		ServerConfig.loginString = "";
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Starts the launcher, taps the home's entry titled entry and returns the screen it opens. */
	static BaseActivity fromHome(String entry) throws Exception {
		main home = Robolectric.buildActivity(main.class).setup().get();
		assertTrue(AppRunner.waitFor(() -> find(home.contentLayout, entry) != null));
		find(home.contentLayout, entry).performClick();
		return next(home);
	}

	/** The BaseActivity that from starts next, built and shown. */
	static BaseActivity next(Activity from) throws Exception {
		List<Intent> started = new ArrayList<Intent>();
		assertTrue(AppRunner.waitFor(() -> {
			Intent intent = shadowOf(from).getNextStartedActivity();
			if (intent != null)
				started.add(intent);
			return !started.isEmpty();
		}));
		return Robolectric.buildActivity(BaseActivity.class, started.get(0)).setup().get();
	}

	/** The first visible TextView below view whose text is text. */
	static TextView find(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown())
			return (TextView) view;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			TextView found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null)
				return found;
		}
		return null;
	}

	/** Lets the main looper run the frames due in the next 100 ms, laying out the screen. */
	static void layout() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** The title of the latest alert, where ActionHelper.showMessage puts its message. */
	static String lastAlert() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null ? null : String.valueOf(shadowOf(dialog).getTitle());
	}

	private static String firstTitle(WeShopShopHomeView home, int row) {
		return ((ShopHomeRow) WeShopShopHomeView.getAdapter(home).getItem(row)).first.title;
	}

	@Test
	public void shopHomeShowsProductsTwoToARowAndACellOpensItsProduct() throws Exception {
		BaseActivity screen = fromHome("店铺首页");
		WeShopShopHomeView home = (WeShopShopHomeView) screen.contentLayout.getChildAt(0);
		assertEquals("小城衣铺", screen.titleText.getText().toString());
		assertEquals(10, WeShopShopHomeView.getAdapter(home).getCount());
		assertEquals("纯棉T恤", firstTitle(home, 0));
		View row = WeShopShopHomeView.getAdapter(home).getView(0, null, WeShopShopHomeView.getListView(home));
		assertEquals("¥59.00", ((TextView) row.findViewById(R.id.bottom_price)).getText().toString());
		row.findViewById(R.id.bottom_container).performClick();
		ActionItem opened = (ActionItem) shadowOf(screen).getNextStartedActivity().getSerializableExtra("ActionItem");
		assertEquals(200011, opened.actionType);
		assertEquals("ItemID=2", opened.actionParam);
	}

	@Test
	public void shopHomeSearchesFiltersPagesAndRefreshes() throws Exception {
		BaseActivity screen = fromHome("店铺首页");
		WeShopShopHomeView home = (WeShopShopHomeView) screen.contentLayout.getChildAt(0);
		ListView list = WeShopShopHomeView.getListView(home);
		list.setSelection(9);
		assertTrue(AppRunner.waitFor(() -> WeShopShopHomeView.getAdapter(home).getCount() == 11));
		assertTrue(list.getAdapter().getCount() == 11 && ((WeShopShopHomeView.PageListView) list).lastPage);

		WeShopShopHomeView.getSearchEditText(home).performClick();
		WeShopShopHomeView.getSearchEditText(home).setText("裤");
		WeShopShopHomeView.getSearchEditText(home).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertTrue(AppRunner.waitFor(() -> WeShopShopHomeView.getAdapter(home).getCount() == 5));
		assertTrue(server.requests.stream().anyMatch(r -> r.contains("WsSearchItems.aspx?shopId=1&cid=0&tag=&keywords=%E8%A3%A4&CurrentPage=1")));

		find(home, "分类").performClick();
		find(home, "上衣").performClick();
		assertTrue(AppRunner.waitFor(() -> WeShopShopHomeView.getAdapter(home).getCount() == 6));
		find(home, "分类").performClick();
		find(home, "新品").performClick();
		assertTrue(AppRunner.waitFor(() -> WeShopShopHomeView.getAdapter(home).getCount() == 2));
		find(home, "刷新").performClick();
		assertTrue(AppRunner.waitFor(() -> !WeShopShopHomeView.getProgressDialog(home).isShowing()));
		assertEquals(2, WeShopShopHomeView.getAdapter(home).getCount());
		assertEquals("纯棉T恤", firstTitle(home, 0));
	}

	@Test
	public void nearbyShopsPageByDistrictAndKeywordAndOpenADetail() throws Exception {
		BaseActivity screen = fromHome("附近的店");
		WeShopAroundView around = (WeShopAroundView) screen.contentLayout.getChildAt(0);
		assertEquals("附近的店", screen.titleText.getText().toString());
		ArrayList shops = WeShopAroundView.getShops(around);
		assertEquals(10, shops.size());
		ListView list = WeShopAroundView.getListView(around);
		list.setSelection(9);
		layout();
		assertTrue(AppRunner.waitFor(() -> shops.size() == 12));

		WeShopAroundView.getCityText(around).performClick();
		ListView districts = (ListView) WeShopAroundView.getCityPopup().getContentView();
		districts.performItemClick(districts, 2, 2);
		assertTrue(AppRunner.waitFor(() -> shops.size() == 5));
		assertEquals("玄武区", WeShopAroundView.getCityText(around).getText().toString());

		WeShopAroundView.getSearchInput(around).setText("中央");
		WeShopAroundView.getSearchInput(around).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertTrue(AppRunner.waitFor(() -> shops.size() == 1));
		WeShopAroundView.getSearchInput(around).setText("");
		assertTrue(AppRunner.waitFor(() -> shops.size() == 5));

		list.performItemClick(list, 0, 0);
		BaseActivity detail = next(screen);
		assertEquals(8, ((ShopInfo) detail.getIntent().getSerializableExtra("AroundShopDetail")).id);
	}

	@Test
	public void nearbyShopsWithoutNetworkShowTheCodesMessage() throws Exception {
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		main home = Robolectric.buildActivity(main.class).setup().get();
		unnamed.ActionHelper.open(home, actionItem(280), null);
		String message = home.getString(R.string.error_no_network);
		assertTrue(AppRunner.waitFor(() -> message.equals(lastAlert())));
		assertTrue(server.requests.stream().noneMatch(r -> r.contains("wslocs")));
	}

	static ActionItem actionItem(int type) {
		ActionItem item = new ActionItem();
		item.actionType = type;
		return item;
	}

	@Test
	public void shopLocationShowsItsFieldsDialsAndRoutesItsLinks() throws Exception {
		BaseActivity list = fromHome("附近的店");
		ListView shops = WeShopAroundView.getListView((WeShopAroundView) list.contentLayout.getChildAt(0));
		shops.performItemClick(shops, 2, 2);
		BaseActivity screen = next(list);
		WeShopAroundDetailView detail = (WeShopAroundDetailView) screen.contentLayout.getChildAt(0);
		List<String> texts = new ArrayList<String>();
		AppRunner.texts(detail, texts);
		assertEquals("小城衣铺珠江路店", screen.titleText.getText().toString());
		assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("小城衣铺珠江路店", "营业时间: 09:00-21:00",
				"珠江路上的门店", "珠江路30号", screen.getString(R.string.shop_no_phone), "停车方便")));
		assertFalse(WeShopAroundDetailView.getDiscountLabel(detail).isShown());
		WebView web = WeShopAroundDetailView.getWebView(detail);
		assertEquals("http://www.weshop.example/loc/3.html", shadowOf(web).getLastLoadedUrl());
		assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.weshop.example/loc/4.html"));
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:025-80000001"));
		assertEquals("tel:025-80000001", shadowOf(screen).getNextStartedActivity().getDataString());
	}

	@Test
	public void shopLocationCallButtonDialsItsPhone() throws Exception {
		main home = Robolectric.buildActivity(main.class).setup().get();
		new unnamed.ShopDetailTask(home, actionItem(281), 0, 1, null, null, null).execute();
		BaseActivity screen = next(home);
		WeShopAroundDetailView detail = (WeShopAroundDetailView) screen.contentLayout.getChildAt(0);
		assertEquals("折", WeShopAroundDetailView.getDiscountLabel(detail).getText().toString());
		find(detail, "拨打").performClick();
		Intent dial = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:025-80000001", dial.getDataString());
	}
}
