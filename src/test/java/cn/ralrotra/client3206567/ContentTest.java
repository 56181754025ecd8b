/*
 * Drives the article reader, the commodity, person and post detail screens, the album and the
 * share screen against the test server, and checks what each shows and which intents its controls
 * start. Each test builds an ActionItem with the item helpers and opens it. It then polls with
 * waitFor until the server reply has rendered, because loading does not finish on the call that
 * starts it. Tests edit the server's shared data through state(...) between loads, and count calls
 * with requests(...) to prove that reloads really reach the server.
 */
package cn.ralrotra.client3206567;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.ralrotra.client3206567.view.CommodityDetailPageView;
import cn.ralrotra.client3206567.view.ContentShowView;
import cn.ralrotra.client3206567.view.PersonDetailPageView;
import cn.ralrotra.client3206567.view.WeiboDetailPageView;
import unnamed.ActionItem;
import unnamed.LoadMoreItem;
import unnamed.WeiboComment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The article reader, the commodity, person and post detail pages, the album and share. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest extends StandInTest {
	/**
	 * Adds the module and item ids that the detail pages send to the server to the two-argument
	 * helper's item; item id 9 is used below for content the server reports missing.
	 */
	private static ActionItem item(int type, int moduleId, int itemId, String param) {
		ActionItem item = item(type, param);
		item.moduleId = moduleId;
		item.itemId = itemId;
		return item;
	}

	/**
	 * Returns the HTML last passed to loadDataWithBaseURL, or an empty string before any such
	 * load, so waitFor conditions can call contains without a null check; pages loaded with
	 * loadUrl are not seen here.
	 */
	private static String page(ContentShowView view) {
		return shadowOf(view.webView).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(view.webView).getLastLoadDataWithBaseURL().data;
	}

	/**
	 * Builds a fresh menu and lets the activity fill it through onPrepareOptionsMenu, so the match
	 * reflects the activity's current state; entries are matched on the exact text of the string
	 * resource, and a miss fails with an AssertionError naming that text.
	 */
	private static RoboMenuItem menuItem(BaseActivity activity, int title) {
		RoboMenu menu = new RoboMenu(activity);
		activity.onPrepareOptionsMenu(menu);
		for (int i = 0; i < menu.size(); i++)
			if (menu.getItem(i).getTitle().toString().equals(activity.getString(title)))
				return (RoboMenuItem) menu.getItem(i);
		throw new AssertionError("no menu item " + activity.getString(title));
	}

	/**
	 * Follows a Jump.aspx link to a second article, steps back and then forward through the
	 * reader's history, then applies night mode, image hiding, text optimisation and a text size,
	 * checking that each leaves its style in the regenerated page.
	 */
	@Test
	public void articleFromHomeStepsBackAndForwardAndAppliesItsSettings() throws Exception {
		BaseActivity activity = fromMenu("文章阅读");
		ContentShowView view = content(activity);
		waitFor(() -> page(view).contains("本季新品已全部到店"));
		assertEquals("春季新品上市", activity.titleText.getText().toString());

		// Calling the client directly stands for a tap on the link; the reader handles this
		// address itself and loads item 2 through its own request.
		shadowOf(view.webView).getWebViewClient().shouldOverrideUrlLoading(view.webView, server.url() + "/Jump.aspx?ItemID=2&NavID=2");
		waitFor(() -> page(view).contains("下单后三日内发货"));
		activity.findViewById(R.id.content_back).performClick();
		waitFor(() -> page(view).contains("本季新品已全部到店"));
		view.forward.performClick();
		waitFor(() -> page(view).contains("下单后三日内发货"));
		// After back and then forward, the history holds both articles.
		assertEquals(2, view.historyback.size());

		menuItem(activity, R.string.textnight_off).click();
		waitFor(() -> page(view).contains("background:#1e1e1e"));
		menuItem(activity, R.string.textimg_off).click();
		waitFor(() -> page(view).contains("img{display:none}"));
		menuItem(activity, R.string.textile_optimize).click();
		waitFor(() -> page(view).contains("<h1>购买须知</h1>"));
		menuItem(activity, R.string.menu_textsize).click();
		// Item 2 of the size list, the third choice, is the one that yields font-size:150%.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		waitFor(() -> page(view).contains("font-size:150%"));
		// The size change rebuilt the page without dropping the night background set earlier.
		assertTrue(page(view).contains("background:#1e1e1e"));

		menuItem(activity, R.string.content_open_browser).click();
		// The browser gets the article's web address on the server, not the Jump.aspx link used to
		// reach it.
		assertEquals(server.url() + "/web/article2.html", shadowOf(activity).getNextStartedActivity().getDataString());
		view.share.performClick();
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		assertEquals("购买须知", share.getStringExtra("Title"));
	}

	/**
	 * An action: link is consumed by the client, which returns true, and runs action index 0 of
	 * the page; in the server data that action is a commodity page, type 301.
	 */
	@Test
	public void articleLinkRunsTheActionItNames() throws Exception {
		BaseActivity activity = open(item(300, 1, 2, ""));
		ContentShowView view = content(activity);
		waitFor(() -> page(view).contains("下单后三日内发货"));
		assertTrue(shadowOf(view.webView).getWebViewClient().shouldOverrideUrlLoading(view.webView, "action:0"));
		// The action starts from the application context, so the intent is read from app rather
		// than from the activity.
		ActionItem opened = action(shadowOf(app).getNextStartedActivity());
		assertEquals(301, opened.actionType);
	}

	/**
	 * Checks the fields bound from the server reply: title, struck-through price, stock note, main
	 * button label and two thumbnails. The main button then opens item 2, the third button opens a
	 * post (type 303), and share passes the first picture id, p1.
	 */
	@Test
	public void commodityShowsItsPageAndRunsItsButtons() throws Exception {
		BaseActivity activity = open(item(301, 2, 1, ""));
		CommodityDetailPageView view = content(activity);
		waitFor(() -> CommodityDetailPageView.getTitleView(view).getText().toString().equals("纯棉T恤"));
		assertEquals("¥120.00", CommodityDetailPageView.getStrikeView(view).getText().toString());
		assertEquals("库存12件", CommodityDetailPageView.getNoteView(view).getText().toString());
		assertEquals("立即购买", CommodityDetailPageView.getMainButtonText(view).getText().toString());
		assertEquals(2, CommodityDetailPageView.getThumbnailList(view).getAdapter().getCount());
		assertEquals("纯棉T恤", activity.titleText.getText().toString());

		CommodityDetailPageView.getMainButton(view).performClick();
		ActionItem main = action(shadowOf(activity).getNextStartedActivity());
		assertEquals(2, main.itemId);
		CommodityDetailPageView.getThirdButton(view).performClick();
		assertEquals(303, action(shadowOf(activity).getNextStartedActivity()).actionType);
		CommodityDetailPageView.getShareButton(view).performClick();
		assertEquals("p1", shadowOf(activity).getNextStartedActivity().getStringExtra("ImageURL"));
	}

	@Test
	public void soldOutCommodityKeepsItsButtonWithoutAction() throws Exception {
		// Edits the fourth entry of the server's contents before opening, so even the first load
		// reports zero stock.
		state("contents").getJSONObject(3).put("stock", 0);
		BaseActivity activity = open(item(301, 2, 1, ""));
		CommodityDetailPageView view = content(activity);
		waitFor(() -> CommodityDetailPageView.getMainButtonText(view).getText().toString().equals("已售完"));
		// A sold-out item keeps its button but attaches no listener, so a tap does nothing.
		assertFalse(CommodityDetailPageView.getMainButton(view).hasOnClickListeners());
	}

	/**
	 * For the commodity, person and article pages, a failed load offers a reload that requests
	 * ContentShow again. Each reload fails again, so the request count climbs by two per page: 2,
	 * then 4, then 6.
	 */
	@Test
	public void failedDetailLoadsOfferReloadThatLoadsAgain() throws Exception {
		open(item(301, 2, 9, ""));
		AlertDialog dialog = dialog();
		assertEquals("内容不存在", shadowOf(dialog).getTitle().toString());
		// Item 0 of the failure dialog's list is the reload choice.
		shadowOf(dialog).clickOnItem(0);
		// the reload fails again: its dialog shows before the next page opens
		waitFor(() -> requests("/api/content/ContentShow.").size() == 2 && ShadowAlertDialog.getLatestAlertDialog() != dialog);

		BaseActivity person = open(item(302, 3, 0, "uid=9"));
		PersonDetailPageView view = content(person);
		waitFor(() -> "用户不存在".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
		AlertDialog personDialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("用户不存在", shadowOf(personDialog).getTitle().toString());
		// The person page's reload is called directly rather than through its dialog.
		PersonDetailPageView.reload(view, person);
		// the reload fails again: its dialog shows before the next page opens
		waitFor(() -> requests("/api/content/ContentShow.").size() == 4 && ShadowAlertDialog.getLatestAlertDialog() != personDialog);

		open(item(300, 1, 9, ""));
		// Earlier dialogs stay what getLatestAlertDialog returns until the article's own failure
		// dialog appears, so the wait asks for a new dialog that has a list.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != personDialog && ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		waitFor(() -> requests("/api/content/ContentShow.").size() == 6);
	}

	/**
	 * With the server stopped, the failure dialog uses buttons instead of a list. The positive
	 * button reloads, labelled str_msg_reload on the commodity page and btn_retry on the person
	 * page, and the negative button finishes the activity.
	 */
	@Test
	public void unreachableServerOffersReloadAndExit() throws Exception {
		server.stop();
		BaseActivity activity = open(item(301, 2, 1, ""));
		AlertDialog dialog = dialog();
		assertEquals(activity.getString(R.string.str_msg_reload), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		waitFor(activity::isFinishing);

		BaseActivity person = open(item(302, 3, 0, "uid=1"));
		// The commodity's dialog remains the latest until the person page's own failure dialog
		// appears.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
		AlertDialog personDialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(person.getString(R.string.btn_retry), personDialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		personDialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		waitFor(person::isFinishing);
	}

	/**
	 * The person page renders the profile as HTML in person_webview and titles the screen with the
	 * nickname.
	 */
	@Test
	public void personDetailShowsThePerson() throws Exception {
		BaseActivity activity = open(item(302, 3, 0, "uid=1"));
		PersonDetailPageView view = content(activity);
		WebView web = (WebView) view.findViewById(R.id.person_webview);
		waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("帐号：test"));
		assertEquals("测试用户", activity.titleText.getText().toString());
	}

	/**
	 * The first comment page gives six rows ending in a LoadMoreItem; clicking that row at
	 * position 5 fetches the next page, after which row 6 holds the seventh comment. The reposts
	 * tab then lists the single repost.
	 */
	@Test
	public void weiboPagesItsCommentsAndShowsItsReposts() throws Exception {
		BaseActivity activity = open(item(303, 0, 1, ""));
		WeiboDetailPageView view = content(activity);
		waitFor(() -> WeiboDetailPageView.getCommentAdapter(view).getCount() == 6);
		assertTrue(WeiboDetailPageView.getCommentAdapter(view).items.get(5) instanceof LoadMoreItem);
		ListView list = WeiboDetailPageView.getListView(view);
		list.performItemClick(null, 5, 5);
		waitFor(() -> WeiboDetailPageView.getCommentAdapter(view).getCount() == 7);
		assertEquals("第七条评论", ((WeiboComment) WeiboDetailPageView.getCommentAdapter(view).items.get(6)).content);

		activity.findViewById(R.id.weibo_tab_reposts).performClick();
		waitFor(() -> WeiboDetailPageView.getRepostAdapter(view).items.get(0) instanceof WeiboComment);
		assertEquals(1, WeiboDetailPageView.getRepostAdapter(view).getCount());
		assertEquals("转发微博", ((WeiboComment) WeiboDetailPageView.getRepostAdapter(view).items.get(0)).content);
	}

	@Test
	public void missingWeiboOffersRetry() throws Exception {
		// Post id 9 is missing; choosing item 0 in its dialog requests WeiboDetail a second time.
		open(item(303, 0, 9, ""));
		assertEquals("微博不存在", shadowOf(dialog()).getTitle().toString());
		shadowOf(dialog()).clickOnItem(0);
		waitFor(() -> requests("/api/weibo/WeiboDetail.").size() == 2);
	}

	/**
	 * A tap on the picture passes all three picture ids to the album, whose title shows
	 * position/total. Building row 1 loads p2 from pic.aspx, and selecting index 2 turns the title
	 * to 3/3.
	 */
	@Test
	public void albumOpensFromTheCommodityPictureAndCountsItsPictures() throws Exception {
		BaseActivity detail = open(item(301, 2, 1, ""));
		CommodityDetailPageView view = content(detail);
		waitFor(() -> CommodityDetailPageView.getPictures(view) != null);
		CommodityDetailPageView.getPictureView(view).performClick();
		Intent intent = shadowOf(detail).getNextStartedActivity();
		assertArrayEquals(new String[] { "p1", "p2", "p3" }, intent.getStringArrayExtra("piclist"));
		AlbumActivity album = show(intent);
		assertEquals("1/3", AlbumActivity.getTitleView(album).getText().toString());
		// Getting the view for position 1 makes the gallery's adapter bind it, which is what
		// fetches p2.
		row(AlbumActivity.getGallery(album), 1);
		waitFor(() -> requests("/api/files/pic.aspx?id=p2").size() >= 1);
		AlbumActivity.getGallery(album).getOnItemSelectedListener().onItemSelected(AlbumActivity.getGallery(album), null, 2, 0);
		assertEquals("3/3", AlbumActivity.getTitleView(album).getText().toString());
		// a picture with no path still takes its place
		AlbumActivity gaps = show(intent.putExtra("piclist", new String[] { "", "p2" }));
		assertEquals("1/2", AlbumActivity.getTitleView(gaps).getText().toString());
	}

	/**
	 * The share screen reads Title, ImageURL and the ActionItem from its intent. Send starts a
	 * chooser whose EXTRA_INTENT is an ACTION_SEND carrying the title and the item's url joined by
	 * one space.
	 */
	@Test
	public void shareShowsWhatIsSharedAndSendsIt() throws Exception {
		ActionItem item = item(301, 2, 1, "");
		item.url = "http://shop.example/item/1";
		Intent intent = new Intent(app, ShareActivity.class).putExtra("ActionItem", item)
				.putExtra("Title", "纯棉T恤").putExtra("ImageURL", "p1");
		ShareActivity activity = show(intent);
		assertEquals("纯棉T恤", text(activity, R.id.share_title));
		// The preview image is fetched by its id, p1.
		waitFor(() -> requests("/api/files/pic.aspx?id=p1").size() >= 1);
		activity.findViewById(R.id.share_send).performClick();
		Intent send = (Intent) shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("纯棉T恤 http://shop.example/item/1", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	/**
	 * The refresh control, found by its label, requests the page again, so server edits made after
	 * the first load appear: stock 12 becomes 5, and the new nickname shows in both the title and
	 * the web view.
	 */
	@Test
	public void commodityAndPersonPagesRefreshFromTheServer() throws Exception {
		BaseActivity activity = open(item(301, 2, 1, ""));
		CommodityDetailPageView view = content(activity);
		waitFor(() -> CommodityDetailPageView.getNoteView(view).getText().toString().equals("库存12件"));
		state("contents").getJSONObject(3).put("stock", 5);
		click(view, "刷新");
		waitFor(() -> CommodityDetailPageView.getNoteView(view).getText().toString().equals("库存5件"));

		BaseActivity person = open(item(302, 3, 0, "uid=1"));
		PersonDetailPageView page = content(person);
		waitFor(() -> "测试用户".equals(person.titleText.getText().toString()));
		state("users").getJSONObject(0).put("nickname", "新昵称");
		click(page, "刷新");
		waitFor(() -> "新昵称".equals(person.titleText.getText().toString()));
		assertTrue(shadowOf((WebView) page.findViewById(R.id.person_webview)).getLastLoadDataWithBaseURL().data.contains("新昵称"));
	}

	/**
	 * Links to the server's own pages and to other sites are both left to the web view, which
	 * returns false. Refresh then reloads the web view without requesting ContentShow, and back
	 * fetches the article again with a second ContentShow request, leaving one history entry.
	 */
	@Test
	public void aWebLinkOnAnySiteLoadsInTheReaderWhichRefreshesItAndStepsBackToTheArticle() throws Exception {
		BaseActivity activity = open(item(300, 1, 1, ""));
		ContentShowView view = content(activity);
		waitFor(() -> page(view).contains("本季新品已全部到店"));
		assertFalse(shadowOf(view.webView).getWebViewClient().shouldOverrideUrlLoading(view.webView, server.url() + "/web/Page.aspx?id=2"));
		String link = "http://www.example.com/news/spring.html";
		// the web view loads the link itself, as its client lets it, and records the visit
		assertFalse(shadowOf(view.webView).getWebViewClient().shouldOverrideUrlLoading(view.webView, link));
		view.webView.loadUrl(link);
		// This callback, not shouldOverrideUrlLoading, is what pushes the outside link onto
		// historyback.
		shadowOf(view.webView).getWebViewClient().doUpdateVisitedHistory(view.webView, link, false);
		assertEquals(link, view.historyback.peek().url);
		activity.findViewById(R.id.content_refresh).performClick();
		idle();
		// One reload and still a single ContentShow request show that refresh did not fetch the
		// article again.
		assertEquals(1, shadowOf(view.webView).getReloadInvocations());
		assertEquals(link, shadowOf(view.webView).getLastLoadedUrl());
		assertEquals(1, requests("/api/content/ContentShow.").size());
		activity.findViewById(R.id.content_back).performClick();
		waitFor(() -> requests("/api/content/ContentShow.").size() == 2);
		waitFor(() -> page(view).contains("本季新品已全部到店") && view.historyback.size() == 1);
	}
}
