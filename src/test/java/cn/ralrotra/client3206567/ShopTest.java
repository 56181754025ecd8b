/*
 * Drives the shop screens the way a user does: each test opens a screen from the launcher's home,
 * reads it through the view classes' static accessors, and checks the rows, the started intents
 * and the requests the StandInServer logged. The base class gives each test a fresh server and a
 * cleared login before it runs. Loads run off the test thread, so every check that follows a tap
 * or a scroll waits with waitFor. Scroll-driven paging only fires once the main looper has run,
 * which idle(100) makes happen.
 */
package cn.ralrotra.client3206567;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.ralrotra.client3206567.view.WeShopAroundDetailView;
import cn.ralrotra.client3206567.view.WeShopAroundView;
import cn.ralrotra.client3206567.view.WeShopShopHomeView;
import unnamed.ActionItem;
import unnamed.ServerConfig;
import unnamed.ShopHomeRow;
import unnamed.ShopInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop's home, the nearby shops and a shop's location, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest extends StandInTest {
	/**
	 * Returns the title of the row's first product, the one held in the ShopHomeRow's first field.
	 */
	private static String firstTitle(WeShopShopHomeView home, int row) {
		return ((ShopHomeRow) WeShopShopHomeView.getAdapter(home).getItem(row)).first.title;
	}

	@Test
	public void shopHomeShowsProductsTwoToARowAndACellOpensItsProduct() throws Exception {
		// fromHome waits until the home shows this entry, taps it, and builds the screen that the
		// tap started.
		BaseActivity screen = fromHome("店铺首页");
		WeShopShopHomeView home = content(screen);
		assertEquals("小城衣铺", screen.titleText.getText().toString());
		// The first page of the shop's home fills 10 rows.
		assertEquals(10, WeShopShopHomeView.getAdapter(home).getCount());
		assertEquals("纯棉T恤", firstTitle(home, 0));
		// With a null convertView the adapter builds a fresh row, so the row's price comes from
		// item 0 alone.
		View row = WeShopShopHomeView.getAdapter(home).getView(0, null, WeShopShopHomeView.getListView(home));
		assertEquals("¥59.00", text(row, R.id.bottom_price));
		// Tapping the cell starts a screen whose intent carries an ActionItem, and the product is
		// named in its parameter.
		row.findViewById(R.id.bottom_container).performClick();
		ActionItem opened = action(shadowOf(screen).getNextStartedActivity());
		assertEquals(200011, opened.actionType);
		assertEquals("ItemID=2", opened.actionParam);
	}

	@Test
	public void shopHomeSearchesFiltersPagesAndRefreshes() throws Exception {
		BaseActivity screen = fromHome("店铺首页");
		WeShopShopHomeView home = content(screen);
		ListView list = WeShopShopHomeView.getListView(home);
		// Selecting the last of the 10 rows lets the list ask for page 2. A count of 11 means one
		// more row came, and lastPage then shows that no further page is expected.
		list.setSelection(9);
		waitFor(() -> WeShopShopHomeView.getAdapter(home).getCount() == 11);
		assertTrue(list.getAdapter().getCount() == 11 && ((WeShopShopHomeView.PageListView) list).lastPage);

		// dragging the products folds the search field back while it is blank
		WeShopShopHomeView.getSearchEditText(home).performClick();
		// The touches go to the decor view at the list's own window position, so they land on the
		// list. The finger goes down at y 300 and moves up by 100 twice, which is a drag of the
		// products.
		int[] at = new int[2];
		list.getLocationInWindow(at);
		for (int[] move : new int[][] { { MotionEvent.ACTION_DOWN, 300 }, { MotionEvent.ACTION_MOVE, 200 }, { MotionEvent.ACTION_MOVE, 100 } })
			screen.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, move[0], at[0] + 10, at[1] + move[1], 0));
		assertFalse(WeShopShopHomeView.getSearchEditText(home).isFocusable());
		// A width of -2 is ViewGroup.LayoutParams.WRAP_CONTENT, which is the field's folded width.
		assertEquals(-2, WeShopShopHomeView.getSearchEditText(home).getLayoutParams().width);

		// A tap opens the field again before typing. The IME search action then submits the
		// keyword and the first page of results is loaded.
		WeShopShopHomeView.getSearchEditText(home).performClick();
		WeShopShopHomeView.getSearchEditText(home).setText("裤");
		WeShopShopHomeView.getSearchEditText(home).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitFor(() -> WeShopShopHomeView.getAdapter(home).getCount() == 5);
		// The logged request carries shop 1, category 0, an empty tag, the typed keyword
		// percent-encoded, and page 1.
		assertFalse(requests("WsSearchItems.aspx?shopId=1&cid=0&tag=&keywords=%E8%A3%A4&CurrentPage=1").isEmpty());

		// "分类" opens a menu of filters, and each choice loads the list again: 6 rows for the first
		// choice and 2 for the second.
		findText(home, "分类").performClick();
		findText(home, "上衣").performClick();
		waitFor(() -> WeShopShopHomeView.getAdapter(home).getCount() == 6);
		findText(home, "分类").performClick();
		findText(home, "新品").performClick();
		waitFor(() -> WeShopShopHomeView.getAdapter(home).getCount() == 2);
		findText(home, "刷新").performClick();
		// A refresh keeps the count at 2, so the test waits for the progress dialog to close
		// instead of waiting for a count.
		waitFor(() -> !WeShopShopHomeView.getProgressDialog(home).isShowing());
		assertEquals(2, WeShopShopHomeView.getAdapter(home).getCount());
		assertEquals("纯棉T恤", firstTitle(home, 0));
	}

	@Test
	public void nearbyShopsPageByDistrictAndKeywordAndOpenADetail() throws Exception {
		BaseActivity screen = fromHome("附近的店");
		WeShopAroundView around = content(screen);
		assertEquals("附近的店", screen.titleText.getText().toString());
		// The test reads the list the view keeps its shops in, and later waits on its size, so
		// pages that load afterwards add to this same object.
		ArrayList shops = WeShopAroundView.getShops(around);
		assertEquals(10, shops.size());
		ListView list = WeShopAroundView.getListView(around);
		// a row of a shop without the discount, reused for one with it, shows the label
		View row = WeShopAroundView.getShopAdapter(around).getView(1, null, list);
		assertEquals(View.INVISIBLE, row.findViewById(R.id.type_title).getVisibility());
		// Passing row back as convertView for position 0 checks that the adapter sets the label's
		// visibility on reuse and not only when it builds a row.
		WeShopAroundView.getShopAdapter(around).getView(0, row, list);
		assertEquals(View.VISIBLE, row.findViewById(R.id.type_title).getVisibility());
		list.setSelection(9);
		// idle(100) runs the main looper so the scroll listener sees the selection. The next page
		// then brings 2 more shops, for 12 in all.
		idle(100);
		waitFor(() -> shops.size() == 12);

		WeShopAroundView.getCityText(around).performClick();
		// The popup is read through a static accessor. Clicking its position 2 picks a district,
		// the list reloads to 5 shops, and the city text shows that district.
		ListView districts = (ListView) WeShopAroundView.getCityPopup().getContentView();
		districts.performItemClick(districts, 2, 2);
		waitFor(() -> shops.size() == 5);
		assertEquals("玄武区", WeShopAroundView.getCityText(around).getText().toString());

		WeShopAroundView.getSearchInput(around).setText("中央");
		WeShopAroundView.getSearchInput(around).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitFor(() -> shops.size() == 1);
		// Clearing the text without a search action brings the 5 back, so the input reacts to text
		// changes.
		WeShopAroundView.getSearchInput(around).setText("");
		waitFor(() -> shops.size() == 5);

		list.performItemClick(list, 0, 0);
		BaseActivity detail = next();
		assertEquals(8, ((ShopInfo) detail.getIntent().getSerializableExtra("AroundShopDetail")).id);
		// With no active network, the second tap shows the no-network alert before any request is
		// sent, so only the first tap's details request is logged.
		shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		list.performItemClick(list, 0, 0);
		dialog(screen.getString(R.string.error_no_network));
		assertEquals(1, requests("wslocdetails").size());
	}

	@Test
	public void nearbyShopsLoadAgainAPageThatFailed() throws Exception {
		WeShopAroundView around = content(fromHome("附近的店"));
		ArrayList shops = WeShopAroundView.getShops(around);
		ListView list = WeShopAroundView.getListView(around);
		String url = ServerConfig.serverUrl;
		// Pointing serverUrl under "/down" makes the page-2 request fail. The test waits for that
		// request and for loading to end, then restores the url.
		ServerConfig.serverUrl = url + "/down";
		list.setSelection(9);
		idle(100);
		waitFor(() -> !requests("/down/").isEmpty() && !WeShopAroundView.isLoading(around));
		ServerConfig.serverUrl = url;
		// Scrolling to the top and back to the end asks for page 2 again. Reaching 12 shows that
		// the failed page was not counted as loaded.
		list.setSelection(0);
		idle(100);
		list.setSelection(9);
		idle(100);
		waitFor(() -> shops.size() == 12);
	}

	@Test
	public void nearbyShopsWithoutNetworkShowTheCodesMessage() throws Exception {
		shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		main home = show(main.class);
		// Action type 280 is opened directly from the launcher, the way a tap on the home would
		// open it.
		unnamed.ActionHelper.open(home, item(280, ""), null);
		dialog(home.getString(R.string.error_no_network));
		assertTrue(requests("wslocs").isEmpty());
	}

	@Test
	public void shopLocationShowsItsFieldsDialsAndRoutesItsLinks() throws Exception {
		BaseActivity list = fromHome("附近的店");
		ListView shops = WeShopAroundView.getListView(content(list));
		// The shop at position 2 has no phone, so its detail shows the shop_no_phone text and no
		// discount label.
		shops.performItemClick(shops, 2, 2);
		BaseActivity screen = next();
		WeShopAroundDetailView detail = content(screen);
		List<String> texts = texts(detail);
		assertEquals("小城衣铺珠江路店", screen.titleText.getText().toString());
		assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("小城衣铺珠江路店", "营业时间: 09:00-21:00",
				"珠江路上的门店", "珠江路30号", screen.getString(R.string.shop_no_phone), "停车方便")));
		assertFalse(WeShopAroundDetailView.getDiscountLabel(detail).isShown());
		WebView web = WeShopAroundDetailView.getWebView(detail);
		assertEquals("http://www.weshop.example/loc/3.html", shadowOf(web).getLastLoadedUrl());
		// An http link returns false and stays in the WebView. A tel: link returns true and starts
		// an activity with that uri as its data.
		assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.weshop.example/loc/4.html"));
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:025-80000001"));
		assertEquals("tel:025-80000001", shadowOf(screen).getNextStartedActivity().getDataString());
	}

	@Test
	public void shopLocationCallButtonDialsItsPhone() throws Exception {
		main home = show(main.class);
		// The detail task is built and executed directly with action type 281, and it starts the
		// detail screen on its own.
		new unnamed.ShopDetailTask(home, item(281, ""), 0, 1, null, null, null).execute();
		BaseActivity screen = next();
		WeShopAroundDetailView detail = content(screen);
		assertEquals("折", WeShopAroundDetailView.getDiscountLabel(detail).getText().toString());
		// The "拨打" button starts ACTION_DIAL with the shop's tel: uri.
		findText(detail, "拨打").performClick();
		Intent dial = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:025-80000001", dial.getDataString());
	}
}
