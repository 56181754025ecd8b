/*
 * Acts only on messages with what == 1, whose obj holds the Alipay result text. It closes the
 * progress dialog, cuts the resultStatus value out of the text and checks the signature with the
 * pay response key. A bad signature or a status other than {9000} shows a dialog. Success finishes
 * the pay activity and starts BaseActivity with buyok true. Any exception in these steps shows the
 * raw result text instead.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.WeShopPayActivity;

/**
 * 处理支付宝支付结果
 */
public final class AlipayResultHandler extends Handler {
	// 声明一个WeShopPayActivity变量 activity
	private WeShopPayActivity activity;

	// 构建函数，获取对象ac，赋给activity
	public AlipayResultHandler(WeShopPayActivity ac) {
		activity = ac;
	}

	// handleMessage函数为Handler类里接收信息后处理的函数，根据自身需要重写，后面方法类似
	@Override
	public void handleMessage(Message msg) {
		try {
			// A non-String obj throws ClassCastException here, which the outer catch only logs.
			String mResult = (String) msg.obj;// 消息的数据类型为Object
			switch (msg.what) {
			case 1: {
				activity.dismissProgressDialog();// 关闭收银台
				try {

					String resultStatus;
					// 获取报文中resultStatus的值

					int header = mResult.indexOf("resultStatus=");
					int fixheader = header + "resultStatus=".length();
					int fixfooter = mResult.indexOf("}", fixheader);
					// Keeps everything from just after 'resultStatus=' through the first '}',
					// braces included, so 'resultStatus={9000};memo=' yields '{9000}'. The failure
					// dialog strips the first and last characters to build the resource name, so
					// '{4000}' looks up alpay_error_4000. A missing resource makes getString throw
					// into the catch below.
					resultStatus = mResult.substring(fixheader, fixfooter+1);

					// 判断resultStatus 为9000则代表支付成功
					PayResult payResult = new PayResult(mResult);
					// 校验签名
					int checkResult = payResult
							.checkSign(WeShopPayActivity.getPayResponse(activity).key);
					// A checkSign result of 1 shows the bad-signature dialog and skips the status
					// check.
					if (checkResult == 1) {
						// 先验签通知
						ApiClient.showDialog(activity, activity
								.getString(R.string.dialog_alert_title),
								activity.getResources().getString(
										R.string.alipay_error_check_sign_bad),
								android.R.drawable.ic_dialog_alert);
					} else {
						// 判读resultStatus 为非"9000"则代表可能支付失败
						// "9000"代表支付成功,"8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认,
						// 最终交易是否成功以服务端异步通知为准（小概率状态）
						if (resultStatus.equals("{9000}")) {

							// A caller that used request code 60235 gets 60235 back as the result;
							// any other request code gets 1.
							if (WeShopPayActivity.getRequestCode(activity) != 60235) {
								activity.setResult(1);
							} else {
								activity.setResult(60235);
							}

							// finish only marks the activity to close, so the lines below still
							// run and start BaseActivity from it with request code 60234.
							activity.finish();

							Intent intent = new Intent(
									activity.getBaseContext(),
									BaseActivity.class);
							ActionItem orderAction = new ActionItem();
							orderAction.actionType = 200003;
							intent.putExtra("buyok", true);
							intent.putExtra("toUID", WeShopPayActivity
									.getToUid(activity));
							intent.putExtra("ActionItem", orderAction);
							activity.startActivityForResult(intent, 60234);

						} else {
							// 根据resultStatus显示对应的错误信息

							ApiClient.showDialog(activity, activity
									.getString(R.string.dialog_alert_title),
									activity.getString(activity.getResources()
											.getIdentifier("alpay_error_"
													+ resultStatus.substring(1, resultStatus.length()-1), "string",
													activity
															.getPackageName())),
									2130837752);

						}
					}

				} catch (Exception e) {
					// 对退出状态进行处理
					e.printStackTrace();
					// Reached when parsing, signature checking or the resource lookup fails; the
					// unparsed text is shown as is.
					ApiClient.showDialog(activity, activity
							.getString(R.string.dialog_alert_title), mResult,
							2130837752);
				}
				break;
			}

			default:
				break;

			}
			super.handleMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
