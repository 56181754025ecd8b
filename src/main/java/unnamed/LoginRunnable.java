/*
 * Performs a phone-and-code login on a worker thread and reports back through the login view's UI
 * handler. It posts a success runnable after storing the login string, a failure runnable with the
 * server status, or a request_fail toast when anything throws.
 */
package unnamed;

import java.net.URLEncoder;

import android.widget.Toast;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.WeShopLoginView;

final class LoginRunnable implements Runnable {
    final PhoneLoginClickListener listener;

    LoginRunnable(PhoneLoginClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        try {
            // 声明变量
            BaseActivity activity;
            String phone;
            String code;
            String url;
            LoginResult loginResult;

            // 获取activity对象引用
            activity = WeShopLoginView.getActivity(this.listener.view);

            // 获取参数
            phone = WeShopLoginView.getPhoneEdit(this.listener.view).getText().toString();
            // Both values are URL-encoded in UTF-8 below, so a code of "a b&c" is sent as
            // "a+b%26c" and cannot break the query.
            code = WeShopLoginView.getCodeEdit(this.listener.view).getText().toString();

            // 声明XML解析地址
            url = ServerConfig.getBaseUrl(activity, "") + "/weshop/login/WsUserLoginByPhone." + ServerConfig.extension + "?phone="
                    + URLEncoder.encode(phone, "UTF-8") + "&code=" + URLEncoder.encode(code, "UTF-8") + ServerConfig.getCommonParams(activity);

            // 发送请求并解析登录结果
            loginResult = new LoginResult(HttpHelper.request(activity, url, 0, true, false));

            // The login string is stored in the shared static field before the success runnable is
            // posted, so it is already set when the login page closes.
            if (loginResult.status.success) {
                // 登录成功
                // 保存登录信息
                ServerConfig.loginString = loginResult.loginString;

                // 通知主线程
                WeShopLoginView.getUiHandler(this.listener.view).post(new LoginSuccessRunnable(this, loginResult));
            } else {
                // 登录失败
                // 通知主线程
                WeShopLoginView.getUiHandler(this.listener.view).post(new LoginFailureRunnable(this, loginResult));
            }
        } catch (Exception e) {
            // Exceptions are printed and shown as request_fail.
            e.printStackTrace();
            // The toast is made inside the posted lambda, so it runs on the handler's thread and
            // not on this worker thread.
            WeShopLoginView.getUiHandler(this.listener.view).post(() -> Toast.makeText(WeShopLoginView.getActivity(this.listener.view), R.string.request_fail, Toast.LENGTH_SHORT).show());
        }
    }
}
