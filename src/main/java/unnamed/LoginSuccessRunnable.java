/*
 * Runs on the login view's UI handler after a successful phone login. It shows the server message
 * as a short toast, then finishes the login activity so the previous page returns.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3206567.view.WeShopLoginView;

final class LoginSuccessRunnable implements Runnable {
    // 变量声明：任务
    private LoginRunnable task;

    // 变量声明：登录结果
    private LoginResult result;

    LoginSuccessRunnable(LoginRunnable task, LoginResult result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public final void run() {
        // 显示提示信息
        Toast.makeText(WeShopLoginView.getActivity(this.task.listener.view), this.result.status.message, Toast.LENGTH_SHORT).show();

        // 关闭登录页面，跳转返回上一页
        WeShopLoginView.getActivity(this.task.listener.view).finish();
    }

}
