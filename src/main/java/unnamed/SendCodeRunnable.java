/*
 * Requests a login verification code for the entered phone number on a worker thread. Only a
 * failure is reported, through a result runnable on the login view's UI handler. A success posts
 * nothing, which leaves the countdown as the only sign.
 */
package unnamed;

import java.net.URLEncoder;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.WeShopLoginView;

final class SendCodeRunnable implements Runnable {
    final SendCodeClickListener listener;

    SendCodeRunnable(SendCodeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        try {
            // 声明变量
            BaseActivity activity;
            String phone;
            // The phone is URL-encoded in UTF-8 before it joins the query.
            String url;
            ApiResult apiResult;

            // 获取activity对象引用
            activity = WeShopLoginView.getActivity(this.listener.view);

            // 获取手机号
            phone = WeShopLoginView.getPhoneEdit(this.listener.view).getText().toString();

            // 声明XML解析地址
            url = ServerConfig.getBaseUrl(activity, "") + "/weshop/login/WsUserLoginSendPhoneCode." + ServerConfig.extension + "?phone="
                    + URLEncoder.encode(phone, "UTF-8") + ServerConfig.getCommonParams(activity);

            // 发送请求并解析获取状态信息
            apiResult = new ApiResult(HttpHelper.request(activity, url, 0, true, false).getChild("StatusInfo"));

            // The status is read from the StatusInfo child of the parsed response, and a false
            // success flag is what triggers the message.
            if (!apiResult.success) {
                // 获取失败
                // 显示错误信息
                WeShopLoginView.getUiHandler(this.listener.view).post(new SendCodeResultRunnable(this, apiResult));
            }
        } catch (Exception e) {
            // Errors are shown as request_fail, and the countdown keeps running.
            e.printStackTrace();
            // A new result carries only the request_fail text, so the same result runnable can
            // show it.
            ApiResult failure = new ApiResult();
            failure.message = WeShopLoginView.getActivity(this.listener.view).getString(R.string.request_fail);
            WeShopLoginView.getUiHandler(this.listener.view).post(new SendCodeResultRunnable(this, failure));
        }
    }
}
