package cn.ralrotra.client3206567;

import android.app.Activity;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ReceiverInfo;
import unnamed.ServerConfig;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Add an address through the region picker, the address list, and the address detail. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest extends StandInTest {

	@Before
	public void logIn() {
		// Every test starts logged in. listAsksToLogInFirst clears the login again before opening
		// the list.
		ServerConfig.loginString = USER;
	}

	/** Hands the result that child finished with back to parent. */
	private static void back(Activity parent, Activity child) {
		// Robolectric does not deliver results on its own, so the child's code and intent are
		// passed to the parent's onActivityResult.
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	@Test
	public void addressIsAddedThroughTheRegionPickerAfterEachFieldIsChecked() throws Exception {
		Activity form = open(211, "");
		// messages[i] is the toast shown while field i is the first one left empty. fields[0] is 0
		// because the region is picked, not typed.
		int[] messages = { R.string.address_region_empty, R.string.address_detail_empty, R.string.address_name_empty, R.string.address_mobile_empty, R.string.address_postcode_empty };
		int[] fields = { 0, R.id.receiver_address, R.id.receiver_name, R.id.receiver_mobile, R.id.receiver_postcode };
		String[] values = { "", "体育西路1号", "王五", "13700000000", "510000" };
		form.findViewById(R.id.receiver_save).performClick();
		assertEquals(form.getString(messages[0]), toast());
		form.findViewById(R.id.receiver_region).performClick();
		// Row 1 of the provinces is 广东省, and picking it opens its cities.
		Activity provinces = next();
		assertEquals("广东省", text(row(provinces, 1), R.id.rm_areaname));
		row(provinces, 1).performClick();
		Activity cities = next();
		assertEquals("东莞市", text(row(cities, 3), R.id.rm_areaname));
		// City row 3 shows a dialog ending in dis_product instead of opening districts. City row 1
		// does open them.
		row(cities, 3).performClick();
		waitFor(() -> dialogText() != null && dialogText().endsWith(cities.getString(R.string.dis_product)));
		row(cities, 1).performClick();
		Activity districts = next();
		row(districts, 2).performClick();
		// 10000 is the code the district screen finishes with once a row is picked.
		assertEquals(10000, shadowOf(districts).getResultCode());
		// Results go back innermost first, so the form gets the district only after cities and
		// provinces have passed it on.
		back(cities, districts);
		back(provinces, cities);
		back(form, provinces);
		assertEquals("天河区", text(form, R.id.receiver_district));
		// Each save toasts about the first empty field, which is then filled. The loop therefore
		// proves the fields are checked in the order of messages.
		for (int i = 1; i < 5; i++) {
			form.findViewById(R.id.receiver_save).performClick();
			assertEquals(form.getString(messages[i]), toast());
			type(form, fields[i], values[i]);
		}
		form.findViewById(R.id.receiver_save).performClick();
		waitFor(form::isFinishing);
		// 10003 carries the new ReceiverInfo. As the second record it gets id 2, and its full
		// address is built from the region and the street.
		assertEquals(10003, shadowOf(form).getResultCode());
		ReceiverInfo added = (ReceiverInfo) shadowOf(form).getResultIntent().getSerializableExtra("ReceiverInfo");
		assertEquals(2, added.id);
		assertEquals("广东省 广州市 天河区 体育西路1号", state("receivers").getJSONObject(1).getString("fullAddress"));
		assertEquals(300, state("receivers").getJSONObject(1).getInt("districtId"));
	}

	@Test
	public void listShowsTheAddressesPicksOneAndOpensItsDetail() throws Exception {
		Activity activity = open(210, "");
		// The list loads in the background; its adapter is null until then.
		waitFor(() -> list(activity).getAdapter() != null);
		View row = row(activity, 0);
		assertEquals("张三", text(row, R.id.useraddrow_username));
		// The seeded address is the default one, so its marker is visible.
		assertEquals(View.VISIBLE, row.findViewById(R.id.useraddrow_default).getVisibility());
		row.findViewById(R.id.useraddrow_userphone).performClick();
		// The phone view starts action 200004. The name view instead picks the address, finishing
		// the list with 10002 and record 1.
		assertEquals(200004, action(shadowOf(activity).getNextStartedActivity()).actionType);
		row.findViewById(R.id.useraddrow_username).performClick();
		assertEquals(10002, shadowOf(activity).getResultCode());
		assertEquals(1, ((ReceiverInfo) shadowOf(activity).getResultIntent().getSerializableExtra("ReceiverInfo")).id);
	}

	@Test
	public void listAsksToLogInFirst() throws Exception {
		// Without a login the list asks the user to log in first.
		ServerConfig.loginString = "";
		open(210, "");
		waitFor(() -> dialogText() != null && dialogText().startsWith("请先登录"));
	}

	@Test
	public void detailModifiesAndDeletesTheAddress() throws Exception {
		Activity list = open(210, "");
		Activity detail = detail(list);
		Activity form = modify(detail);
		assertEquals("张三", text(form, R.id.receiver_name));
		type(form, R.id.receiver_name, "李四");
		// Saving a modify form finishes with 10001. The detail then shows the new name, and the
		// server record holds it.
		save(detail, form);
		assertEquals(10001, shadowOf(form).getResultCode());
		assertEquals("李四", text(detail, R.id.receiver_detail_name));
		assertEquals("李四", state("receivers").getJSONObject(0).getString("receiverName"));
		// Deleting finishes the detail with 10003 and removes the only record, and the list
		// empties once the result is handed back.
		detail.findViewById(R.id.receiver_delete).performClick();
		waitFor(detail::isFinishing);
		assertEquals(10003, shadowOf(detail).getResultCode());
		assertEquals(0, state("receivers").length());
		back(list, detail);
		waitFor(() -> list(list).getAdapter().getCount() == 0);
	}

	/** Opens the detail of the first address of list, once it has loaded. */
	private static Activity detail(Activity list) throws Exception {
		waitFor(() -> list(list).getAdapter() != null);
		row(list, 0).findViewById(R.id.useraddrow_userphone).performClick();
		return next();
	}

	/** Opens the modify form of the address that detail shows. */
	private static Activity modify(Activity detail) throws Exception {
		detail.findViewById(R.id.receiver_modify).performClick();
		return next();
	}

	/** Saves form and hands its result back to detail. */
	private static void save(Activity detail, Activity form) throws Exception {
		form.findViewById(R.id.receiver_save).performClick();
		waitFor(form::isFinishing);
		back(detail, form);
	}

	@Test
	public void secondModifyShowsAndSavesTheRegionPickedInTheFirst() throws Exception {
		Activity detail = detail(open(210, ""));
		Activity first = modify(detail);
		first.findViewById(R.id.receiver_region).performClick();
		Activity provinces = next();
		row(provinces, 1).performClick();
		Activity cities = next();
		row(cities, 1).performClick();
		Activity districts = next();
		row(districts, 2).performClick();
		back(cities, districts);
		back(provinces, cities);
		back(first, provinces);
		save(detail, first);
		// The second form must open with the region the first one saved, and saving it untouched
		// must keep that region in the full address.
		Activity second = modify(detail);
		assertEquals("广东省", text(second, R.id.receiver_province));
		save(detail, second);
		assertEquals("广东省 广州市 天河区 东长安街1号", text(detail, R.id.receiver_detail_address));
		assertEquals("广东省 广州市 天河区 东长安街1号", state("receivers").getJSONObject(0).getString("fullAddress"));
	}
}
