package cn.ralrotra.client3206567;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.security.Permission;

import unnamed.ActionItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web mode (HtmlModeActivity) and the image popup and viewer, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WebModeTest extends StandInTest {
	/** Opens the home's web-mode entry as a tap on it does. */
	private HtmlModeActivity openWebMode(String sourceId) throws Exception {
		// open may hand back the activity before webView is set; the wait keeps the tests'
		// shadowOf(page.webView) calls from meeting null.
		HtmlModeActivity page = open(webMode(sourceId));
		waitFor(() -> page.webView != null);
		return page;
	}

	private static ActionItem webMode(String sourceId) {
		ActionItem item = item(11, "");
		item.sourceId = sourceId;
		return item;
	}

	/**
	 * Down then up at the same point, 10 ms apart, with no move between, so touch handlers see a
	 * tap; the float-button test adds a 50 px move to make a drag.
	 */
	private static void tap(View view) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 10, 0));
	}

	@Test
	public void webModeLoadsPageAndToolbarStepsThroughIt() throws Exception {
		HtmlModeActivity page = openWebMode("1");
		assertEquals(server.url() + "/web/Page.aspx?id=1", shadowOf(page.webView).getLastLoadedUrl());
		HtmlModeActivity.getReloadButton(page).performClick();
		assertEquals(1, shadowOf(page.webView).getReloadInvocations());
		// History for back and forward to step through; the shadow's counters show that each
		// button made exactly one call.
		shadowOf(page.webView).pushEntryToHistory(server.url() + "/web/Page.aspx?id=1");
		shadowOf(page.webView).pushEntryToHistory(server.url() + "/web/Page.aspx?id=2");
		HtmlModeActivity.getBackButton(page).performClick();
		HtmlModeActivity.getForwardButton(page).performClick();
		assertEquals(1, shadowOf(page.webView).getGoBackInvocations());
		assertEquals(1, shadowOf(page.webView).getGoForwardInvocations());
		// touching the page swaps the toolbar for the float buttons; a tap on the menu one brings it back
		tap(page.webView);
		assertEquals(View.GONE, HtmlModeActivity.getToolbar(page).getVisibility());
		assertEquals(View.VISIBLE, HtmlModeActivity.getBookmarkButton(page).getVisibility());
		tap(HtmlModeActivity.getShareButton(page));
		assertEquals(View.VISIBLE, HtmlModeActivity.getToolbar(page).getVisibility());
		// back with no history left: a first press warns, a second one closes
		shadowOf(page.webView).setCanGoBack(false);
		page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(page.getString(R.string.press_back_again), toast());
		page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(page.isFinishing());
	}

	@Test
	public void pageBridgeOpensActionAlertAndDownloadAsk() throws Exception {
		HtmlModeActivity page = openWebMode("1");
		// Drops starts recorded while opening, so started() below returns what the bridge opened.
		shadowOf(app).clearNextStartedActivities();
		JavascriptInterface bridge = (JavascriptInterface) shadowOf(page.webView).getJavascriptInterface("zhuievent");
		// a page of another site, opened from a link, opens nothing through it; the app's page does
		page.webView.loadUrl("http://www.other.example/news.html");
		bridge.open("{\"actionType\": 1, \"moduleId\": 3, \"title\": \"新闻\"}");
		// Idling before switching back lets a late open of module 3 reach the request log, which
		// must not contain it.
		idle();
		page.webView.loadUrl(server.url() + "/web/Page.aspx?id=1");
		bridge.open("{\"actionType\": 1, \"moduleId\": 2, \"title\": \"图文栏目\"}");
		Intent opened = started();
		assertNotNull(opened.getSerializableExtra("ModulePage"));
		assertTrue(server.requests.get(server.requests.size() - 1).contains("ModuleID=2"));
		assertFalse(server.requests.toString().contains("ModuleID=3"));

		JsResult result = new JsResult(null) {
		};
		shadowOf(page.webView).getWebChromeClient().onJsAlert(page.webView, "", "欢迎光临", result);
		assertEquals("欢迎光临", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		// An .apk download with empty user agent, disposition and MIME type; the app asks first,
		// and confirming starts an intent whose data is the URL.
		shadowOf(page.webView).getDownloadListener().onDownloadStart("http://x.example/a.apk", "", "", "", 1);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(page.getString(R.string.download_confirm), shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("http://x.example/a.apk", started().getDataString());
	}

	@Test
	public void advertShowsOpensOnTapAndHidesOnTimer() throws Exception {
		HtmlModeActivity page = openWebMode("1");
		LinearLayout advert = HtmlModeActivity.getRootLayout(page);
		// The advert counts as shown once the root layout's first child is an ImageView holding
		// the drawable fetched for adv1.
		waitFor(() -> advert.getChildCount() > 0 && ((ImageView) advert.getChildAt(0)).getDrawable() != null);
		assertTrue(server.requests.toString().contains("/files/pic.aspx?id=adv1"));
		assertEquals(View.VISIBLE, advert.getVisibility());
		advert.getChildAt(0).performClick();
		assertEquals(View.GONE, advert.getVisibility());
		assertNotNull(started().getSerializableExtra("ModulePage"));
		assertTrue(server.requests.toString().contains("ModuleID=2"));

		// A fresh page, since the tap already hid the first advert and the timer needs one left
		// untouched.
		HtmlModeActivity second = openWebMode("1");
		LinearLayout secondAdvert = HtmlModeActivity.getRootLayout(second);
		waitFor(() -> secondAdvert.getChildCount() > 0 && ((ImageView) secondAdvert.getChildAt(0)).getDrawable() != null);
		// A short real wait, then 6000 ms of looper time; the hide timer must fall inside that
		// span.
		Thread.sleep(200);
		idle(6000);
		assertEquals(View.GONE, secondAdvert.getVisibility());
	}

	@Test
	public void floatBackTapGoesBackOnceDragOnlyMovesAndUnknownPageSaysSo() throws Exception {
		HtmlModeActivity page = openWebMode("1");
		tap(page.webView);
		ImageView floatBack = HtmlModeActivity.getBookmarkButton(page);
		shadowOf(page.webView).setCanGoBack(true);
		tap(floatBack);
		assertEquals(1, shadowOf(page.webView).getGoBackInvocations());
		// A press at y 300 released at y 250, 50 px away, must count as a drag, not a tap, so
		// goBack stays at one and hasMoved turns true.
		floatBack.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 300, 0));
		floatBack.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_MOVE, 10, 250, 0));
		floatBack.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 250, 0));
		idle();
		assertEquals(1, shadowOf(page.webView).getGoBackInvocations());
		assertTrue(HtmlModeActivity.hasMoved(page));

		run(webMode("9"));
		dialog("页面不存在");
	}

	@Test
	public void exitFromTheDialogEndsEveryActivity() throws Exception {
		HtmlModeActivity page = openWebMode("1");
		Activity other = show(ImageViewDialogActivity.class);
		// With no history, the float back asks to exit instead.
		shadowOf(page.webView).setCanGoBack(false);
		tap(HtmlModeActivity.getBookmarkButton(page));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(page.getString(R.string.exit_confirm), shadowOf(ask).getMessage().toString());
		// The exit path reaches System.exit, which would end the test JVM; this manager turns that
		// call into a SecurityException, allows all else, and is removed in finally.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission permission) {
			}

			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			idle();
		} catch (SecurityException expected) {
		} finally {
			System.setSecurityManager(null);
		}
		// The exception stops the handler at System.exit, so these checks pass only if the result
		// was set and every activity finished before that call.
		assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
		assertTrue(page.isFinishing());
		assertTrue(other.isFinishing());
	}

	@Test
	public void imagePopupOpensViewerWithItsActions() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Intent popup = new Intent(app, ImageViewDialogActivity.class).putExtra("SourceID", "form_p1");
		ImageViewDialogActivity dialog = show(popup);
		waitFor(() -> server.requests.toString().contains("/files/pic.aspx?id=form_p1"));
		// Closing finishes the popup and starts the viewer with the same SourceID; that intent is
		// then shown.
		dialog.findViewById(R.id.closeButton).performClick();
		assertTrue(dialog.isFinishing());
		Intent viewerIntent = started();
		assertEquals("form_p1", viewerIntent.getStringExtra("SourceID"));
		ImageViewerActivity viewer = show(viewerIntent);
		View root = viewer.getWindow().getDecorView();
		assertTrue(shadowOf(find(root, WebView.class)).getLastLoadedUrl().contains("/files/pic.aspx?id=form_p1"));
		ListView actions = find(root, ListView.class);
		assertEquals(2, actions.getAdapter().getCount());
		View save = row(actions, 1);
		assertEquals(viewer.getString(R.string.action_save_image), text(save, R.id.txtActionTitle));
		save.performClick();
		waitFor(() -> toast() != null);
		String saved = toast();
		assertTrue(saved, saved.startsWith(viewer.getString(R.string.image_saved)));
		// The toast is the image_saved text followed by the saved file's path, which is cut out to
		// check that the file is non-empty.
		assertTrue(new File(saved.substring(viewer.getString(R.string.image_saved).length())).length() > 0);
		row(actions, 0).performClick();
		assertEquals(main.class.getName(), started().getComponent().getClassName());
		viewer.controls.toggle();
		find(root, Button.class).performClick();
		assertTrue(viewer.isFinishing());
	}
}
