/*
 * Opens module pages, the action form and the in-app browser through action items, then drives
 * their WebViewClient, chrome client and menus directly through Robolectric shadows. Requests and
 * server state are read back to check what the app sent. Modules removed from the server's state,
 * or a stopped server, bring the failure dialogs.
 */
package cn.ralrotra.client3206567;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.ralrotra.client3206567.view.ActionView;
import cn.ralrotra.client3206567.view.BaseMenuBar;
import cn.ralrotra.client3206567.view.InnerWebView;
import cn.ralrotra.client3206567.view.ModulePageView;
import unnamed.ActionItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Module pages, their menu bar, the action form and the in-app browser, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ModulePageTest extends StandInTest {
	/**
	 * Adds a module id, a source id and a fixed title to the base class's two-argument item. The
	 * tests use type 1 for module pages, 13 for the form and 10 for the browser.
	 */
	private static ActionItem item(int type, int moduleId, String sourceId) {
		ActionItem item = item(type, "");
		item.moduleId = moduleId;
		item.sourceId = sourceId;
		item.title = "t";
		return item;
	}

	private static String html(ModulePageView page) {
		// The HTML last loaded with a base URL, where the server's visit counter appears.
		return shadowOf(ModulePageView.getWebView(page)).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void modulePageShowsRunsLinksRefreshesAndOffersServerActions() throws Exception {
		BaseActivity screen = open(item(1, 1, ""));
		ModulePageView page = content(screen);
		waitFor(() -> shadowOf(ModulePageView.getWebView(page)).getLastLoadDataWithBaseURL() != null);
		assertTrue(html(page).contains("访问次数：1"));
		WebView web = ModulePageView.getWebView(page);
		WebViewClient links = shadowOf(web).getWebViewClient();
		// A tel: link is taken over and started as an intent with the same data.
		assertTrue(links.shouldOverrideUrlLoading(web, "tel:10086"));
		assertEquals("tel:10086", started().getDataString());
		// a group of one action opens it, a larger one offers its actions
		assertTrue(links.shouldOverrideUrlLoading(web, "actionitems:2"));
		assertTrue(started().getSerializableExtra("ModulePage") != null);
		// the client asks handleUrl twice for one tap; the group opens once
		assertEquals(1, requests("/api/app/ActionItems").size());
		// Group 1 holds three actions, so it offers them in a dialog and opens none.
		links.shouldOverrideUrlLoading(web, "actionitems:1");
		assertEquals(3, shadowOf(dialog("更多栏目")).getItems().length);
		// refresh loads the page again once the last load has finished
		links.onPageFinished(web, "");
		findText(page, screen.getString(R.string.str_msg_reload)).performClick();
		waitFor(() -> html(page).contains("访问次数：2"));
		// a module the server does not have: its message and the action it offers
		run(item(1, 99, ""));
		assertEquals("打开默认栏目", shadowOf(dialog("栏目不存在或已下线")).getItems()[0].toString());
	}

	@Test
	public void menuBarSlidesListsItsEntriesAndOpensThem() throws Exception {
		BaseActivity screen = open(item(1, 1, ""));
		ModulePageView page = content(screen);
		BaseMenuBar bar = find(page, BaseMenuBar.class);
		findText(page, screen.getString(R.string.module_menu)).performClick();
		idle(500);
		assertEquals(View.VISIBLE, bar.getVisibility());
		GridView grid = find(bar, GridView.class);
		// Six entries. Row 0 goes home with CLEAR_TOP and slides the bar out, row 2 lists the
		// page's two actions, row 4 is a server module with an image, and row 5 loads its icon
		// from the server.
		assertEquals(6, grid.getAdapter().getCount());
		View home = row(grid, 0);
		assertEquals(screen.getString(R.string.menubar_main), text(home, R.id.menu_title));
		home.performClick();
		Intent main = started();
		assertEquals(cn.ralrotra.client3206567.main.class.getName(), main.getComponent().getClassName());
		assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		idle(500);
		assertEquals(View.GONE, bar.getVisibility());
		// an entry of the server opens through ActionHelper; the action entry lists the page's own
		View module = row(grid, 4);
		assertTrue(((ImageView) module.findViewById(R.id.menu_item_image)).getBackground() != null);
		module.performClick();
		assertTrue(started().getSerializableExtra("ModulePage") != null);
		row(grid, 2).performClick();
		assertEquals(2, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems().length);
	}

	@Test
	public void menuEntryShowsTheIconAtTheServersAddress() throws Exception {
		BaseActivity screen = open(item(1, 1, ""));
		ModulePageView page = content(screen);
		findText(page, screen.getString(R.string.module_menu)).performClick();
		View web = row(find(page, GridView.class), 5);
		assertEquals("网页模式", text(web, R.id.menu_title));
		waitFor(() -> ((ImageView) web.findViewById(R.id.menu_item_image)).getDrawable() != null);
		// The icon is fetched exactly once from the files endpoint, using the entry's id.
		assertEquals(1, requests("/files/pic.aspx?id=menu_web").size());
	}

	@Test
	public void actionFormChecksLimitsSendsAndOpensImage() throws Exception {
		BaseActivity screen = open(item(13, 0, "1"));
		ActionView form = content(screen);
		waitFor(() -> find(form, EditText.class) != null);
		// Sending with nothing chosen or typed is refused with a dialog.
		findText(form, screen.getString(R.string.send)).performClick();
		dialog("请选择或填写内容后再发送");
		EditText text = find(form, EditText.class);
		// 150 characters go in but the field keeps 140, the length the limit label names.
		text.setText(new String(new char[150]).replace('\0', '好'));
		assertEquals(140, text.getText().length());
		assertEquals("140" + screen.getString(R.string.max_length), findText(form, "140" + screen.getString(R.string.max_length)).getText().toString());
		find(form, CheckBox.class).setChecked(true);
		findText(form, screen.getString(R.string.send)).performClick();
		dialog("发送成功，共收到1份反馈");
		// The server's stored submission has the checkbox as like 1 and the full 140-character
		// Msg.
		JSONArray kept = state("actionForms").getJSONObject(0).getJSONArray("submissions");
		assertEquals("1", kept.getJSONObject(0).getString("like"));
		assertEquals(140, kept.getJSONObject(0).getString("Msg").length());
		find(form, ImageView.class).performClick();
		Intent image = started();
		assertEquals(ImageViewDialogActivity.class.getName(), image.getComponent().getClassName());
		// The form's picture opens ImageViewDialogActivity with that picture's source id.
		assertEquals("form_p1", image.getStringExtra("SourceID"));
		findText(form, "去看看").performClick();
		assertTrue(started().getSerializableExtra("ModulePage") != null);
	}

	@Test
	public void browserKeepsHistoryAsksAndHandsActionLinksToTheApp() throws Exception {
		BaseActivity screen = open(item(10, 0, "/web/Page.aspx?id=2"));
		InnerWebView browser = content(screen);
		String first = server.url() + "/web/Page.aspx?id=2";
		assertEquals(first, shadowOf(browser).getLastLoadedUrl());
		WebViewClient client = shadowOf(browser).getWebViewClient();
		// doUpdateVisitedHistory is fed by hand to build the history that back walks through.
		client.doUpdateVisitedHistory(browser, first, false);
		// An ordinary server page is not overridden, so the WebView loads it itself.
		assertTrue(!client.shouldOverrideUrlLoading(browser, server.url() + "/web/Page.aspx?id=1"));
		client.doUpdateVisitedHistory(browser, server.url() + "/web/Page.aspx?id=1", false);
		// Back is consumed by the browser, which returns to the first page and does not leave the
		// screen.
		assertTrue(browser.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(first, shadowOf(browser).getLastLoadedUrl());
		assertTrue(client.shouldOverrideUrlLoading(browser, "actionitems:1"));
		dialog("更多栏目");
		shadowOf(browser).getWebChromeClient().onJsAlert(browser, "", "活动即将开始", new JsResult(null) {
		});
		assertEquals("活动即将开始", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// A download offer brings the downloadtips dialog.
		shadowOf(browser).getDownloadListener().onDownloadStart("http://x.example/a.apk", "", "", "", 1);
		assertEquals(screen.getString(R.string.downloadtips), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void failedReloadsOfferRetryAndExit() throws Exception {
		BaseActivity screen = open(item(1, 1, ""));
		ModulePageView page = content(screen);
		WebView web = ModulePageView.getWebView(page);
		waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		shadowOf(web).getWebViewClient().onPageFinished(web, "");
		JSONArray modules = state("modulePages");
		// The module is removed from the server's state, so the refresh fails with three choices.
		// It is put back before item 1 is chosen, which loads the page again.
		Object module = modules.remove(0);
		View refresh = findText(page, screen.getString(R.string.str_msg_reload));
		refresh.performClick();
		AlertDialog failed = dialog("栏目不存在或已下线");
		assertEquals(3, shadowOf(failed).getItems().length);
		modules.put(module);
		shadowOf(failed).clickOnItem(1);
		waitFor(() -> html(page).contains("访问次数：2"));
		shadowOf(web).getWebViewClient().onPageFinished(web, "");
		server.stop();
		refresh.performClick();
		// With the server stopped, the refresh fails with the general alert, whose negative button
		// finishes the screen.
		dialog(screen.getString(R.string.alert_title)).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(screen.isFinishing());
	}
}
