/*
 * Exercises a shop product page from end to end against a local server. It opens products, picks a
 * SKU from colour and size, adds to the cart or buys now, and covers favourites, comments, links,
 * sharing and the picture screens. Each test resets the cart count, shows a fresh home screen and
 * logs in. It then opens a product the way a shop cell does and waits until the page holder
 * exists. Views are read through static accessors on WeShopDetailPageView, and what the server
 * stored is read back through its state, so the expected numbers follow from the server's data.
 */
package cn.ralrotra.client3206567;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.ralrotra.client3206567.component.MyBorderTextView;
import cn.ralrotra.client3206567.view.WeShopDetailPageView;
import cn.ralrotra.client3206567.view.WeShopShopHomeView;
import unnamed.ActionHelper;
import unnamed.ActionItem;
import unnamed.ServerConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A product's detail page, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest extends StandInTest {
	private main home;

	@Before
	public void showHomeLoggedIn() {
		// The count is static and shared across tests, so resetting it keeps the cart badge checks
		// independent of earlier tests.
		MyApplication.cartCount = 0;
		home = show(main.class);
		ServerConfig.loginString = USER;
	}

	/** Opens product itemId as a shop's cell does, and waits for its page. */
	private WeShopDetailPageView openProduct(int itemId) throws Exception {
		// Action 200011 with an ItemID parameter is what opens the product page, and next()
		// returns the screen it starts.
		ActionHelper.open(home, item(200011, "ItemID=" + itemId), null);
		WeShopDetailPageView page = content(next());
		waitFor(() -> WeShopDetailPageView.getPageHolder(page) != null);
		// A short extra idle lets work that the page posts after its holder appears run before the
		// caller touches the views.
		idle(100);
		return page;
	}

	/** Taps the options bar and waits until the panel has unfolded. */
	private static void unfold(WeShopDetailPageView page) throws Exception {
		((View) findText(page, "▼").getParent()).performClick();
		waitFor(() -> !WeShopDetailPageView.isFolded(page));
	}

	@Test
	public void productOpensFromItsShopWithPicturesTitlePriceShopAndTabs() throws Exception {
		BaseActivity shop = fromHome("店铺首页");
		WeShopShopHomeView grid = content(shop);
		// The first grid cell's top container is tapped the way a user taps a product in the shop.
		WeShopShopHomeView.getAdapter(grid).getView(0, null, null).findViewById(R.id.top_container).performClick();
		BaseActivity screen = next();
		WeShopDetailPageView page = content(screen);
		waitFor(() -> findText(page, "纯棉T恤") != null);
		assertNotNull(findText(page, "¥59.00"));
		assertNotNull(findText(page, "小城衣铺"));
		// The product has three gallery pictures and one comment in its detail list.
		assertEquals(3, WeShopDetailPageView.getGallery(page).getCount());
		assertEquals(1, ((ListView) WeShopDetailPageView.getDetailList(page)).getCount());
		assertNotNull(findText(page, "欢迎选购，有问题请留言"));
		click(page, "购买记录");
		assertFalse(WeShopDetailPageView.getDetailList(page).isShown());
		click(page, "图文详情");
		assertEquals(2, ((ListView) WeShopDetailPageView.getPictureView(page)).getCount());
		idle(100);
		// Letting three seconds pass moves the gallery on by one picture, from position 0 to 1.
		idle(3000);
		assertEquals(1, WeShopDetailPageView.getGallery(page).getSelectedItemPosition());
		WeShopDetailPageView.getGallery(page).performItemClick(null, 1, 1);
		// Tapping a gallery picture opens the album with all three picture ids.
		android.content.Intent album = shadowOf(screen).getNextStartedActivity();
		assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
		assertEquals(3, album.getStringArrayExtra("piclist").length);
	}

	/** The live threads of the pools that the product page runs its cart count and account loads on. */
	private static long poolThreads() {
		// Threads named pool-N-thread-M come from the default thread factory of Executors. This
		// counts every such thread in the JVM, not only the page's.
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("pool-")).count();
	}

	@Test
	public void openingProductsLeavesNoIdleLoaderThreadsBehind() throws Exception {
		long before = poolThreads();
		for (int i = 0; i < 3; i++)
			openProduct(1);
		// The check waits rather than asserts, so finished pools have time to let their threads
		// end. It passes once the count is back to its starting value, however many products were
		// opened.
		waitFor(() -> poolThreads() <= before);
	}

	@Test
	public void colourAndSizePickTheSkuItsStockAndPrice() throws Exception {
		WeShopDetailPageView page = openProduct(1);
		unfold(page);
		MyBorderTextView[] colours = WeShopDetailPageView.getColorViews(page);
		MyBorderTextView[] sizes = WeShopDetailPageView.getSizeViews(page);
		colours[0].performClick();
		// A colour alone does not make a SKU, so the id stays -1 until a size is chosen as well.
		assertEquals(-1, WeShopDetailPageView.getSkuId(page));
		sizes[1].performClick();
		// The first colour with the second size is SKU 102, which has two pieces in stock.
		assertEquals(102, WeShopDetailPageView.getSkuId(page));
		assertEquals("库存2件", WeShopDetailPageView.getStockText(page).getText().toString());
		// Switching to the second colour disables the second size and drops the SKU back to -1.
		colours[1].performClick();
		assertFalse(sizes[1].isEnabled());
		assertEquals(-1, WeShopDetailPageView.getSkuId(page));
		sizes[0].performClick();
		// The second colour with the first size is SKU 103, priced at 62.00 instead of the base
		// 59.00.
		assertEquals(103, WeShopDetailPageView.getSkuId(page));
		assertEquals("¥62.00", WeShopDetailPageView.getTotalPriceText(page).getText().toString());
		// Tapping the chosen colour again deselects it, which clears the SKU and restores the base
		// price.
		colours[1].performClick();
		assertEquals(-1, WeShopDetailPageView.getSkuId(page));
		assertEquals("¥59.00", WeShopDetailPageView.getTotalPriceText(page).getText().toString());
	}

	@Test
	public void addToCartOpensTheOptionsThenAddsTheChosenSkuAndTheCartShowsIt() throws Exception {
		WeShopDetailPageView page = openProduct(1);
		// the badge shows the pieces already in the cart
		waitFor(() -> "7".equals(WeShopDetailPageView.getCartCountText(page).getText().toString()));
		// The first tap only unfolds the options. The second, with nothing chosen, raises the
		// toast asking for a choice.
		click(page, "加入购物车");
		waitFor(() -> !WeShopDetailPageView.isFolded(page));
		click(page, "加入购物车");
		waitFor(() -> "请选择商品规格".equals(toast()));
		WeShopDetailPageView.getColorViews(page)[0].performClick();
		WeShopDetailPageView.getSizeViews(page)[0].performClick();
		// Quantity goes from 1 to 2, so SKU 101 is added twice and the badge goes from 7 to 9.
		click(WeShopDetailPageView.getQuantityPicker(page), "+");
		click(page, "加入购物车");
		waitFor(() -> "9".equals(WeShopDetailPageView.getCartCountText(page).getText().toString()));
		assertTrue(WeShopDetailPageView.getCartCountText(page).isShown());
		assertEquals(9, MyApplication.cartCount);
		assertEquals(101, added().getLong("skuId"));
		assertEquals(2, added().getInt("count"));
		// Two more taps make the quantity 4, which the stock cannot cover. The add is refused and
		// the stored line keeps count 2.
		click(WeShopDetailPageView.getQuantityPicker(page), "+");
		click(WeShopDetailPageView.getQuantityPicker(page), "+");
		click(page, "加入购物车");
		waitFor(() -> "库存不足".equals(toast()));
		assertEquals(2, added().getInt("count"));
		click(page, "购物车");
		BaseActivity cart = next();
		assertNotNull(findText(cart.contentLayout, "纯棉T恤 白色 M"));
	}

	/** The line that the product page added to the user's cart, after the three seeded ones. */
	private JSONObject added() throws Exception {
		// Index 3 only exists once the page has added a line, so this throws if nothing was added.
		return server.state.getJSONObject("carts").getJSONArray("1").getJSONObject(3);
	}

	@Test
	public void buyNowOpensTheOrderConfirmationWithSkuAndCount() throws Exception {
		WeShopDetailPageView page = openProduct(2);
		click(page, "立即购买");
		waitFor(() -> !WeShopDetailPageView.isFolded(page));
		// Product 2's second colour alone selects SKU 202, and the confirm request carries that
		// SKU with a count of 1.
		WeShopDetailPageView.getColorViews(page)[1].performClick();
		click(page, "立即购买");
		waitFor(() -> !requests("/api/weshop/order/WsOrderConfirm.aspx?ItemID=2&SkuID=202&BuyCount=1").isEmpty());
		BaseActivity confirm = next();
		assertNotNull(findText(confirm.contentLayout, "牛仔裤 黑色"));
		assertNotNull(findText(confirm.contentLayout, "¥65.00"));
	}

	@Test
	public void favouriteAndUnfavouriteFollowTheServer() throws Exception {
		WeShopDetailPageView page = openProduct(1);
		// Favouriting flips the button label and adds an entry to the server's favorites;
		// unfavouriting flips it back and empties the list.
		click(page, "收藏");
		waitFor(() -> findText(page, "取消收藏") != null);
		assertEquals("收藏成功", toast());
		assertEquals(1, state("favorites").length());
		click(page, "取消收藏");
		waitFor(() -> findText(page, "收藏") != null);
		assertEquals("已取消收藏", toast());
		assertEquals(0, state("favorites").length());
	}

	@Test
	public void shopLinksOpenTheirScreens() throws Exception {
		WeShopDetailPageView page = openProduct(1);
		click(page, "小城衣铺");
		assertNotNull(next().getIntent().getSerializableExtra("ShopHomeIndex"));
		click(page, "附近门店");
		assertNotNull(next().getIntent().getSerializableExtra("ShopList"));
		click(page, "我的订单");
		assertEquals("待发货", next().getIntent().getStringExtra("hintStr"));
		// Each pair is a link label and the exact parameter its action must carry. The label is
		// passed as the assertion message, so a failure names the link.
		String[][] links = { { "店主", "&hpUid=2" }, { "买家", "&hpUid=1" }, { "联系卖家", "&toUID=2" }, { "电话", "&toUID=2" }, { "店主主页", "&hpUid=2" } };
		for (String[] link : links) {
			click(page, link[0]);
			ActionItem item = action(next().getIntent());
			assertEquals(link[0], link[1], item.actionParam);
		}
	}

	@Test
	public void commentsArePostedRepliedToAndDeleted() throws Exception {
		WeShopDetailPageView first = openProduct(1);
		// The first row is the shop owner's comment, so it shows no delete icon. Its reply button
		// fills the edit box with the @name: prefix.
		View owners = WeShopDetailPageView.getDetailList(first).getChildAt(0);
		assertFalse(owners.findViewById(R.id.iv_contentDel).isShown());
		owners.findViewById(R.id.tv_reply).performClick();
		assertEquals("@店主小王:", WeShopDetailPageView.getCommentEdit(first).getText().toString());
		WeShopDetailPageView.getCommentEdit(first).append("好的");
		click(first, "发表");
		// Posting the reply grows the list to two rows. The server stores the full text with its
		// prefix and reply target 101.
		waitFor(() -> WeShopDetailPageView.getDetailAdapter(first).getCount() == 2);
		JSONObject reply = state("comments").getJSONObject(state("comments").length() - 1);
		assertEquals(101, reply.getLong("replyTarget"));
		assertEquals("@店主小王:好的", reply.getString("content"));

		WeShopDetailPageView page = openProduct(3);
		// Product 3 has no comments yet, so the empty text shows, and posting nothing gives the
		// empty-comment toast.
		assertTrue(WeShopDetailPageView.getEmptyText(page).isShown());
		click(page, "发表");
		assertEquals(page.getContext().getString(R.string.notice_string_comment_empty), toast());
		WeShopDetailPageView.getCommentEdit(page).setText("不错");
		click(page, "发表");
		waitFor(() -> WeShopDetailPageView.getDetailList(page).isShown());
		idle(100);
		View mine = WeShopDetailPageView.getDetailList(page).getChildAt(0);
		// The user's own comment shows a delete icon, and deleting it brings the empty text back.
		assertTrue(mine.findViewById(R.id.iv_contentDel).isShown());
		mine.findViewById(R.id.iv_contentDel).performClick();
		waitFor(() -> {
			// The idle runs inside the condition so the deletion's posted UI work gets to run
			// between checks.
			idle(100);
			return WeShopDetailPageView.getEmptyText(page).isShown();
		});
		assertEquals("暂无评论", WeShopDetailPageView.getEmptyText(page).getText().toString());
		// The newest stored comment is again the earlier reply, so the deleted comment is no
		// longer last in the server's list.
		assertEquals(101, state("comments").getJSONObject(state("comments").length() - 1).getLong("replyTarget"));
	}

	@Test
	public void shareOpensTheShareScreenWithTheProduct() throws Exception {
		WeShopDetailPageView page = openProduct(1);
		click(page, "分享");
		ShareActivity share = next();
		assertEquals("纯棉T恤", text(share, R.id.share_title));
		// The share screen's picture request must have gone out before send is tapped.
		waitFor(() -> !requests("/api/files/pic.aspx?id=p1&").isEmpty());
		share.findViewById(R.id.share_send).performClick();
		// Send starts a chooser, and the wrapped send intent carries the title, a space and the
		// product's page URL on the test server.
		Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("纯棉T恤 " + server.url() + "/weshop/item/wsitemdetail.aspx?ItemID=1", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void detailPicturesOpenOnAScreenOfTheirOwn() throws Exception {
		WeShopDetailPageView page = openProduct(1);
		click(page, "图文详情");
		ListView tab = (ListView) WeShopDetailPageView.getPictureView(page);
		// Tapping row 1 of the picture tab opens a screen listing both pictures, and showing its
		// second row loads picture p1b.
		tab.performItemClick(null, 1, 1);
		ListView pictures = list(next());
		assertEquals(2, pictures.getCount());
		row(pictures, 1);
		waitFor(() -> !requests("/api/files/pic.aspx?id=p1b&").isEmpty());
	}
}
