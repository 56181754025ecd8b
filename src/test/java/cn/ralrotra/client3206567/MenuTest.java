/*
 * Drives the side menu and the pages' gestures with synthetic MotionEvents sent to the parent of a
 * screen's content layout, placed relative to that layout. A right swipe that starts where no
 * inner view can move back should shift the content right by the menu's width and show the menu.
 * Where a gallery or web view is past its first position, the swipe stays with that view and the
 * menu stays gone. The last two tests cover the shop home's search field and the menu bar's 搜索
 * entry, which opens the shop home filtered by the typed words.
 */
package cn.ralrotra.client3206567;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import cn.ralrotra.client3206567.view.BaseMenuBar;
import cn.ralrotra.client3206567.view.ContentShowView;
import cn.ralrotra.client3206567.view.ModulePageView;
import cn.ralrotra.client3206567.view.WeShopDetailPageView;
import cn.ralrotra.client3206567.view.WeShopShopHomeView;
import unnamed.PersonalCenterItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The side menu, the swipe guards of the pages, the shop home's search field and the menu bar's 搜索. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest extends StandInTest {
	/** Where view is on the screen's content, as its parent sees touches. */
	private static float[] at(BaseActivity screen, View view) {
		int[] in = new int[2];
		int[] base = new int[2];
		view.getLocationInWindow(in);
		screen.contentLayout.getLocationInWindow(base);
		// The point sits 10 px inside the view's left edge, at its vertical middle; e.g. a view at
		// window 30,250 of height 80 under a content layout at 0,50 gives 40,240.
		return new float[] { in[0] - base[0] + 10, in[1] - base[1] + view.getHeight() / 2 };
	}

	/**
	 * The event enters at the content layout's parent and reaches every view below it, as a real
	 * touch does; its times and meta state are all 0.
	 */
	private static void touch(BaseActivity screen, int action, float x, float y) {
		((ViewGroup) screen.contentLayout.getParent()).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	private static void tap(BaseActivity screen, View view) {
		float[] p = at(screen, view);
		touch(screen, MotionEvent.ACTION_DOWN, p[0], p[1]);
		touch(screen, MotionEvent.ACTION_UP, p[0], p[1]);
	}

	/** A finger going right by 100 px from the left of view. */
	private static void swipe(BaseActivity screen, View view) {
		swipe(screen, view, null);
	}

	/** The same, the moves reaching taker first, as they reach a device's WebView, which takes the gesture (Robolectric's takes none). */
	private static void swipe(BaseActivity screen, View view, View taker) {
		float[] p = at(screen, view);
		touch(screen, MotionEvent.ACTION_DOWN, p[0], p[1]);
		// Four moves of 25 px end 100 px right of the start, where the up is sent.
		for (int dx = 25; dx <= 100; dx += 25) {
			if (taker != null)
				taker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, p[0] + dx, p[1], 0));
			touch(screen, MotionEvent.ACTION_MOVE, p[0] + dx, p[1]);
		}
		touch(screen, MotionEvent.ACTION_UP, p[0] + 100, p[1]);
	}

	private static boolean menuOpen(BaseActivity screen) {
		// Open means the menu is shown and the content is shifted right by the menu's full width,
		// which is a negative scrollX of that width.
		return screen.menuLayout.isShown() && screen.contentLayout.getScrollX() == -screen.menuLayout.getWidth();
	}

	@Test
	public void rightSwipeOnTheHomeShowsItsEntriesBesideATapOpensOneAndATouchOnTheContentCloses() throws Exception {
		main home = home();
		idle(100);
		swipe(home, home.contentLayout);
		waitFor(() -> menuOpen(home), 20);
		tap(home, findText(home.menuLayout, "店铺首页"));
		assertTrue(started().hasExtra("ShopHomeIndex"));
		// A touch just right of the open menu closes it and does not act on the content, so no
		// activity is started.
		touch(home, MotionEvent.ACTION_DOWN, home.menuLayout.getWidth() + 20, 40);
		touch(home, MotionEvent.ACTION_UP, home.menuLayout.getWidth() + 20, 40);
		waitFor(() -> home.contentLayout.getScrollX() == 0 && home.menuLayout.getVisibility() == View.GONE);
		assertTrue(shadowOf(app).peekNextStartedActivity() == null);
	}

	@Test
	public void productGalleryPastItsFirstPictureKeepsTheSwipeFromTheMenu() throws Exception {
		BaseActivity screen = fromMenu("商品：纯棉T恤");
		WeShopDetailPageView page = content(screen);
		waitFor(() -> WeShopDetailPageView.getPageHolder(page) != null);
		idle(100);
		// With picture 1 selected the gallery can still go back, so it keeps the swipe; back on
		// picture 0 the same swipe opens the menu.
		WeShopDetailPageView.getGallery(page).setSelection(1, false);
		swipe(screen, findText(page, "纯棉T恤"));
		assertEquals(View.GONE, screen.menuLayout.getVisibility());
		WeShopDetailPageView.getGallery(page).setSelection(0, false);
		swipe(screen, findText(page, "纯棉T恤"));
		waitFor(() -> menuOpen(screen), 20);
	}

	/** Only the swipe that the album keeps: a drag of its gallery runs on with the looper's clock standing. */
	@Test
	public void albumPastItsFirstPictureKeepsTheSwipeFromTheMenu() throws Exception {
		BaseActivity screen = fromMenu("商品：纯棉T恤");
		WeShopDetailPageView page = content(screen);
		waitFor(() -> WeShopDetailPageView.getPageHolder(page) != null);
		// A click on the first picture opens the album, whose title reads selected/total, here 2/3
		// after index 1.
		WeShopDetailPageView.getGallery(page).performItemClick(null, 0, 0);
		AlbumActivity album = next();
		idle(100);
		AlbumActivity.getGallery(album).setSelection(1, false);
		idle(100);
		assertEquals("2/3", AlbumActivity.getTitleView(album).getText().toString());
		swipe(album, AlbumActivity.getGallery(album));
		assertEquals(View.GONE, album.menuLayout.getVisibility());
	}

	@Test
	public void articleScrolledOffItsLeftEdgeKeepsTheSwipeFromTheMenu() throws Exception {
		BaseActivity screen = fromMenu("文章阅读");
		ContentShowView view = content(screen);
		waitFor(() -> shadowOf(view.webView).getLastLoadDataWithBaseURL() != null);
		idle(100);
		// Robolectric's WebView measures to nothing: it gets the size that a device gives it
		view.webView.setRight(view.getWidth());
		view.webView.setBottom(200);
		// Scrolled 50 px, the page can still move left, so the menu stays out; at scrollX 0 the
		// same swipe opens it.
		view.webView.scrollTo(50, 0);
		swipe(screen, view.webView, view.webView);
		assertEquals(View.GONE, screen.menuLayout.getVisibility());
		view.webView.scrollTo(0, 0);
		swipe(screen, view.webView, view.webView);
		waitFor(() -> menuOpen(screen), 20);
	}

	@Test
	public void shopHomeSearchFieldCollapsesOnATouchAnywhere() throws Exception {
		BaseActivity screen = fromMenu("店铺首页");
		WeShopShopHomeView home = content(screen);
		EditText field = WeShopShopHomeView.getSearchEditText(home);
		// A click widens the field to MATCH_PARENT; a tap elsewhere, here on 分类, brings back
		// WRAP_CONTENT and takes its focusability away.
		field.performClick();
		idle(100);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, field.getLayoutParams().width);
		tap(screen, findText(home, "分类"));
		assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, field.getLayoutParams().width);
		assertFalse(field.isFocusable());
	}

	@Test
	public void menuBarSearchOpensTheShopHomeWithTheProductsOfTheTypedWords() throws Exception {
		BaseActivity screen = fromMenu("栏目页");
		ModulePageView page = content(screen);
		findText(page, screen.getString(R.string.module_menu)).performClick();
		idle(500);
		// Row 1 of the bar's grid is 搜索, whose dialog holds a single EditText for the words.
		row(find(find(page, BaseMenuBar.class), GridView.class), 1).performClick();
		AlertDialog ask = dialog("搜索");
		((EditText) shadowOf(ask).getView()).setText("裤");
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		WeShopShopHomeView home = content(next());
		ArrayList items = WeShopShopHomeView.getItems(home);
		// Nine items, each with the typed word in its title.
		assertEquals(9, items.size());
		for (Object item : items)
			assertTrue(((PersonalCenterItem) item).title.contains("裤"));
		// a refresh of the results searches the same words
		WeShopShopHomeView.refresh(home);
		// The list object is refilled in place, so the wait sees it after the refresh has refilled
		// it.
		waitFor(() -> !items.isEmpty());
		idle(100);
		assertEquals(9, items.size());
	}
}
