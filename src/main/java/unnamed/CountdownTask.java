/*
 * Runs a countdown on the login view's send-code button. The button is disabled before the loop,
 * relabeled each second with the seconds left, and enabled again with the send-code text at the
 * end.
 */
package unnamed;

import android.os.AsyncTask;

import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.WeShopLoginView;

public final class CountdownTask extends AsyncTask {
    // 变量声明：登录视图
    private WeShopLoginView view;

    CountdownTask(WeShopLoginView view) {
        this.view = view;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return this.runCountdown((Integer[]) params);
    }

    @Override
    protected final void onPostExecute(Object result) {
        // 恢复按钮可点击，并重置显示的文字
        WeShopLoginView.getSendCodeButton(this.view).setEnabled(true);
        WeShopLoginView.getSendCodeButton(this.view).setText(R.string.sendCode);
    }

    @Override
    protected final void onProgressUpdate(Object[] values) {
        // 更新显示的剩余秒数
        Integer[] progressValues = (Integer[]) values;
        // The number replaces the "#" in the countdown string, so 42 is shown where the "#" stood.
        WeShopLoginView.getSendCodeButton(this.view).setText(WeShopLoginView.getActivity(this.view).getString(R.string.countdownSecond).replace("#", String.valueOf(progressValues[0])));
    }

    @Override
    protected final void onPreExecute() {
        // 在开始倒计时前，需要禁用获取验证码按钮，使不可触摸
        WeShopLoginView.getSendCodeButton(this.view).setEnabled(false);
    }

    private Void runCountdown(Integer... params) {
        int currentSecond = params[0];

        // The bound is inclusive. From 60 it publishes 60 down to 0, which is 61 updates with a
        // one-second sleep after each, so the button unlocks after about 61 seconds.
        while (currentSecond >= 0) {
            this.publishProgress(new Integer[]{currentSecond});

            try {
                // 每秒更新一次进度
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // 剩余秒数减一
            currentSecond--;
        }

        return null;
    }

}
