package com.alipay.android.app;

/**
 * Stands in for the Alipay secure-pay plug-in (the service whose Pay call takes an order string
 * and returns the result string). No payment is made: it answers that the user left the payment,
 * unless a test sets answer.
 */
public final class AlixPay {
	public static final String CANCELLED = "resultStatus={6001};memo={用户中途取消};result={}";
	public static volatile String answer = CANCELLED;
	/** The last order string handed in. */
	public static volatile String lastOrderInfo;

	public static String pay(String orderInfo) {
		lastOrderInfo = orderInfo;
		return answer;
	}
}
