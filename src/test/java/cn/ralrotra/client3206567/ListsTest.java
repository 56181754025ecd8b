/*
 * Opens each list-style screen the way a home entry would, then checks its paging, reloads,
 * failure handling and own controls. Robolectric shadows stand in for sensors, location, media and
 * files. The local item helper adds a sourceId, which picks the server's list, place or media; the
 * ids none and 9 name entries the server lacks. Most checks poll with waitFor because replies
 * arrive asynchronously, and rows counts a list whose adapter is not yet set as empty.
 */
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.List;

import cn.ralrotra.client3206567.view.CListFullView;
import cn.ralrotra.client3206567.view.CListGMapView;
import cn.ralrotra.client3206567.view.CListMapView;
import cn.ralrotra.client3206567.view.CListView;
import cn.ralrotra.client3206567.view.MListView;
import unnamed.ActionItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The lists, grid, shake, maps, map card, media player and file list, opened as the home's entries open them. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest extends StandInTest {
	private static ActionItem item(int type, String sourceId, String param) {
		ActionItem item = item(type, param);
		item.sourceId = sourceId;
		return item;
	}

	/** Runs item as an entry does, and runs the screen it starts. */
	private static ActivityController<? extends Activity> screen(ActionItem item) throws Exception {
		run(item);
		Intent intent = started();
		// Builds the activity from the started intent's class and runs it through setup, so it is
		// resumed and can later be recreated.
		return Robolectric.buildActivity(classOf(intent), intent).setup();
	}

	private static int rows(AdapterView<?> list) {
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
	}

	/** Scrolls list to its last row, as a finger would. */
	private static void scrollToEnd(AdapterView<?> list) {
		list.setSelection(list.getAdapter().getCount() - 1);
		// Idling lets the scroll listener run and send the next page request.
		idle();
	}

	/**
	 * Pages of ten and then five, with the footer shown only while the next page is pending. A
	 * missing source shows the server's message as a single row.
	 */
	@Test
	public void fullListPagesReloadsAndShowsServerMessage() throws Exception {
		CListFullView view = content(open(item(311, "news", "")));
		ListView list = CListFullView.getListView(view);
		waitFor(() -> rows(list) == 10);
		synchronized (server) { // holds the next page's reply back while the footer shows
			scrollToEnd(list);
			assertEquals(View.VISIBLE, CListFullView.getFooterView(view).getVisibility());
		}
		waitFor(() -> rows(list) == 15);
		assertEquals(View.GONE, CListFullView.getFooterView(view).getVisibility());
		// The view's first child is the reload control; reloading drops back to the first page of
		// ten rows.
		view.getChildAt(0).performClick();
		waitFor(() -> rows(list) == 10);
		assertTrue(texts(list).contains("资讯 1"));

		CListFullView missing = content(open(item(311, "none", "")));
		ListView failed = CListFullView.getListView(missing);
		waitFor(() -> rows(failed) == 1);
		assertEquals(texts(failed).toString(), "列表不存在", texts(failed).get(0));
	}

	/**
	 * The grid pages ten and then four, and its first child reloads. A missing grid shows the
	 * server's message in a dialog whose positive button requests again.
	 */
	@Test
	public void gridPagesReloadsAndRetries() throws Exception {
		ViewGroup grid = content(open(item(312, "photos", "")));
		AdapterView<?> cells = (AdapterView<?>) grid.getChildAt(1);
		waitFor(() -> rows(cells) == 10);
		scrollToEnd(cells);
		waitFor(() -> rows(cells) == 14);
		grid.getChildAt(0).performClick();
		// Counts page-1 requests for photos: the first load plus the reload make two.
		waitFor(() -> server.requests.stream().filter(r -> r.contains("SourceID=photos") && r.contains("&Page=1&")).count() == 2);

		open(item(312, "none", ""));
		AlertDialog failure = dialog();
		assertEquals("列表不存在", shadowOf(failure).getMessage().toString());
		failure.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> requests("SourceID=none").size() == 2);
	}

	/**
	 * The coupon goods list pages twenty and then two, reaching lastPage, and a row opens the map
	 * card; coupon 9 is missing, and its dialog says so.
	 */
	@Test
	public void couponGoodsListPagesAndOpensRow() throws Exception {
		MListView view = content(open(item(261, "", "CouponID=1")));
		ListView list = MListView.getListView(view);
		waitFor(() -> rows(list) == 20);
		scrollToEnd(list);
		waitFor(() -> rows(list) == 22);
		assertTrue(MListView.getListView(view).lastPage);
		row(list, 0).performClick();
		Intent next = shadowOf(MListView.getActivity(view)).getNextStartedActivity();
		assertEquals(MapCardActivity.class.getName(), next.getComponent().getClassName());

		run(item(261, "", "CouponID=9"));
		dialog("优惠券不存在");
	}

	/**
	 * Deletes both favorites one at a time, confirming each in a dialog; resetting the shadow
	 * after each pass makes the next dialog() find the new dialog.
	 */
	@Test
	public void removingLastRowShowsEmptyPanel() throws Exception {
		CListView view = content(open(item(313, "favorites", "")));
		ListView list = (ListView) CListView.getListContainer(view);
		waitFor(() -> rows(list) == 2);
		for (int left = 1; left >= 0; left--) {
			row(list, 0).findViewById(R.id.entry_delete).performClick();
			dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// A final copy is needed because the lambda cannot capture the changing loop variable.
			int expected = left;
			waitFor(() -> rows(list) == expected);
			ShadowAlertDialog.reset();
		}
		assertEquals(View.GONE, list.getVisibility());
		assertEquals(View.VISIBLE, CListView.getEmptyPanel(view).getVisibility());
		assertEquals("暂无数据", text(view, R.id.ll_text_info));
		// The deletes reached the server: its favorites list is now empty.
		assertEquals(0, server.state.getJSONObject("lists").getJSONObject("favorites").getJSONArray("listEntries").length());
	}

	/**
	 * The accelerometer is registered before the screen opens so the screen can listen to it; a
	 * reading of 30 on one axis counts as a shake, and the result text names what was found.
	 */
	@Test
	public void shakeShowsWhatItTurnsUp() throws Exception {
		SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		ViewGroup view = content(open(item(314, "shake", "")));
		SensorEvent event = SensorEventBuilder.newBuilder(accelerometer, new float[] { 30, 0, 0 }).build();
		shadowOf(sensors).sendSensorEventToListeners(event);
		waitFor(() -> texts(view).contains("恭喜摇到：门店名片"));
	}

	/**
	 * The Baidu map keeps its zoom across recreate. The Google map's button turns my-location on
	 * and swaps its icon, the setting survives recreate, and the next tap turns it off. With GPS
	 * disabled, the button opens location settings instead.
	 */
	@Test
	public void mapsKeepStateAndToggleMyLocation() throws Exception {
		ActivityController<? extends Activity> baidu = screen(item(315, "", ""));
		// the stand-in's key check refuses: its message shows, and the map is not permitted
		assertEquals(app.getString(R.string.error_map_network), toast());
		assertFalse(MyApplication.instance.mapPermissionGranted);
		CListMapView.getMapView().getController().setZoom(17);
		baidu.recreate();
		assertTrue(content(baidu.get()) instanceof CListMapView);
		assertEquals(17f, CListMapView.getMapView().getZoomLevel(), 0);

		LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		// An enabled GPS provider with a known location lets the button turn the location layer
		// on.
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, new Location(LocationManager.GPS_PROVIDER));
		ActivityController<? extends Activity> google = screen(item(316, "", ""));
		CListGMapView view = content(google.get());
		CListGMapView.getLocationButton(view).performClick();
		idle();
		assertTrue(CListGMapView.getMap(view).isMyLocationEnabled());
		assertEquals(R.drawable.c_map_my_location2, shadowOf(CListGMapView.getLocationButton(view).getBackground()).getCreatedFromResId());
		google.recreate();
		CListGMapView again = content(google.get());
		idle();
		assertTrue(CListGMapView.isMyLocationOn(again) && CListGMapView.getMap(again).isMyLocationEnabled());
		CListGMapView.getLocationButton(again).performClick();
		idle();
		assertFalse(CListGMapView.getMap(again).isMyLocationEnabled());
		assertEquals(R.drawable.c_map_my_location, shadowOf(CListGMapView.getLocationButton(again).getBackground()).getCreatedFromResId());

		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		CListGMapView.getLocationButton(again).performClick();
		idle();
		Intent settings = shadowOf(app).getNextStartedActivity();
		assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
	}

	/**
	 * The card shows the place's name, address, hours and phone and fetches its picture, place1;
	 * the call row starts ACTION_DIAL with the number, and place 9 is missing.
	 */
	@Test
	public void mapCardShowsPlaceAndDials() throws Exception {
		MapCardActivity card = open(item(317, "1", ""));
		waitFor(() -> "微商城旗舰店".equals(MapCardActivity.getNameView(card).getText().toString()));
		assertTrue(texts(card.contentLayout).containsAll(List.of("幸福路 88 号", "营业时间 9:00-21:00，店内可用优惠券。", "02088886666")));
		assertEquals("微商城旗舰店", card.titleText.getText().toString());
		waitFor(() -> !requests("/api/files/pic.aspx?id=place1").isEmpty());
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
		// Registers a 10000 ms duration for the media url so the shadow player can prepare and
		// play it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(10000, 0));
		MediaPlayerActivity player = open(item(318, "1", ""));
		waitFor(() -> MediaPlayerActivity.getMediaPlayer(player).isPlaying());
		idle(3000);
		waitFor(() -> "00:03 / 00:10".equals(MediaPlayerActivity.getTimeText(player).getText().toString()));
		// Progress is position over duration as a percentage: 3000 / 10000 gives 30.
		assertEquals(30, MediaPlayerActivity.getProgressBar(player).getProgress());

		MediaPlayerActivity.getPlayButton(player).performClick();
		assertFalse(MediaPlayerActivity.getMediaPlayer(player).isPlaying());
		assertEquals(R.drawable.btn_play, shadowOf(MediaPlayerActivity.getPlayButton(player).getDrawable()).getCreatedFromResId());
		SeekBar bar = MediaPlayerActivity.getProgressBar(player);
		// A user change to 50 seeks to half of 10000 ms, so the position becomes 5000.
		shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 50, true);
		idle();
		assertEquals(5000, MediaPlayerActivity.getMediaPlayer(player).getCurrentPosition());
		// The top bar is the second child of the activity's root layout, and the bar's second
		// child is the close control.
		View top = ((ViewGroup) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
		((ViewGroup) top).getChildAt(1).performClick();
		assertTrue(player.isFinishing());
	}

	@Test
	public void fileListShowsFolderAndOpensSubfolder() throws Exception {
		File folder = app.getExternalFilesDir(null);
		// The folder and file are created before the screen opens, so its first listing includes
		// them.
		new File(folder, "sub").mkdirs();
		new File(folder, "a.txt").createNewFile();
		FileListActivity files = open(item(319, "", ""));
		assertEquals(folder.getPath(), files.titleText.getText().toString());
		idle();
		// The listing puts .. first, then the entries, with folders marked by a trailing slash.
		assertEquals(List.of("..", "a.txt", "sub/"), texts(files.listView));
		idle();
		shadowOf(files.listView).performItemClick(2);
		// Tapping the folder row enters it and retitles the screen with its path.
		assertEquals(new File(folder, "sub").getPath(), files.titleText.getText().toString());
	}
}
