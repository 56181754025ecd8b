package cn.ralrotra.client3206567;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.ralrotra.client3206567.view.CListFullView;
import cn.ralrotra.client3206567.view.CListGMapView;
import cn.ralrotra.client3206567.view.CListMapView;
import cn.ralrotra.client3206567.view.CListView;
import cn.ralrotra.client3206567.view.MListView;
import standin.StandInServer;
import unnamed.ActionHelper;
import unnamed.ActionItem;
import unnamed.ServerConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The lists, grid, shake, maps, map card, media player and file list, opened as the home's entries open them. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {
	private StandInServer server;
	private BaseActivity host;

	@Before
	public void start() throws Exception {
		server = new StandInServer().start();
		ServerConfig.serverUrl = server.url();
		host = Robolectric.buildActivity(BaseActivity.class).setup().get();
	}

	@After
	public void stop() {
		server.stop();
	}

	private static ActionItem item(int type, String sourceId, String param) {
		ActionItem item = new ActionItem();
		item.actionType = type;
		item.sourceId = sourceId;
		item.actionParam = param;
		return item;
	}

	/** Opens item from the host as an entry does, and runs the screen it starts. */
	private ActivityController<? extends Activity> open(ActionItem item) throws Exception {
		ActionHelper.open(host, item, null);
		assertTrue(AppRunner.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null));
		Intent intent = shadowOf(host).getNextStartedActivity();
		Class<? extends Activity> screen = (Class) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup();
	}

	private static View content(ActivityController<? extends Activity> screen) {
		return ((BaseActivity) screen.get()).contentLayout.getChildAt(0);
	}

	private static int rows(AdapterView<?> list) {
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
	}

	/** Scrolls list to its last row, as a finger would. */
	private static void scrollToEnd(AdapterView<?> list) {
		list.setSelection(list.getAdapter().getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static List<String> texts(View view) {
		List<String> out = new ArrayList<String>();
		AppRunner.texts(view, out);
		return out;
	}

	private static AlertDialog dialog() throws Exception {
		assertTrue(AppRunner.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void fullListPagesReloadsAndShowsServerMessage() throws Exception {
		CListFullView view = (CListFullView) content(open(item(311, "news", "")));
		ListView list = CListFullView.getListView(view);
		assertTrue(AppRunner.waitFor(() -> rows(list) == 10));
		synchronized (server) { // holds the next page's reply back while the footer shows
			scrollToEnd(list);
			assertEquals(View.VISIBLE, CListFullView.getFooterView(view).getVisibility());
		}
		assertTrue(AppRunner.waitFor(() -> rows(list) == 15));
		assertEquals(View.GONE, CListFullView.getFooterView(view).getVisibility());
		view.getChildAt(0).performClick();
		assertTrue(AppRunner.waitFor(() -> rows(list) == 10));
		assertTrue(texts(list).contains("资讯 1"));

		CListFullView missing = (CListFullView) content(open(item(311, "none", "")));
		ListView failed = CListFullView.getListView(missing);
		assertTrue(AppRunner.waitFor(() -> rows(failed) == 1));
		assertEquals(texts(failed).toString(), "列表不存在", texts(failed).get(0));
	}

	@Test
	public void gridPagesReloadsAndRetries() throws Exception {
		ViewGroup grid = (ViewGroup) content(open(item(312, "photos", "")));
		AdapterView<?> cells = (AdapterView<?>) grid.getChildAt(1);
		assertTrue(AppRunner.waitFor(() -> rows(cells) == 10));
		scrollToEnd(cells);
		assertTrue(AppRunner.waitFor(() -> rows(cells) == 14));
		grid.getChildAt(0).performClick();
		assertTrue(AppRunner.waitFor(() -> server.requests.stream().filter(r -> r.contains("SourceID=photos") && r.contains("&Page=1&")).count() == 2));

		content(open(item(312, "none", "")));
		AlertDialog failure = dialog();
		assertEquals("列表不存在", shadowOf(failure).getMessage().toString());
		failure.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(AppRunner.waitFor(() -> server.requests.stream().filter(r -> r.contains("SourceID=none")).count() == 2));
	}

	@Test
	public void couponGoodsListPagesAndOpensRow() throws Exception {
		MListView view = (MListView) content(open(item(261, "", "CouponID=1")));
		ListView list = MListView.getListView(view);
		assertTrue(AppRunner.waitFor(() -> rows(list) == 20));
		scrollToEnd(list);
		assertTrue(AppRunner.waitFor(() -> rows(list) == 22));
		assertTrue(MListView.getListView(view).lastPage);
		list.getAdapter().getView(0, null, list).performClick();
		Intent next = shadowOf(MListView.getActivity(view)).getNextStartedActivity();
		assertEquals(MapCardActivity.class.getName(), next.getComponent().getClassName());

		ActionHelper.open(host, item(261, "", "CouponID=9"), null);
		assertTrue(AppRunner.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "优惠券不存在".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()))));
	}

	@Test
	public void removingLastRowShowsEmptyPanel() throws Exception {
		CListView view = (CListView) content(open(item(313, "favorites", "")));
		ListView list = (ListView) CListView.getListContainer(view);
		assertTrue(AppRunner.waitFor(() -> rows(list) == 2));
		for (int left = 1; left >= 0; left--) {
			list.getAdapter().getView(0, null, list).findViewById(R.id.entry_delete).performClick();
			dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			int expected = left;
			assertTrue(AppRunner.waitFor(() -> rows(list) == expected));
			ShadowAlertDialog.reset();
		}
		assertEquals(View.GONE, list.getVisibility());
		assertEquals(View.VISIBLE, CListView.getEmptyPanel(view).getVisibility());
		assertEquals("暂无数据", ((TextView) view.findViewById(R.id.ll_text_info)).getText().toString());
		assertEquals(0, server.state.getJSONObject("lists").getJSONObject("favorites").getJSONArray("listEntries").length());
	}

	@Test
	public void shakeShowsWhatItTurnsUp() throws Exception {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		ViewGroup view = (ViewGroup) content(open(item(314, "shake", "")));
		SensorEvent event = SensorEventBuilder.newBuilder(accelerometer, new float[] { 30, 0, 0 }).build();
		shadowOf(sensors).sendSensorEventToListeners(event);
		assertTrue(AppRunner.waitFor(() -> texts(view).contains("恭喜摇到：门店名片")));
	}

	@Test
	public void mapsKeepStateAndToggleMyLocation() throws Exception {
		ActivityController<? extends Activity> baidu = open(item(315, "", ""));
		CListMapView.getMapView().getController().setZoom(17);
		baidu.recreate();
		assertTrue(content(baidu) instanceof CListMapView);
		assertEquals(17f, CListMapView.getMapView().getZoomLevel(), 0);

		LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, new Location(LocationManager.GPS_PROVIDER));
		ActivityController<? extends Activity> google = open(item(316, "", ""));
		CListGMapView view = (CListGMapView) content(google);
		CListGMapView.getLocationButton(view).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(CListGMapView.getMap(view).isMyLocationEnabled());
		assertEquals(R.drawable.c_map_my_location2, shadowOf(CListGMapView.getLocationButton(view).getBackground()).getCreatedFromResId());
		google.recreate();
		CListGMapView again = (CListGMapView) content(google);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(CListGMapView.isMyLocationOn(again) && CListGMapView.getMap(again).isMyLocationEnabled());
		CListGMapView.getLocationButton(again).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(CListGMapView.getMap(again).isMyLocationEnabled());
		assertEquals(R.drawable.c_map_my_location, shadowOf(CListGMapView.getLocationButton(again).getBackground()).getCreatedFromResId());

		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		CListGMapView.getLocationButton(again).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
	}

	@Test
	public void mapCardShowsPlaceAndDials() throws Exception {
		MapCardActivity card = (MapCardActivity) open(item(317, "1", "")).get();
		assertTrue(AppRunner.waitFor(() -> "微商城旗舰店".equals(MapCardActivity.getNameView(card).getText().toString())));
		assertTrue(texts(card.contentLayout).containsAll(List.of("幸福路 88 号", "营业时间 9:00-21:00，店内可用优惠券。", "02088886666")));
		assertEquals("微商城旗舰店", card.titleText.getText().toString());
		assertTrue(AppRunner.waitFor(() -> server.requests.stream().anyMatch(r -> r.startsWith("/api/files/pic.aspx?id=place1"))));
		MapCardActivity.getCallLayout(card).performClick();
		Intent dial = shadowOf(card).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:02088886666", dial.getDataString());

		open(item(317, "9", ""));
		assertEquals("地点不存在", shadowOf(dialog()).getTitle().toString());
	}

	@Test
	public void mediaPlayerShowsTimePausesSeeksAndCloses() throws Exception {
		String url = server.url() + "/files/media.aspx?id=1";
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(10000, 0));
		MediaPlayerActivity player = (MediaPlayerActivity) open(item(318, "1", "")).get();
		assertTrue(AppRunner.waitFor(() -> MediaPlayerActivity.getMediaPlayer(player).isPlaying()));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(AppRunner.waitFor(() -> "00:03 / 00:10".equals(MediaPlayerActivity.getTimeText(player).getText().toString())));
		assertEquals(30, MediaPlayerActivity.getProgressBar(player).getProgress());

		MediaPlayerActivity.getPlayButton(player).performClick();
		assertFalse(MediaPlayerActivity.getMediaPlayer(player).isPlaying());
		assertEquals(R.drawable.btn_play, shadowOf(MediaPlayerActivity.getPlayButton(player).getDrawable()).getCreatedFromResId());
		SeekBar bar = MediaPlayerActivity.getProgressBar(player);
		shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 50, true);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(5000, MediaPlayerActivity.getMediaPlayer(player).getCurrentPosition());
		View top = ((ViewGroup) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
		((ViewGroup) top).getChildAt(1).performClick();
		assertTrue(player.isFinishing());
	}

	@Test
	public void fileListShowsFolderAndOpensSubfolder() throws Exception {
		File folder = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
		new File(folder, "sub").mkdirs();
		new File(folder, "a.txt").createNewFile();
		FileListActivity files = (FileListActivity) open(item(319, "", "")).get();
		assertEquals(folder.getPath(), files.titleText.getText().toString());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("..", "a.txt", "sub/"), texts(files.listView));
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(files.listView).performItemClick(2);
		assertEquals(new File(folder, "sub").getPath(), files.titleText.getText().toString());
	}
}
