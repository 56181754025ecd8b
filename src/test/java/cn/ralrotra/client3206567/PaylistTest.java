/*
 * Drives the pay list opened from a module page's reward entry through Alipay and the UnionPay
 * plug-in. Cancelled or failed payments must leave the screen open with a message, and a paid one
 * must finish it with result code 2. The plug-in's installed flag and answer are static fields
 * that every test shares, so the after-method resets them to not installed and failing.
 */
package cn.ralrotra.client3206567;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.alipay.android.app.AlixPay;
import com.unionpay.UPPayAssistEx;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

import standin.PayEndpoints;
import unnamed.ActionItem;
import unnamed.ServerConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying for an action on its pay list, and the UnionPay plug-in's answer on both pay screens. */
@RunWith(RobolectricTestRunner.class)
public class PaylistTest extends StandInTest {
	/**
	 * Runs after every test, so a test that installs the plug-in or sets a success answer cannot
	 * carry that into the next test.
	 */
	@After
	public void uninstallUnionPay() {
		UPPayAssistEx.installed = false;
		UPPayAssistEx.result = "fail";
	}

	/** The pay list that the 打赏 entry of module page 2 opens for a result. */
	private PaylistActivity payList() throws Exception {
		ActionItem item = item(1, "");
		item.moduleId = 2;
		BaseActivity module = open(item);
		waitFor(() -> findText(module.contentLayout, "打赏本栏目 ¥10.00") != null);
		click(module.contentLayout, "打赏本栏目 ¥10.00");
		// The entry has to start its screen for a result and not with a plain start, or the pay
		// list could not hand a result back to the module page.
		ShadowActivity.IntentForResult payList = shadowOf(module).getNextStartedActivityForResult();
		assertEquals(60234, payList.requestCode);
		return next();
	}

	@Test
	public void alipayUnpaidShowsItsMessageAndPaidFinishesWithTheActionsResult() throws Exception {
		PaylistActivity pay = payList();
		assertEquals("打赏本栏目 ¥10.00", pay.titleText.getText().toString());
		// Alipay's first answer is a cancel, so a message appears and the screen stays open.
		click(pay.contentLayout, "支付宝");
		waitFor(() -> dialogShows("支付已取消"));
		assertTrue(AlixPay.lastOrderInfo.contains("subject=\"打赏本栏目 ¥10.00\"&total_fee=\"10.00\""));
		assertFalse(pay.isFinishing());
		// The paid answer is built from the order string the client just sent, so the second tap
		// pays for the same subject and total.
		AlixPay.answer = PayEndpoints.paidAnswer(AlixPay.lastOrderInfo);
		click(pay.contentLayout, "支付宝");
		waitFor(pay::isFinishing);
		assertEquals(2, shadowOf(pay).getResultCode());
	}

	/** Pays on pay with UnionPay, hands the plug-in's answer back as Android does, and returns the message shown. */
	private String unionPay(PaylistActivity pay) throws Exception {
		// Clearing earlier dialogs makes dialog() return the one this payment raises and not a
		// leftover.
		ShadowAlertDialog.reset();
		click(pay.contentLayout, "银联支付");
		Intent plugin = started();
		Activity answer = show(plugin);
		// Robolectric does not route a started activity's result back by itself, so the plug-in
		// screen's result code and intent are delivered to pay by hand.
		shadowOf(pay).receiveResult(plugin, shadowOf(answer).getResultCode(), shadowOf(answer).getResultIntent());
		return shadowOf(dialog()).getMessage().toString();
	}

	@Test
	public void unionPayAnswerShowsOnBothPayScreensAndSuccessFinishes() throws Exception {
		UPPayAssistEx.installed = true;
		PaylistActivity pay = payList();
		assertEquals("支付失败", unionPay(pay));
		assertFalse(pay.isFinishing());
		UPPayAssistEx.result = "success";
		assertEquals("支付成功", unionPay(pay));
		// A success closes the screen only after its dialog is confirmed, and idle() lets the
		// click's posted work run.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(pay.isFinishing());
		assertEquals(2, shadowOf(pay).getResultCode());

		// The same answer handling is checked on the shop order's pay screen, this time with a
		// cancel. That screen needs a logged-in user and an order with one pay type titled like
		// the UnionPay entry.
		UPPayAssistEx.result = "cancel";
		ServerConfig.loginString = USER;
		ActionItem order = item(231, "TID=1018&toUID=3");
		order.payTypeList = new ArrayList();
		order.payTypeList.add(item(2, ""));
		((ActionItem) order.payTypeList.get(0)).title = "银联支付";
		WeShopPayActivity shop = open(order);
		assertEquals("支付已取消", unionPay(shop));
		assertFalse(shop.isFinishing());
	}
}
